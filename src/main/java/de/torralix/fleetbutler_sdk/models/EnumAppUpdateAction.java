/*
 * Maps the backend's update recommendation strings to constants and back, with a lenient parse
 * that yields null instead of failing on unknown input.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * What the backend recommends for the installed app version.
 */
public enum EnumAppUpdateAction {

    NOTHING("nothing"),
    SUGGEST_UPDATE("suggest_update"),
    FORCE_UPDATE("force_update"),
    OPEN_DIRECTLY("open_directly");

    private final String value;

    EnumAppUpdateAction(String value) {
        this.value = value;
    }

    @JsonCreator
    protected static EnumAppUpdateAction fromStringValue(String value) {
        if (value == null) {
            return null;
        }
        for (EnumAppUpdateAction action : values()) {
            if (action.value.equals(value)) {
                return action;
            }
        }
        Log.w("EnumAppUpdateAction", "Invalid enum value \"" + value + "\"");
        return null;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
