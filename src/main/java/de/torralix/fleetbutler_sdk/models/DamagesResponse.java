/*
 * Holds one page of Damage entries together with a Pagination object, parsed from JSON by
 * fromJSON. The Parcelable CREATOR reuses that parse after reading one JSON string. Two responses
 * are equal only when they have the same runtime class, equal pagination and equal damage lists.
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
public class DamagesResponse extends BaseModel {
    @JsonProperty("pagination")
    public Pagination pagination;

    /**
     * The list keeps the order of the JSON array. equals compares it element by element, so a
     * reordered page is unequal.
     */
    @JsonProperty("damages")
    public List<Damage> damages;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        DamagesResponse obj2 = (DamagesResponse) obj;

        // Pagination equality is delegated to Pagination.equals. Both values null also counts as a
        // match.
        if (!((this.pagination == null && obj2.pagination == null) || (this.pagination != null && this.pagination.equals(obj2.pagination))))
            return false;
        return (this.damages == null && obj2.damages == null) || (this.damages != null && this.damages.equals(obj2.damages));
    }

    public static final Parcelable.Creator<DamagesResponse> CREATOR = new Parcelable.Creator<DamagesResponse>() {
        @Override
        public DamagesResponse createFromParcel(Parcel source) {
            // A null JSON string in the parcel produces a null response.
            String json = source.readString();
            if(json != null) {
                return DamagesResponse.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public DamagesResponse[] newArray(int size) {
            return new DamagesResponse[size];
        }
    };

    public static DamagesResponse fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // Mapping errors in either the pagination or the damages array are caught as
            // IOException, and the method returns null.
            return getObjectMapper().readValue(jsonString, DamagesResponse.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
