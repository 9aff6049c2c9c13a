package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Extra that can be added to a booking; unknown JSON keys are skipped when parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookableExtra extends BaseModel {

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
     * Description for this bookable extra
     */
    @JsonProperty("description")
    public String description;

    /**
     * Not booked by default
     */
    @JsonProperty("optional_out")
    public Boolean optionalOut;

    /**
     * Corresponding tariff for this book-able extra
     */
    @JsonProperty("tariff")
    public Tariff tariff;

    /**
     * If this setting is delivered by the tariff and the tariff is still available, then it appears here as booked, so that it is not recalculated
     */
    @JsonProperty("has_been_booked")
    public Boolean hasBeenBooked;

    public BookableExtra() {
    }

    /**
     * Restored from a single JSON string in the parcel; a missing or unparsable string yields
     * null, not an object with empty fields.
     */
    public static final Parcelable.Creator<BookableExtra> CREATOR
            = new Parcelable.Creator<BookableExtra>() {
        @Override
        public BookableExtra createFromParcel(Parcel in) {
            final String json = in.readString();
            if (json != null) return BookableExtra.fromJSON(json);
            return null;
        }

        @Override
        public BookableExtra[] newArray(int size) {
            return new BookableExtra[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        // Exact class check keeps equality symmetric between this class and any subclass.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        BookableExtra casted = (BookableExtra) other;
        boolean isEqual = true;
        // Fields are compared in a fixed order and evaluation stops at the first mismatch because
        // of the short-circuit on isEqual.
        isEqual = isEqual && ((this.id == null && casted.id == null) || (this.id != null && this.id.equals(casted.id)));
        isEqual = isEqual && ((this.name == null && casted.name == null) || (this.name != null && this.name.equals(casted.name)));
        isEqual = isEqual && ((this.description == null && casted.description == null) || (this.description != null && this.description.equals(casted.description)));
        isEqual = isEqual && ((this.optionalOut == null && casted.optionalOut == null) || (this.optionalOut != null && this.optionalOut.equals(casted.optionalOut)));
        // The nested tariff is compared with its own equals, so this result depends on how that
        // class defines equality.
        isEqual = isEqual && ((this.tariff == null && casted.tariff == null) || (this.tariff != null && this.tariff.equals(casted.tariff)));
        isEqual = isEqual && ((this.hasBeenBooked == null && casted.hasBeenBooked == null) || (this.hasBeenBooked != null && this.hasBeenBooked.equals(casted.hasBeenBooked)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static BookableExtra fromJSON(@Nullable String in) {
        if (in == null) return null;
        try {
            // Uses the shared object mapper from BaseModel, so its settings (for example date
            // handling) apply here; an IOException returns null.
            return BaseModel.getObjectMapper().readValue(in, BookableExtra.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
