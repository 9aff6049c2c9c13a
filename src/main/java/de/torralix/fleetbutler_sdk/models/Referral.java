/*
 * Referral data comes from JSON through Jackson and travels through Android parcels as that same
 * JSON string. createFromParcel reads one string and hands it to fromJSON, so a missing string or
 * a failed parse gives null instead of an object. equals compares all five fields null-safely,
 * including the nested Currency.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown JSON keys are skipped, so extra fields from the server do not make fromJSON fail and
 * return null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Referral extends BaseModel {
    public Referral() {
    }

    /**
     * The referral code
     */
    @JsonProperty("code")
    public String code;
    /**
     * The team id
     */
    @JsonProperty("team_id")
    public Integer teamId;
    /**
     * Free text about who referred the customer
     */
    @JsonProperty("referred_by")
    public String referredBy;
    /**
     * The text offered to the customer for sharing
     */
    @JsonProperty("sharing_text")
    public String sharingText;
    /**
     * The campaign value
     */
    @JsonProperty("campaign_value")
    public Currency campaignValue;

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        // Equality needs the exact same runtime class, so a subclass instance is never equal to a
        // Referral; null gives false.
        if (object != null && getClass().equals(object.getClass())) {
            final Referral other = (Referral) object;
            // Two fields match when both are null or when equals holds; for example, code "A"
            // against null makes the whole result false.
            equal =                    (  (code == null && other.code == null) || (code != null && code.equals(other.code)) )
            && 							(  (teamId == null && other.teamId == null) || (teamId != null && teamId.equals(other.teamId)) )
            && 							(  (referredBy == null && other.referredBy == null) || (referredBy != null && referredBy.equals(other.referredBy)) )
            && 							(  (sharingText == null && other.sharingText == null) || (sharingText != null && sharingText.equals(other.sharingText)) )
            && 							(  (campaignValue == null && other.campaignValue == null) || (campaignValue != null && campaignValue.equals(other.campaignValue)) );
        }
        return equal;
    }

    public static final Parcelable.Creator<Referral> CREATOR = new Parcelable.Creator<Referral>() {
        @Override
        public Referral createFromParcel(Parcel source) {
            // The parcel must carry the object as a single JSON string at the current read
            // position.
            String json = source.readString();
            if (json != null) {
                return Referral.fromJSON(json);
            } else {
                // A null string gives a null element, not an empty Referral.
                return null;
            }
        }

        @Override
        public Referral[] newArray(int size) {
            return new Referral[size];
        }
    };

    /**
     * Takes a json String and tries to parse it into a object of this class
     * @param json The json string
     * @return null if error occurred
     */
    public static Referral fromJSON(String json) {
        if (json == null) { return null; }
        try {
            // The JsonProperty names map keys such as "team_id" onto teamId.
            return getObjectMapper().readValue(json, Referral.class);
        } catch (IOException e) {
            // Malformed JSON or a type mismatch reaches here as an IOException and becomes null,
            // so callers must null-check.
            return null;
        }
    }
}
