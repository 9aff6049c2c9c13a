/*
 * Passes the vehicles returned for the map to the dashboard activity for display and dismisses the
 * global progress indicator when the request finishes.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiVehicle

internal class FreeFloatingDashboardLoadVehiclesCallback(private val activity: FreeFloatingDashboardActivity) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiVehicle>>(activity) {
    override fun success(mapVehiclesResponse: GraphitiGenericArrayResponse<GraphitiVehicle>) {
        super.success(mapVehiclesResponse)
        // The data list is handed over as it is, even when it is null.
        activity.showMapVehicles(mapVehiclesResponse.data)
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
