package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler_sdk.Callback
import org.json.JSONObject

/**
 * Sets the first camera region: bounds around all located vehicles, or the default bounds when
 * none qualify or the request fails.
 */
class LiveMapInitialRegionCallback(private val activity: LiveMapActivity) :
    GraphitiBasicCallback<GraphitiGenericArrayResponse<GraphitiVehicle>>(activity) {
    /**
     * A vehicle needs an id and both coordinates to widen the bounds. The null checks in the
     * condition cover the forced unwraps below.
     */
    override fun success(mapVehiclesResponse: GraphitiGenericArrayResponse<GraphitiVehicle>) {
        super.success(mapVehiclesResponse)
        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build() throws when no point was included. This flag picks the
        // default bounds instead in that case, e.g. for an empty or null data list.
        var hasPoint = false

        // for moving the camera to show all markers in the visible region all the time
        mapVehiclesResponse.data?.forEach { vehicle ->
            if (vehicle.id != null && vehicle.location?.lat != null && vehicle.location?.lng != null) {
                builder.include(LatLng(vehicle.location?.lat!!.toDouble(), vehicle.location?.lng!!.toDouble()))
                hasPoint = true
            }
        }
        // Move map to mapbounds if there is at least one marker, or move to default bounds if not
        activity.moveMapToBounds(if (hasPoint) builder.build() else MapHelper.getDefaultMapBound(activity))
    }

    /**
     * This does not call super.failure. The only reaction to an error is moving to the default
     * region.
     */
    override fun failure(error: Callback.Error, json: JSONObject?) {
        // Move map to default bounds if there is an error
        activity.moveMapToBounds(MapHelper.getDefaultMapBound(activity))
    }

}
