/*
 * Handles the result stream of a booking cancellation: a failure with an error posts a loading
 * error for the original booking, while any other result carrying a booking updates the model and
 * announces the change.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler_sdk.models.Booking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CancelBookingCollector(
    private val scope: CoroutineScope,
    private val model: BookingViewModel,
    private val booking: Booking
) : FlowCollector<RemoteResource<Booking>> {
    override suspend fun emit(value: RemoteResource<Booking>) {
        // A failure whose remoteError is null reaches the else branch and posts nothing unless it
        // carries data.
        if (value is RemoteResource.Failure && value.remoteError != null) {
            model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataError(booking, value.remoteError!!)))
        } else {
            // The lambda parameter shadows the field, so the returned booking is stored and sent,
            // and BookingUpdated is posted before LoadingDataFinished.
            value.data?.let { booking ->
                model.updateInternalBooking(booking)
                val bookingFinishedEvent = Event(BookingRowsEvent.BookingUpdated(booking))
                model.eventsPrivate.postValue(bookingFinishedEvent)
                model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataFinished(booking)))
            }
        }
    }
}
