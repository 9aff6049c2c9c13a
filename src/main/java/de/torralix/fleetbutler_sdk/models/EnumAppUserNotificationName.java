/*
 * Maps the notification name strings exchanged as JSON to enum constants and back. Each constant
 * stores its lowercase wire string in value. The Jackson @JsonCreator factory fromStringValue
 * turns an incoming string into a constant by testing the known strings one by one, and toString
 * hands the stored string back out. The two directions share only the literal strings, which
 * appear once in the constant list and again in the factory's chain. Adding or renaming a
 * notification therefore means editing both places identically; otherwise the name logs a warning
 * and reads as null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Constant names mostly follow the wire strings upper-cased, but not always exactly. The string in
 * parentheses, not the name, is what gets matched and returned.
 */
public enum EnumAppUserNotificationName {

  APP_UPDATE("app_update"),

  COMMERCIAL_BOOKINGS_BLOCKED("commercial_bookings_blocked"),

  DRIVERS_LICENSE_VERIFICATION_EXPIRES_SOON("drivers_license_verification_expires_soon"),

  DRIVERS_LICENSE_VERIFICATION_IN_PROGRESS("drivers_license_verification_in_progress"),

  DRIVERS_LICENSE_VERIFICATION_NEEDED("drivers_license_verification_needed"),

  MOBILE_NUMBER_VERIFICATION_NEEDED("mobile_number_verification_needed"),

  EMAIL_MISSING("email_missing"),

  EMAIL_UNCONFIRMED("email_unconfirmed"),

  INCOMPLETE_DRIVERS_LOGS("incomplete_drivers_logs"),

  NO_CARS_IN_TEAM("no_cars_in_team"),

  NO_LICENSE_NUMBER("no_license_number"),

  OPEN_PAYMENT_CONFLICTS("open_payment_conflicts"),

  PAYINS_NOT_CONFIGURED("payins_not_configured"),

  /**
   * The wire string is singular, "pending_enrollment_request", although the constant name ends in
   * REQUESTS. Input "pending_enrollment_requests" matches nothing and yields null.
   */
  PENDING_ENROLLMENT_REQUESTS("pending_enrollment_request"),

  PRIVATE_BOOKINGS_BLOCKED("private_bookings_blocked"),

  SEPA_BLOCKED("sepa_blocked"),

  SIGNUP_FEE_PENDING("signup_fee_pending"),

  SUBSCRIPTION_COSTS_PENDING("subscription_costs_pending"),

  BOOKING_CANCELLED("booking_cancelled"),

  BOOKING_CANCELLED_AUTOMATICALLY("booking_cancelled_automatically"),

  BOOKING_CONFLICT("booking_conflict"),

  BOOKING_CONFLICT_DRIVER_UNKNOWN("booking_conflict_driver_unknown"),

  BOOKING_CREATED("booking_created"),

  BOOKING_ENDS_SOON("booking_ends_soon"),

  BOOKING_FINISHED("booking_finished"),

  BOOKING_NOT_YET_STARTED("booking_not_yet_started"),

  BOOKING_PAID("booking_paid"),

  BOOKING_STARTED("booking_started"),

  BOOKING_UPCOMING_SEPA_CHARGE("booking_upcoming_sepa_charge"),

  BOOKING_UPDATED("booking_updated"),

  /**
   * The wire string contains a dot, which the constant name replaces with an underscore. Input
   * must carry the dot, as in "booking_with_insufficient_fuel_ends_soon.combustion", to reach this
   * constant.
   */
  BOOKING_WITH_INSUFFICIENT_FUEL_ENDS_SOON_COMBUSTION("booking_with_insufficient_fuel_ends_soon.combustion"),

  /**
   * Uses the same dotted form as the combustion variant, ending in ".electric".
   */
  BOOKING_WITH_INSUFFICIENT_FUEL_ENDS_SOON_ELECTRIC("booking_with_insufficient_fuel_ends_soon.electric"),

  CHARGING_PROGRESS_NOTIFICATION("charging_progress_notification"),

  CHARGING_START_NOTIFICATION("charging_start_notification"),

  LICENSE_CHECK_OVERDUE("license_check_overdue"),

  LICENSE_EXPIRATION_REMINDER("license_expiration_reminder"),

  LICENSE_EXPIRED("license_expired"),

  NOTIFY_FAILED_PAYMENT("notify_failed_payment"),

  SUCCESSFUL_LICENSE_CHECK("successful_license_check"),

  ACTION_CREATE_BOOKING("action_create_booking"),

  CUSTOM_TEAM_NOTIFICATION("custom_team_notification"),

