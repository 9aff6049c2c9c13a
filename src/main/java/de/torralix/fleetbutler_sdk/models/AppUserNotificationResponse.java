/*
 * Wraps a list of notifications decoded from one JSON object, compares instances by that list, and
 * restores an instance from a parcel by parsing the single string read from it.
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
public class AppUserNotificationResponse extends BaseModel {

    // Attributes
    @JsonProperty("notifications") public List<AppUserNotification> notifications;

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        AppUserNotificationResponse other = (AppUserNotificationResponse)obj;
        // List.equals checks the size and then each position in order using
        // AppUserNotification.equals, so the same notifications in another order compare unequal,
        // and an empty list never equals a null list.
        return
                ((notifications == null && other.notifications == null) || (notifications != null && notifications.equals(other.notifications)));
    }


    // Parcelable implementation
    public static AppUserNotificationResponse fromJSON(String json) {
        if(json == null) return null;
        try {
            return getObjectMapper().readValue(json, AppUserNotificationResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AppUserNotificationResponse> CREATOR = new Parcelable.Creator<AppUserNotificationResponse>() {
        public AppUserNotificationResponse createFromParcel(Parcel in) {
            // A null string read from the parcel gives a null result directly, without calling
            // fromJSON.
            String json = in.readString();
            if (json == null) {
                return null;
            } else {
                return AppUserNotificationResponse.fromJSON(json);
            }
        }
        public AppUserNotificationResponse[] newArray(int size) {
            return new AppUserNotificationResponse[size];
        }
    };
}
