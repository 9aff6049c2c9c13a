/*
 * Maps the carpool direction strings "to_work_trip" and "return_trip" to enum constants for
 * Jackson, and back through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCarpoolDirection {

  TO_WORK_TRIP("to_work_trip"),

  RETURN_TRIP("return_trip");

  private final String value;

  EnumCarpoolDirection(final String value) {
    this.value = value;
  }

  /**
   * Only those two exact literals are accepted. Anything else, including differently cased text,
   * logs a warning and returns null.
   */
  @JsonCreator
  protected static EnumCarpoolDirection fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("to_work_trip")){
      return EnumCarpoolDirection.TO_WORK_TRIP;
    } else if(valueForSwitch.contentEquals("return_trip")){
      return EnumCarpoolDirection.RETURN_TRIP;
    } else {
      Log.w("EnumCarpoolDirection", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
