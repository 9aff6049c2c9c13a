/*
 * Holds one step of an FAQ item: label, title and info text read from JSON. fromJSON parses a JSON
 * string, the CREATOR restores a step from a parcel holding that JSON as one string, and equals
 * compares the three strings; FAQItem's list comparison calls it for each step.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 *
 * Model class for "FAQStep" elements.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class FAQStep extends BaseModel {

    @JsonProperty("label")
    public String label;

    @JsonProperty("title")
    public String title;

    @JsonProperty("info")
    public String info;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            FAQStep that = (FAQStep) other;
            // Each string matches when both are null or String.equals holds, so the comparison is
            // case-sensitive and an empty string differs from null.
            result = ((this.label == null && that.label == null) || (this.label != null && this.label.equals(that.label)))
                    && ((this.title == null && that.title == null) || (this.title != null && this.title.equals(that.title)))
                    && ((this.info == null && that.info == null) || (this.info != null && this.info.equals(that.info)));
        }
        return result;
    }

    public static FAQStep fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        FAQStep dataObject = null;
        try{
            // A JSON parse or mapping failure is caught and turns into a null result.
            dataObject = objectMapper.readValue(jsonAsString, FAQStep.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<FAQStep> CREATOR = new Parcelable.Creator<FAQStep>() {
        public FAQStep createFromParcel(Parcel in) {
            String dataString = in.readString();
            // A null string in the parcel gives null without calling fromJSON.
            return dataString != null ? FAQStep.fromJSON(dataString) : null;
        }

        public FAQStep[] newArray(int size) {
            return new FAQStep[size];
        }
    };
}
