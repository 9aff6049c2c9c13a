/*
 * Describes one carpool: seats, origin and destination, departure and arrival times, operating
 * days, driver, members, pending users and trips. Each is mapped from a JSON key onto a public
 * field, and nested objects and lists are parsed into their own model classes by the same mapper.
 * fromJSON builds an instance from a JSON string, and CREATOR builds one from a Parcel holding
 * such a string. equals compares all mapped fields, descending into the nested models and lists.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * The annotation covers only Carpool's own keys. Nested objects skip unknown keys only because
 * their classes, such as CarpoolLocation and CarpoolOperationDays, carry the same annotation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Carpool extends BaseModel
{

    @JsonProperty("id")
    public Integer                      id;
    @JsonProperty("user_role")
    public EnumCarpoolUserRole          userRole;
    @JsonProperty("total_seats")
    public Integer                      totalSeats;
    @JsonProperty("available_seats")
    public Integer                      availableSeats;
    @JsonProperty("origin_address")
    public CarpoolLocation              originAddress;
    @JsonProperty("destination_address")
    public CarpoolLocation              destinationAddress;
    /**
     * Departure and arrival times stay raw strings, unlike the Calendar timestamps in CarState.
     * equals compares them as text, and no parsing or time-zone handling happens here.
     */
    @JsonProperty("estimated_time_of_departure")
    public String                       estimatedTimeOfDeparture;
    @JsonProperty("estimated_time_of_arrival")
    public String                       estimatedTimeOfArrival;
    @JsonProperty("direction")
    public EnumCarpoolDirection         direction;
    @JsonProperty("days")
    public CarpoolOperationDays         days;
    @JsonProperty("driver")
    public CarpoolUser                  driver;
    /**
     * members and pendingUsers are separate lists. A missing key leaves the field null rather than
     * an empty list, and equals treats null and empty as different.
     */
    @JsonProperty("members")
    public List<CarpoolUser>            members;
    @JsonProperty("pending_users")
    public List<CarpoolUser>            pendingUsers;
    @JsonProperty("distance")
    public Integer                      distance;
    @JsonProperty("trips")
    public List<CarpoolTrip>            trips;
    @JsonProperty("trip_sample")
    public CarpoolTrip                  tripSample;
    @JsonProperty("trip_preview")
    public CarpoolTrip                  tripPreview;
    /**
     * memberSearchActive is a boxed Boolean, so an absent key gives null, which equals keeps
     * distinct from false.
     */
    @JsonProperty("member_search_active")
    public Boolean                      memberSearchActive;

    /**
     * Returns true, if two objects of the same class have the same content.
     * 
     * @param o
     *            the Object to compare to
     * @return equal or not
     */
    public boolean equals(Object o)
    {
        // List fields compare with List.equals, so the same members in a different order make two
        // carpools unequal. Nested models compare through their own equals, which for
        // CarpoolLocation and CarpoolOperationDays checks every field.
        return o != null && this.getClass().equals(o.getClass())
                && (this.id == null && ((Carpool) o).id == null || this.id != null && this.id.equals(((Carpool) o).id))
                && (this.userRole == null && ((Carpool) o).userRole == null || this.userRole != null && this.userRole.equals(((Carpool) o).userRole))
                && (this.totalSeats == null && ((Carpool) o).totalSeats == null || this.totalSeats != null && this.totalSeats.equals(((Carpool) o).totalSeats))
                && (this.availableSeats == null && ((Carpool) o).availableSeats == null || this.availableSeats != null && this.availableSeats.equals(((Carpool) o).availableSeats))
                && (this.originAddress == null && ((Carpool) o).originAddress == null || this.originAddress != null && this.originAddress.equals(((Carpool) o).originAddress))
                && (this.destinationAddress == null && ((Carpool) o).destinationAddress == null || this.destinationAddress != null && this.destinationAddress.equals(((Carpool) o).destinationAddress))
                && (this.estimatedTimeOfDeparture == null && ((Carpool) o).estimatedTimeOfDeparture == null || this.estimatedTimeOfDeparture != null && this.estimatedTimeOfDeparture.equals(((Carpool) o).estimatedTimeOfDeparture))
                && (this.estimatedTimeOfArrival == null && ((Carpool) o).estimatedTimeOfArrival == null || this.estimatedTimeOfArrival != null && this.estimatedTimeOfArrival.equals(((Carpool) o).estimatedTimeOfArrival))
                && (this.direction == null && ((Carpool) o).direction == null || this.direction != null && this.direction.equals(((Carpool) o).direction))
                && (this.days == null && ((Carpool) o).days == null || this.days != null && this.days.equals(((Carpool) o).days))
                && (this.driver == null && ((Carpool) o).driver == null || this.driver != null && this.driver.equals(((Carpool) o).driver))
                && (this.members == null && ((Carpool) o).members == null || this.members != null && this.members.equals(((Carpool) o).members))
                && (this.pendingUsers == null && ((Carpool) o).pendingUsers == null || this.pendingUsers != null && this.pendingUsers.equals(((Carpool) o).pendingUsers))
                && (this.distance == null && ((Carpool) o).distance == null || this.distance != null && this.distance.equals(((Carpool) o).distance))
                && (this.trips == null && ((Carpool) o).trips == null || this.trips != null && this.trips.equals(((Carpool) o).trips))
                && (this.tripSample == null && ((Carpool) o).tripSample == null || this.tripSample != null && this.tripSample.equals(((Carpool) o).tripSample))
                && (this.tripPreview == null && ((Carpool) o).tripPreview == null || this.tripPreview != null && this.tripPreview.equals(((Carpool) o).tripPreview))
                && (this.memberSearchActive == null && ((Carpool) o).memberSearchActive == null || this.memberSearchActive != null && this.memberSearchActive.equals(((Carpool) o).memberSearchActive));
    }

    public static Carpool fromJSON(String jsonString)
    {
        try {
            if (jsonString == null) return null;
            // Carpool.class gives the mapper the top-level type. The element types of members,
            // pendingUsers and trips come from the generic field declarations, so each list
            // element is built as a CarpoolUser or CarpoolTrip.
            return getObjectMapper().readValue(jsonString, Carpool.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<Carpool> CREATOR = new Parcelable.Creator<Carpool>()
    {
        // Liest den JSON-String aus dem Parcel und erzeugt daraus das Objekt
        @Override
        public Carpool createFromParcel(Parcel in)
        {
            // Exactly one string is consumed, so the parcel must have been written with this
            // class's JSON as a single string. A null string yields a null element.
            String s = in.readString();
            if (s != null)
                return Carpool.fromJSON(s);
            else
                return null;
        }

        // Erzeugt ein Array der angegebenen Größe
        @Override
        public Carpool[] newArray(int size)
        {
            return new Carpool[size];
        }
    };
}
