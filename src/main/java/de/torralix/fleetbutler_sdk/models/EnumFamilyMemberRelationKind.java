/*
 * Converts family relation kinds between the JSON strings "member" and "organizer" and enum
 * constants, for Jackson to use when reading JSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumFamilyMemberRelationKind {
    MEMBER("member"),
    ORGANIZER("organizer");

    private final String value;

    EnumFamilyMemberRelationKind(String value) {
        this.value = value;
    }

    /**
     * A null input returns null before any comparison, so an absent field is not logged. Any other
     * text that does not match, such as "Organizer", is logged under the class name and returns
     * null.
     */
    @JsonCreator
    protected static EnumFamilyMemberRelationKind fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("member")) {
            return MEMBER;
        } else if (String.valueOf(text).equals("organizer")) {
            return ORGANIZER;
        } else {
            Log.w(String.valueOf(EnumFamilyMemberRelationKind.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
