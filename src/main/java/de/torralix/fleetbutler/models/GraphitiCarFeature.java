/*
 * Describes a car feature with id, symbol, name, category, description and an icon image, parsed
 * from JSON. fromJSON reads a JSON string into it, the CREATOR restores it from a parcel holding
 * that JSON as one string, and equals compares all six fields, handing the icon to Image.equals.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.models.Image;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 *
 * Model class for "GraphitiCarFeature" elements.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiCarFeature extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("symbol")
    public String symbol;

    @JsonProperty("name")
    public String name;

    @JsonProperty("category")
    public String category;

    @JsonProperty("description")
    public String description;

    /**
     * Parsed by Jackson as a nested Image object; an absent or null icon key leaves the field
     * null.
     */
    @JsonProperty("icon")
    public Image icon;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        // A subclass instance never equals a GraphitiCarFeature, since the runtime classes must
        // match exactly.
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            GraphitiCarFeature that = (GraphitiCarFeature) other;
            // Identity rests on every field, not only id, so two features with the same id but a
            // changed name are unequal.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.symbol == null && that.symbol == null) || (this.symbol != null && this.symbol.equals(that.symbol)))
                    && ((this.name == null && that.name == null) || (this.name != null && this.name.equals(that.name)))
                    && ((this.category == null && that.category == null) || (this.category != null && this.category.equals(that.category)))
                    && ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)))
                    && ((this.icon == null && that.icon == null) || (this.icon != null && this.icon.equals(that.icon)));
        }
        return result;
    }

    public static GraphitiCarFeature fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiCarFeature dataObject = null;
        try{
            // Malformed JSON, or an icon value that does not map to Image, raises an IOException
            // that is caught, so null comes back.
            dataObject = objectMapper.readValue(jsonAsString, GraphitiCarFeature.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<GraphitiCarFeature> CREATOR = new Parcelable.Creator<GraphitiCarFeature>() {
        public GraphitiCarFeature createFromParcel(Parcel in) {
            String dataString = in.readString();
            // A null string in the parcel gives null without parsing.
            return dataString != null ? GraphitiCarFeature.fromJSON(dataString) : null;
        }

        public GraphitiCarFeature[] newArray(int size) {
            return new GraphitiCarFeature[size];
        }
    };
}
