/*
 * Handles the damage-protocol results fetched by ReportDamageTask: a failure with an error posts a
 * loading error, and any result carrying a protocol asks the UI to show the report-damage view and
 * then ends the loading state.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ReportDamageCollector(
    private val scope: CoroutineScope,
    private val model: BookingViewModel,
    private val booking: Booking
) : FlowCollector<RemoteResource<DamageProtocol>> {
    override suspend fun emit(value: RemoteResource<DamageProtocol>) {
        if (value is RemoteResource.Failure && value.remoteError != null) {
            model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataError(booking, value.remoteError!!)))
        } else {
            value.data?.let {
                // The show event is posted before LoadingDataFinished, so the view request is
                // queued before loading ends.
                model.eventsPrivate.postValue(Event(BookingRowsEvent.ShowReportDamage(booking, it)))
                model.generalEventsPrivate.postValue(Event(GeneralEvent.LoadingDataFinished(booking)))
            }
        }
    }
}
