/*
 * Holds one trip entry, with its time span, distance, kind, purpose, route and an incomplete flag,
 * as Jackson maps it from JSON. fromJSON turns a JSON string into an instance, and CREATOR
 * rebuilds one from a Parcel by reading a single string and passing it to fromJSON. equals
 * compares all eight fields null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

/**
 * One trip entry of a booking's driver's log.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriversLog extends BaseModel {
    @JsonProperty("id") public Integer id;
    /**
     * Calendar.equals also compares calendar settings such as the time zone, so two entries with
     * the same instant in different zones are not equal.
     */
    @JsonProperty("from") public Calendar from;
    @JsonProperty("until") public Calendar until;
    /**
     * Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    @JsonProperty("distance") public Float distance;
    /**
     * An unrecognised kind string may end up as null here, depending on how EnumDriversLogKind is
     * built.
     */
    @JsonProperty("kind") public EnumDriversLogKind kind;
    @JsonProperty("purpose") public String purpose;
    @JsonProperty("route") public String route;
    /**
     * Boxed, so null (absent) and false are distinct and compare unequal in equals.
     */
    @JsonProperty("incomplete") public Boolean incomplete;

    public DriversLog() {
    }

    @Override
    public boolean equals(Object other) {
        // Exact class match: a subclass instance never equals a DriversLog.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        DriversLog o = (DriversLog) other;
        if (!((this.id == null && o.id == null) || (this.id != null && this.id.equals(o.id)))) return false;
        if (!((this.from == null && o.from == null) || (this.from != null && this.from.equals(o.from)))) return false;
        if (!((this.until == null && o.until == null) || (this.until != null && this.until.equals(o.until)))) return false;
        if (!((this.distance == null && o.distance == null) || (this.distance != null && this.distance.equals(o.distance)))) return false;
        if (!((this.kind == null && o.kind == null) || (this.kind != null && this.kind.equals(o.kind)))) return false;
        if (!((this.purpose == null && o.purpose == null) || (this.purpose != null && this.purpose.equals(o.purpose)))) return false;
        if (!((this.route == null && o.route == null) || (this.route != null && this.route.equals(o.route)))) return false;
        if (!((this.incomplete == null && o.incomplete == null) || (this.incomplete != null && this.incomplete.equals(o.incomplete)))) return false;
        return true;
    }

    /**
     * Returns null for null input and for any IOException from Jackson, which covers malformed
     * JSON and values of the wrong type.
     */
    public static DriversLog fromJSON(String source) {
        if (source == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(source, DriversLog.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The parcel is expected to contain the entry as one JSON string; when that string is null,
     * the result is null.
     */
    public static final Parcelable.Creator<DriversLog> CREATOR = new Parcelable.Creator<DriversLog>() {
        public DriversLog createFromParcel(Parcel in) {
            String s = in.readString();
            return s != null ? fromJSON(s) : null;
        }

        public DriversLog[] newArray(int size) {
            return new DriversLog[size];
        }
    };
}
