/*
 * Stores the parkings returned for the map on the dashboard activity and places a marker for each
 * usable one. Null data clears the stored list and places no markers.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking

internal class FreeFloatingDashboardLoadParkingsCallback(private val activity: FreeFloatingDashboardActivity) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiParking>>(activity) {
    override fun success(mapParkingResponse: GraphitiGenericArrayResponse<GraphitiParking>) {
        super.success(mapParkingResponse)

        val parkingArray = mapParkingResponse.data
        if (parkingArray != null) {
            // The ArrayList constructor copies the data, so the activity holds its own mutable
            // list instead of the response's list.
            activity.mParkingsArray = ArrayList(parkingArray)
        } else {
            activity.mParkingsArray.clear()
        }

        parkingArray?.forEach { parking ->
            if (parking.id != null && parking.center != null) {
                activity.setParkingLocationMarker(parking)
            }
        }
    }
}
