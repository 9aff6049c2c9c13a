/*
 * Holds a booking with its ids, booking window, start and end times, state, pricing, car state,
 * count of incomplete drivers log entries, and the nested car, team, device data and return
 * requirements. fromJSON parses the whole tree in one Jackson call, turning the nested car and
 * team into GraphitiVehicle and GraphitiTeam; the CREATOR restores a booking from a parcel holding
 * that JSON as one string. equals compares every field and, through the nested objects' own equals
 * methods, reaches into the car, team and pricing.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.DeviceData;
import de.torralix.fleetbutler_sdk.models.EnumBookingState;
import de.torralix.fleetbutler_sdk.models.Pricing;
import de.torralix.fleetbutler_sdk.models.ReturnRequirement;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

/**
 *
 * Model class for "Booking" elements.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiBooking extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("team_id")
    public Integer teamId;

    // The car id is a string while the team and user ids are integers, so comparisons against
    // carId need string values.
    @JsonProperty("car_id")
    public String carId;

    @JsonProperty("user_id")
    public Integer userId;

    // How the JSON value becomes a Calendar depends on the settings of the mapper returned by
    // getObjectMapper.
    @JsonProperty("from")
    public Calendar from;

    @JsonProperty("until")
    public Calendar until;

    @JsonProperty("started_at")
    public Calendar startedAt;

    @JsonProperty("ended_at")
    public Calendar endedAt;

    @JsonProperty("state")
    public EnumBookingState state;

    @JsonProperty("real_time_pricing")
    public Pricing realTimePricing;

    @JsonProperty("pricing")
    public Pricing pricing;

    @JsonProperty("car_state")
    public CarState carState;

    @JsonProperty("incomplete_drivers_log_count")
    public Integer incompleteDriversLogCount;

    @JsonProperty("car")
    public GraphitiVehicle vehicle;

    @JsonProperty("team")
    public GraphitiTeam team;

    @JsonProperty("device_data")
    public DeviceData deviceData;

    @JsonProperty("return_requirements")
    public ReturnRequirement returnRequirements;


    @Override
    public boolean equals(final Object other) {
        // Stays false for null or any other runtime class; the chained && stops at the first field
        // that differs.
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            GraphitiBooking that = (GraphitiBooking) other;
            // Calendar.equals also compares the time zone and other calendar settings, so two
            // bookings whose from values are the same instant but carry different zones are
            // unequal.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.teamId == null && that.teamId == null) || (this.teamId != null && this.teamId.equals(that.teamId)))
                    && ((this.from == null && that.from == null) || (this.from != null && this.from.equals(that.from)))
                    && ((this.until == null && that.until == null) || (this.until != null && this.until.equals(that.until)))
                    && ((this.startedAt == null && that.startedAt == null) || (this.startedAt != null && this.startedAt.equals(that.startedAt)))
                    && ((this.endedAt == null && that.endedAt == null) || (this.endedAt != null && this.endedAt.equals(that.endedAt)))
                    && ((this.state == null && that.state == null) || (this.state != null && this.state.equals(that.state)))
                    && ((this.carId == null && that.carId == null) || (this.carId != null && this.carId.equals(that.carId)))
                    && ((this.userId == null && that.userId == null) || (this.userId != null && this.userId.equals(that.userId)))
                    && ((this.realTimePricing == null && that.realTimePricing == null) || (this.realTimePricing != null && this.realTimePricing.equals(that.realTimePricing)))
                    && ((this.pricing == null && that.pricing == null) || (this.pricing != null && this.pricing.equals(that.pricing)))
                    && ((this.carState == null && that.carState == null) || (this.carState != null && this.carState.equals(that.carState)))
                    && ((this.incompleteDriversLogCount == null && that.incompleteDriversLogCount == null) || (this.incompleteDriversLogCount != null && this.incompleteDriversLogCount.equals(that.incompleteDriversLogCount)))
                    && ((this.vehicle == null && that.vehicle == null) || (this.vehicle != null && this.vehicle.equals(that.vehicle)))
                    && ((this.team == null && that.team == null) || (this.team != null && this.team.equals(that.team)))
                    && ((this.deviceData == null && that.deviceData == null) || (this.deviceData != null && this.deviceData.equals(that.deviceData)))
                    && ((this.returnRequirements == null && that.returnRequirements == null) || (this.returnRequirements != null && this.returnRequirements.equals(that.returnRequirements)));
        }
        return result;
    }

    public static GraphitiBooking fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiBooking dataObject = null;
        try{
            // A mapping failure anywhere in the nested tree, such as a malformed date, is caught
            // and yields null for the whole booking.
            dataObject = objectMapper.readValue(jsonAsString, GraphitiBooking.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    // Each restore reparses the JSON string, so the nested car, team and pricing objects are
    // rebuilt as new instances.
    public static final Parcelable.Creator<GraphitiBooking> CREATOR = new Parcelable.Creator<GraphitiBooking>() {
        public GraphitiBooking createFromParcel(Parcel in) {
            String dataString = in.readString();
            // A null string in the parcel yields null without parsing.
            return dataString != null ? GraphitiBooking.fromJSON(dataString) : null;
        }

        public GraphitiBooking[] newArray(int size) {
            return new GraphitiBooking[size];
        }
    };
}
