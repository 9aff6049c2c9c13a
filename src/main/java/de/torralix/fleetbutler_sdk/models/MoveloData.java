/*
 * Carries two strings from JSON, under the keys "lock_identifier" and "lock_secret_key". A JSON
 * string becomes an object through fromJSON, reached either directly or from the parcel creator,
 * and equals checks both fields null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoveloData extends BaseModel {

    public static final Parcelable.Creator<MoveloData> CREATOR = new Parcelable.Creator<MoveloData>() {
        @Override
        public MoveloData createFromParcel(Parcel in) {
            // Reads the whole object as one JSON string. A null string ends in null, and
            // unparsable text does too, through fromJSON.
            String json = in.readString();
            if (json != null) {
                return MoveloData.fromJSON(json);
            }
            return null;
        }

        @Override
        public MoveloData[] newArray(int size) {
            return new MoveloData[size];
        }
    };

    @JsonProperty("lock_identifier") public String lockIdentifier;
    @JsonProperty("lock_secret_key") public String lockSecretKey;

    @Override
    public boolean equals(Object o) {
        // Different runtime classes never compare equal, even with the same field values.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        MoveloData m = (MoveloData) o;

        // Both fields must be null on both sides or equal by String.equals. A mismatch in
        // lockIdentifier skips the second comparison.
        return
            (
                (
                    this.lockIdentifier == null &&
                    m.lockIdentifier == null
                )
                ||
                (
                    this.lockIdentifier != null &&
                    this.lockIdentifier.equals(m.lockIdentifier)
                )
            )
        &&
            (
                (
                    this.lockSecretKey == null &&
                    m.lockSecretKey == null
                )
                ||
                (
                    this.lockSecretKey != null &&
                    this.lockSecretKey.equals(m.lockSecretKey)
                )
            );
    }

    public static MoveloData fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            // Unknown keys are skipped because of the class annotation. An IOException from
            // readValue becomes null below.
            return getObjectMapper().readValue(json, MoveloData.class);
        } catch (IOException e) {
            return null;
        }
    }
}
