/*
 * Chains vehicle loading one team after another: when a team finishes, whether or not it
 * succeeded, the next index starts, and after the last team the global progress is dismissed.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.models.GraphitiTeam

class LiveMapLoadNextTeamVehiclesListener(private val index: Int, private val activity: LiveMapActivity) : LiveMapActivity.OnTeamLoadVehiclesListener {
    override fun onVehiclesLoadingFinished(success: Boolean, team: GraphitiTeam) {
        // Load vehicles of next team
        if (index + 1 != activity.mTeamsList.size) {
            activity.loadAllTeamsVehicles(index + 1)
        } else {
            activity.dismissGlobalProgress(true)
        }
    }
}
