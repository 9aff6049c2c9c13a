/*
 * Handles each result of a booking-time update. A failure posts a LoadingDataError general event
 * for the booking passed in. Returned data replaces the stored booking and posts BookingUpdated,
 * then LoadingDataFinished.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler_sdk.models.Booking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateBookingTimeCollector internal constructor(
        private val scope: CoroutineScope,
        private val viewModel: BookingViewModel,
        private val booking: Booking
) : FlowCollector<RemoteResource<Booking>>{
    override suspend fun emit(value: RemoteResource<Booking>) {
        val remoteError = if (value is RemoteResource.Failure) value.remoteError else null
        if (remoteError != null) {
            // Unlike StartBookingCollector, errors here go to the general event stream, not the
            // booking-row events.
            viewModel.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataError(booking, remoteError)))
        } else {
            // Resources with neither an error nor data post no event at all.
            value.data?.let {
                viewModel.updateInternalBooking(it)
                viewModel.eventsPrivate.postValue(Event(BookingRowsEvent.BookingUpdated(it)))
                viewModel.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataFinished(it)))
            }
        }
    }
}
