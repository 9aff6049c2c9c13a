package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumDriversLogKind {
    
    /**
     * A drivers log written by a booking/session on company behalf in commercial mode
     */
    OFFICIAL("official"),
    
    /**
     * A drivers log written by a booking/session
                                from home to home in personal mode.
     */
    PERSONAL("personal"),
    
    /**
     * Only applicable within official records, Determines that this car is assigned to drive home with, independent of actual usage. Can be created/edited in the dashboard within the driver record
     */
    DRIVE_HOME("drive_home");

    /**
     * Wire string for the log kind; its case in fromStringValue must use the same text.
     */
    private final String value;
    
    private EnumDriversLogKind(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    /**
     * Jackson factory for log kinds. Null returns null. An unlisted kind is logged with its raw
     * text and returns null, so deserialisation does not fail on new server values.
     */
    @JsonCreator
    protected static EnumDriversLogKind fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        switch (String.valueOf(stringValue)) {
            case "official" :
                return OFFICIAL;
            case "personal" :
                return PERSONAL;
            case "drive_home" :
                return DRIVE_HOME;
            default:
                Log.w("EnumDriversLogKind", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
