/*
 * Represents a help entry with label, title, description, category, image URL and an ordered list
 * of FAQStep children. fromJSON parses a JSON string and nests each steps element into an FAQStep;
 * the CREATOR restores an item from a parcel holding that JSON as one string, and equals compares
 * all six fields.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for "FAQItem" elements.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FAQItem extends BaseModel {

    @JsonProperty("label")
    public String label;

    @JsonProperty("title")
    public String title;

    @JsonProperty("description")
    public String description;

    @JsonProperty("category")
    public String category;

    @JsonProperty("image_url")
    public String imageUrl;

    /**
     * Read from the JSON key "steps" instead of a key matching the field name; Jackson parses each
     * element into an FAQStep.
     */
    @JsonProperty("steps")
    public List<FAQStep> faqSteps;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            FAQItem that = (FAQItem) other;
            // faqSteps compares with List.equals, which calls FAQStep.equals on each pair in
            // order, so lists holding the same steps in another order are unequal.
            result = ((this.label == null && that.label == null) || (this.label != null && this.label.equals(that.label)))
                    && ((this.title == null && that.title == null) || (this.title != null && this.title.equals(that.title)))
                    && ((this.description == null && that.description == null) || (this.description != null && this.description.equals(that.description)))
                    && ((this.category == null && that.category == null) || (this.category != null && this.category.equals(that.category)))
                    && ((this.imageUrl == null && that.imageUrl == null) || (this.imageUrl != null && this.imageUrl.equals(that.imageUrl)))
                    && ((this.faqSteps == null && that.faqSteps == null) || (this.faqSteps != null && this.faqSteps.equals(that.faqSteps)));
        }
        return result;
    }

    public static FAQItem fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        FAQItem dataObject = null;
        try{
            // Any parse failure, including one inside a single step of the list, makes the whole
            // item null.
            dataObject = objectMapper.readValue(jsonAsString, FAQItem.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<FAQItem> CREATOR = new Parcelable.Creator<FAQItem>() {
        public FAQItem createFromParcel(Parcel in) {
            String dataString = in.readString();
            return dataString != null ? FAQItem.fromJSON(dataString) : null;
        }

        public FAQItem[] newArray(int size) {
            return new FAQItem[size];
        }
    };
}
