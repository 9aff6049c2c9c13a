/*
 * Runs when a camera move finishes. A move to the user's own position hides the location progress,
 * while any other move marks a custom position and reloads vehicles for the new visible bounds.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.GoogleMap

class LiveMapMoveMapToBoundsCallback(private val isUserLocationRequest: Boolean, private val activity: LiveMapActivity) : GoogleMap.CancelableCallback {
    override fun onCancel() {
        // Do nothing
    }

    override fun onFinish() {
        if (isUserLocationRequest) {
            activity.hideReadLocationProgress()
            activity.mLocationIconState = LiveMapActivity.EnumLocationIconState.USER_POSITION
        } else {
            activity.mLocationIconState = LiveMapActivity.EnumLocationIconState.CUSTOM_POSITION
            activity.loadCurrentMapBoundsVehicleData()
        }
        activity.updateLocationIcon()
    }

}
