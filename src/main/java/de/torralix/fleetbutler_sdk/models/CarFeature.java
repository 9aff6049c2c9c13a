package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown JSON keys are ignored, so extra server fields do not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarFeature extends BaseModel {
    /**
     * The ID of the car feature.
     */
    @JsonProperty("id")
    public Integer id;
    /**
     * Symbol identifier for the car feature.
     */
    @JsonProperty("symbol")
    public String symbol;
    /**
     * Name of the car feature.
     */
    @JsonProperty("name")
    public String name;
    /**
     * Category of the car feature.
     */
    @JsonProperty("category")
    public String category;
    /**
     * Description of the car feature.
     */
    @JsonProperty("description")
    public String description;
    /**
     * The icon image for the car feature.
     */
    @JsonProperty("icon")
    public Image icon;

    /**
     * Checks if two CarFeatures are equal.
     *
     * @param other The object to compare with.
     * @return `true`, if objects are of the same class and their properties are equal.
     */
    @Override
    public boolean equals(Object other) {
        // A null argument is never equal.
        if(other == null) return false;
        // Exact class match: subclass instances never equal a plain CarFeature.
        if(!this.getClass().equals(other.getClass())) return false;

        CarFeature o = (CarFeature) other;

        // Two nulls count as equal; a null against a value counts as different. This holds for
        // every field below.
        if((id == null && o.id != null) || (id != null && !id.equals(o.id))) return false;
        if((symbol == null && o.symbol != null) || (symbol != null && !symbol.equals(o.symbol))) return false;
        if((name == null && o.name != null) || (name != null && !name.equals(o.name))) return false;
        if((category == null && o.category != null) || (category != null && !category.equals(o.category))) return false;
        if((description == null && o.description != null) || (description != null && !description.equals(o.description))) return false;
        // The icon compares through Image.equals, so its rules affect feature equality.
        if((icon == null && o.icon != null) || (icon != null && !icon.equals(o.icon))) return false;

        return true;
    }

    /**
     * Parses one feature from JSON.
     */
    public static CarFeature fromJSON(String json) {
        // Null input returns null without parsing.
        if(json == null) return null;
        try {
            return getObjectMapper().readValue(json, CarFeature.class);
        } catch (IOException e) {
            // A parse failure returns null and drops the cause, so callers must handle null.
            return null;
        }
    }

    /**
     * Rebuilds a CarFeature from a parcel that holds it as a JSON string.
     */
    public static final Parcelable.Creator<CarFeature> CREATOR = new Parcelable.Creator<CarFeature>() {
        @Override
        public CarFeature createFromParcel(Parcel in) {
            String json = in.readString();
            // A null string or unparseable JSON both give null.
            return json != null ? CarFeature.fromJSON(json) : null;
        }

        @Override
        public CarFeature[] newArray(int size) {
            return new CarFeature[size];
        }
    };
}
