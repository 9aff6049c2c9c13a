/*
 * Maps the three execution result strings "running", "succeeded" and "failed" to enum constants
 * when Jackson reads JSON, and back to those strings through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumBookingActionExecutionResult {

  RUNNING("running"),

  SUCCEEDED("succeeded"),

  FAILED("failed");

  private final String value;

  EnumBookingActionExecutionResult(final String value) {
    this.value = value;
  }

  /**
   * Returns null both for null input and for any string outside the three literals, logging a
   * warning only in the second case. A null field can therefore mean either.
   */
  @JsonCreator
  protected static EnumBookingActionExecutionResult fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("running")){
      return EnumBookingActionExecutionResult.RUNNING;
    } else if(valueForSwitch.contentEquals("succeeded")){
      return EnumBookingActionExecutionResult.SUCCEEDED;
    } else if(valueForSwitch.contentEquals("failed")){
      return EnumBookingActionExecutionResult.FAILED;
    } else {
      Log.w("EnumBookingActionExecutionResult", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
