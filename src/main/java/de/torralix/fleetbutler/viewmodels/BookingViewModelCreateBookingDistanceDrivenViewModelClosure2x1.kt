package de.torralix.fleetbutler.viewmodels

/**
 * Click handler that does nothing; returns Unit for every call.
 */
internal object BookingViewModelCreateBookingDistanceDrivenViewModelClosure2x1 : () -> Unit {
    override fun invoke() = Unit
}
