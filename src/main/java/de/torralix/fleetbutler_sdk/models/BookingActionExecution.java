/*
 * Records the outcome of running a booking action: an id, a value of
 * EnumBookingActionExecutionResult and a message text. fromJSON builds it from JSON, and the
 * parcel creator reuses that path by reading one string. As a result, both return null rather than
 * throw on bad input. equals compares all three fields by value.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * With ignoreUnknown, extra keys do not break parsing, e.g. {"id":7,"extra":true} parses to id 7
 * with result and message null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookingActionExecution extends BaseModel {

    /**
     * ID
     */
    @JsonProperty("id")
    public Integer id;

    /**
     * Result
     */
    @JsonProperty("result")
    public EnumBookingActionExecutionResult result;

    /**
     * Localized result message (only for definite results)
     */
    @JsonProperty("message")
    public String message;

    public BookingActionExecution() {
    }

    public static final Parcelable.Creator<BookingActionExecution> CREATOR
            = new Parcelable.Creator<BookingActionExecution>() {
        @Override
        public BookingActionExecution createFromParcel(Parcel in) {
            final String json = in.readString();
            if (json != null) return BookingActionExecution.fromJSON(json);
            return null;
        }

        @Override
        public BookingActionExecution[] newArray(int size) {
            return new BookingActionExecution[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        // A non-null object of another class returns false here instead of throwing on the cast
        // below.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        BookingActionExecution casted = (BookingActionExecution) other;
        boolean isEqual = true;
        isEqual = isEqual && ((this.id == null && casted.id == null) || (this.id != null && this.id.equals(casted.id)));
        // Enum constants compare by identity, so this is true only for the same constant or when
        // both are null.
        isEqual = isEqual && ((this.result == null && casted.result == null) || (this.result != null && this.result.equals(casted.result)));
        isEqual = isEqual && ((this.message == null && casted.message == null) || (this.message != null && this.message.equals(casted.message)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static BookingActionExecution fromJSON(@Nullable String in) {
        // A null input returns before the mapper is touched.
        if (in == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(in, BookingActionExecution.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
