/*
 * Carries three text values for a lock, read from the JSON keys mac_address, module_id and secret.
 * Parsing and parcel restore both go through fromJSON, which returns null for null input or a
 * failed parse instead of throwing. equals holds two instances equal only when each of the three
 * strings matches, with null matching only null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AxaLockData extends BaseModel {

    /**
     * MAC address of the lock
     */
    @JsonProperty("mac_address")
    public String macAddress;

    /**
     * Module ID of the lock
     */
    @JsonProperty("module_id")
    public String moduleId;

    /**
     * Secret for this booking
     */
    @JsonProperty("secret")
    public String secret;

    public AxaLockData() {
    }

    public static final Parcelable.Creator<AxaLockData> CREATOR
            = new Parcelable.Creator<AxaLockData>() {
        @Override
        public AxaLockData createFromParcel(Parcel in) {
            // The parcel must hold the object as one JSON string; a null string gives a null
            // result rather than an empty object.
            final String json = in.readString();
            if (json != null) return AxaLockData.fromJSON(json);
            return null;
        }

        @Override
        public AxaLockData[] newArray(int size) {
            return new AxaLockData[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        // Matching the exact runtime class means a subclass instance never equals this one.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        AxaLockData casted = (AxaLockData) other;
        boolean isEqual = true;
        // The && chain stops at the first differing field, so later fields are not compared.
        isEqual = isEqual && ((this.macAddress == null && casted.macAddress == null) || (this.macAddress != null && this.macAddress.equals(casted.macAddress)));
        isEqual = isEqual && ((this.moduleId == null && casted.moduleId == null) || (this.moduleId != null && this.moduleId.equals(casted.moduleId)));
        isEqual = isEqual && ((this.secret == null && casted.secret == null) || (this.secret != null && this.secret.equals(casted.secret)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static AxaLockData fromJSON(@Nullable String in) {
        if (in == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(in, AxaLockData.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
