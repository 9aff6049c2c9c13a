/*
 * Wraps the outcome of a booking action execution together with the action itself and the team and
 * booking ids. A single fromJSON call fills the nested result and booking_action objects through
 * their own field mappings. The parcel creator restores an instance by reading one JSON string and
 * passing it to fromJSON. equals compares the nested objects through their own equals and the ids
 * by value.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BookingActionExecutionResponse extends BaseModel {

    /**
     * Parsed from the nested result object; null when the key is absent or null.
     */
    @JsonProperty("result")
    public BookingActionExecution result;

    @JsonProperty("booking_action")
    public BookingAction bookingAction;

    @JsonProperty("team_id")
    public Integer teamId;

    @JsonProperty("booking_id")
    public Integer bookingId;

    public BookingActionExecutionResponse() {
    }

    public static final Parcelable.Creator<BookingActionExecutionResponse> CREATOR
            = new Parcelable.Creator<BookingActionExecutionResponse>() {
        @Override
        public BookingActionExecutionResponse createFromParcel(Parcel in) {
            final String json = in.readString();
            if (json != null) return BookingActionExecutionResponse.fromJSON(json);
            return null;
        }

        @Override
        public BookingActionExecutionResponse[] newArray(int size) {
            return new BookingActionExecutionResponse[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        BookingActionExecutionResponse casted = (BookingActionExecutionResponse) other;
        boolean isEqual = true;
        // Delegates to BookingActionExecution.equals, so the nested id, result and message must
        // all match.
        isEqual = isEqual && ((this.result == null && casted.result == null) || (this.result != null && this.result.equals(casted.result)));
        isEqual = isEqual && ((this.bookingAction == null && casted.bookingAction == null) || (this.bookingAction != null && this.bookingAction.equals(casted.bookingAction)));
        isEqual = isEqual && ((this.teamId == null && casted.teamId == null) || (this.teamId != null && this.teamId.equals(casted.teamId)));
        // Integer.equals compares values, not boxes, so two separately parsed ids of 42 are equal.
        isEqual = isEqual && ((this.bookingId == null && casted.bookingId == null) || (this.bookingId != null && this.bookingId.equals(casted.bookingId)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static BookingActionExecutionResponse fromJSON(@Nullable String in) {
        if (in == null) return null;
        try {
            // A failure anywhere in the nested objects fails the whole parse and returns null, not
            // a partial object.
            return BaseModel.getObjectMapper().readValue(in, BookingActionExecutionResponse.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
