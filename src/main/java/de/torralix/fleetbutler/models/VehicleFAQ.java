/*
 * Holds the FAQ entries for one vehicle model, parsed from JSON, compared field by field and
 * rebuilt from a JSON string when unparcelled.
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
 * Model class for the FAQ of one vehicle model (assets/faq.json).
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleFAQ extends BaseModel {

    // Null when the JSON lacks the key; equals then matches only another FAQ whose model is also
    // null.
    @JsonProperty("model")
    public String model;

    @JsonProperty("items")
    public List<FAQItem> faqItems;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            VehicleFAQ that = (VehicleFAQ) other;
            // Both fields use the same rule: equal when both are null or both are equal, with the
            // item lists compared in order.
            result = ((this.model == null && that.model == null) || (this.model != null && this.model.equals(that.model)))
                    && ((this.faqItems == null && that.faqItems == null) || (this.faqItems != null && this.faqItems.equals(that.faqItems)));
        }
        return result;
    }

    public static VehicleFAQ fromJSON(String jsonAsString){
        // Returns null for null input and for JSON that Jackson cannot map onto the fields.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        VehicleFAQ dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, VehicleFAQ.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<VehicleFAQ> CREATOR = new Parcelable.Creator<VehicleFAQ>() {
        public VehicleFAQ createFromParcel(Parcel in) {
            // A parcel whose string is null, or not valid FAQ JSON, gives null rather than an
            // empty FAQ.
            String dataString = in.readString();
            return dataString != null ? VehicleFAQ.fromJSON(dataString) : null;
        }

        public VehicleFAQ[] newArray(int size) {
            return new VehicleFAQ[size];
        }
    };
}
