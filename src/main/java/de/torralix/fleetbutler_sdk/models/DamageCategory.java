/*
 * Groups damage locations under a category with an id, a name and an Image, all read from JSON by
 * fromJSON. The Parcelable CREATOR reads one JSON string and hands it to that same method. equals
 * compares id, name, image and the locations list null-safely and needs identical runtime classes.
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
public class DamageCategory extends BaseModel {
    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("image")
    public Image image;

    /**
     * Locations compare through List.equals, so both lists must hold equal DamageLocation elements
     * in the same order. An empty list and null are unequal.
     */
    @JsonProperty("locations")
    public List<DamageLocation> locations;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        DamageCategory obj2 = (DamageCategory) obj;

        if (!((this.id == null && obj2.id == null) || (this.id != null && this.id.equals(obj2.id))))
            return false;
        if (!((this.name == null && obj2.name == null) || (this.name != null && this.name.equals(obj2.name))))
            return false;
        // Image equality is delegated to Image.equals, so what counts as the same image is decided
        // by that class.
        if (!((this.image == null && obj2.image == null) || (this.image != null && this.image.equals(obj2.image))))
            return false;
        return (this.locations == null && obj2.locations == null) || (this.locations != null && this.locations.equals(obj2.locations));
    }

    public static final Parcelable.Creator<DamageCategory> CREATOR = new Parcelable.Creator<DamageCategory>() {
        @Override
        public DamageCategory createFromParcel(Parcel source) {
            // The parcel carries the category as one JSON string. When that string is null, the
            // result is null.
            String json = source.readString();
            if(json != null) {
                return DamageCategory.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public DamageCategory[] newArray(int size) {
            return new DamageCategory[size];
        }
    };

    public static DamageCategory fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // Any IOException from Jackson, including JSON syntax errors, is caught and mapped to
            // null.
            return getObjectMapper().readValue(jsonString, DamageCategory.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
