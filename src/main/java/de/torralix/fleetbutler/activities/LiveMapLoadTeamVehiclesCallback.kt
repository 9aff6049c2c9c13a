/*
 * Handles the vehicle response for one team. Each vehicle with an id and a location gets a marker
 * tied to that team, and then the optional listener is told whether loading succeeded.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

class LiveMapLoadTeamVehiclesCallback(private val activity: LiveMapActivity, private val team: GraphitiTeam,
                                    private val listener: LiveMapActivity.OnTeamLoadVehiclesListener?) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiVehicle>>(activity) {
    override fun success(mapVehiclesResponse: GraphitiGenericArrayResponse<GraphitiVehicle>) {
        super.success(mapVehiclesResponse)
        val vehicles = mapVehiclesResponse.data
        if (vehicles != null) {
            for (vehicle: GraphitiVehicle in vehicles) {
                // Vehicles without an id or location are skipped silently, and the batch still
                // counts as a success.
                if (vehicle.id != null && vehicle.location != null)
                    activity.setVehicleLocationMarker(vehicle, team)
            }
            listener?.onVehiclesLoadingFinished(true, team)
        } else {
            // A null data list and a failed request both report false, so a listener that chains
            // teams still moves on.
            listener?.onVehiclesLoadingFinished(false, team)
        }
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        listener?.onVehiclesLoadingFinished(false, team)
    }


}
