/*
 * Names where a cruising-range figure comes from (car, historical_estimation, provider_setting)
 * and converts those names to and from constants. toString and fromStringValue are inverses for
 * every constant, and fromStringValue serves as Jackson's creator.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCruisingRangeSource {
    
    /**
     * car
     */
    CAR("car"),
    
    /**
     * historical_estimation
     */
    HISTORICAL_ESTIMATION("historical_estimation"),
    
    /**
     * provider_setting
     */
    PROVIDER_SETTING("provider_setting");

    private final String value;
    
    private EnumCruisingRangeSource(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumCruisingRangeSource fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        // Matching is exact, so "historical-estimation" with a hyphen does not match and goes to
        // the default branch.
        switch (String.valueOf(stringValue)) {
            case "car" :
                return CAR;
            case "historical_estimation" :
                return HISTORICAL_ESTIMATION;
            case "provider_setting" :
                return PROVIDER_SETTING;
            default:
                // Unknown text is logged and returns null rather than throwing an exception.
                Log.w("EnumCruisingRangeSource", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
