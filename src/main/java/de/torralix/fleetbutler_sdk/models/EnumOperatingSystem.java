/*
 * Maps the operating systems "ios" and "android" to enum constants and back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumOperatingSystem {
    IOS("ios"),
    ANDROID("android");

    private final String value;

    EnumOperatingSystem(String value) {
        this.value = value;
    }

    /**
     * The comparison is case-sensitive, so "iOS" or "Android" does not match. Such text is logged
     * as a warning and yields null, as does any other value, while a null input returns null
     * unlogged.
     */
    @JsonCreator
    protected static EnumOperatingSystem fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("ios")) {
            return IOS;
        } else if (String.valueOf(text).equals("android")) {
            return ANDROID;
        } else {
            Log.w(String.valueOf(EnumOperatingSystem.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    public String toString() {
        return this.value != null ? this.value : "";
    }
}
