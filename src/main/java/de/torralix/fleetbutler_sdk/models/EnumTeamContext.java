/*
 * Maps the team context strings home, work and plus to enum constants when Jackson reads JSON;
 * toString returns the same string.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumTeamContext {

    HOME("home"),
    WORK("work"),
    PLUS("plus");

    private final String value;

    EnumTeamContext(String value) {
        this.value = value;
    }

    /**
     * Returns null both for a null input and, after a logged warning, for any other string such as
     * Home.
     */
    @JsonCreator
    protected static EnumTeamContext fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        String valueString = String.valueOf(value);
        if (valueString.equals("home")) {
            return HOME;
        }
        if (valueString.equals("work")) {
            return WORK;
        }
        if (valueString.equals("plus")) {
            return PLUS;
        }
        Log.w("EnumTeamContext", "Invalid enum value \"" + value + "\"");
        return null;
    }

    /**
     * Gives home for HOME, matching what fromStringValue accepts.
     */
    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return this.value;
    }

}
