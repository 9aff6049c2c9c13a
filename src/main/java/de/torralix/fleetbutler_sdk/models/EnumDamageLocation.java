/*
 * Names the places on or in a vehicle where damage can sit, from bumpers and doors to seats and
 * the roof liner, plus a custom catch-all, and converts each to and from its lowercase text. Every
 * constant keeps its text in value. toString returns it, and fromStringValue, Jackson's creator,
 * maps text back by exact match. Adding a location needs both a new constant and a new case, or
 * parsing its text will log a warning and give null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumDamageLocation {
    
    /**
     * bumper_front
     */
    BUMPER_FRONT("bumper_front"),
    
    /**
     * bumper_back
     */
    BUMPER_BACK("bumper_back"),
    
    /**
     * radiator_grill
     */
    RADIATOR_GRILL("radiator_grill"),
    
    /**
     * engine_cover
     */
    ENGINE_COVER("engine_cover"),
    
    /**
     * fender
     */
    FENDER("fender"),
    
    /**
     * door_front
     */
    DOOR_FRONT("door_front"),
    
    /**
     * door_back
     */
    DOOR_BACK("door_back"),
    
    /**
     * rearview_mirror
     */
    REARVIEW_MIRROR("rearview_mirror"),
    
    /**
     * rocker_panel
     */
    ROCKER_PANEL("rocker_panel"),
    
    /**
     * side_all
     */
    SIDE_ALL("side_all"),
    
    /**
     * glass
     */
    GLASS("glass"),
    
    /**
     * tyre
     */
    TYRE("tyre"),
    
    /**
     * lights
     */
    LIGHTS("lights"),
    
    /**
     * seats
     */
    SEATS("seats"),
    
    /**
     * dashboard
     */
    DASHBOARD("dashboard"),
    
    /**
     * roof_liner
     */
    ROOF_LINER("roof_liner"),
    
    /**
     * trim
     */
    TRIM("trim"),
    
    /**
     * tailgate
     */
    TAILGATE("tailgate"),
    
    /**
     * custom
     */
    CUSTOM("custom");

    /**
     * Text form sent and received for the constant, fixed at construction; TYRE holds "tyre".
     */
    private final String value;
    
    private EnumDamageLocation(String value) { this.value = value; }

    

    @Override
    @SuppressWarnings("PMD.AvoidConstantsBeforeObject")
    public String toString() {
        // Every constant here passes a non-null literal, so this returns the stored text; for
        // example, ROOF_LINER gives "roof_liner".
        return value == null ? "" : value;
    }
    
    @JsonCreator
    protected static EnumDamageLocation fromStringValue(String stringValue) {
        if (stringValue == null)
            return null;
        // The string switch compares with equals, so case and spelling must match exactly: "tire"
        // does not match "tyre".
        switch (String.valueOf(stringValue)) {
            case "bumper_front" :
                return BUMPER_FRONT;
            case "bumper_back" :
                return BUMPER_BACK;
            case "radiator_grill" :
                return RADIATOR_GRILL;
            case "engine_cover" :
                return ENGINE_COVER;
            case "fender" :
                return FENDER;
            case "door_front" :
                return DOOR_FRONT;
            case "door_back" :
                return DOOR_BACK;
            case "rearview_mirror" :
                return REARVIEW_MIRROR;
            case "rocker_panel" :
                return ROCKER_PANEL;
            case "side_all" :
                return SIDE_ALL;
            case "glass" :
                return GLASS;
            case "tyre" :
                return TYRE;
            case "lights" :
                return LIGHTS;
            case "seats" :
                return SEATS;
            case "dashboard" :
                return DASHBOARD;
            case "roof_liner" :
                return ROOF_LINER;
            case "trim" :
                return TRIM;
            case "tailgate" :
                return TAILGATE;
            case "custom" :
                return CUSTOM;
            default:
                // Unmatched text is logged with the enum's name as tag and yields null, so this
                // method returns null for an unknown location instead of throwing.
                Log.w("EnumDamageLocation", "Invalid enum value \"" + stringValue + "\"");
                return null;
        }
    }

}
