/*
 * Holds a cost center's id, name and contact person as read from JSON. fromJSON parses a string
 * with the shared mapper and gives null on null input or an IOException, and CREATOR rebuilds an
 * instance from the single JSON string stored in a Parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CostCenter extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("contact_person")
    public String contactPerson;

    public CostCenter() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        CostCenter temp = (CostCenter) o;
        // Compares id, name and contact person null-safely, so an instance with all three fields
        // null equals any other all-null CostCenter.
        if ((this.id == null && temp.id == null) || (this.id != null && this.id.equals(temp.id))) {
            if ((this.name == null && temp.name == null) || (this.name != null && this.name.equals(temp.name))) {
                if ((this.contactPerson == null && temp.contactPerson == null) || (this.contactPerson != null && this.contactPerson.equals(temp.contactPerson))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: "not json" returns null because Jackson raises an IOException, while "{}" returns
     * an instance whose three fields are all null.
     */
    public static CostCenter fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, CostCenter.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Expects the Parcel to hold the object as one JSON string; a null string yields null.
     */
    public static final Parcelable.Creator<CostCenter> CREATOR = new Parcelable.Creator<CostCenter>() {
        public CostCenter createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return CostCenter.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public CostCenter[] newArray(int size) {
            return new CostCenter[size];
        }
    };

}
