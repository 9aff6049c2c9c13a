/*
 * Holds one page of teams decoded from JSON, together with a pagination block and an optional
 * suggested team. Instances come from fromJSON, either from a response body or through CREATOR,
 * which reads one string from a parcel and hands it to the same parser. equals compares all three
 * fields null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * Keys other than "teams", "pagination" and "suggested_team" are skipped instead of failing the
 * parse, and an absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamsResponse extends BaseModel {

    @JsonProperty("teams")
    public List<Team> teams;

    @JsonProperty("pagination")
    public Pagination pagination;

    @JsonProperty("suggested_team")
    public Team suggestedTeam;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        TeamsResponse otherModel = (TeamsResponse)other;
        // Each check treats two nulls as equal and a null against a value as unequal. For teams,
        // List.equals compares element by element in order, so the same two teams listed in
        // reverse order make the responses unequal.
        if(this.pagination == null && otherModel.pagination != null || this.pagination != null && !this.pagination.equals(otherModel.pagination)) {
            return false;
        }
        if(this.teams == null && otherModel.teams != null || this.teams != null && !this.teams.equals(otherModel.teams)) {
            return false;
        }
        if(this.suggestedTeam == null && otherModel.suggestedTeam != null || this.suggestedTeam != null && !this.suggestedTeam.equals(otherModel.suggestedTeam)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<TeamsResponse> CREATOR = new Parcelable.Creator<TeamsResponse>() {
        public TeamsResponse createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return TeamsResponse.fromJSON(json);
            } else {
                return null;
            }
        }

        public TeamsResponse[] newArray(int size) {
            return new TeamsResponse[size];
        }
    };


    public static TeamsResponse fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, TeamsResponse.class);
        } catch (IOException e) {
            return null;
        }
    }


}
