/*
 * Holds a list of availability slots read from the JSON key availability_slots. fromJSON builds
 * instances through the shared mapper of BaseModel. The parcel creator rebuilds an instance by
 * reading one string from the parcel and passing it to fromJSON, so a parcel must carry the JSON
 * text. equals compares the list by value.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * Unknown keys are skipped instead of failing the parse, e.g. {"availability_slots":[],"total":3}
 * yields an empty list and nothing else.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailabilitySlotsResponse extends BaseModel {

    /**
     * Returns the available availability slots
     */
    @JsonProperty("availability_slots")
    public List<AvailabilitySlot> availabilitySlots;

    public AvailabilitySlotsResponse() {
    }

    public static final Parcelable.Creator<AvailabilitySlotsResponse> CREATOR
            = new Parcelable.Creator<AvailabilitySlotsResponse>() {
        @Override
        public AvailabilitySlotsResponse createFromParcel(Parcel in) {
            final String json = in.readString();
            if (json != null) return AvailabilitySlotsResponse.fromJSON(json);
            return null;
        }

        @Override
        public AvailabilitySlotsResponse[] newArray(int size) {
            return new AvailabilitySlotsResponse[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        AvailabilitySlotsResponse casted = (AvailabilitySlotsResponse) other;
        boolean isEqual = true;
        // List.equals is element-wise and ordered, so [a, b] and [b, a] differ; two null lists are
        // equal, but a null list and an empty list are not.
        isEqual = isEqual && ((this.availabilitySlots == null && casted.availabilitySlots == null) || (this.availabilitySlots != null && this.availabilitySlots.equals(casted.availabilitySlots)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static AvailabilitySlotsResponse fromJSON(@Nullable String in) {
        if (in == null) return null;
        try {
            // Jackson parse errors are IOException subtypes, so malformed JSON or a wrong value
            // type lands in the catch and yields null.
            return BaseModel.getObjectMapper().readValue(in, AvailabilitySlotsResponse.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
