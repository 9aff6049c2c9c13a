package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Sort order for car lists; toString supplies the value sent as a parameter.
 */
public enum EnumCarsOrder {
    
    /**
     * Is the alphanumerical order of the car license plates.
     */
    DEFAULT("default"),
    
    /**
     * Order by Remaining range in descending sort order.
     */
    RANGE("range"),
    
    /**
     * Requires a given timeframe. Orders the cars by the
                                 length of the free possible timeframe in the given timeframe in descending sort
                                 order.
     */
    AVAILABILITY("availability"),
    
    /**
     * Requires the location_ref param to be set. Orders the
                                cars by the distance to the given location.
     */
    DISTANCE("distance");

    private final String value;
    
    private EnumCarsOrder(String value) { this.value = value; }

    

    /**
     * Gives the lower-case parameter value, for example "distance", rather than the constant name
     * "DISTANCE".
     */
    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    /**
     * Jackson factory. Null returns null; any string without a case, including a differently cased
     * one, is logged and returns null.
     */
    @JsonCreator
    protected static EnumCarsOrder fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "default" :
                return DEFAULT;
            case "range" :
                return RANGE;
            case "availability" :
                return AVAILABILITY;
            case "distance" :
                return DISTANCE;
            default:
                Log.w("EnumCarsOrder", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
