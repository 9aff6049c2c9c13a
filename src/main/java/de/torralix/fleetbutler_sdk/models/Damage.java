/*
 * Describes one damage entry parsed from JSON: id, title, description, a list of Image objects,
 * creation and report timestamps, kind and location enums, and a nested DamageLocation record.
 * Construction runs through fromJSON, which the Parcelable CREATOR calls with one JSON string read
 * from the parcel. equals checks all nine fields null-safely and delegates to Image.equals and
 * DamageLocation.equals for the nested values.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Damage extends BaseModel {
    @JsonProperty("id")
    public Integer id;

    @JsonProperty("title")
    public String title;

    @JsonProperty("description")
    public String description;

    /**
     * equals uses List.equals here, which is order-sensitive and relies on Image.equals. The same
     * images in a different order make two damages unequal, and an empty list never equals null.
     */
    @JsonProperty("images")
    public List<Image> images;

    /**
     * Calendar.equals compares the instant and also calendar settings such as the time zone. The
     * same moment held in two zones therefore compares unequal in equals, and the same applies to
     * reportedAt.
     */
    @JsonProperty("created_at")
    public Calendar createdAt;

    @JsonProperty("kind")
    public EnumDamageKind kind;

    @JsonProperty("location")
    public EnumDamageLocation location;

    /**
     * The enum location and this nested record come from separate keys. equals requires both to
     * match, and nothing here keeps them consistent with each other.
     */
    @JsonProperty("location_record")
    public DamageLocation locationRecord;

    @JsonProperty("reported_at")
    public Calendar reportedAt;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        Damage obj2 = (Damage) obj;

        if (!((this.id == null && obj2.id == null) || (this.id != null && this.id.equals(obj2.id))))
            return false;
        if (!((this.title == null && obj2.title == null) || (this.title != null && this.title.equals(obj2.title))))
            return false;
        if (!((this.description == null && obj2.description == null) || (this.description != null && this.description.equals(obj2.description))))
            return false;
        if (!((this.images == null && obj2.images == null) || (this.images != null && this.images.equals(obj2.images))))
            return false;
        if (!((this.createdAt == null && obj2.createdAt == null) || (this.createdAt != null && this.createdAt.equals(obj2.createdAt))))
            return false;
        if (!((this.kind == null && obj2.kind == null) || (this.kind != null && this.kind.equals(obj2.kind))))
            return false;
        if (!((this.location == null && obj2.location == null) || (this.location != null && this.location.equals(obj2.location))))
            return false;
        if (!((this.locationRecord == null && obj2.locationRecord == null) || (this.locationRecord != null && this.locationRecord.equals(obj2.locationRecord))))
            return false;
        return (this.reportedAt == null && obj2.reportedAt == null) || (this.reportedAt != null && this.reportedAt.equals(obj2.reportedAt));
    }

    public static final Parcelable.Creator<Damage> CREATOR = new Parcelable.Creator<Damage>() {
        @Override
        public Damage createFromParcel(Parcel source) {
            // A null JSON string in the parcel yields a null Damage instead of an empty instance.
            String json = source.readString();
            if(json != null) {
                return Damage.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public Damage[] newArray(int size) {
            return new Damage[size];
        }
    };

    public static Damage fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // Parse failures, including a bad nested image or location record, surface as an
            // IOException and become null for the whole Damage.
            return getObjectMapper().readValue(jsonString, Damage.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
