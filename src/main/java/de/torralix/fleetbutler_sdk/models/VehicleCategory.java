/*
 * Pairs a numeric id with a name, both decoded from JSON. CREATOR reads a JSON string from a
 * parcel and passes it to fromJSON. equals matches only when both the id and the name agree,
 * counting null as equal only to null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleCategory extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        VehicleCategory otherModel = (VehicleCategory)other;
        // Integer.equals compares values rather than references, so two separately decoded ids of
        // 300 compare equal even though they fall outside the small-integer cache.
        if(this.id == null && otherModel.id != null || this.id != null && !this.id.equals(otherModel.id)) {
            return false;
        }
        if(this.name == null && otherModel.name != null || this.name != null && !this.name.equals(otherModel.name)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<VehicleCategory> CREATOR = new Parcelable.Creator<VehicleCategory>() {
        public VehicleCategory createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return VehicleCategory.fromJSON(json);
            } else {
                return null;
            }
        }

        public VehicleCategory[] newArray(int size) {
            return new VehicleCategory[size];
        }
    };


    /**
     * Returns null for a null body and for any parse failure, instead of throwing.
     */
    public static VehicleCategory fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, VehicleCategory.class);
        } catch (IOException e) {
            return null;
        }
    }


}
