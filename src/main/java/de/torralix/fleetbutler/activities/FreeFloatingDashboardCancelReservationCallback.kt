/*
 * Handles the result of cancelling a vehicle reservation for the dashboard activity. On success it
 * clears the activity's current reservation, hides the countdown view and removes the last
 * selected marker. When the request finishes it dismisses the global progress indicator.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.VehicleReservation

internal class FreeFloatingDashboardCancelReservationCallback(private val activity: FreeFloatingDashboardActivity) :
    GraphitiBasicCallback<GraphitiGenericResponse<VehicleReservation>>(activity) {
    override fun success(t: GraphitiGenericResponse<VehicleReservation>) {
        super.success(t)
        // Only the success path clears the reservation, so mCurrentVehicleReservation is left as
        // it was when the cancellation does not succeed.
        activity.mCurrentVehicleReservation = null
        activity.hideReservationRemainingTimeView()
        activity.removeLastSelectedMarker()
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
