/*
 * Carries a distance as a formatted text, a unit and an integer raw value parsed from JSON.
 * fromJSON builds it from a JSON string, the CREATOR restores it from a parcel holding that JSON
 * as one string, and equals compares all three fields.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 *
 * Model class for "Distance" elements.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Distance extends BaseModel {

    @JsonProperty("formatted")
    public String formatted;

    @JsonProperty("unit")
    public String unit;

    @JsonProperty("raw_value")
    public Integer rawValue;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            Distance that = (Distance) other;
            // A null field matches only another null; rawValue is checked first, so two distances
            // with different raw values are found unequal before the strings are looked at.
            result = ((this.rawValue == null && that.rawValue == null) || (this.rawValue != null && this.rawValue.equals(that.rawValue)))
                    && ((this.unit == null && that.unit == null) || (this.unit != null && this.unit.equals(that.unit)))
                    && ((this.formatted == null && that.formatted == null) || (this.formatted != null && this.formatted.equals(that.formatted)));
        }
        return result;
    }

    public static Distance fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        Distance dataObject = null;
        try{
            // Malformed JSON, or a value Jackson cannot map to these field types, raises an
            // IOException that is caught here, so the result is null.
            dataObject = objectMapper.readValue(jsonAsString, Distance.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<Distance> CREATOR = new Parcelable.Creator<Distance>() {
        public Distance createFromParcel(Parcel in) {
            String dataString = in.readString();
            // A null string in the parcel gives null without calling fromJSON.
            return dataString != null ? Distance.fromJSON(dataString) : null;
        }

        public Distance[] newArray(int size) {
            return new Distance[size];
        }
    };
}
