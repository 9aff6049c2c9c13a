/*
 * Holds one OpeningHours value per weekday, filled by Jackson from a JSON object keyed sun through
 * sat, with unknown keys dropped by the class annotation. fromJSON is the only parse path: callers
 * use it directly, and the Parcelable creator reads one string from the parcel and passes it on.
 * equals compares the seven days pairwise, so two weeks match only when each day is null on both
 * sides or equal by OpeningHours.equals.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpeningHoursWeek extends BaseModel {

    /* Fields */

    @JsonProperty("sun")
    public OpeningHours sun;

    /**
     * A day missing from the JSON stays null, and equals counts null as matching only another
     * null.
     */
    @JsonProperty("mon")
    public OpeningHours mon;

    @JsonProperty("tue")
    public OpeningHours tue;

    @JsonProperty("wed")
    public OpeningHours wed;

    @JsonProperty("thu")
    public OpeningHours thu;

    @JsonProperty("fri")
    public OpeningHours fri;

    @JsonProperty("sat")
    public OpeningHours sat;


    /* Methods */

    @Override
    public boolean equals(Object o) {
        // The exact class check means a subclass instance never equals an OpeningHoursWeek, even
        // with identical days.
        if (o == null || getClass() != o.getClass())
            return false;

        OpeningHoursWeek openingHoursWeek = (OpeningHoursWeek) o;

        // When the left day is non-null and the right one is null, the result is left to
        // OpeningHours.equals. The mon clause lacks inner parentheses, but && binds tighter than
        // ||, so it groups the same way as the others.
        return ((sun == null && openingHoursWeek.sun == null)
                || (sun != null && sun.equals(openingHoursWeek.sun)))
                && ((mon == null && openingHoursWeek.mon == null)
                || mon != null && mon.equals(openingHoursWeek.mon))
                && ((tue == null && openingHoursWeek.tue == null)
                || (tue != null && tue.equals(openingHoursWeek.tue)))
                && ((wed == null && openingHoursWeek.wed == null)
                || (wed != null && wed.equals(openingHoursWeek.wed)))
                && ((thu == null && openingHoursWeek.thu == null)
                || (thu != null && thu.equals(openingHoursWeek.thu)))
                && ((fri == null && openingHoursWeek.fri == null)
                || (fri != null && fri.equals(openingHoursWeek.fri)))
                && ((sat == null && openingHoursWeek.sat == null)
                || (sat != null && sat.equals(openingHoursWeek.sat)));
    }

    public static OpeningHoursWeek fromJSON(String json) {
        if (json == null)
            return null;
        OpeningHoursWeek openingHoursWeek;
        try {
            // Any IOException from Jackson, malformed JSON included, turns into null. Callers
            // therefore cannot tell a parse failure from a null input.
            openingHoursWeek = getObjectMapper().readValue(json, OpeningHoursWeek.class);
        } catch (IOException e) {
            return null;
        }
        return openingHoursWeek;
    }


    /* Parcelization */

    public static final Parcelable.Creator<OpeningHoursWeek> CREATOR = new Parcelable.Creator<OpeningHoursWeek>() {

        public OpeningHoursWeek createFromParcel(Parcel in) {
            // The parcel is expected to carry the whole object as one JSON string. A null string
            // yields null without calling fromJSON.
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        // Required by the Parcelable.Creator contract; the array starts filled with nulls.
        public OpeningHoursWeek[] newArray(int size) {
            return new OpeningHoursWeek[size];
        }
    };
}
