/*
 * Bundles a service id, a user id, a nested token and two availability booleans, all decoded from
 * JSON. CREATOR reads one JSON string from a parcel and rebuilds the whole tree, including the
 * token, through fromJSON. equals compares the five fields in turn, handing the token comparison
 * to WitteToken.equals.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WitteBoxData extends BaseModel {

    @JsonProperty("service_id")
    public String serviceId;

    @JsonProperty("user_id")
    public Integer userId;

    /**
     * The nested object is decoded by the same mapper into a WitteToken. Equality here therefore
     * also depends on that token's Calendar fields matching.
     */
    @JsonProperty("auth_token")
    public WitteToken authToken;

    /**
     * Both booleans are boxed, so an absent key stays null, and null is treated as different from
     * false in equals.
     */
    @JsonProperty("has_wave_box")
    public Boolean hasWaveBox;

    @JsonProperty("has_dongle")
    public Boolean hasDongle;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        WitteBoxData otherModel = (WitteBoxData)other;
        if(this.serviceId == null && otherModel.serviceId != null || this.serviceId != null && !this.serviceId.equals(otherModel.serviceId)) {
            return false;
        }
        if(this.userId == null && otherModel.userId != null || this.userId != null && !this.userId.equals(otherModel.userId)) {
            return false;
        }
        if(this.authToken == null && otherModel.authToken != null || this.authToken != null && !this.authToken.equals(otherModel.authToken)) {
            return false;
        }
        if(this.hasWaveBox == null && otherModel.hasWaveBox != null || this.hasWaveBox != null && !this.hasWaveBox.equals(otherModel.hasWaveBox)) {
            return false;
        }
        if(this.hasDongle == null && otherModel.hasDongle != null || this.hasDongle != null && !this.hasDongle.equals(otherModel.hasDongle)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<WitteBoxData> CREATOR = new Parcelable.Creator<WitteBoxData>() {
        public WitteBoxData createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return WitteBoxData.fromJSON(json);
            } else {
                return null;
            }
        }

        public WitteBoxData[] newArray(int size) {
            return new WitteBoxData[size];
        }
    };


    /**
     * Returns null for a null body or a failed parse. A null result does not show whether the
     * input was missing or malformed.
     */
    public static WitteBoxData fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, WitteBoxData.class);
        } catch (IOException e) {
            return null;
        }
    }


}
