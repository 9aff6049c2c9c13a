package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.GoogleMap

/**
 * A proxy callback on the basis of [GoogleMap.CancelableCallback] for two purposes:
 *  - Load dependent data only AFTER the bounds are set
 *  - Pass through the callback to the provided parent if not NULL.
 *
 * @param callback The callback we want to pass through next. Can be NULL.
 * @param shouldLoadData If TRUE, we load the parking and vehicle data after bounds movement.
 * @param activity Our parent activity, used to load the vehicles and parkings.
 * @param isInitialLoad TRUE if this is the initial load of the dashboard.
 */
class StationBasedMapDashboardMoveMapToBoundsCallback(
    private val callback: GoogleMap.CancelableCallback?,
    private val shouldLoadData: Boolean,
    private val activity: StationBasedMapDashboardActivity,
    private val isInitialLoad: Boolean
) : GoogleMap.CancelableCallback {
    /**
     * The wrapped callback runs before the data refresh, so its work happens first.
     */
    override fun onFinish() {
        callback?.onFinish()
        // Data loads only on finish and only when shouldLoadData is true. With a null callback and
        // a false flag, finishing does nothing.
        if (shouldLoadData) {
            // The initial load passes reload true; later bound moves refresh with reload false.
            activity.refreshAll(reload = isInitialLoad)
        }
    }

    /**
     * A cancelled move only forwards the cancel and loads no data.
     */
    override fun onCancel() {
        callback?.onCancel()
    }
}
