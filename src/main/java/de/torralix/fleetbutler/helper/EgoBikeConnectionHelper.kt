/*
 * Fits the vehicle connection contract to a bike that is locked only by hand. It reports
 * manual-only locking, and each replay hook it overrides does nothing, so no vehicle state is
 * replayed for this type. The one hook with a result answers false instead of null.
 */
package de.torralix.fleetbutler.helper

import android.content.Context
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.EnumReplayReason
import de.torralix.fleetbutler_sdk.models.Location

class EgoBikeConnectionHelper(context: Context) : VehicleConnectionHelper(context) {
    override fun isOnlyManualLockable() = true

    override fun startReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?,
    ) {
    }

    override fun replayState(
        bookingId: Int?,
        car: Car,
        reason: EnumReplayReason,
        replaySecret: String?,
        location: Location?,
    ) {
    }

    override fun clientStartReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?,
    ): Boolean? {
        // A definite false, rather than null, tells callers that no client-side replay was
        // started.
        return false
    }

    override fun endReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?,
    ) {
    }

    override fun genericReplayState(
        bookingId: Int?,
        car: Car,
        replaySecret: String?,
        location: Location?,
    ) {
    }

}
