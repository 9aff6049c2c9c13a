/*
 * Maps card vendor kind strings to enum constants when Jackson reads JSON, and back to the same
 * strings through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCardVendorKind {

  FUEL_CARD_VENDOR("fuel_card_vendor"),

  PARK_CARD_VENDOR("park_card_vendor"),

  CHARGING_CARD_VENDOR("charging_card_vendor"),

  FUEL_CHARGING_CARD_VENDOR("fuel_charging_card_vendor");

  private final String value;

  EnumCardVendorKind(final String value) {
    this.value = value;
  }

  /**
   * Returns null for null input and for unknown strings, logging only the latter.
   */
  @JsonCreator
  protected static EnumCardVendorKind fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("fuel_card_vendor")){
      return EnumCardVendorKind.FUEL_CARD_VENDOR;
    } else if(valueForSwitch.contentEquals("park_card_vendor")){
      return EnumCardVendorKind.PARK_CARD_VENDOR;
    } else if(valueForSwitch.contentEquals("charging_card_vendor")){
      return EnumCardVendorKind.CHARGING_CARD_VENDOR;
    } else if(valueForSwitch.contentEquals("fuel_charging_card_vendor")){
      // The combined literal "fuel_charging_card_vendor" is a value of its own. Exact matching
      // keeps it apart from "fuel_card_vendor" and "charging_card_vendor", whatever order the
      // checks run in.
      return EnumCardVendorKind.FUEL_CHARGING_CARD_VENDOR;
    } else {
      Log.w("EnumCardVendorKind", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
