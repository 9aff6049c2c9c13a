/*
 * Holds a rectangle given by its south-west and north-east corner coordinates, read from JSON
 * whose unknown keys are skipped. fromJSON turns a JSON string into an instance, the CREATOR
 * rebuilds one from a parcel by reading a single string and passing it to fromJSON, and equals
 * compares the four corners field by field.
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
 * Model class for "BoundingBox" elements.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BoundingBox extends BaseModel {

    @JsonProperty("sw_lat")
    public Float swLat;

    @JsonProperty("sw_lng")
    public Float swLng;

    @JsonProperty("ne_lat")
    public Float neLat;

    @JsonProperty("ne_lng")
    public Float neLng;


    @Override
    public boolean equals(final Object other) {
        // Stays false for null and for an object of any other runtime class, subclasses included,
        // because getClass must match exactly.
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            BoundingBox that = (BoundingBox) other;
            // Each corner matches when both sides are null or Float.equals holds; Float.equals
            // compares bit patterns, so 0.0f and -0.0f differ while NaN matches NaN.
            result = ((this.swLat == null && that.swLat == null) || (this.swLat != null && this.swLat.equals(that.swLat)))
                    && ((this.swLng == null && that.swLng == null) || (this.swLng != null && this.swLng.equals(that.swLng)))
                    && ((this.neLat == null && that.neLat == null) || (this.neLat != null && this.neLat.equals(that.neLat)))
                    && ((this.neLng == null && that.neLng == null) || (this.neLng != null && this.neLng.equals(that.neLng)));
        }
        return result;
    }

    public static BoundingBox fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        BoundingBox dataObject = null;
        try{
            // Malformed JSON raises an IOException that is caught, so the method returns null
            // instead of throwing, the same result as a null input.
            dataObject = objectMapper.readValue(jsonAsString, BoundingBox.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<BoundingBox> CREATOR = new Parcelable.Creator<BoundingBox>() {
        public BoundingBox createFromParcel(Parcel in) {
            String dataString = in.readString();
            return dataString != null ? BoundingBox.fromJSON(dataString) : null;
        }

        public BoundingBox[] newArray(int size) {
            return new BoundingBox[size];
        }
    };
}
