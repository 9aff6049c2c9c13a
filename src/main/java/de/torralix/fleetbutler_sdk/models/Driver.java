/*
 * Holds a driver's id, name, email and phone as Jackson reads them from JSON. A Driver is rebuilt
 * either directly through fromJSON or from a Parcel through CREATOR, which reads one string and
 * hands it to fromJSON. Keys the class does not declare are skipped instead of failing the parse.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * The driver of a booked availability slot.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Driver extends BaseModel {
    /**
     * Boxed types let a key that is missing from the JSON stay null instead of becoming 0.
     */
    @JsonProperty("id") public Integer id;
    @JsonProperty("name") public String name;
    @JsonProperty("email") public String email;
    @JsonProperty("phone") public String phone;

    public Driver() {
    }

    @Override
    public boolean equals(Object other) {
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a plain Driver.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        Driver o = (Driver) other;
        // Each field check counts two nulls as equal and null against a value as different, so
        // {"id":1} equals {"id":1,"name":null}.
        if (!((this.id == null && o.id == null) || (this.id != null && this.id.equals(o.id)))) return false;
        if (!((this.name == null && o.name == null) || (this.name != null && this.name.equals(o.name)))) return false;
        if (!((this.email == null && o.email == null) || (this.email != null && this.email.equals(o.email)))) return false;
        if (!((this.phone == null && o.phone == null) || (this.phone != null && this.phone.equals(o.phone)))) return false;
        return true;
    }

    /**
     * Null input and any IOException, including Jackson's parse errors, both give null, so a
     * caller cannot tell malformed JSON from no JSON.
     */
    public static Driver fromJSON(String source) {
        if (source == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(source, Driver.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The parcel must hold the driver as one JSON string; a null string there yields a null
     * Driver.
     */
    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        public Driver createFromParcel(Parcel in) {
            String s = in.readString();
            return s != null ? fromJSON(s) : null;
        }

        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