  /**
   * As with PENDING_ENROLLMENT_REQUESTS, the wire string "declined_enrollment_request" is
   * singular.
   */
  DECLINED_ENROLLMENT_REQUESTS("declined_enrollment_request"),

  PAYIN_SOURCE_NOT_SCA_COMPLIANT("payin_source_not_sca_compliant"),

  BOOKING_ACTION("booking_action");

  /**
   * Wire string for the constant, set once by the constructor and returned by toString.
   */
  private final String value;

  /**
   * Runs once per constant during enum initialisation and stores its literal.
   */
  EnumAppUserNotificationName(final String value) {
    this.value = value;
  }

  /**
   * Jackson calls this annotated factory with the JSON string when it reads a value of this type.
   * It returns the matching constant, or null for null or unrecognised input, rather than
   * throwing. The caller must therefore be ready for a null field.
   */
  @JsonCreator
  protected static EnumAppUserNotificationName fromStringValue(String value) {
    // A null input maps straight to null and, unlike an unknown string, logs nothing.
    if(value==null) {
      return null;
    }
    // value is known to be non-null here, so valueForSwitch holds the same text; the chain below
    // compares against it.
    String valueForSwitch = String.valueOf(value);
    // Each test is an exact, case-sensitive match of the whole string, so order does not matter
    // even where one name is a prefix of another. For example, "booking_cancelled" returns
    // BOOKING_CANCELLED and "booking_cancelled_automatically" returns
    // BOOKING_CANCELLED_AUTOMATICALLY, while "App_Update" matches nothing.
    if(valueForSwitch.contentEquals("app_update")){
      return EnumAppUserNotificationName.APP_UPDATE;
    } else if(valueForSwitch.contentEquals("commercial_bookings_blocked")){
      return EnumAppUserNotificationName.COMMERCIAL_BOOKINGS_BLOCKED;
    } else if(valueForSwitch.contentEquals("drivers_license_verification_expires_soon")){
      return EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_EXPIRES_SOON;
    } else if(valueForSwitch.contentEquals("drivers_license_verification_in_progress")){
      return EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_IN_PROGRESS;
    } else if(valueForSwitch.contentEquals("drivers_license_verification_needed")){
      return EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_NEEDED;
    } else if(valueForSwitch.contentEquals("mobile_number_verification_needed")){
      return EnumAppUserNotificationName.MOBILE_NUMBER_VERIFICATION_NEEDED;
    } else if(valueForSwitch.contentEquals("email_missing")){
      return EnumAppUserNotificationName.EMAIL_MISSING;
    } else if(valueForSwitch.contentEquals("email_unconfirmed")){
      return EnumAppUserNotificationName.EMAIL_UNCONFIRMED;
    } else if(valueForSwitch.contentEquals("incomplete_drivers_logs")){
      return EnumAppUserNotificationName.INCOMPLETE_DRIVERS_LOGS;
    } else if(valueForSwitch.contentEquals("no_cars_in_team")){
      return EnumAppUserNotificationName.NO_CARS_IN_TEAM;
    } else if(valueForSwitch.contentEquals("no_license_number")){
      return EnumAppUserNotificationName.NO_LICENSE_NUMBER;
    } else if(valueForSwitch.contentEquals("open_payment_conflicts")){
      return EnumAppUserNotificationName.OPEN_PAYMENT_CONFLICTS;
    } else if(valueForSwitch.contentEquals("payins_not_configured")){
      return EnumAppUserNotificationName.PAYINS_NOT_CONFIGURED;
    } else if(valueForSwitch.contentEquals("pending_enrollment_request")){
      return EnumAppUserNotificationName.PENDING_ENROLLMENT_REQUESTS;
    } else if(valueForSwitch.contentEquals("private_bookings_blocked")){
      return EnumAppUserNotificationName.PRIVATE_BOOKINGS_BLOCKED;
    } else if(valueForSwitch.contentEquals("sepa_blocked")){
      return EnumAppUserNotificationName.SEPA_BLOCKED;
    } else if(valueForSwitch.contentEquals("signup_fee_pending")){
      return EnumAppUserNotificationName.SIGNUP_FEE_PENDING;
    } else if(valueForSwitch.contentEquals("subscription_costs_pending")){
      return EnumAppUserNotificationName.SUBSCRIPTION_COSTS_PENDING;
    } else if(valueForSwitch.contentEquals("booking_cancelled")){
      return EnumAppUserNotificationName.BOOKING_CANCELLED;
    } else if(valueForSwitch.contentEquals("booking_cancelled_automatically")){
      return EnumAppUserNotificationName.BOOKING_CANCELLED_AUTOMATICALLY;
    } else if(valueForSwitch.contentEquals("booking_conflict")){
      return EnumAppUserNotificationName.BOOKING_CONFLICT;
    } else if(valueForSwitch.contentEquals("booking_conflict_driver_unknown")){
      return EnumAppUserNotificationName.BOOKING_CONFLICT_DRIVER_UNKNOWN;
    } else if(valueForSwitch.contentEquals("booking_created")){
      return EnumAppUserNotificationName.BOOKING_CREATED;
    } else if(valueForSwitch.contentEquals("booking_ends_soon")){
      return EnumAppUserNotificationName.BOOKING_ENDS_SOON;
    } else if(valueForSwitch.contentEquals("booking_finished")){
      return EnumAppUserNotificationName.BOOKING_FINISHED;
    } else if(valueForSwitch.contentEquals("booking_not_yet_started")){
      return EnumAppUserNotificationName.BOOKING_NOT_YET_STARTED;
    } else if(valueForSwitch.contentEquals("booking_paid")){
      return EnumAppUserNotificationName.BOOKING_PAID;
    } else if(valueForSwitch.contentEquals("booking_started")){
      return EnumAppUserNotificationName.BOOKING_STARTED;
    } else if(valueForSwitch.contentEquals("booking_upcoming_sepa_charge")){
      return EnumAppUserNotificationName.BOOKING_UPCOMING_SEPA_CHARGE;
    } else if(valueForSwitch.contentEquals("booking_updated")){
      return EnumAppUserNotificationName.BOOKING_UPDATED;
    } else if(valueForSwitch.contentEquals("booking_with_insufficient_fuel_ends_soon.combustion")){
      return EnumAppUserNotificationName.BOOKING_WITH_INSUFFICIENT_FUEL_ENDS_SOON_COMBUSTION;
    } else if(valueForSwitch.contentEquals("booking_with_insufficient_fuel_ends_soon.electric")){
      return EnumAppUserNotificationName.BOOKING_WITH_INSUFFICIENT_FUEL_ENDS_SOON_ELECTRIC;
    } else if(valueForSwitch.contentEquals("charging_progress_notification")){
      return EnumAppUserNotificationName.CHARGING_PROGRESS_NOTIFICATION;
    } else if(valueForSwitch.contentEquals("charging_start_notification")){
      return EnumAppUserNotificationName.CHARGING_START_NOTIFICATION;
    } else if(valueForSwitch.contentEquals("license_check_overdue")){
      return EnumAppUserNotificationName.LICENSE_CHECK_OVERDUE;
    } else if(valueForSwitch.contentEquals("license_expiration_reminder")){
      return EnumAppUserNotificationName.LICENSE_EXPIRATION_REMINDER;
    } else if(valueForSwitch.contentEquals("license_expired")){
      return EnumAppUserNotificationName.LICENSE_EXPIRED;
    } else if(valueForSwitch.contentEquals("notify_failed_payment")){
      return EnumAppUserNotificationName.NOTIFY_FAILED_PAYMENT;
    } else if(valueForSwitch.contentEquals("successful_license_check")){
      return EnumAppUserNotificationName.SUCCESSFUL_LICENSE_CHECK;
    } else if(valueForSwitch.contentEquals("action_create_booking")){
      return EnumAppUserNotificationName.ACTION_CREATE_BOOKING;
    } else if(valueForSwitch.contentEquals("custom_team_notification")){
      return EnumAppUserNotificationName.CUSTOM_TEAM_NOTIFICATION;
    } else if(valueForSwitch.contentEquals("declined_enrollment_request")){
      return EnumAppUserNotificationName.DECLINED_ENROLLMENT_REQUESTS;
    } else if(valueForSwitch.contentEquals("payin_source_not_sca_compliant")){
      return EnumAppUserNotificationName.PAYIN_SOURCE_NOT_SCA_COMPLIANT;
    } else if(valueForSwitch.contentEquals("booking_action")){
      return EnumAppUserNotificationName.BOOKING_ACTION;
    } else {
      // Reached only when no literal matched. It logs a warning with the enum's name as tag and
      // the raw input in quotes, then falls through to the null return below.
      Log.w("EnumAppUserNotificationName", "Invalid enum value \""+value+"\"");
    }
    // Shared exit for the unknown-value branch; every matching branch has already returned.
    return null;
  }

  /**
   * Returns the wire string rather than the constant name. For example, EMAIL_MISSING.toString()
   * gives "email_missing", which fromStringValue maps back to EMAIL_MISSING.
   */
  @Override
  public String toString() {
    // If value were null, this returns "" instead, so callers never receive null from toString.
    return this.value != null ? this.value : "";
  }
}
