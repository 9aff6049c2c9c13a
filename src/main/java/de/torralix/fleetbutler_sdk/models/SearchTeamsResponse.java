/*
 * Wraps one page of team search results: pagination data plus a list of PublicTeam entries, both
 * filled by Jackson from JSON. fromJSON is the parsing path, and CREATOR rebuilds an instance from
 * a Parcel by reading one string and parsing it as JSON.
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
public class SearchTeamsResponse extends BaseModel {
    public SearchTeamsResponse() {
    }

    @JsonProperty("pagination")
    public Pagination pagination;

    @JsonProperty("teams")
    public List<PublicTeam> teams;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        SearchTeamsResponse o = (SearchTeamsResponse) other;

        if (!((this.pagination == null && o.pagination==null) || (this.pagination!=null && this.pagination.equals(o.pagination)))) return false;
        // List.equals compares size and then elements in order, so the same teams in a different
        // order make two responses unequal.
        if (!((this.teams == null && o.teams==null) || (this.teams!=null && this.teams.equals(o.teams)))) return false;
        return true;
    }

    public static SearchTeamsResponse fromJSON(String source) {
        if (source == null) return null;
        SearchTeamsResponse returnValue;
        try {
            returnValue = BaseModel.getObjectMapper().readValue(source, SearchTeamsResponse.class);
        } catch (IOException e) {
            returnValue = null;
        }
        return returnValue;
    }



    public static final Parcelable.Creator<SearchTeamsResponse> CREATOR
            = new Parcelable.Creator<SearchTeamsResponse>() {
        public SearchTeamsResponse createFromParcel(Parcel in) {
            String s = in.readString();
            // A null string read from the Parcel maps to a null object, not to an empty response.
            if (s != null)
                return fromJSON(s);
            else
                return null;
        }

        public SearchTeamsResponse[] newArray(int size) {
            return new SearchTeamsResponse[size];
        }
    };

}
