/*
 * Records a newly created vehicle reservation on the dashboard activity and shows its
 * remaining-time view. The global progress indicator is dismissed when the request finishes.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.VehicleReservation

internal class FreeFloatingDashboardReserveVehicleCallback(private val activity: FreeFloatingDashboardActivity) :
    GraphitiBasicCallback<GraphitiGenericResponse<VehicleReservation>>(activity) {

    override fun success(vehicleReservationResponse: GraphitiGenericResponse<VehicleReservation>) {
        super.success(vehicleReservationResponse)
        // A response without data leaves the current reservation and its view untouched.
        vehicleReservationResponse.data?.let {
            activity.mCurrentVehicleReservation = it
            activity.showReservationRemainingTimeView(it)
        }
    }


    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
