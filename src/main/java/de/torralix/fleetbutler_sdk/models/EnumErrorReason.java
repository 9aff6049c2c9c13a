/*
 * Enumerates reasons an action can be refused, such as an incomplete profile, an invalid license
 * or being too far from the vehicle, and converts each to and from its lowercase text. The
 * constructor stores the text, and toString returns it. fromStringValue, the Jackson creator, maps
 * text back to a constant, so all seven constants round-trip.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumErrorReason {
    
    /**
     * has_not_complete_profile
     */
    HAS_NOT_COMPLETE_PROFILE("has_not_complete_profile"),
    
    /**
     * has_not_valid_license
     */
    HAS_NOT_VALID_LICENSE("has_not_valid_license"),
    
    /**
     * has_not_driver_customer_data
     */
    HAS_NOT_DRIVER_CUSTOMER_DATA("has_not_driver_customer_data"),
    
    /**
     * has_not_driver_payment_data
     */
    HAS_NOT_DRIVER_PAYMENT_DATA("has_not_driver_payment_data"),
    
    /**
     * must_be_driver
     */
    MUST_BE_DRIVER("must_be_driver"),
    
    /**
     * confirmation_error
     */
    CONFIRMATION_ERROR("confirmation_error"),
    
    /**
     * not_in_vehicle_proximity
     */
    NOT_IN_VEHICLE_PROXIMITY("not_in_vehicle_proximity");

    /**
     * Text form of the reason; MUST_BE_DRIVER holds "must_be_driver".
     */
    private final String value;
    
    private EnumErrorReason(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumErrorReason fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        // Each case compares the full text exactly, so "not_in_vehicle_proximity " with a trailing
        // space would not match.
        switch (String.valueOf(stringValue)) {
            case "has_not_complete_profile" :
                return HAS_NOT_COMPLETE_PROFILE;
            case "has_not_valid_license" :
                return HAS_NOT_VALID_LICENSE;
            case "has_not_driver_customer_data" :
                return HAS_NOT_DRIVER_CUSTOMER_DATA;
            case "has_not_driver_payment_data" :
                return HAS_NOT_DRIVER_PAYMENT_DATA;
            case "must_be_driver" :
                return MUST_BE_DRIVER;
            case "confirmation_error" :
                return CONFIRMATION_ERROR;
            case "not_in_vehicle_proximity" :
                return NOT_IN_VEHICLE_PROXIMITY;
            default:
                // Unknown reasons are logged as warnings and give null, so the return value alone
                // cannot tell an unknown reason from a missing one.
                Log.w("EnumErrorReason", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
