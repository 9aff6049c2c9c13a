package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The role of the user in the carpool.
 */
public enum EnumCarpoolUserRole {
    
    /**
     * Is a confirmed user and the driver of the carpool.
     */
    DRIVER("driver"),
    
    /**
     * Is a confirmed user.
     */
    MEMBER("member"),
    
    /**
     * The user is waiting to be confirmed as a member.
     */
    PENDING("pending"),
    
    /**
     * Same role like member but only valid for one specific trip.
     *                                 Changes the role to the default one after the trip is created.
     */
    MEMBER_SINGLE_TRIP("member_single_trip"),
    
    /**
     * Same role like pending but also marks the user for one specific trip.
     */
    PENDING_SINGLE_TRIP("pending_single_trip"),
    
    /**
     * Declined if a carpool or a trip was rejected. This only happens if the carpool
     *                                 creator has enabled the <i>'accept enrollments'</i> setting.
     */
    REJECTED("rejected"),
    
    /**
     * You have a pending single guest booking on the carpool car. You are not allowed to participate in carpool trips.
     */
    GUEST("guest");

    /**
     * Wire string for this role; each constant's text must appear as a case in fromStringValue or
     * that role can never be read back.
     */
    private final String value;
    
    private EnumCarpoolUserRole(String value) { this.value = value; }

    

    /**
     * Returns the wire string, so this is what gets written when a role is serialised or put into
     * a request.
     */
    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    /**
     * Jackson factory for roles. Matching is exact and case sensitive, so "Driver" is not DRIVER.
     * Null and unknown strings both give null; unknown ones are logged.
     */
    @JsonCreator
    protected static EnumCarpoolUserRole fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "driver" :
                return DRIVER;
            case "member" :
                return MEMBER;
            case "pending" :
                return PENDING;
            case "member_single_trip" :
                return MEMBER_SINGLE_TRIP;
            case "pending_single_trip" :
                return PENDING_SINGLE_TRIP;
            case "rejected" :
                return REJECTED;
            case "guest" :
                return GUEST;
            default:
                Log.w("EnumCarpoolUserRole", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
