package de.torralix.fleetbutler.models

/**
 *
 * Internal use only
 *
 * Possible status of a pending booking start step
 */
enum class EnumBookingStartStepStatus {
    /**
     * A step starts as PENDING and ends as SUCCESS or FAILURE.
     */
    PENDING,
    SUCCESS,
    FAILURE
}
