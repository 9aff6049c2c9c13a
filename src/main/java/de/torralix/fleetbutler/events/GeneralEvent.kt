/*
 * Booking load states form a closed hierarchy, so a when over them can be exhaustive. The error
 * case pairs the booking with its remote error.
 */
package de.torralix.fleetbutler.events

import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler_sdk.models.Booking

sealed class GeneralEvent {
    data class LoadingDataInProgress(val booking: Booking) : GeneralEvent()
    data class LoadingDataFinished(val booking: Booking) : GeneralEvent()
    data class LoadingDataError(val booking: Booking, val remoteErrorWrapper: RemoteErrorWrapper) : GeneralEvent()

}
