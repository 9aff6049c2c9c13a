/*
 * Carries the result of a sign-in parsed from JSON: a jwt string, the current user and the teams
 * available to that user. Objects are built by fromJSON or, across a Parcel, by CREATOR, which
 * expects the whole object stored as one JSON string.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignInResponse extends BaseModel {
    public SignInResponse() {
    }

    @JsonProperty("jwt")
    public String jwt;

    /**
     * Filled from the key current_user; these annotations map the snake_case JSON names onto the
     * camelCase fields.
     */
    @JsonProperty("current_user")
    public User currentUser;

    @JsonProperty("available_teams")
    public List<Team> availableTeams;

    @Override
    public boolean equals(Object other) {
        // Only exact class equality counts, so a subclass instance is never equal here. After the
        // cast, each field is compared null-safely.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        SignInResponse o = (SignInResponse) other;

        if (!((this.jwt == null && o.jwt==null) || (this.jwt!=null && this.jwt.equals(o.jwt)))) return false;
        if (!((this.currentUser == null && o.currentUser==null) || (this.currentUser!=null && this.currentUser.equals(o.currentUser)))) return false;
        if (!((this.availableTeams == null && o.availableTeams==null) || (this.availableTeams!=null && this.availableTeams.equals(o.availableTeams)))) return false;
        return true;
    }

    public static SignInResponse fromJSON(String source) {
        if (source == null) return null;
        SignInResponse returnValue;
        try {
            returnValue = BaseModel.getObjectMapper().readValue(source, SignInResponse.class);
        } catch (IOException e) {
            // Parse errors are swallowed and show up only as a null return.
            returnValue = null;
        }
        return returnValue;
    }



    public static final Parcelable.Creator<SignInResponse> CREATOR
            = new Parcelable.Creator<SignInResponse>() {
        public SignInResponse createFromParcel(Parcel in) {
            String s = in.readString();
            if (s != null)
                return fromJSON(s);
            else
                return null;
        }

        public SignInResponse[] newArray(int size) {
            return new SignInResponse[size];
        }
    };

}
