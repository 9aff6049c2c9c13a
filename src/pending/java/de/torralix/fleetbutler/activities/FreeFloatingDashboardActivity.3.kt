package de.torralix.fleetbutler.activities

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.UiHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler.models.TeamArea
import de.torralix.fleetbutler_sdk.Api

class FreeFloatingDashboardActivity : DriverDashboardActivity(),
    VehicleConnectionHelper.VehicleConnectionListener {

    private var mGoogleMap: GoogleMap? = null
    internal val mVehicleMarkersMap = HashMap<String, Marker?>()
    private var mSelectedParkingBottomSheetBehavior: BottomSheetBehavior<View>? = null
    internal var mIsPrivate = false
    private var mLastSelectedMarker: Marker? = null
    private var mLastSelectedVehicle: GraphitiVehicle? = null
    private var mLastZoomLevel: Float = 0f
    private val mMarkerChangeThreshold: Float = UiHelper.MARKER_CHANGE_THRESHOLD
    private var mRemoveMapDataThreshold: Float = UiHelper.REMOVE_MAP_DATA_THRESHOLD
    private val mMapVehicleDataRefreshHandler: Handler = Handler(Looper.getMainLooper())
    private val mMapVehicleDataRefreshRunnable: Runnable = Runnable { loadMapData() }
    private var mMapSmallIcon: BitmapDescriptor? = null
    private var mIsSupportingCustomStationIcon = false

    /**
     * Reuses the marker already stored for this vehicle id, so refreshes move markers instead of
     * stacking duplicates. Returns null, with nothing stored, when the vehicle, its id or either
     * coordinate is missing.
     */
    internal fun setVehicleLocationMarker(mapVehicle: GraphitiVehicle?): Marker? {
        val lat = mapVehicle?.location?.lat
        val long = mapVehicle?.location?.lng
        val vehicleId = mapVehicle?.id
        if (lat == null || long == null || vehicleId == null) {
            return null
        }
        val markerLocation = LatLng(lat.toDouble(), long.toDouble())

        var marker = mVehicleMarkersMap[vehicleId]
        if (marker == null) {
            marker = mGoogleMap
                ?.addMarker(
                    MarkerOptions()
                        .position(markerLocation)
                        .anchor(0.5f, 0.5f)
                )
        } else {
            marker.setPosition(markerLocation)
        }

        // The tag carries the vehicle that the click handler, the icon choice and deselection read
        // back later, so it has to be set before either icon branch runs.
        marker?.tag = mapVehicle // attach vehicle to marker
        // A refresh must not drop the selected look, so the currently selected vehicle keeps its
        // selected icon and bottom anchor.
        if (mLastSelectedVehicle?.id == vehicleId) {
            changeMarkerIconToSelected(marker)
        } else {
            val icon = getVehicleMarkerIconBasedOnZoomLevel(mGoogleMap?.cameraPosition?.zoom, marker)
            if (marker?.tag != null) {
                marker.setIcon(icon)
            }
        }
        mVehicleMarkersMap[vehicleId] = marker
        return marker
    }

    private fun switchMapOverview(currentZoomLevel: Float?) {
        currentZoomLevel?.let { _ ->
            clearMap()
            // Above the removal threshold vehicles and stations are loaded. At or below it only
            // the team area image is shown and the periodic refresh is stopped, so markers are not
            // added back over the overview.
            if (currentZoomLevel > mRemoveMapDataThreshold) { // load marker and stations
                loadMapData()
                changeQrCodeButtonVisibility(true)
            } else { // show team area image
                showTeamAreasImage()
                changeQrCodeButtonVisibility(false)
                mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable) // stop refreshing vehicle data
            }
        }
    }

    private fun switchMarkerIcons(currentZoomLevel: Float?) {
        for ((_, marker) in mVehicleMarkersMap) {
            // The selected marker is skipped so zooming never replaces its selected icon with the
            // normal one.
            if (mLastSelectedMarker == marker) {
                continue
            }
            val icon = getVehicleMarkerIconBasedOnZoomLevel(currentZoomLevel, marker)
            if (icon == null) {
                continue
            } else {
                if (marker?.tag != null) {
                    marker.setIcon(icon)
                }
            }
        }
    }

    private fun getVehicleMarkerIconBasedOnZoomLevel(
        currentZoomLevel: Float?,
        marker: Marker?
    ): BitmapDescriptor? {
        // A null zoom level or an untagged marker falls through to the small icon rather than
        // returning null.
        currentZoomLevel?.let { zoomLevel ->
            if (marker?.tag != null) {
                val vehicle = marker.tag as? GraphitiVehicle?
                return if (zoomLevel > mMarkerChangeThreshold) { // use detailed map icon
                    val icon = CustomGraphicsProvider.vehicleSimpleIcon(this, vehicle?.vehicleType)
                    BitmapDescriptorFactory.fromBitmap(
                        MapHelper.getMapIconBitmap(
                            this,
                            icon,
                            vehicle?.fuelLevel?.toFloat()
                        )
                    )
                } else {
                    getMapSmallIcon()
                }
            }
        }
        return getMapSmallIcon()
    }

    /**
     * Builds the small icon once and reuses the same descriptor for all markers afterwards.
     */
    private fun getMapSmallIcon(): BitmapDescriptor? {
        if (mMapSmallIcon == null) {
            mMapSmallIcon = generateSmallMapIcon()
        }
        return mMapSmallIcon
    }

    /**
     * Order matters: the overview check reads mLastZoomLevel before the marker check overwrites
     * it. If both thresholds are crossed in one gesture, clearMap runs first and the icon switch
     * then only touches markers still held in mVehicleMarkersMap.
     */
    private fun onCameraIdleListener() {
        val zoomLevel = mGoogleMap?.cameraPosition?.zoom
        if (zoomLevel != null) {
            if (isOverviewChangeNeeded(zoomLevel))
                switchMapOverview(zoomLevel)
            if (isMarkerChangeNeeded(zoomLevel))
                switchMarkerIcons(zoomLevel)
        }
    }

    /**
     * Shares mLastZoomLevel with isMarkerChangeNeeded, which runs right after it in
     * onCameraIdleListener and overwrites the value, so the two checks must stay in this order. A
     * last zoom level of exactly 0f counts as "no camera position seen yet" and always forces an
     * overview switch, so the first idle event loads either vehicle data or team areas.
     */
    private fun isOverviewChangeNeeded(currentZoomLevel: Float): Boolean {
        // check if last zoom level was over threshold
        if (mLastZoomLevel > mRemoveMapDataThreshold) {
            // check if current zoom level is less than the threshold
            if (currentZoomLevel <= mRemoveMapDataThreshold) {
                mLastZoomLevel = currentZoomLevel
                return true
            }
        } else {
            // check if the current zoom level is more than threshold
            if (currentZoomLevel >= mRemoveMapDataThreshold || mLastZoomLevel == 0f) {
                mLastZoomLevel = currentZoomLevel
                return true
            }
        }
        return false
    }

    /**
     * Unlike isOverviewChangeNeeded, this always stores the current zoom level, even when it
     * returns false, so the next idle event compares against the latest camera position rather
     * than the last crossing.
     */
    private fun isMarkerChangeNeeded(currentZoomLevel: Float): Boolean {
        // check if last zoom level was over threshold
        if (mLastZoomLevel > mMarkerChangeThreshold) {
            // check if current zoom level is less than the threshold
            if (currentZoomLevel <= mMarkerChangeThreshold) {
                mLastZoomLevel = currentZoomLevel
                return true
            }
        } else {
            // check if current zoom level is more than threshold
            if (currentZoomLevel >= mMarkerChangeThreshold) {
                mLastZoomLevel = currentZoomLevel
                return true
            }
        }
        mLastZoomLevel = currentZoomLevel
        return false
    }

    private fun onMarkerClickListener(marker: Marker): Boolean {
        // Returning false for the already selected or an untagged marker leaves the click to the
        // map's default handling.
        if (mLastSelectedMarker == marker)
            return false
        if (marker.tag == null)
            return false

        when (marker.tag) {
            is TeamArea -> {
                mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        marker.position,
                        mRemoveMapDataThreshold + 1f
                    ),
                    400,
                    null
                )
            }
            is GraphitiParking -> {
                selectParkingMarkerOnMap(marker)
            }
            is GraphitiVehicle -> {
                selectVehicleMarkerOnMap(marker)
            }
            else -> return false
        }

        return true
    }

    private fun onMapClickListener() {
        // Short-circuit: the parking sheet is only closed when no vehicle sheet was closed first.
        if (this.closeSelectedVehicleBottomSheet() || closeSelectedParkingBottomSheet()) { // only remove last selected marker if the selected bottom sheet has actually closed
            removeLastSelectedMarker()
        }
    }

    internal fun selectVehicleMarkerOnMap(
        marker: Marker?,
        selectedVehicleId: String? = null,
        isPrivate: Boolean = mIsPrivate,
        isAutoSelect: Boolean? = false
    ) {
        // An auto selection, for example from a refresh, must not replace a parking sheet or a
        // different vehicle's sheet the user has open. A manual tap always goes through.
        if (isAutoSelect == true) { // don't allow auto selection if a parking bottom sheet is visible or a different vehicle bottom sheet is visible
            if (isParkingBottomSheetVisible()) {
                return
            } else if (isVehicleBottomSheetVisible()) {
                if (mLastSelectedVehicle != null && mLastSelectedVehicle?.id != selectedVehicleId) {
                    return
                }
            }
        }

        marker?.let {
            mGoogleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(marker.position),
                400,
                null
            )
            changeMarkerIconToSelected(marker)
        }
        // An explicit id wins over the marker's tag. With no marker the sheet is told the
        // selection did not come from the map.
        val vehicleId = selectedVehicleId ?: (marker?.tag as? GraphitiVehicle?)?.id
        if (vehicleId != null) {
            onShowSelectedVehicleBottomSheet(vehicleId, isPrivate, marker == null)
        }
    }

    private fun selectParkingMarkerOnMap(marker: Marker?, selectedParkingId: Int? = null) {
        marker?.let {
            mGoogleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(marker.position),
                400,
                null
            )
            changeMarkerIconToSelected(marker)
        }
        val parkingId = selectedParkingId ?: (marker?.tag as? GraphitiParking?)?.id
        if (parkingId != null) {
            onShowSelectedParkingBottomSheet(parkingId)
        }
    }

    private fun changeMarkerIconToSelected(marker: Marker?) {
        // Deselects the previous marker first, so only one marker ever carries the selected icon,
        // raised z-index and bottom anchor.
        var newIcon: BitmapDescriptor? = null
        val tag = marker?.tag
        if (tag != null) {
            // remove old selected marker
            removeLastSelectedMarker()
            when (tag) {
                is GraphitiVehicle -> {
                    val drawable = CustomGraphicsProvider.vehicleSimpleIcon(
                        this,
                        tag.vehicleType
                    )
                    newIcon = BitmapDescriptorFactory.fromBitmap(
                        MapHelper.getMapIconBitmap(
                            this,
                            drawable,
                            tag.fuelLevel?.toFloat(),
                            true
                        )
                    )
                }
                is GraphitiParking -> {
                    // Selecting a parking closes any open vehicle sheet so the two sheets are
                    // never shown together.
                    closeSelectedVehicleBottomSheet()
                    newIcon = BitmapDescriptorFactory.fromBitmap(
                        MapHelper.getMapIconBitmap(
                            this,
                            ContextCompat.getDrawable(this, R.drawable.ic_parking_sign_white_24dp),
                            null,
                            true,
                            if (mIsSupportingCustomStationIcon) 48 else null,
                            mIsSupportingCustomStationIcon
                        )
                    )
                }
            }
        }
        if (marker?.tag != null) {
            marker.setIcon(newIcon)
            // The selected icon is drawn as a pin, so it is anchored at its bottom center and
            // raised above other markers. Deselection restores the center anchor and z-index 0.
            marker.setAnchor(0.5f, 1.0f)
            marker.zIndex = 1f // marker anchor is at the bottom
            mLastSelectedMarker = marker
        }
    }

    internal fun removeLastSelectedMarker() {
        var removedSelectedMarkerIcon: BitmapDescriptor? = null
        mLastSelectedMarker?.tag?.let {
            when (it) {
                is GraphitiVehicle -> {
                    // A deselected vehicle gets back the icon matching the current zoom, not the
                    // one it had before it was selected.
                    removedSelectedMarkerIcon =
                        getVehicleMarkerIconBasedOnZoomLevel(
                            mGoogleMap?.cameraPosition?.zoom,
                            mLastSelectedMarker
                        )
                }
                is GraphitiParking -> {
                    removedSelectedMarkerIcon = BitmapDescriptorFactory.fromBitmap(
                        MapHelper.getMapIconBitmap(
                            this,
                            ContextCompat.getDrawable(this, R.drawable.ic_parking_sign_white_24dp),
                            null,
                            false,
                            if (mIsSupportingCustomStationIcon)
                                40
                            else
                                32,
                            mIsSupportingCustomStationIcon
                        )
                    )
                }
            }
        }

        if (mLastSelectedMarker?.tag != null) {
            mLastSelectedMarker?.setIcon(removedSelectedMarkerIcon)
            mLastSelectedMarker?.setAnchor(0.5f, 0.5f)
            mLastSelectedMarker?.zIndex = 0f
        }
        // Cleared even when the marker had no tag, so a stale reference never blocks a later
        // selection.
        mLastSelectedMarker = null
    }

    private fun onShowSelectedParkingBottomSheet(parkingId: Int) {
        // The vehicle sheet is closed and the parking sheet shown collapsed before the request, so
        // its data fills in when the response arrives.
        this.closeSelectedVehicleBottomSheet(true)
        setSelectedParkingBottomSheetData()
        mSelectedParkingBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        val builder = ParamsForGraphitiCallBuilder()
        builder.setFields(
            "parkings",
            listOf(
                "id",
                "name",
                "town",
                "zipcode",
                "street",
                "street_number",
                "radius",
                "polygon",
                "navigational_position",
                "center",
                "area_kind",
                "pickup_description",
                "return_description",
                "capacity_max",
                "capacity_currently_free",
                "image"
            )
        )
        builder.setInclude(listOf("current_cars"))
        builder.setFields(
            "cars",
            listOf(
                "id",
                "license",
                "car_type",
                "fuel_type",
                "image",
                "fuel_level",
                "label"
            )
        )
        builder.setFilter("id", null, parkingId)
        // Only available cars of this one parking are included in the response.
        builder.setFilter("cars.available", null, true)
        builder.setExtraFields("parkings", listOf("distance"))
        // Without a last known location the center position is sent with the model's default
        // coordinates, so the distance extra field is measured from that point.
        val centerPosition = de.torralix.fleetbutler_sdk.models.LatLng()
        mLastKnownLocation?.let {
            centerPosition.lat = it.latitude.toFloat()
            centerPosition.lng = it.longitude.toFloat()
        }
        builder.setFilter("center_position", null, centerPosition.toJSON())
        val callBack = FreeFloatingDashboardActivityOnShowSelectedParkingBottomSheetClosure2(this@FreeFloatingDashboardActivity)
        val responseClassType =
            GraphitiGenericArrayResponse<GraphitiParking>(GraphitiParking::class.java).classType
        Api.GraphitiApi<GraphitiParking>().getGraphitiCallResults(
            this@FreeFloatingDashboardActivity,
            responseClassType,
            listOf("parkings"),
            builder.export(),
            callBack
        )
    }

}
