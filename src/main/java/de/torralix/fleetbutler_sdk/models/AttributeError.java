/*
 * Holds a name together with lists of message and reason strings decoded from JSON. Instances
 * compare on the name and both lists, and a parcel is restored by parsing one JSON string.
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
@SuppressWarnings({"WeakerAccess", "unused"})
public class AttributeError extends BaseModel {

    // Attributes
    @JsonProperty("messages") public List<String> messages;
    @JsonProperty("name") public String name;
    // A missing key leaves the list null, which equals treats differently from an empty list.
    @JsonProperty("reasons") public List<String> reasons;

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        AttributeError other = (AttributeError)obj;
        // Both lists are compared in order with String equals, so messages ["a","b"] against
        // ["b","a"] is unequal even though they hold the same strings.
        return
                ((messages == null && other.messages == null) || (messages != null && messages.equals(other.messages))) &&
                ((name == null && other.name == null) || (name != null && name.equals(other.name))) &&
                ((reasons == null && other.reasons == null) || (reasons != null && reasons.equals(other.reasons)));
    }


    // Parcelable implementation
    public static AttributeError fromJSON(String json) {
        if(json == null) return null;
        try {
            // Malformed JSON ends in the catch below and yields null.
            return getObjectMapper().readValue(json, AttributeError.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AttributeError> CREATOR = new Parcelable.Creator<AttributeError>() {
        public AttributeError createFromParcel(Parcel in) {
            String json = in.readString();
            if (json == null) {
                return null;
            } else {
                return AttributeError.fromJSON(json);
            }
        }
        // New arrays start with every slot null.
        public AttributeError[] newArray(int size) {
            return new AttributeError[size];
        }
    };
}
