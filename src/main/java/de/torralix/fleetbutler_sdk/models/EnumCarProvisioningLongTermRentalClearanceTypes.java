/*
 * Maps the long-term rental clearance type strings "no_clearance", "time" and "revenue" to enum
 * constants for Jackson through fromStringValue, and back to the same strings through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCarProvisioningLongTermRentalClearanceTypes {

  NO_CLEARANCE("no_clearance"),

  TIME("time"),

  REVENUE("revenue");

  private final String value;

  EnumCarProvisioningLongTermRentalClearanceTypes(final String value) {
    this.value = value;
  }

  /**
   * Each literal is checked in turn with an exact match. "time" returns TIME, while unknown text
   * such as "Time" logs a warning and returns null.
   */
  @JsonCreator
  protected static EnumCarProvisioningLongTermRentalClearanceTypes fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("no_clearance")){
      return EnumCarProvisioningLongTermRentalClearanceTypes.NO_CLEARANCE;
    } else if(valueForSwitch.contentEquals("time")){
      return EnumCarProvisioningLongTermRentalClearanceTypes.TIME;
    } else if(valueForSwitch.contentEquals("revenue")){
      return EnumCarProvisioningLongTermRentalClearanceTypes.REVENUE;
    } else {
      Log.w("EnumCarProvisioningLongTermRentalClearanceTypes", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
