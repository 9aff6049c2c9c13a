/*
 * Converts vehicle type strings between JSON and the seventeen enum constants. Jackson passes each
 * incoming string to fromStringValue, which walks a chain of exact literal comparisons in
 * declaration order and returns the first match. toString gives back the literal stored with the
 * constant. Adding a type needs the same literal in both the constant list and the chain.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumCarType {

  MINI_CAR("mini_car"),

  COMPACT_CAR("compact_car"),

  LIMOUSINE("limousine"),

  STATION_WAGON("station_wagon"),

  TRANSPORTER("transporter"),

  VAN("van"),

  SUV("suv"),

  CONVERTIBLE("convertible"),

  VINTAGE_CAR("vintage_car"),

  SPORTSCAR("sportscar"),

  RECREATIONAL_VEHICLE("recreational_vehicle"),

  /**
   * OTHER only comes from the literal "other"; unrecognised strings are not mapped to it but
   * become null.
   */
  OTHER("other"),

  DEMO_CAR("demo_car"),

  BIKE("bike"),

  KICK_SCOOTER("kick_scooter"),

  SCOOTER("scooter"),

  SMALL_FAMILY_CAR("small_family_car");

  private final String value;

  EnumCarType(final String value) {
    this.value = value;
  }

  @JsonCreator
  protected static EnumCarType fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("mini_car")){
      return EnumCarType.MINI_CAR;
    } else if(valueForSwitch.contentEquals("compact_car")){
      return EnumCarType.COMPACT_CAR;
    } else if(valueForSwitch.contentEquals("limousine")){
      return EnumCarType.LIMOUSINE;
    } else if(valueForSwitch.contentEquals("station_wagon")){
      return EnumCarType.STATION_WAGON;
    } else if(valueForSwitch.contentEquals("transporter")){
      return EnumCarType.TRANSPORTER;
    } else if(valueForSwitch.contentEquals("van")){
      return EnumCarType.VAN;
    } else if(valueForSwitch.contentEquals("suv")){
      return EnumCarType.SUV;
    } else if(valueForSwitch.contentEquals("convertible")){
      return EnumCarType.CONVERTIBLE;
    } else if(valueForSwitch.contentEquals("vintage_car")){
      return EnumCarType.VINTAGE_CAR;
    } else if(valueForSwitch.contentEquals("sportscar")){
      return EnumCarType.SPORTSCAR;
    } else if(valueForSwitch.contentEquals("recreational_vehicle")){
      return EnumCarType.RECREATIONAL_VEHICLE;
    } else if(valueForSwitch.contentEquals("other")){
      return EnumCarType.OTHER;
    } else if(valueForSwitch.contentEquals("demo_car")){
      return EnumCarType.DEMO_CAR;
    } else if(valueForSwitch.contentEquals("bike")){
      return EnumCarType.BIKE;
    } else if(valueForSwitch.contentEquals("kick_scooter")){
      return EnumCarType.KICK_SCOOTER;
    } else if(valueForSwitch.contentEquals("scooter")){
      // Each test compares the whole string, so "kick_scooter" has already returned KICK_SCOOTER
      // above and never reaches this branch, and "scooter" matches only here.
      return EnumCarType.SCOOTER;
    } else if(valueForSwitch.contentEquals("small_family_car")){
      return EnumCarType.SMALL_FAMILY_CAR;
    } else {
      // Logged under the tag "EnumCarType" with the raw input, after which the method returns
      // null.
      Log.w("EnumCarType", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
