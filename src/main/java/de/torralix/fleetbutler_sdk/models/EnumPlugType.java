/*
 * Maps charging plug types to their JSON strings and back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumPlugType {
    CCS("ccs"),
    TYPE_2("type_2"),
    SCHUKO("schuko"),
    CHADEMO("chademo");

    private final String value;

    EnumPlugType(String value) {
        this.value = value;
    }

    /**
     * TYPE_2 reads "type_2" with an underscore, so "type2" or "Type 2" matches nothing, is logged
     * as invalid and returns null; the same holds for any unknown plug. A null input returns null
     * before any comparison.
     */
    @JsonCreator
    protected static EnumPlugType fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("ccs")) {
            return CCS;
        } else if (String.valueOf(text).equals("type_2")) {
            return TYPE_2;
        } else if (String.valueOf(text).equals("schuko")) {
            return SCHUKO;
        } else if (String.valueOf(text).equals("chademo")) {
            return CHADEMO;
        } else {
            Log.w(String.valueOf(EnumPlugType.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    /**
     * Returns the JSON string, e.g. "chademo" for CHADEMO.
     */
    public String toString() {
        return this.value != null ? this.value : "";
    }
}
