/*
 * Handles the car fetched for a booking-mode switch: a failure with an error posts a loading error
 * for the booking, and any result carrying a car posts SwitchBookingMode with that car, then ends
 * loading.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchBookingModeCollector(
    private val scope: CoroutineScope,
    private val model: BookingViewModel,
    private val booking: Booking
) : FlowCollector<RemoteResource<Car>> {
    override suspend fun emit(value: RemoteResource<de.torralix.fleetbutler_sdk.models.Car>) {
        // Only failures with a remoteError report an error; other failures reach the else branch
        // and act only if they carry a car.
        if (value is RemoteResource.Failure && value.remoteError != null) {
            model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataError(booking, value.remoteError!!)))
        } else {
            value.data?.let {
                model.eventsPrivate.postValue(Event(BookingRowsEvent.SwitchBookingMode(booking, it)))
                model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataFinished(booking)))
            }
        }
    }
}
