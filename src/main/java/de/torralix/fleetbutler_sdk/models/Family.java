/*
 * Models a family group: an id, a name, an organizer, a member list and three text fields. Jackson
 * reads it from JSON, and it is restored from an Android Parcel that holds the object as a JSON
 * string. fromJSON, which the parcel creator also calls, returns null on null or bad input, and
 * equals compares all seven fields null-safely.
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
public class Family extends BaseModel {

    @JsonProperty("id")
    public Integer id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("organizer")
    public FamilyMember organizer;
    /**
     * Members are deserialized into a List of FamilyMember, so each element goes through the
     * Jackson mapping of FamilyMember.
     */
    @JsonProperty("members")
    public List<FamilyMember> members;
    @JsonProperty("invite_url")
    public String inviteUrl;
    @JsonProperty("invite_description")
    public String inviteDescription;
    @JsonProperty("benefits_description")
    public String benefitsDescription;

    /**
     * Expects the parcel to hold one JSON string; a null string gives null without calling
     * fromJSON.
     */
    public static final Parcelable.Creator<Family> CREATOR = new Parcelable.Creator<Family>() {
        @Override
        public Family createFromParcel(Parcel source) {
            String objectAsJsonString = source.readString();
            if (objectAsJsonString != null) {
                return Family.fromJSON(objectAsJsonString);
            }
            return null;
        }

        @Override
        public Family[] newArray(int size) {
            return new Family[size];
        }
    };

    /**
     * The organizer and members fields delegate to FamilyMember.equals and List.equals, so two
     * families differ if their members appear in a different order; id uses Integer.equals, so
     * large ids compare by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) {return false;}
        Family other = (Family) obj;
        return ((id == null && other.id == null) || (id != null && id.equals(other.id)))
                &&
                ((name == null && other.name == null) || (name != null && name.equals(other.name)))
                &&
                ((organizer == null && other.organizer == null) || (organizer != null && organizer.equals(other.organizer)))
                &&
                ((members == null && other.members == null) || (members != null && members.equals(other.members)))
                &&
                ((inviteUrl == null && other.inviteUrl == null) || (inviteUrl != null && inviteUrl.equals(other.inviteUrl)))
                &&
                ((inviteDescription == null && other.inviteDescription == null) || (inviteDescription != null && inviteDescription.equals(other.inviteDescription)))
                &&
                ((benefitsDescription == null && other.benefitsDescription == null) || (benefitsDescription != null && benefitsDescription.equals(other.benefitsDescription)));
    }

    /**
     * An IOException from Jackson, such as one raised by a malformed body, is swallowed and shows
     * up only as a null return.
     */
    public static Family fromJSON(String json) {
        if (json == null) {
            return null;
        } else {
            try {
                return BaseModel.getObjectMapper().readValue(json, Family.class);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
