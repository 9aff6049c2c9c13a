/*
 * Converts booking scope strings to and from enum constants. Jackson parses a string through
 * fromStringValue, and toString yields the stored lowercase literal; for example, ALL gives "all".
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumBookingScope {

  ALL("all"),

  ACTIVE("active"),

  PRIVATE("private"),

  COMMERCIAL("commercial"),

  INCOMPLETE_DRIVERS_LOGS("incomplete_drivers_logs");

  private final String value;

  EnumBookingScope(final String value) {
    this.value = value;
  }

  /**
   * Any text outside the five literals logs a warning and yields null.
   */
  @JsonCreator
  protected static EnumBookingScope fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("all")){
      return EnumBookingScope.ALL;
    } else if(valueForSwitch.contentEquals("active")){
      return EnumBookingScope.ACTIVE;
    } else if(valueForSwitch.contentEquals("private")){
      return EnumBookingScope.PRIVATE;
    } else if(valueForSwitch.contentEquals("commercial")){
      return EnumBookingScope.COMMERCIAL;
    } else if(valueForSwitch.contentEquals("incomplete_drivers_logs")){
      // The wire string is the same as EnumAppUserNotificationName.INCOMPLETE_DRIVERS_LOGS, but
      // the two enums are separate types and neither converts into the other.
      return EnumBookingScope.INCOMPLETE_DRIVERS_LOGS;
    } else {
      Log.w("EnumBookingScope", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
