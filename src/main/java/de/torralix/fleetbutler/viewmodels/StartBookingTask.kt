/*
 * Suspending task that sends a start-booking request for one booking id. It fills an open-car
 * parameter builder with whichever client location, near-vehicle state and mileage are known. It
 * then collects the repository's start flow with a StartBookingCollector, which reports each
 * result back to the view model.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.EnumNearVehicleState
import de.torralix.fleetbutler_sdk.models.Location

import kotlinx.coroutines.CoroutineScope

internal class StartBookingTask internal constructor(
        private val clientLocation: Location?,
        private val nearVehicleState: EnumNearVehicleState?,
        private val currentMileage: Float?,
        private val viewModel: BookingViewModel,
        private val bookingId: Int,
        private val booking: Booking
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val paramsBuilder = Api.ParamsForOpenCarBuilder()
        // Each null input is skipped, so this task leaves the matching builder fields untouched.
        if (clientLocation != null) {
            paramsBuilder.clientLat = clientLocation.lat
            paramsBuilder.clientLng = clientLocation.lng
        }

        if (nearVehicleState != null) {
            paramsBuilder.clientNearVehicle = nearVehicleState
        }

        if (currentMileage != null) {
            paramsBuilder.clientMileage = currentMileage
        }

        viewModel.dataRepository.startBooking(bookingId, paramsBuilder).collect(StartBookingCollector(scope, viewModel, booking))
    }
}
