/*
 * Handles one page of a public-team search for the given map bounds. Each page is added to the
 * activity's mSearchTeamsResponse list before its items are shown. A failure only dismisses the
 * progress indicator.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.model.LatLngBounds
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.SearchTeamsResponse
import org.json.JSONObject

class WelcomeDashboardLoadRegionPublicTeamsCallback(private val activity: WelcomeDashboardActivity, private val bounds: LatLngBounds) : BasicCallback<SearchTeamsResponse>(activity) {
    override fun success(searchTeamsResponse: SearchTeamsResponse) {
        super.success(searchTeamsResponse)
        activity.mSearchTeamsResponse.add(searchTeamsResponse)

        val pagination = searchTeamsResponse.pagination
        // Without pagination the page is reported as 0 and nextPage as null, giving
        // showMapItems(bounds, 0, null, response).
        val currentPage = pagination?.currentPage ?: 0
        activity.showMapItems(bounds, currentPage, pagination?.nextPage, searchTeamsResponse)
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        activity.dismissProgress()
    }
}
