/*
 * Exposes offline storage of damage protocols and bookings through LocalDataSource by forwarding
 * each call to DamageHelper or BookingHelper with the injected Context. The class keeps no state
 * besides that Context.
 */
package de.torralix.fleetbutler.data.local

import android.content.Context
import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.DamageHelper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import javax.inject.Inject

class LocalData @Inject constructor(val context: Context) : LocalDataSource {

    // Returns null when no offline copy of the damage protocol is stored
    override fun getDamageProtocol(carId: Int): RemoteResource<DamageProtocol>? {
        val remoteDamageProtocol = DamageHelper.getOfflineRemoteDamageProtocol(context, carId)
        // A stored copy is wrapped as Success so callers can handle it like a remote result; the
        // let returns from the function early.
        remoteDamageProtocol?.let { return RemoteResource.Success(it) }
        return null
    }

    override fun updateOfflineDamageProtocol(carId: Int, damageProtocol: DamageProtocol) {
        DamageHelper.updateOfflineRemoteDamageProtocol(context, carId, damageProtocol)
    }

    override fun updateOfflineBooking(booking: Booking) {
        BookingHelper.updateOfflineBooking(context, booking)
    }

    /**
     * A null bookingId is passed to the helper as it is.
     */
    override fun removeIsFinishingBookingState(bookingId: Int?) {
        BookingHelper.removeIsFinishingBookingState(context, bookingId)
    }
}
