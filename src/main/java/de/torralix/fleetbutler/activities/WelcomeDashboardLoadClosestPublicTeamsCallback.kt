/*
 * Handles the search for public teams around a center point. After the base callback's handling, a
 * result is drawn on the dashboard map around that center. A failure makes the activity fall back
 * to its initial region.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.model.LatLng
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.SearchTeamsResponse
import org.json.JSONObject

/**
 * Callback for searching public teams closest to given center location.
 */
class WelcomeDashboardLoadClosestPublicTeamsCallback(private val activity: WelcomeDashboardActivity, private val centerLocationLatLng: LatLng) : BasicCallback<SearchTeamsResponse>(activity) {

    override fun success(searchTeamsResponse: SearchTeamsResponse) {
        super.success(searchTeamsResponse)
        activity.showClosestParkingsOnMap(searchTeamsResponse, centerLocationLatLng)
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        activity.setInitialRegion()
    }
}
