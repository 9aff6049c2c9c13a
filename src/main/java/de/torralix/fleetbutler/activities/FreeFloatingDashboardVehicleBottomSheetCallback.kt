/*
 * Fills the selected-vehicle bottom sheet with the first vehicle returned, and closes the sheet
 * when the result is null, empty or failed. Before filling, it sets the activity's private-mode
 * flag for that vehicle from the vehicle's first reservation. It can also place the vehicle's
 * marker on the map.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

internal class FreeFloatingDashboardVehicleBottomSheetCallback(
    private val activity: FreeFloatingDashboardActivity,
    private val showMarkerOnMap: Boolean?
) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiVehicle>>(activity) {
    override fun success(mapVehiclesResponse: GraphitiGenericArrayResponse<GraphitiVehicle>) {
        super.success(mapVehiclesResponse)
        val data = mapVehiclesResponse.data

        if (!data.isNullOrEmpty()) {
            val firstVehicle = data.first()
            // A null first element leaves the sheet untouched, neither filled nor closed.
            firstVehicle?.let { actualFirstVehicle ->
                if (!actualFirstVehicle.reservations.isNullOrEmpty()) {
                    val reservation = actualFirstVehicle.reservations?.first()
                    // A null reservation or a null isPrivate falls back to the activity's
                    // mIsPrivate.
                    activity.mIsCurrentVehicleSelectedPrivateMode =
                        reservation?.isPrivate ?: activity.mIsPrivate
                }
                activity.setSelectedVehicleBottomSheetData(actualFirstVehicle)

                if (showMarkerOnMap == true) {
                    activity.setVehicleLocationMarker(actualFirstVehicle)
                }
            }
        } else {
            // Also reached when the data list is null.
            activity.closeSelectedVehicleBottomSheet()
        }
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        activity.closeSelectedVehicleBottomSheet()
    }
}
