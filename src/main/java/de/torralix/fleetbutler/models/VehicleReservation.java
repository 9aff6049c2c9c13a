/*
 * Holds one reservation of a car for the user over a from/until span, read from JSON, with
 * field-by-field equality and a rebuild from a JSON string that unparcelling also uses.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

/**
 *
 * Model class for "Reservation" elements of the graph API: a vehicle held for the user until a time.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleReservation extends BaseModel {

    @JsonProperty("id")
    public String id;

    @JsonProperty("car_id")
    public String carId;

    // Jackson fills these Calendars from the JSON values; a missing key leaves them null.
    @JsonProperty("from")
    public Calendar from;

    @JsonProperty("until")
    public Calendar until;

    // A Boolean, so null (key missing) and false stay distinct, also for equals.
    @JsonProperty("is_private")
    public Boolean isPrivate;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            VehicleReservation that = (VehicleReservation) other;
            // Calendars go through Calendar.equals, which also compares time zone and calendar
            // settings, so the same instant held in two zones, say UTC and UTC+2, makes two
            // reservations unequal.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.carId == null && that.carId == null) || (this.carId != null && this.carId.equals(that.carId)))
                    && ((this.from == null && that.from == null) || (this.from != null && this.from.equals(that.from)))
                    && ((this.until == null && that.until == null) || (this.until != null && this.until.equals(that.until)))
                    && ((this.isPrivate == null && that.isPrivate == null) || (this.isPrivate != null && this.isPrivate.equals(that.isPrivate)));
        }
        return result;
    }

    public static VehicleReservation fromJSON(String jsonAsString){
        // Null input and any unreadable JSON both give null.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        VehicleReservation dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, VehicleReservation.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<VehicleReservation> CREATOR = new Parcelable.Creator<VehicleReservation>() {
        public VehicleReservation createFromParcel(Parcel in) {
            // Reads the JSON string form of the reservation; null in the parcel stays null.
            String dataString = in.readString();
            return dataString != null ? VehicleReservation.fromJSON(dataString) : null;
        }

        public VehicleReservation[] newArray(int size) {
            return new VehicleReservation[size];
        }
    };
}
