/*
 * Represents one notification decoded from JSON, with its keys mapped onto the public fields
 * below. Instances are compared field by field, and a parcel is turned back into an instance by
 * reading one string and parsing it as JSON through fromJSON. AppUserNotificationResponse compares
 * its list elements with the equals defined here.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * With ignoreUnknown, keys in the JSON that match no field are skipped instead of failing the
 * parse, so extra fields in the input do not make fromJSON return null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused"})
public class AppUserNotification extends BaseModel {

    // Attributes
    @JsonProperty("title") public String title;
    @JsonProperty("message") public String message;
    @JsonProperty("name") public EnumAppUserNotificationName name;
    @JsonProperty("url") public String url;
    @JsonProperty("team_id") public Integer teamId;
    @JsonProperty("booking_id") public Integer bookingId;
    @JsonProperty("car_id") public Integer carId;
    @JsonProperty("booking_action") public BookingAction bookingAction;

    @Override
    public boolean equals(Object obj) {
        // Requiring the exact same class means a subclass instance never equals an instance of
        // this class.
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        AppUserNotification other = (AppUserNotification)obj;
        // Each field matches when both sides are null or the non-null value equals the other; a
        // null on one side only, e.g. teamId 5 against null, makes the result false.
        return
                ((title == null && other.title == null) || (title != null && title.equals(other.title))) &&
                ((message == null && other.message == null) || (message != null && message.equals(other.message))) &&
                ((name == null && other.name == null) || (name != null && name.equals(other.name))) &&
                ((url == null && other.url == null) || (url != null && url.equals(other.url))) &&
                ((teamId == null && other.teamId == null) || (teamId != null && teamId.equals(other.teamId))) &&
                ((bookingId == null && other.bookingId == null) || (bookingId != null && bookingId.equals(other.bookingId))) &&
                ((carId == null && other.carId == null) || (carId != null && carId.equals(other.carId))) &&
                ((bookingAction == null && other.bookingAction == null) || (bookingAction != null && bookingAction.equals(other.bookingAction)));
    }


    // Parcelable implementation
    public static AppUserNotification fromJSON(String json) {
        if(json == null) return null;
        try {
            // Jackson reports malformed or mistyped JSON with an IOException subtype, which
            // becomes null here, so a null result can mean bad input as well as null input.
            return getObjectMapper().readValue(json, AppUserNotification.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AppUserNotification> CREATOR = new Parcelable.Creator<AppUserNotification>() {
        public AppUserNotification createFromParcel(Parcel in) {
            String json = in.readString();
            if (json == null) {
                return null;
            } else {
                return AppUserNotification.fromJSON(json);
            }
        }
        public AppUserNotification[] newArray(int size) {
            return new AppUserNotification[size];
        }
    };
}
