/*
 * Holds a notification made of label, message and severity text, read from JSON through the shared
 * mapper in BaseModel. It can also be rebuilt from an Android Parcel that carries the object as
 * one JSON string. CREATOR reads that string and hands it to fromJSON, so both paths end in the
 * same Jackson parse. equals compares the three strings field by field.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown JSON keys are skipped instead of making the parse fail, so extra keys in the input do
 * not turn fromJSON into null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BookingNotification extends BaseModel{

    @JsonProperty("label")
    public String label;
    @JsonProperty("message")
    public String message;
    @JsonProperty("severity")
    public String severity;

    public BookingNotification(){}

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        boolean componentsMayNotBeNull = true;
        if((obj == null) || (!getClass().equals(obj.getClass()))) {
            equal = false;
        } else {
            BookingNotification lhs = (BookingNotification) obj;

            // A field matches when both sides are null, or when this side is non-null and equals
            // the other: label "A" against null gives false, null against null gives true.
            // componentsMayNotBeNull is always true, so it never changes the result.
            equal = equal && ((label == null && lhs.label == null && componentsMayNotBeNull) || (label != null && label.equals(lhs.label)));
            equal = equal && ((message == null && lhs.message == null && componentsMayNotBeNull) || (message != null && message.equals(lhs.message)));
            equal = equal && ((severity == null && lhs.severity == null && componentsMayNotBeNull) || (severity != null && severity.equals(lhs.severity)));
        }
        return equal;
    }

    public static final Parcelable.Creator<BookingNotification> CREATOR = new Parcelable.Creator<BookingNotification>(){

        @Override
        public BookingNotification createFromParcel(Parcel parcel) {
            // A null string in the parcel yields a null object, and no parse is attempted.
            String JSON = parcel.readString();
            if (JSON != null){
                return BookingNotification.fromJSON(JSON);
            } else {
                return null;
            }
        }

        @Override
        public BookingNotification[] newArray(int size) {
            return new BookingNotification[size];
        }
    };

    public static BookingNotification fromJSON(String JSON){
        if (JSON == null){
            return null;
        } else {
            try {
                // Any IOException, such as malformed JSON, ends in null, so callers cannot tell
                // bad input from null input.
                return BaseModel.getObjectMapper().readValue(JSON, BookingNotification.class);
            } catch (IOException e){
                return null;
            }
        }
    }
}
