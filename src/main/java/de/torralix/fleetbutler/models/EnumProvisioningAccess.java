/*
 * Maps the access strings paid, free and none to constants and back: toString gives the wire
 * string, and fromStringValue, used by Jackson as creator, returns the matching constant.
 */
package de.torralix.fleetbutler.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

@SuppressWarnings("unused")
public enum EnumProvisioningAccess {
    PAID("paid"),
    FREE("free"),
    NONE("none");

    private final String value;

    EnumProvisioningAccess(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value == null ? "" : this.value;
    }

    @JsonCreator
    protected static EnumProvisioningAccess fromStringValue(String value){
        // Matching is exact and case-sensitive, so "Paid" is logged as invalid and yields null.
        if (value == null) return null;
        if (value.equals("paid")) return PAID;
        if (value.equals("free")) return FREE;
        if (value.equals("none")) return NONE;
        Log.w("EnumProvisioningAccess", "Invalid enum value \"" + value +"\"");
        return null;
    }
}
