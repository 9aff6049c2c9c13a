/*
 * Redraws the dashboard's parking markers from a parking list response. On the first load in
 * parking-only mode, it also fits the map around those parkings. Success clears the markers,
 * replaces the parking list, redraws the markers and stamps the reload date; failure shows the
 * search-again control again.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.GoogleMap
import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

class StationBasedMapDashboardLoadParkingsCallback(
    private val activity: StationBasedMapDashboardActivity,
    private val isInitialLoad: Boolean
) : GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiParking>>(activity) {

    override fun success(mapParkingResponse: GraphitiGenericArrayResponse<GraphitiParking>) {
        super.success(mapParkingResponse)

        activity.clearParkings()

        // Wir updaten unser Array
        when (mapParkingResponse.data) {
            // A null payload empties the existing list in place; otherwise the list is swapped for
            // a fresh copy of the response data.
            null -> activity.mParkingsArray.clear()
            else -> activity.mParkingsArray = ArrayList(mapParkingResponse.data)
        }

        // ...und rufen einmal je Parkplatz die Funktion zum Anzeigen des Markers auf.
        for (parking in (mapParkingResponse.data ?: emptyList())) {
            // Parkings without an id or center stay in the list but get no marker.
            if (parking.id != null && parking.center != null) {
                activity.setParkingLocationMarker(parking)
            }
        }

        // Beim initialen Load, wenn nur Parkplätze angezeigt werden, setzen wir die initiale Kartenregion.
        if (isInitialLoad && activity.shouldOnlyShowParkings()) {
            // When the camera move finishes, parkings load again with reload = false and hide =
            // true; a cancelled move loads nothing.
            activity.setMapInitialRegion(mapParkingResponse.data?.map { it.center }, object: GoogleMap.CancelableCallback {
                override fun onFinish() {
                    activity.loadParkingsData(reload = false, hide = true)
                }

                override fun onCancel() {
                    /* NOOP */
                }
            })
        }

        // Update the reload text
        activity.setLastReloadDate()
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        activity.setSearchAgainVisibilityState(true)
    }

    override fun finished() {
        super.finished()
        // In mixed mode the progress is left up here, because the vehicle callback dismisses it on
        // every finish.
        if (activity.shouldOnlyShowParkings()) {
            activity.dismissGlobalProgress()
        }
    }
}
