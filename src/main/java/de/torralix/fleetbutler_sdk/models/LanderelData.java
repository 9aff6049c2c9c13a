/*
 * Holds three values read from the application_secret, user_id and reservation_id keys, with the
 * user id kept as text and the reservation id as an Integer. fromJSON parses with the shared
 * mapper and gives null on null input or an IOException, and CREATOR rebuilds the object from a
 * JSON string in a Parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanderelData extends BaseModel {

    @JsonProperty("application_secret")
    public String applicationSecret;

    /**
     * Typed as a String while reservationId is an Integer, so equals compares user ids as text:
     * "7" and "07" differ.
     */
    @JsonProperty("user_id")
    public String userId;

    /**
     * A JSON value that cannot be read as an integer makes the parse fail, and fromJSON then
     * returns null for the whole object.
     */
    @JsonProperty("reservation_id")
    public Integer reservationId;

    public LanderelData() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        LanderelData temp = (LanderelData) o;
        // All three fields must match null-safely; an instance with every field null equals any
        // other all-null instance.
        if ((this.applicationSecret == null && temp.applicationSecret == null) || (this.applicationSecret != null && this.applicationSecret.equals(temp.applicationSecret))) {
            if ((this.userId == null && temp.userId == null) || (this.userId != null && this.userId.equals(temp.userId))) {
                if ((this.reservationId == null && temp.reservationId == null) || (this.reservationId != null && this.reservationId.equals(temp.reservationId))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: {"reservation_id":12} yields an instance with reservationId 12 and the two string
     * fields null.
     */
    public static LanderelData fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, LanderelData.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A null string in the Parcel yields null, and so does JSON that fromJSON cannot read.
     */
    public static final Parcelable.Creator<LanderelData> CREATOR = new Parcelable.Creator<LanderelData>() {
        public LanderelData createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return LanderelData.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public LanderelData[] newArray(int size) {
            return new LanderelData[size];
        }
    };

}
