/*
 * Maps the strings operational_area and restricted_area to two constants, with toString giving the
 * string back and fromStringValue serving as Jackson's creator.
 */
package de.torralix.fleetbutler.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

@SuppressWarnings("unused")
public enum EnumTeamAreaKind {
    OPERATIONAL_AREA("operational_area"),
    RESTRICTED_AREA("restricted_area");

    private final String value;

    EnumTeamAreaKind(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value == null ? "" : this.value;
    }

    @JsonCreator
    protected static EnumTeamAreaKind fromStringValue(String value){
        // Only the exact lower-case strings match; anything else, such as "OPERATIONAL_AREA", logs
        // a warning and returns null, which leaves the mapped field null.
        if (value == null) return null;
        if (value.equals("operational_area")) return OPERATIONAL_AREA;
        if (value.equals("restricted_area")) return RESTRICTED_AREA;
        Log.w("EnumTeamAreaKind", "Invalid enum value \"" + value +"\"");
        return null;
    }
}
