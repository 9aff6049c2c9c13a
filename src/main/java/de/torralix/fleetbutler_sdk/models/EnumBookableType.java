/*
 * Maps the bookable type strings "vehicle" and "vehicle_class" to enum constants for Jackson
 * through fromStringValue, and back through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumBookableType {

  VEHICLE("vehicle"),

  VEHICLE_CLASS("vehicle_class");

  private final String value;

  EnumBookableType(final String value) {
    this.value = value;
  }

  @JsonCreator
  protected static EnumBookableType fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    // Exact matching means "vehicle" does not also match "vehicle_class"; each string reaches only
    // its own constant. Anything else logs a warning and returns null.
    if(valueForSwitch.contentEquals("vehicle")){
      return EnumBookableType.VEHICLE;
    } else if(valueForSwitch.contentEquals("vehicle_class")){
      return EnumBookableType.VEHICLE_CLASS;
    } else {
      Log.w("EnumBookableType", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
