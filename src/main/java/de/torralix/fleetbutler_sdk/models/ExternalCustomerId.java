/*
 * Models an external customer id with a name and a description. Jackson builds it from JSON, and
 * it is rebuilt from an Android Parcel that carries the object as one JSON string. Unknown JSON
 * properties are skipped, equals compares both fields with null treated as a value, and fromJSON
 * turns any parse failure into null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalCustomerId extends BaseModel {

    @JsonProperty("name")
    public String name;
    @JsonProperty("description")
    public String description;

    /**
     * Reads a single string from the parcel and parses it; a null string or unparsable JSON yields
     * null instead of an object.
     */
    public static final Parcelable.Creator<ExternalCustomerId> CREATOR = new Parcelable.Creator<ExternalCustomerId>() {
        @Override
        public ExternalCustomerId createFromParcel(Parcel source) {
            String objectAsJsonString = source.readString();
            if (objectAsJsonString != null) {
                return ExternalCustomerId.fromJSON(objectAsJsonString);
            }
            return null;
        }

        @Override
        public ExternalCustomerId[] newArray(int size) {
            return new ExternalCustomerId[size];
        }
    };

    /**
     * Two instances are equal only when they have the same runtime class and matching fields,
     * where two nulls count as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) {return false;}
        ExternalCustomerId other = (ExternalCustomerId) obj;
        return ((name == null && other.name == null) || (name != null && name.equals(other.name)))
                &&
                ((description == null && other.description == null) || (description != null && description.equals(other.description)));
    }

    public static ExternalCustomerId fromJSON(String json) {
        if (json == null) {
            return null;
        } else {
            try {
                return BaseModel.getObjectMapper().readValue(json, ExternalCustomerId.class);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
