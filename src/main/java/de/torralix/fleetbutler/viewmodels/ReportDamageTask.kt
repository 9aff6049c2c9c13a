/*
 * Coroutine task that starts reporting damage: it marks the booking as loading, fetches its damage
 * protocol and hands every emission to a ReportDamageCollector.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler_sdk.models.Booking

import kotlinx.coroutines.CoroutineScope

internal class ReportDamageTask(
    private val booking: Booking,
    private val model: BookingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both ids are required; if either is null, the task returns before any loading event is
        // posted.
        val bookingId = booking.id ?: return
        val carId = booking.car?.id ?: return
        model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataInProgress(booking)))
        val flow = model.dataRepository.getDamageProtocol(bookingId, carId)
        val collector = ReportDamageCollector(scope, model, booking)
        flow.collect(collector)
    }
}
