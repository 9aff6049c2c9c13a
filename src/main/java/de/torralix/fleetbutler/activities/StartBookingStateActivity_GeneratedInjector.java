package de.torralix.fleetbutler.activities;

/**
 * Injection entry point for StartBookingStateActivity.
 */
public interface StartBookingStateActivity_GeneratedInjector {
    /**
     * Receives the activity instance whose fields are to be filled.
     */
    void injectStartBookingStateActivity(StartBookingStateActivity startBookingStateActivity);
}
