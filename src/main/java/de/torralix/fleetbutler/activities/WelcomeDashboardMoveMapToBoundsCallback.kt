/*
 * Runs after a map camera move finishes. Moves to the user's location only dismiss progress, while
 * other moves load public-team data for the new region.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.GoogleMap

class WelcomeDashboardMoveMapToBoundsCallback(private val isUserLocationRequest: Boolean, private val activity: WelcomeDashboardActivity) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        if (isUserLocationRequest) {
            activity.dismissProgress()
        } else {
            activity.loadCurrentMapRegionPublicTeamsData()
        }
    }

    override fun onCancel() {
        // unused
    }
}
