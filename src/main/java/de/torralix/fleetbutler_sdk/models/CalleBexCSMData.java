/*
 * Holds the two strings of a JSON object keyed "key_id" and "sdk_device_token". The parcel creator
 * reads one string and hands it to fromJSON, which parses it with the mapper from BaseModel and
 * turns a failure into null. equals compares both fields, treating null as equal only to null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CalleBexCSMData extends BaseModel {

    /**
     * Android uses this creator to rebuild objects from a Parcel, so the class is restored from
     * JSON text rather than from separate field values.
     */
    public static final Parcelable.Creator<CalleBexCSMData> CREATOR = new Parcelable.Creator<CalleBexCSMData>() {
        @Override
        public CalleBexCSMData createFromParcel(Parcel in) {
            // A null string from the parcel gives a null object instead of an exception.
            String json = in.readString();
            if (json != null) {
                return CalleBexCSMData.fromJSON(json);
            }
            return null;
        }

        @Override
        public CalleBexCSMData[] newArray(int size) {
            return new CalleBexCSMData[size];
        }
    };

    @JsonProperty("key_id") public String keyId;
    @JsonProperty("sdk_device_token") public String sdkDeviceToken;

    @Override
    public boolean equals(Object o) {
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // instance.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        CalleBexCSMData m = (CalleBexCSMData) o;

        // Both fields must match: both null, or String.equals true, which is case-sensitive.
        return
            (
                (
                    this.keyId == null &&
                    m.keyId == null
                )
                ||
                (
                    this.keyId != null &&
                    this.keyId.equals(m.keyId)
                )
            )
        &&
            (
                (
                    this.sdkDeviceToken == null &&
                    m.sdkDeviceToken == null
                )
                ||
                (
                    this.sdkDeviceToken != null &&
                    this.sdkDeviceToken.equals(m.sdkDeviceToken)
                )
            );
    }

    public static CalleBexCSMData fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            // JSON keys not declared here are skipped because of the class annotation, and missing
            // keys leave the fields null.
            return getObjectMapper().readValue(json, CalleBexCSMData.class);
        } catch (IOException e) {
            return null;
        }
    }
}
