/*
 * Feeds each emitted booking resource into the view model: the raw resource is always posted, and
 * view data is built only when a non-failure resource carries a booking.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler_sdk.models.Booking

import kotlinx.coroutines.flow.FlowCollector

internal class BookingCollector(private val model: BookingViewModel, private val force: Boolean) : FlowCollector<RemoteResource<Booking>> {

    override suspend fun emit(booking: RemoteResource<Booking>) {
        model.bookingPrivate.postValue(booking)
        if (booking is RemoteResource.Failure) {
            return
        }
        val data = booking.data ?: return
        val viewData = model.createViewData(data)
        model.viewDataPrivate.postValue(viewData)

        // Non-forced loads lock remote updates once view data has been posted.
        if (!force) {
            model.lockRemoteUpdates()
        }
    }
}
