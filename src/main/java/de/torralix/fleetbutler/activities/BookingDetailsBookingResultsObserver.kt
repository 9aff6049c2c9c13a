/*
 * Passes each booking RemoteResource to handleGetBookingResults of a BookingDetailsActivity,
 * casting the stored receiver on every call.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler_sdk.models.Booking

internal class BookingDetailsBookingResultsObserver(private val receiver: Any?) :
    Function1<RemoteResource<Booking>, Unit>
{
    override fun invoke(p1: RemoteResource<Booking>) {
        (this.receiver as BookingDetailsActivity).handleGetBookingResults(p1)
    }
}
