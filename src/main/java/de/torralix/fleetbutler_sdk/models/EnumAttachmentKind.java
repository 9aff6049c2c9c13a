/*
 * Converts the attachment kind strings used in JSON into enum constants and back. Jackson reads a
 * string through fromStringValue, which compares it against each of the seven literals, and
 * toString returns the literal stored with the constant. The literals in the constant list and in
 * the factory must stay identical.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EnumAttachmentKind {

  RENTAL_CONDITIONS("rental_conditions"),

  GENERAL_BUSINESS_TERMS("general_business_terms"),

  INSURANCE_CONDITIONS("insurance_conditions"),

  INSURANCE_CUSTOM_PACKAGE_CONDITIONS("insurance_custom_package_conditions"),

  FUELING_CONDITIONS("fueling_conditions"),

  PRIVACY_POLICY("privacy_policy"),

  PENALTIES("penalties");

  private final String value;

  EnumAttachmentKind(final String value) {
    this.value = value;
  }

  /**
   * Matching is exact and case-sensitive. For example, "privacy_policy" gives PRIVACY_POLICY,
   * while "Privacy_Policy" gives null.
   */
  @JsonCreator
  protected static EnumAttachmentKind fromStringValue(String value) {
    if(value==null) {
      return null;
    }
    String valueForSwitch = String.valueOf(value);
    if(valueForSwitch.contentEquals("rental_conditions")){
      return EnumAttachmentKind.RENTAL_CONDITIONS;
    } else if(valueForSwitch.contentEquals("general_business_terms")){
      return EnumAttachmentKind.GENERAL_BUSINESS_TERMS;
    } else if(valueForSwitch.contentEquals("insurance_conditions")){
      return EnumAttachmentKind.INSURANCE_CONDITIONS;
    } else if(valueForSwitch.contentEquals("insurance_custom_package_conditions")){
      return EnumAttachmentKind.INSURANCE_CUSTOM_PACKAGE_CONDITIONS;
    } else if(valueForSwitch.contentEquals("fueling_conditions")){
      return EnumAttachmentKind.FUELING_CONDITIONS;
    } else if(valueForSwitch.contentEquals("privacy_policy")){
      return EnumAttachmentKind.PRIVACY_POLICY;
    } else if(valueForSwitch.contentEquals("penalties")){
      return EnumAttachmentKind.PENALTIES;
    } else {
      // Unknown input is logged with its raw text and then turned into null, not an exception.
      Log.w("EnumAttachmentKind", "Invalid enum value \""+value+"\"");
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value != null ? this.value : "";
  }
}
