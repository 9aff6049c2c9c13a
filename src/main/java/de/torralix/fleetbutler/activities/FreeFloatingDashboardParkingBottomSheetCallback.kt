/*
 * Fills the selected-parking bottom sheet with the first parking returned. A null or empty result,
 * or a failed request, closes the sheet instead. Unlike most dashboard callbacks here, it does not
 * override finished, so it dismisses no progress indicator.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

internal class FreeFloatingDashboardParkingBottomSheetCallback(private val activity: FreeFloatingDashboardActivity) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiParking>>(activity) {
    override fun success(mapParkingResponse: GraphitiGenericArrayResponse<GraphitiParking>) {
        super.success(mapParkingResponse)
        val data = mapParkingResponse.data

        if (!data.isNullOrEmpty()) {
            val firstParking = data.first()
            // A null first element leaves the sheet untouched, neither filled nor closed.
            firstParking?.let { actualFirstParking ->
                activity.setSelectedParkingBottomSheetData(actualFirstParking)
            }
        } else {
            activity.closeSelectedParkingBottomSheet()
        }
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        // Runs after the base failure handling, so a failed lookup never leaves the sheet open.
        activity.closeSelectedParkingBottomSheet()
    }
}
