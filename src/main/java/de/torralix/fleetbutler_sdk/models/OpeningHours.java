/*
 * Holds an opening-hours range as two raw strings from the JSON keys "from" and "until". fromJSON
 * parses the text with the mapper from BaseModel, and the parcel creator calls it on the one
 * string it reads. Both paths return null when the input is null or fails to parse. equals
 * compares the two strings null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpeningHours extends BaseModel {

    public static final Parcelable.Creator<OpeningHours> CREATOR = new Parcelable.Creator<OpeningHours>() {
        @Override
        public OpeningHours createFromParcel(Parcel in) {
            // Reads the whole object as one JSON string. A null string gives null without parsing.
            String json = in.readString();
            if (json != null) {
                return OpeningHours.fromJSON(json);
            }
            return null;
        }

        @Override
        public OpeningHours[] newArray(int size) {
            return new OpeningHours[size];
        }
    };

    /**
     * Both ends are raw strings. No time parsing or ordering check happens here, so a range whose
     * until comes before its from is stored as given.
     */
    @JsonProperty("from") public String from;
    @JsonProperty("until") public String until;

    @Override
    public boolean equals(Object o) {
        // Requires identical runtime classes, so a subclass never equals a plain OpeningHours.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        OpeningHours m = (OpeningHours) o;

        // Compares text, not times, so "08:00" and "8:00" are unequal even though they name the
        // same hour.
        return
            (
                (
                    this.from == null &&
                    m.from == null
                )
                ||
                (
                    this.from != null &&
                    this.from.equals(m.from)
                )
            )
        &&
            (
                (
                    this.until == null &&
                    m.until == null
                )
                ||
                (
                    this.until != null &&
                    this.until.equals(m.until)
                )
            );
    }

    /**
     * Returns null on null input or on any IOException from the mapper, so callers must check the
     * result for null.
     */
    public static OpeningHours fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return getObjectMapper().readValue(json, OpeningHours.class);
        } catch (IOException e) {
            return null;
        }
    }
}
