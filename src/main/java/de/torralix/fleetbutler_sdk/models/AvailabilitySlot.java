/*
 * Represents a time slot decoded from JSON, with start and end Calendars, a duration, an
 * availability flag and a Driver. Instances compare field by field and are restored from a parcel
 * by parsing one JSON string.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused"})
public class AvailabilitySlot extends BaseModel {

    // Attributes
    @JsonProperty("from") public Calendar from;
    @JsonProperty("until") public Calendar until;
    // Stored exactly as given in the JSON; nothing here derives it from or checks it against from
    // and until.
    @JsonProperty("duration") public Integer duration;
    @JsonProperty("available") public Boolean available;
    @JsonProperty("driver") public Driver driver;

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        AvailabilitySlot other = (AvailabilitySlot)obj;
        // Calendar.equals needs the same instant and the same calendar settings such as time zone,
        // so two slots starting at the same moment but held in different zones compare unequal;
        // driver relies on Driver.equals.
        return
                ((from == null && other.from == null) || (from != null && from.equals(other.from))) &&
                ((until == null && other.until == null) || (until != null && until.equals(other.until))) &&
                ((duration == null && other.duration == null) || (duration != null && duration.equals(other.duration))) &&
                ((available == null && other.available == null) || (available != null && available.equals(other.available))) &&
                ((driver == null && other.driver == null) || (driver != null && driver.equals(other.driver)));
    }


    // Parcelable implementation
    public static AvailabilitySlot fromJSON(String json) {
        if(json == null) return null;
        try {
            // A from or until value that the mapper cannot turn into a Calendar raises an
            // IOException subtype and so yields null.
            return getObjectMapper().readValue(json, AvailabilitySlot.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AvailabilitySlot> CREATOR = new Parcelable.Creator<AvailabilitySlot>() {
        public AvailabilitySlot createFromParcel(Parcel in) {
            String json = in.readString();
            if (json == null) {
                return null;
            } else {
                return AvailabilitySlot.fromJSON(json);
            }
        }
        public AvailabilitySlot[] newArray(int size) {
            return new AvailabilitySlot[size];
        }
    };
}
