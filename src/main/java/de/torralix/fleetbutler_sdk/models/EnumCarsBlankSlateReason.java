package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Reason given for an empty car list; each constant carries the exact string used on the wire.
 */
public enum EnumCarsBlankSlateReason {
    
    /**
     * No car has been added to the team yet. Add a car to continue
     */
    TEAM_HAS_NO_CARS("team_has_no_cars"),
    
    /**
     * There are cars pending onboarding. Wait until onboarding is completed
     */
    CARS_STILL_IN_ONBOARDING("cars_still_in_onboarding"),
    
    /**
     * No car is assigned to the current user. Add one to see cars
     */
    NO_PRIVATE_CARS("no_private_cars"),
    
    /**
     * No car is assigned to the current user for commercial
                                usage. Add one to see cars.
     */
    NO_COMMERCIAL_CARS("no_commercial_cars"),
    
    /**
     * No private tariff has been assigned to any car. Wait until tariffs are assigned to the vehicles
     */
    PRIVATE_TARIFF_MISSING("private_tariff_missing"),
    
    /**
     * No commercial tariff has been assigned to any
                                car. Wait until tariffs are assigned to the vehicles
     */
    COMMERCIAL_TARIFF_MISSING("commercial_tariff_missing"),
    
    /**
     * No car is schedulable. This can occur due to vehicles with incomplete mandatory properties, ongoing service bookings, suspended vehicles, etc.
     */
    NO_CARS_SCHEDULABLE("no_cars_schedulable"),
    
    /**
     * All vehicles are booked. Wait until cars are available.
     */
    ALL_CARS_BOOKED("all_cars_booked");

    /**
     * Exact wire string; toString and fromStringValue both depend on it staying in step with the
     * case labels.
     */
    private final String value;
    
    private EnumCarsBlankSlateReason(String value) { this.value = value; }

    

    /**
     * Yields the wire string, for example "all_cars_booked" for ALL_CARS_BOOKED, not the constant
     * name.
     */
    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    /**
     * Jackson factory. Null returns null without logging. A reason not listed here, including one
     * added later on the server, logs a warning and returns null, so code showing a reason must
     * handle null.
     */
    @JsonCreator
    protected static EnumCarsBlankSlateReason fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "team_has_no_cars" :
                return TEAM_HAS_NO_CARS;
            case "cars_still_in_onboarding" :
                return CARS_STILL_IN_ONBOARDING;
            case "no_private_cars" :
                return NO_PRIVATE_CARS;
            case "no_commercial_cars" :
                return NO_COMMERCIAL_CARS;
            case "private_tariff_missing" :
                return PRIVATE_TARIFF_MISSING;
            case "commercial_tariff_missing" :
                return COMMERCIAL_TARIFF_MISSING;
            case "no_cars_schedulable" :
                return NO_CARS_SCHEDULABLE;
            case "all_cars_booked" :
                return ALL_CARS_BOOKED;
            default:
                Log.w("EnumCarsBlankSlateReason", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
