/*
 * Models a single damage location with an id, a name, integer x and y values and a categoryId. It
 * is parsed from JSON by fromJSON, and the CREATOR rebuilds it from parcels by reading the JSON
 * string back and calling the same method. equals compares the five fields null-safely and rejects
 * other runtime classes.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DamageLocation extends BaseModel {
    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    /**
     * x and y are boxed Integers, so a missing value stays null instead of defaulting to 0, and
     * equals treats null and 0 as different.
     */
    @JsonProperty("x")
    public Integer x;

    @JsonProperty("y")
    public Integer y;

    /**
     * categoryId is a plain id value. Nothing here links it to a DamageCategory object or checks
     * that it matches the category holding this location.
     */
    @JsonProperty("category_id")
    public Integer categoryId;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        DamageLocation obj2 = (DamageLocation) obj;

        if (!((this.id == null && obj2.id == null) || (this.id != null && this.id.equals(obj2.id))))
            return false;
        if (!((this.name == null && obj2.name == null) || (this.name != null && this.name.equals(obj2.name))))
            return false;
        // Integer.equals compares values, so x 300 against 300 matches even when the two boxed
        // objects are distinct.
        if (!((this.x == null && obj2.x == null) || (this.x != null && this.x.equals(obj2.x))))
            return false;
        if (!((this.y == null && obj2.y == null) || (this.y != null && this.y.equals(obj2.y))))
            return false;
        return (this.categoryId == null && obj2.categoryId == null) || (this.categoryId != null && this.categoryId.equals(obj2.categoryId));
    }

    public static final Parcelable.Creator<DamageLocation> CREATOR = new Parcelable.Creator<DamageLocation>() {
        @Override
        public DamageLocation createFromParcel(Parcel source) {
            // A null string read from the parcel gives a null DamageLocation.
            String json = source.readString();
            if(json != null) {
                return DamageLocation.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public DamageLocation[] newArray(int size) {
            return new DamageLocation[size];
        }
    };

    public static DamageLocation fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // Jackson errors are caught and returned as null, so a caller sees the same result for
            // bad JSON as for a null argument.
            return getObjectMapper().readValue(jsonString, DamageLocation.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
