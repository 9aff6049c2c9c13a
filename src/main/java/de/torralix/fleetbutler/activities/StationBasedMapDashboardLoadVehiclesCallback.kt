/*
 * Redraws the dashboard's vehicle markers and bottom list from a vehicle list response, and fits
 * the map to the vehicles on the first load. Before the vehicle list changes, success hides the
 * selected-parking sheet, removes the parking region and clears the old vehicle markers. It then
 * replaces the list, adds markers, fills the bottom list and stamps the reload date. Failure shows
 * the search-again control, and every finish dismisses the global progress.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.GoogleMap
import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

class StationBasedMapDashboardLoadVehiclesCallback(
    private val activity: StationBasedMapDashboardActivity,
    private val isInitialLoad: Boolean
) : GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiVehicle>>(activity) {

    override fun success(mapVehiclesResponse: GraphitiGenericArrayResponse<GraphitiVehicle>) {
        super.success(mapVehiclesResponse)

        activity.mSelectedParkingBottomSheetBehavior?.setHidden()
        activity.removeParkingRegion()
        activity.clearVehicles()

        // Wir updaten unser Array
        when (mapVehiclesResponse.data) {
            // Null data clears the current list in place; otherwise a new ArrayList copy replaces
            // it.
            null -> activity.mVehiclesArray.clear()
            else -> activity.mVehiclesArray = ArrayList(mapVehiclesResponse.data)
        }

        // ...und rufen einmal je Fahrzeug die Funktion zum Anzeigen des Markers auf.
        for (bookingInfo in (mapVehiclesResponse.data ?: emptyList())) {
            // Vehicles lacking an id or location stay in the list and the bottom list but get no
            // marker.
            if (bookingInfo.id != null && bookingInfo.location != null) {
                activity.setVehicleLocationMarker(bookingInfo)
            }
        }

        // Receives the raw response data, which may be null.
        activity.showVehiclesBottomList(mapVehiclesResponse.data)

        // Bei initialem Load setzen wir die initiale Kartenregion anhand der Fahrzeugpositionen.
        if (isInitialLoad) {
            // Unlike the parking callback, this does not check parking-only mode. A finished
            // camera move triggers loadVehicleData(reload = false, hide = true); a cancelled one
            // does nothing.
            activity.setMapInitialRegion(mapVehiclesResponse.data?.map { it.location },object: GoogleMap.CancelableCallback {
                override fun onFinish() {
                    activity.loadVehicleData(reload = false, hide = true)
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
        activity.dismissGlobalProgress()
    }
}
