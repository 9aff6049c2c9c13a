/*
 * Maps the product kind strings "rent" and "pool" to enum constants when Jackson reads JSON, and
 * back through toString.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCarProvisioningProductKind {

  RENT("rent"),

  POOL("pool");

  private final String value;

  EnumCarProvisioningProductKind(final String value) {
    this.value = value;
  }

  /**
   * Null and unknown input both yield null, but only unknown input is logged, with its raw value,
   * under the enum's name.
   */
  @JsonCreator
  protected static EnumCarProvisioningProductKind fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("rent")){
      return EnumCarProvisioningProductKind.RENT;
    } else if(valueForSwitch.contentEquals("pool")){
      return EnumCarProvisioningProductKind.POOL;
    } else {
      Log.w("EnumCarProvisioningProductKind", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
