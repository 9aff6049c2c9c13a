/*
 * Converts the seven booking state strings between JSON and enum constants. Jackson uses
 * fromStringValue on input, and toString gives the same lowercase literal back. Parsing and
 * printing round-trip: for example, "needs_approval" becomes NEEDS_APPROVAL and prints as
 * "needs_approval".
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Constant order has no effect on parsing, which goes by string.
 */
public enum EnumBookingState {

  EXPIRED("expired"),

  CANCELLED("cancelled"),

  NEEDS_APPROVAL("needs_approval"),

  NOT_YET_STARTED("not_yet_started"),

  RUNNING("running"),

  FINISHED("finished"),

  DELAYED("delayed");

  private final String value;

  EnumBookingState(final String value) {
    this.value = value;
  }

  /**
   * Matching is exact and case-sensitive. Unknown states log a warning and come back as null, so
   * code that switches on the result must allow for null.
   */
  @JsonCreator
  protected static EnumBookingState fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("expired")){
      return EnumBookingState.EXPIRED;
    } else if(valueForSwitch.contentEquals("cancelled")){
      return EnumBookingState.CANCELLED;
    } else if(valueForSwitch.contentEquals("needs_approval")){
      return EnumBookingState.NEEDS_APPROVAL;
    } else if(valueForSwitch.contentEquals("not_yet_started")){
      return EnumBookingState.NOT_YET_STARTED;
    } else if(valueForSwitch.contentEquals("running")){
      return EnumBookingState.RUNNING;
    } else if(valueForSwitch.contentEquals("finished")){
      return EnumBookingState.FINISHED;
    } else if(valueForSwitch.contentEquals("delayed")){
      return EnumBookingState.DELAYED;
    } else {
      Log.w("EnumBookingState", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
