/*
 * Lists the fuel and drive types a vehicle can have, each tied to the lowercase string carried in
 * JSON. Jackson builds a constant through the annotated factory, which tests the text against each
 * known string. toString returns that same string, so a value round-trips from text to constant
 * and back.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumFuelType {
    SUPER_PETROL("super_petrol"),
    DIESEL("diesel"),
    NATURAL_GAS("natural_gas"),
    LIQUID_GAS("liquid_gas"),
    BIO_GAS("bio_gas"),
    ELECTRIC("electric"),
    HYBRID_ELECTRIC_PETROL("hybrid_electric_petrol"),
    HYBRID_ELECTRIC_DIESEL("hybrid_electric_diesel"),
    HYDROGEN("hydrogen"),
    OTHER_FUEL("other_fuel"),
    PLUGIN_HYBRID_PETROL("plugin_hybrid_petrol"),
    PLUGIN_HYBRID_DIESEL("plugin_hybrid_diesel");

    /**
     * Set once per constant from its literal and read only by toString.
     */
    private final String value;

    EnumFuelType(String value) {
        this.value = value;
    }

    /**
     * The null test comes first because String.valueOf on a null reference gives the text "null",
     * which would otherwise reach the warning branch; here null returns quietly.
     * "plugin_hybrid_diesel" matches on the twelfth and last test. An unlisted type such as
     * "ethanol" logs a warning tagged with the class name and returns null rather than throwing.
     */
    @JsonCreator
    protected static EnumFuelType fromStringValue(String text) {
        if (text == null) {
            return null;
        } else if (String.valueOf(text).equals("super_petrol")) {
            return SUPER_PETROL;
        } else if (String.valueOf(text).equals("diesel")) {
            return DIESEL;
        } else if (String.valueOf(text).equals("natural_gas")) {
            return NATURAL_GAS;
        } else if (String.valueOf(text).equals("liquid_gas")) {
            return LIQUID_GAS;
        } else if (String.valueOf(text).equals("bio_gas")) {
            return BIO_GAS;
        } else if (String.valueOf(text).equals("electric")) {
            return ELECTRIC;
        } else if (String.valueOf(text).equals("hybrid_electric_petrol")) {
            return HYBRID_ELECTRIC_PETROL;
        } else if (String.valueOf(text).equals("hybrid_electric_diesel")) {
            return HYBRID_ELECTRIC_DIESEL;
        } else if (String.valueOf(text).equals("hydrogen")) {
            return HYDROGEN;
        } else if (String.valueOf(text).equals("other_fuel")) {
            return OTHER_FUEL;
        } else if (String.valueOf(text).equals("plugin_hybrid_petrol")) {
            return PLUGIN_HYBRID_PETROL;
        } else if (String.valueOf(text).equals("plugin_hybrid_diesel")) {
            return PLUGIN_HYBRID_DIESEL;
        } else {
            Log.w(String.valueOf(EnumFuelType.class.getSimpleName()), "Invalid enum value \"" + text + "\"");
        }
        return null;
    }

    /**
     * Yields the JSON string, such as "super_petrol"; the empty-string branch is not reached for
     * the declared constants.
     */
    public String toString() {
        return this.value != null ? this.value : "";
    }
}
