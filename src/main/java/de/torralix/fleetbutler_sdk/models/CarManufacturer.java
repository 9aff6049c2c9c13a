/*
 * Holds a car manufacturer decoded from JSON, whose only field is its name. fromJSON builds one
 * from a JSON string, CREATOR rebuilds one from a parcel carrying that string, and equals compares
 * the name null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Keys other than name are skipped during parsing, and a missing name stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarManufacturer extends BaseModel {
    /**
     * Name of the car manufacturer.
     */
    @JsonProperty("name")
    public String name;

    /**
     * Checks if two CarManufacturers are equal.
     *
     * @param other The object to compare with.
     * @return `true`, if objects are of the same class and their properties are equal.
     */
    @Override
    public boolean equals(Object other) {
        if(other == null) return false;
        if(!this.getClass().equals(other.getClass())) return false;

        CarManufacturer o = (CarManufacturer) other;

        // Two manufacturers are equal when both names are null or the names are equal strings,
        // compared case-sensitively.
        if((name == null && o.name != null) || (name != null && !name.equals(o.name))) return false;

        return true;
    }

    public static CarManufacturer fromJSON(String json) {
        if(json == null) return null;
        try {
            return getObjectMapper().readValue(json, CarManufacturer.class);
        } catch (IOException e) {
            // Malformed JSON yields null, the same result as a null argument.
            return null;
        }
    }

    public static final Parcelable.Creator<CarManufacturer> CREATOR = new Parcelable.Creator<CarManufacturer>() {
        @Override
        public CarManufacturer createFromParcel(Parcel in) {
            String json = in.readString();
            // A null or unparsable parcel string yields a null manufacturer.
            return json != null ? CarManufacturer.fromJSON(json) : null;
        }

        @Override
        public CarManufacturer[] newArray(int size) {
            return new CarManufacturer[size];
        }
    };
}
