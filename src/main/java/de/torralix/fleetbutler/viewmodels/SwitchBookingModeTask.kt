/*
 * Coroutine task that marks the booking as loading, then fetches its car as seen in the other
 * booking mode and passes each result to SwitchBookingModeCollector.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking

import kotlinx.coroutines.CoroutineScope

internal class SwitchBookingModeTask(
    private val booking: Booking,
    private val model: BookingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a car id, the task ends before any loading event is posted.
        val carId = booking.car?.id ?: return
        model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataInProgress(booking)))
        val paramsBuilder = Api.ParamsForGetCarBuilder()
        paramsBuilder.setFrom(booking.from)
        paramsBuilder.setUntil(booking.until)
        // The query spans the booking's from–until period and admits unavailable cars; the private
        // flag below treats null as not private, so null or false request a private car and true a
        // non-private one.
        paramsBuilder.setIncludeUnavailableCars(true)
        // Request the car in the opposite mode of the current booking
        paramsBuilder.setIsPrivate(booking.isPrivate != true)
        val flow = model.dataRepository.getCar(carId, paramsBuilder)
        val collector = SwitchBookingModeCollector(scope, model, booking)
        flow.collect(collector)
    }
}
