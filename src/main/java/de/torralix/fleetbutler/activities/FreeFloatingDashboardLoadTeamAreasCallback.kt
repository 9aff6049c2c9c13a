/*
 * Loads the teams for the map and keeps the first one as the activity's current map team. If that
 * team has areas, they are either drawn with showMapAreas or, when silent, only showTeamAreasImage
 * is called. The global progress indicator is dismissed when the request finishes.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiTeam

internal class FreeFloatingDashboardLoadTeamAreasCallback(
    private val activity: FreeFloatingDashboardActivity,
    private val isSilent: Boolean
) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiTeam>>(activity) {
    override fun success(mapTeamsResponse: GraphitiGenericArrayResponse<GraphitiTeam>) {
        super.success(mapTeamsResponse)

        val teamArray = mapTeamsResponse.data
        // A null or empty team list leaves mCurrentMapTeam unchanged and shows nothing.
        if (teamArray.isNullOrEmpty()) {
            return
        }

        // Only the first team is used, and any further teams are ignored.
        activity.mCurrentMapTeam = teamArray.first()
        activity.mCurrentMapTeam?.areas?.let { teamAreas ->
            if (isSilent) {
                activity.showTeamAreasImage()
            } else {
                activity.showMapAreas(teamAreas)
            }
        }
    }

    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
