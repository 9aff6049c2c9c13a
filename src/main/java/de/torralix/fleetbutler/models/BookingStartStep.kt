package de.torralix.fleetbutler.models

/**
 *
 * Internal use only
 *
 * Model to store data for an intermediate step while preparing a booking
 */
data class BookingStartStep(
        val type: EnumBookingStartStepType,
        val status: EnumBookingStartStepStatus
) {
}
