/*
 * Parses an empty JSON answer into an instance with no fields. fromJSON is the parse path, and
 * CREATOR uses it for Parcels.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * The empty JSON object ({}) that endpoints without a payload answer with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyHash extends BaseModel {


    public EmptyHash() {
    }

    /**
     * With no fields, any two EmptyHash instances are equal; only null or another class gives
     * false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        EmptyHash o = (EmptyHash) other;

        return true;
    }

    /**
     * Because unknown keys are ignored, any JSON object, even one with keys, parses to an
     * EmptyHash; a non-object such as an array raises a Jackson error here and yields null.
     */
    public static EmptyHash fromJSON(String source) {
        if (source == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(source, EmptyHash.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<EmptyHash> CREATOR = new Parcelable.Creator<EmptyHash>() {
        public EmptyHash createFromParcel(Parcel in) {
            String s = in.readString();
            return s != null ? fromJSON(s) : null;
        }

        public EmptyHash[] newArray(int size) {
            return new EmptyHash[size];
        }
    };
}
