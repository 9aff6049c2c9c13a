/*
 * Stores two strings from JSON, under the keys "mac_address" and "secret". The parcel creator
 * reads one JSON string and passes it to fromJSON, which parses it with the mapper from BaseModel
 * and returns null on any failure. equals compares both strings null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OmniBikeData extends BaseModel {

    public static final Parcelable.Creator<OmniBikeData> CREATOR = new Parcelable.Creator<OmniBikeData>() {
        @Override
        public OmniBikeData createFromParcel(Parcel in) {
            // A null string in the parcel returns null; otherwise the text must parse as JSON.
            String json = in.readString();
            if (json != null) {
                return OmniBikeData.fromJSON(json);
            }
            return null;
        }

        @Override
        public OmniBikeData[] newArray(int size) {
            return new OmniBikeData[size];
        }
    };

    /**
     * Held as text exactly as received, so equals compares it case-sensitively: "AA:BB" and
     * "aa:bb" differ.
     */
    @JsonProperty("mac_address") public String macAddress;
    @JsonProperty("secret") public String secret;

    @Override
    public boolean equals(Object o) {
        // Only objects of the same runtime class can be equal.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        OmniBikeData m = (OmniBikeData) o;

        // Both terms must pass. A field pair passes when both are null, or when this side is
        // non-null and String.equals is true.
        return
            (
                (
                    this.macAddress == null &&
                    m.macAddress == null
                )
                ||
                (
                    this.macAddress != null &&
                    this.macAddress.equals(m.macAddress)
                )
            )
        &&
            (
                (
                    this.secret == null &&
                    m.secret == null
                )
                ||
                (
                    this.secret != null &&
                    this.secret.equals(m.secret)
                )
            );
    }

    /**
     * Null input returns null before parsing. Unknown keys are ignored because of the class
     * annotation, and parse errors also end in null.
     */
    public static OmniBikeData fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return getObjectMapper().readValue(json, OmniBikeData.class);
        } catch (IOException e) {
            return null;
        }
    }
}
