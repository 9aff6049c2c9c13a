/*
 * Lists electric-vehicle plug types and maps each to and from its lowercase text. Each constant
 * stores its text, and toString returns it. fromStringValue, which Jackson uses as the creator,
 * finds the constant for a given text, so the two are inverses for all nine constants.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumEVPlugType {
    
    /**
     * ccs
     */
    CCS("ccs"),
    
    /**
     * cee_blue
     */
    CEE_BLUE("cee_blue"),
    
    /**
     * cee_red
     */
    CEE_RED("cee_red"),
    
    /**
     * chademo
     */
    CHADEMO("chademo"),
    
    /**
     * schuko
     */
    SCHUKO("schuko"),
    
    /**
     * tesla_hpc
     */
    TESLA_HPC("tesla_hpc"),
    
    /**
     * typ1
     */
    TYP1("typ1"),
    
    /**
     * typ2
     */
    TYP2("typ2"),
    
    /**
     * typ3
     */
    TYP3("typ3");

    private final String value;
    
    private EnumEVPlugType(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumEVPlugType fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        // Text must match exactly: "type2" or "TYP2" does not match "typ2" and falls to the
        // default branch.
        switch (String.valueOf(stringValue)) {
            case "ccs" :
                return CCS;
            case "cee_blue" :
                return CEE_BLUE;
            case "cee_red" :
                return CEE_RED;
            case "chademo" :
                return CHADEMO;
            case "schuko" :
                return SCHUKO;
            case "tesla_hpc" :
                return TESLA_HPC;
            case "typ1" :
                return TYP1;
            case "typ2" :
                return TYP2;
            case "typ3" :
                return TYP3;
            default:
                // Unknown plug names are logged and returned as null, so callers see no exception
                // for them.
                Log.w("EnumEVPlugType", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
