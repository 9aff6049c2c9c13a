/*
 * Wraps one status string that Jackson reads from JSON, with Android parcel support built on that
 * same JSON form. createFromParcel reads a string and delegates to fromJSON, which returns null on
 * null input or on any parse error. Two instances are equal exactly when their status values are
 * both null or equal.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayStateResponse extends BaseModel {
    public ReplayStateResponse() {
    }

    /**
     * the playing state
     */
    @JsonProperty("status")
    public String status;

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        if (object != null && getClass().equals(object.getClass())) {
            final ReplayStateResponse other = (ReplayStateResponse) object;
            // A null status equals only another null status; "a" against "b" gives false.
            equal =                    (  (status == null && other.status == null) || (status != null && status.equals(other.status)) );
        }
        return equal;
    }

    public static final Parcelable.Creator<ReplayStateResponse> CREATOR = new Parcelable.Creator<ReplayStateResponse>() {
        @Override
        public ReplayStateResponse createFromParcel(Parcel source) {
            // The parcel is read as one JSON string; a null string yields a null result.
            String json = source.readString();
            if (json != null) {
                return ReplayStateResponse.fromJSON(json);
            } else {
                return null;
            }
        }

        @Override
        public ReplayStateResponse[] newArray(int size) {
            return new ReplayStateResponse[size];
        }
    };

    /**
     * Takes a json String and tries to parse it into a object of this class
     * @param json The json string
     * @return null if error occurred
     */
    public static ReplayStateResponse fromJSON(String json) {
        if (json == null) { return null; }
        try {
            return getObjectMapper().readValue(json, ReplayStateResponse.class);
        } catch (IOException e) {
            // Jackson parse errors are IOExceptions, so bad JSON gives null instead of an
            // exception.
            return null;
        }
    }
}
