/*
 * Contract implemented by LocalData: a nullable damage-protocol read keyed by car id, plus writes
 * that update stored damage protocols and bookings.
 */
package de.torralix.fleetbutler.data.local

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

interface LocalDataSource {
    fun getDamageProtocol(carId: Int): RemoteResource<DamageProtocol>?
    fun updateOfflineDamageProtocol(carId: Int, damageProtocol: DamageProtocol)
    fun updateOfflineBooking(booking: Booking)
    fun removeIsFinishingBookingState(bookingId: Int?)
}
