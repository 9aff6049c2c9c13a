/*
 * Turns each fetched damage protocol into a DamageProtocolFetched row event for the booking given
 * at construction, and ignores any resource without data, whatever its type.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

import kotlinx.coroutines.flow.FlowCollector

internal class DamageProtocolCollector(private val model: BookingViewModel, private val booking: Booking) : FlowCollector<RemoteResource<DamageProtocol>> {
    override suspend fun emit(damageProtocol: RemoteResource<DamageProtocol>) {
        // No loading events are posted here, unlike the report-damage path.
        damageProtocol.data?.let {
            model.eventsPrivate.postValue(Event(BookingRowsEvent.DamageProtocolFetched(booking, it)))
        }
    }
}
