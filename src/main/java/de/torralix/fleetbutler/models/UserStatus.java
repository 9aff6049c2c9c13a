/*
 * Holds the user's running bookings, reservations and app notifications read from JSON, with
 * field-by-field equality and a rebuild from a JSON string that unparcelling also uses. Unknown
 * JSON keys are skipped, so extra server fields do not make parsing fail.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for the user status of the graph API: running bookings, reservations and notifications.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserStatus extends BaseModel {

    // A missing "bookings" key leaves this null, not an empty list, and equals keeps the two
    // apart.
    @JsonProperty("bookings")
    public List<GraphitiBooking> bookings;

    @JsonProperty("reservations")
    public List<VehicleReservation> reservations;

    @JsonProperty("app_user_notifications")
    public List<AppUserNotification> appUserNotifications;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            UserStatus that = (UserStatus) other;
            // Each field matches only when both are null or both lists are equal element by
            // element and in the same order, so the same items in another order make the statuses
            // unequal.
            result = ((this.bookings == null && that.bookings == null) || (this.bookings != null && this.bookings.equals(that.bookings)))
                    && ((this.reservations == null && that.reservations == null) || (this.reservations != null && this.reservations.equals(that.reservations)))
                    && ((this.appUserNotifications == null && that.appUserNotifications == null) || (this.appUserNotifications != null && this.appUserNotifications.equals(that.appUserNotifications)));
        }
        return result;
    }

    public static UserStatus fromJSON(String jsonAsString){
        // Null input gives null, and so does any IOException from Jackson below, so a caller
        // cannot tell absent data from malformed JSON.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        UserStatus dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, UserStatus.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<UserStatus> CREATOR = new Parcelable.Creator<UserStatus>() {
        public UserStatus createFromParcel(Parcel in) {
            // The parcel is expected to hold the whole object as one JSON string; a null string or
            // one that fails to parse both yield null.
            String dataString = in.readString();
            return dataString != null ? UserStatus.fromJSON(dataString) : null;
        }

        public UserStatus[] newArray(int size) {
            return new UserStatus[size];
        }
    };
}
