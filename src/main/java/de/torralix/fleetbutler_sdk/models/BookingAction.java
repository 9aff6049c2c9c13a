/*
 * Describes one action tied to a booking: an id, a name, the time from which it may be executed
 * and a flag for QR-code confirmation. fromJSON reads all four from JSON, and the parcel creator
 * restores an instance by parsing the single string it reads. equals compares the four fields by
 * value, treating two nulls as equal. A field whose key is absent from the JSON stays null,
 * because the no-argument constructor sets nothing.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BookingAction extends BaseModel {

    /**
     * ID
     */
    @JsonProperty("id")
    public Integer id;

    /**
     * Name
     */
    @JsonProperty("name")
    public String name;

    /**
     * Date and time from which the action can be executed
     */
    @JsonProperty("executable_from")
    public Calendar executableFrom;

    /**
     * Mandate confirmation through QR code
     */
    @JsonProperty("enforce_qr_code")
    public Boolean enforceQrCode;

    public BookingAction() {
    }

    public static final Parcelable.Creator<BookingAction> CREATOR
            = new Parcelable.Creator<BookingAction>() {
        @Override
        public BookingAction createFromParcel(Parcel in) {
            final String json = in.readString();
            if (json != null) return BookingAction.fromJSON(json);
            // Null is returned both for a null parcel string and, through fromJSON, for text that
            // fails to parse.
            return null;
        }

        @Override
        public BookingAction[] newArray(int size) {
            return new BookingAction[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        BookingAction casted = (BookingAction) other;
        boolean isEqual = true;
        isEqual = isEqual && ((this.id == null && casted.id == null) || (this.id != null && this.id.equals(casted.id)));
        isEqual = isEqual && ((this.name == null && casted.name == null) || (this.name != null && this.name.equals(casted.name)));
        // Calendar.equals also compares calendar parameters such as the time zone, so the same
        // instant held in Calendars with different zones counts as unequal.
        isEqual = isEqual && ((this.executableFrom == null && casted.executableFrom == null) || (this.executableFrom != null && this.executableFrom.equals(casted.executableFrom)));
        isEqual = isEqual && ((this.enforceQrCode == null && casted.enforceQrCode == null) || (this.enforceQrCode != null && this.enforceQrCode.equals(casted.enforceQrCode)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static BookingAction fromJSON(@Nullable String in) {
        if (in == null) return null;
        try {
            // Only an IOException from the mapper is caught; a runtime exception propagates to the
            // caller.
            return BaseModel.getObjectMapper().readValue(in, BookingAction.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
