/*
 * Fills the activity's team list from the teams response, leaving out free-floating teams, and
 * then starts loading each team's vehicles.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema
import org.json.JSONObject

class LiveMapLoadTeamsCallback(private val activity: LiveMapActivity) : GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiTeam>>(activity) {

    override fun success(teamsResponse: GraphitiGenericArrayResponse<GraphitiTeam>) {
        super.success(teamsResponse)
        val teamList = teamsResponse.data?.filter { team -> team.sharingSchema != EnumSharingSchema.FREE_FLOATING }
        if (teamList != null) {
            // addAll appends, so teams already in the list stay there.
            activity.mTeamsList.addAll(teamList)
        }
        activity.startLoadingAllTeamsVehicles()
    }

    override fun failure(error: Callback.Error, json: JSONObject?) {
        super.failure(error, json)
        // Vehicle loading starts after a failure too, using whatever teams the list already holds.
        activity.startLoadingAllTeamsVehicles()
    }

}
