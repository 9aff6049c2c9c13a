/*
 * Converts car snapshot event strings to enum constants for Jackson and back to those strings
 * through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCarSnapshotEvent {

  BOOKING_STARTED("booking_started"),

  BOOKING_FINISHED("booking_finished"),

  SNAPSHOT("snapshot"),

  /**
   * OTHER is an ordinary value matched only by the literal "other". Strings that match no literal
   * become null, not OTHER.
   */
  OTHER("other");

  private final String value;

  EnumCarSnapshotEvent(final String value) {
    this.value = value;
  }

  /**
   * Compares the input exactly and case-sensitively against each of the four literals; no match
   * logs a warning and returns null.
   */
  @JsonCreator
  protected static EnumCarSnapshotEvent fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("booking_started")){
      return EnumCarSnapshotEvent.BOOKING_STARTED;
    } else if(valueForSwitch.contentEquals("booking_finished")){
      return EnumCarSnapshotEvent.BOOKING_FINISHED;
    } else if(valueForSwitch.contentEquals("snapshot")){
      return EnumCarSnapshotEvent.SNAPSHOT;
    } else if(valueForSwitch.contentEquals("other")){
      return EnumCarSnapshotEvent.OTHER;
    } else {
      Log.w("EnumCarSnapshotEvent", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
