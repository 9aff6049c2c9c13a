/*
 * Injection hook for BookingDetailsActivity's members.
 */
package de.torralix.fleetbutler.activities;

public interface BookingDetailsActivity_GeneratedInjector {
  void injectBookingDetailsActivity(BookingDetailsActivity bookingDetailsActivity);
}
