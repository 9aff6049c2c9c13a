package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Full booking model; unknown JSON keys are skipped, so new server fields leave parsing intact.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Booking extends BaseModel {

    /**
     * ID
     */
    @JsonProperty("id")
    public Integer id;

    /**
     * Car
     */
    @JsonProperty("car")
    public Car car;

    /**
     * Team ID
     */
    @JsonProperty("team_id")
    public Integer teamId;

    /**
     * Start time. This time can differ from the booking time due to pre-reservation time
     */
    @JsonProperty("from")
    public Calendar from;

    /**
     * End time
     */
    @JsonProperty("until")
    public Calendar until;

    /**
     * Last update time
     */
    @JsonProperty("updated_at")
    public Calendar updatedAt;

    /**
     * Area of the booking with location and parking spot
     */
    @JsonProperty("pickup_location")
    public Location pickupLocation;

    /**
     * Destination of the booking with location and parking spot
     */
    @JsonProperty("return_location")
    public Location returnLocation;

    /**
     * Device data
     */
    @JsonProperty("device_data")
    public DeviceData deviceData;

    /**
     * Status of the booking
     */
    @JsonProperty("state")
    public EnumBookingState state;

    /**
     * Customer reference
     */
    @JsonProperty("customer_reference")
    public String customerReference;

    /**
     * Whether the booking is private
     */
    @JsonProperty("is_private")
    public Boolean isPrivate;

    /**
     * Return requirements
     */
    @JsonProperty("return_requirements")
    public ReturnRequirement returnRequirements;

    /**
     * Link to booking in external calendar (Google / Microsoft, ICS don&#39;t support this). Null if the booking hasn&#39;t been added to the calendar yet.
     */
    @JsonProperty("calendar_url")
    public String calendarUrl;

    /**
     * Cost-center of the booking
     */
    @JsonProperty("cost_center")
    public CostCenter costCenter;

    /**
     * Total pricing information for the booking
     */
    @JsonProperty("pricing")
    public Pricing pricing;

    /**
     * Real-time pricing information for the booking
     */
    @JsonProperty("real_time_pricing")
    public Pricing realTimePricing;

    /**
     * Status of the vehicle
     */
    @JsonProperty("car_state")
    public CarState carState;

    /**
     * Odometer mileage at the start of the booking
     */
    @JsonProperty("start_mileage")
    public Float startMileage;

    /**
     * Point in time from which the booking can be started
     */
    @JsonProperty("startable_at")
    public Calendar startableAt;

    /**
     * Latest point in time from which the booking can be started
     */
    @JsonProperty("latest_startable_at")
    public Calendar latestStartableAt;

    /**
     * Number of incomplete travel logs
     */
    @JsonProperty("incomplete_drivers_log_count")
    public Integer incompleteDriversLogCount;

    /**
     * Number of travel logs (incomplete and completed)
     */
    @JsonProperty("drivers_log_count")
    public Integer driversLogCount;

    /**
     * Are travel logs active during the booking
     */
    @JsonProperty("drivers_log_active")
    public Boolean driversLogActive;

    /**
     * following notification are already sent, no need to send them again:
     *     - enter_mileage_booking_start_1
     *     - enter_mileage_booking_end_1
     *     - enter_mileage_booking_start_2
     *     - enter_mileage_booking_end_2
     *     - end_popup_booking_start_1
     *     - end_popup_booking_end_1
     *     - end_popup_booking_start_2
     *     - end_popup_booking_end_2
     */
    @JsonProperty("notifications")
    public List<BookingNotification> notifications;

    /**
     * Initially planned distance for this booking. The actual distance can be determined after the booking has been completed
     */
    @JsonProperty("planned_distance")
    public Float plannedDistance;

    /**
     * Whether this booking can be booked again by the logged in user
     */
    @JsonProperty("can_book_again")
    public Boolean canBookAgain;

    /**
     * Whether the user has to enter a PIN code before they can start a booking
     */
    @JsonProperty("requires_pin_to_start")
    public Boolean requiresPinToStart;

    /**
     * Information about any return requirements that in the eyes of the api are not fulfilled. The last drivers log for example could be non-existing or incomplete. If a booking has already been completed and/or its return requirements fulfilled, this list always stays empty.
     */
    @JsonProperty("missing_return_requirements")
    public List<MissingReturnRequirement> missingReturnRequirements;

    /**
     * Booked extras
     */
    @JsonProperty("booked_extras")
    public List<BookableExtra> bookedExtras;

    /**
     * Booking actions associated with the booking if they exist
     */
    @JsonProperty("booking_actions")
    public List<BookingAction> bookingActions;

    public Booking() {
    }

    /**
     * The whole booking, nested objects and lists included, travels through a parcel as one JSON
     * string, so parceling cost grows with the JSON size.
     */
    public static final Parcelable.Creator<Booking> CREATOR
            = new Parcelable.Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel in) {
            final String json = in.readString();
            // A null string yields a null booking; malformed JSON also yields null through
            // fromJSON.
            if (json != null) return Booking.fromJSON(json);
            return null;
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };

    @Override
    public boolean equals(@Nullable Object other) {
        // Only objects of exactly this class can be equal.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        Booking casted = (Booking) other;
        boolean isEqual = true;
        // Null on both sides counts as equal for every field; a value on only one side counts as a
        // difference.
        isEqual = isEqual && ((this.id == null && casted.id == null) || (this.id != null && this.id.equals(casted.id)));
        isEqual = isEqual && ((this.car == null && casted.car == null) || (this.car != null && this.car.equals(casted.car)));
        isEqual = isEqual && ((this.teamId == null && casted.teamId == null) || (this.teamId != null && this.teamId.equals(casted.teamId)));
        // Calendar equality also compares settings such as time zone, not only the instant, so
        // equal moments held in different zones compare as different.
        isEqual = isEqual && ((this.from == null && casted.from == null) || (this.from != null && this.from.equals(casted.from)));
        isEqual = isEqual && ((this.until == null && casted.until == null) || (this.until != null && this.until.equals(casted.until)));
        // Because updatedAt is part of equality, two copies of the same booking fetched at
        // different update times are not equal.
        isEqual = isEqual && ((this.updatedAt == null && casted.updatedAt == null) || (this.updatedAt != null && this.updatedAt.equals(casted.updatedAt)));
        isEqual = isEqual && ((this.deviceData == null && casted.deviceData == null) || (this.deviceData != null && this.deviceData.equals(casted.deviceData)));
        isEqual = isEqual && ((this.state == null && casted.state == null) || (this.state != null && this.state.equals(casted.state)));
        isEqual = isEqual && ((this.customerReference == null && casted.customerReference == null) || (this.customerReference != null && this.customerReference.equals(casted.customerReference)));
        isEqual = isEqual && ((this.isPrivate == null && casted.isPrivate == null) || (this.isPrivate != null && this.isPrivate.equals(casted.isPrivate)));
        isEqual = isEqual && ((this.returnRequirements == null && casted.returnRequirements == null) || (this.returnRequirements != null && this.returnRequirements.equals(casted.returnRequirements)));
        isEqual = isEqual && ((this.costCenter == null && casted.costCenter == null) || (this.costCenter != null && this.costCenter.equals(casted.costCenter)));
        isEqual = isEqual && ((this.pricing == null && casted.pricing == null) || (this.pricing != null && this.pricing.equals(casted.pricing)));
        // Real-time pricing is included as well, so a booking whose live price changed no longer
        // equals its earlier copy.
        isEqual = isEqual && ((this.realTimePricing == null && casted.realTimePricing == null) || (this.realTimePricing != null && this.realTimePricing.equals(casted.realTimePricing)));
        isEqual = isEqual && ((this.carState == null && casted.carState == null) || (this.carState != null && this.carState.equals(casted.carState)));
        // Float equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f.
        isEqual = isEqual && ((this.startMileage == null && casted.startMileage == null) || (this.startMileage != null && this.startMileage.equals(casted.startMileage)));
        isEqual = isEqual && ((this.startableAt == null && casted.startableAt == null) || (this.startableAt != null && this.startableAt.equals(casted.startableAt)));
        isEqual = isEqual && ((this.latestStartableAt == null && casted.latestStartableAt == null) || (this.latestStartableAt != null && this.latestStartableAt.equals(casted.latestStartableAt)));
        isEqual = isEqual && ((this.incompleteDriversLogCount == null && casted.incompleteDriversLogCount == null) || (this.incompleteDriversLogCount != null && this.incompleteDriversLogCount.equals(casted.incompleteDriversLogCount)));
        isEqual = isEqual && ((this.driversLogCount == null && casted.driversLogCount == null) || (this.driversLogCount != null && this.driversLogCount.equals(casted.driversLogCount)));
        isEqual = isEqual && ((this.driversLogActive == null && casted.driversLogActive == null) || (this.driversLogActive != null && this.driversLogActive.equals(casted.driversLogActive)));
        // List fields compare element by element in order; the same items in another order make
        // the bookings differ.
        isEqual = isEqual && ((this.notifications == null && casted.notifications == null) || (this.notifications != null && this.notifications.equals(casted.notifications)));
        isEqual = isEqual && ((this.plannedDistance == null && casted.plannedDistance == null) || (this.plannedDistance != null && this.plannedDistance.equals(casted.plannedDistance)));
        isEqual = isEqual && ((this.canBookAgain == null && casted.canBookAgain == null) || (this.canBookAgain != null && this.canBookAgain.equals(casted.canBookAgain)));
        isEqual = isEqual && ((this.requiresPinToStart == null && casted.requiresPinToStart == null) || (this.requiresPinToStart != null && this.requiresPinToStart.equals(casted.requiresPinToStart)));
        isEqual = isEqual && ((this.missingReturnRequirements == null && casted.missingReturnRequirements == null) || (this.missingReturnRequirements != null && this.missingReturnRequirements.equals(casted.missingReturnRequirements)));
        // calendarUrl sits after the list fields here, out of declaration order; the order only
        // affects where the short-circuit stops, not the result.
        isEqual = isEqual && ((this.calendarUrl == null && casted.calendarUrl == null) || (this.calendarUrl != null && this.calendarUrl.equals(casted.calendarUrl)));
        isEqual = isEqual && ((this.bookedExtras == null && casted.bookedExtras == null) || (this.bookedExtras != null && this.bookedExtras.equals(casted.bookedExtras)));
        isEqual = isEqual && ((this.bookingActions == null && casted.bookingActions == null) || (this.bookingActions != null && this.bookingActions.equals(casted.bookingActions)));
        // The two locations are compared last; any earlier mismatch has already decided the
        // result.
        isEqual = isEqual && ((this.pickupLocation == null && casted.pickupLocation == null) || (this.pickupLocation != null && this.pickupLocation.equals(casted.pickupLocation)));
        isEqual = isEqual && ((this.returnLocation == null && casted.returnLocation == null) || (this.returnLocation != null && this.returnLocation.equals(casted.returnLocation)));
        return isEqual;
    }


    /**
     * Convert JSON representation to object
     * @param in string
     * @return null if json is null or a problem occurred
     */
    @Nullable
    public static Booking fromJSON(@Nullable String in) {
        if (in == null) return null;
        try {
            // Parsing errors are swallowed and the method returns null.
            return BaseModel.getObjectMapper().readValue(in, Booking.class);
        } catch (IOException ignored) {
        }
        return null;
    }

}
