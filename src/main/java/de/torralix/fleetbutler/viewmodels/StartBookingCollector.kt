/*
 * Turns each result of a booking-start request into booking events on the view model. A failure
 * posts BookingStartFailed with the booking passed in, while returned data replaces the stored
 * booking and posts BookingStarted.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler_sdk.models.Booking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class StartBookingCollector(
        private val scope: CoroutineScope,
        private val viewModel: BookingViewModel,
        private val booking: Booking
) : FlowCollector<RemoteResource<Booking>>{
    override suspend fun emit(value: RemoteResource<Booking>) {
        // A Failure whose remoteError is null falls through to the data branch.
        val remoteError = if (value is RemoteResource.Failure) value.remoteError else null
        if (remoteError != null) {
            viewModel.eventsPrivate.postValue(Event(BookingRowsEvent.BookingStartFailed(booking, remoteError)))
        } else {
            // Resources that carry neither an error nor data post nothing.
            value.data?.let {
                viewModel.updateInternalBooking(it)
                viewModel.eventsPrivate.postValue(Event(BookingRowsEvent.BookingStarted(it)))
            }
        }
    }
}
