/*
 * Holds a string credential and the two Calendar bounds of its validity window, decoded from JSON.
 * It is built by fromJSON, either directly or through CREATOR reading a JSON string from a parcel.
 * equals requires the string and both bounds to match.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WitteToken extends BaseModel {

    @JsonProperty("oauth")
    public String oauth;

    /**
     * Calendar.equals compares the time value together with the calendar's parameters, including
     * its time zone. Two tokens for the same instant held in different zones therefore compare
     * unequal.
     */
    @JsonProperty("valid_from")
    public Calendar validFrom;

    @JsonProperty("valid_until")
    public Calendar validUntil;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        WitteToken otherModel = (WitteToken)other;
        if(this.oauth == null && otherModel.oauth != null || this.oauth != null && !this.oauth.equals(otherModel.oauth)) {
            return false;
        }
        // The same null rule applies here as elsewhere: a missing bound on only one side makes the
        // tokens unequal, while missing bounds on both sides pass.
        if(this.validFrom == null && otherModel.validFrom != null || this.validFrom != null && !this.validFrom.equals(otherModel.validFrom)) {
            return false;
        }
        if(this.validUntil == null && otherModel.validUntil != null || this.validUntil != null && !this.validUntil.equals(otherModel.validUntil)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<WitteToken> CREATOR = new Parcelable.Creator<WitteToken>() {
        public WitteToken createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return WitteToken.fromJSON(json);
            } else {
                return null;
            }
        }

        public WitteToken[] newArray(int size) {
            return new WitteToken[size];
        }
    };


    /**
     * Returns null instead of throwing when the body is null or cannot be read into a token.
     */
    public static WitteToken fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, WitteToken.class);
        } catch (IOException e) {
            return null;
        }
    }


}
