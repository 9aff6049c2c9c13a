package de.torralix.fleetbutler.activities

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.EnumTeamAreaKind
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler.models.TeamArea
import de.torralix.fleetbutler.models.UserStatus
import de.torralix.fleetbutler_sdk.Api

class FreeFloatingDashboardActivity : DriverDashboardActivity(),
    VehicleConnectionHelper.VehicleConnectionListener {

    // Map
    private var mGoogleMap: GoogleMap? = null
    private var mMapView: MapView? = null

    /**
     * The refresh period is 1000 * 10 = 10,000 ms, so vehicles are reloaded every 10 seconds.
     */
    private val mMapVehicleDataRefreshInterval: Long = (1000 * 10).toLong()

    private val mMapAreaPolygons = ArrayList<Polygon?>()

    private var mVehicleMarkersArray: SparseArray<Marker?>? = null
    private val mTeamAreasMarkers = ArrayList<Marker?>()
    private var mParkingMarkersArray = SparseArray<Marker?>()

    private var mDefaultMapPaddingHorizontal = 0
    private var mDefaultMapPaddingTop = 0
    var mIsPrivate = false

    private val mMapVehicleDataRefreshHandler = Handler(Looper.getMainLooper())
    // Periodically reloads the vehicles shown on the map
    private val mMapVehicleDataRefreshRunnable = Runnable { loadVehicles(true) }
    private var mSelectedMapMarker: Marker? = null
    private var mCurrentMapTeam: GraphitiTeam? = null

    private var mIsSupportingCustomStationIcon = false

    private fun configureMap() {
        val thisActivity = this
        mMapView?.getMapAsync { googleMap ->
            thisActivity.mGoogleMap = googleMap

            // The same padding is used on the left and right, and the bottom padding is always 0.
            googleMap?.setPadding(mDefaultMapPaddingHorizontal, mDefaultMapPaddingTop, mDefaultMapPaddingHorizontal, 0)

            MapHelper.setStyleOnMap(thisActivity, mGoogleMap, R.raw.map_style_json_colored)

            // The map toolbar, the my-location button, rotation, tilt and the compass are all
            // turned off.
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false

            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
            mGoogleMap?.uiSettings?.isRotateGesturesEnabled = false
            mGoogleMap?.uiSettings?.isTiltGesturesEnabled = false
            mGoogleMap?.uiSettings?.isCompassEnabled = false

            mGoogleMap?.setOnCameraIdleListener { thisActivity.onCameraIdleListener() }
            mGoogleMap?.setOnMarkerClickListener { marker -> thisActivity.onMarkerClickListener(marker) }
            mGoogleMap?.setOnMapClickListener { thisActivity.onMapClickListener() }

            val mapBounds: LatLngBounds? = MapHelper.getDefaultMapBound(this)

            if (mapBounds != null) {
                // The camera is fitted to the default bounds across the full display width and
                // height, with no extra padding.
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        mapBounds,
                        PrintHelper.getDisplayWidth(this, false),
                        PrintHelper.getDisplayHeight(this, false),
                        0
                    )
                )
            }

            // Without fine location permission the camera falls back to the default bounds. The
            // permission check is retried after 1000 ms. In this branch updateMapPosition(null)
            // does not call loadMapData.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Will check for permission
                updateMapPosition(null)
                Handler(Looper.getMainLooper()).postDelayed({
                    thisActivity.checkForLocationPermission()
                }, 1000)
            } else {
                // With permission granted, a one-time location read is started. The camera moves
                // to mLastKnownLocation right away, which may still be null here.
                readOneTimeCurrentLocation(getOnLocationListener())
                mGoogleMap?.isMyLocationEnabled = true
                updateMapPosition(mLastKnownLocation)
            }
        }
    }

    /**
     * Map data is only loaded when a location is given. A null location just shows the default
     * bounds.
     */
    private fun updateMapPosition(location: Location?) {
        if (location != null) {
            // The camera centres on the location at zoom level 17.
            mGoogleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), 17f
                )
            )
            loadMapData()
        } else {
            val mapBounds: LatLngBounds? = MapHelper.getDefaultMapBound(this)

            if (mapBounds != null) {
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        mapBounds,
                        PrintHelper.getDisplayWidth(this, false),
                        PrintHelper.getDisplayHeight(this, false),
                        0
                    )
                )
            }
        }
    }

    internal fun loadMapData() {
        // mIsPrivate must be set before loadVehicles, which uses it as the is_private filter.
        mIsPrivate = TeamHelper.isDefaultModePrivate()
        loadTeamAreas()
        loadVehicles()
        loadParkingsData()
    }

    private fun scheduleRefreshingMapVehicleData() {
        // Removing the pending runnable first keeps at most one refresh queued. loadVehicles calls
        // this on every load, including the silent ones the runnable starts, so the 10-second
        // chain keeps going by itself.
        mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable)
        mMapVehicleDataRefreshHandler.postDelayed(
            mMapVehicleDataRefreshRunnable,
            mMapVehicleDataRefreshInterval
        )
    }

    private fun loadTeamAreas(isSilent: Boolean = false) {
        val graphitiParamsBuilder = ParamsForGraphitiCallBuilder()
        graphitiParamsBuilder.setFields("teams", listOf("id", "image"))
        graphitiParamsBuilder.setFields(
            "areas",
            listOf("id", "kind", "polygon", "center")
        )
        graphitiParamsBuilder.setInclude(listOf("areas"))
        // The team filter is only added when a team is selected; otherwise the request runs
        // without an id filter.
        Api.getInstance().selectedTeam?.id?.let {
            graphitiParamsBuilder.setFilter("id", null, it)
        }

        Api.GraphitiApi().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiTeam::class.java).classType,
            listOf("teams"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardActivityLoadTeamAreasClosure2(this, isSilent)
        )
    }

    internal fun showMapAreas(teamAreas: List<TeamArea>) {
        // Grey entire map
        val entireMapPoly = PolygonOptions().addAll(MapHelper.getEntireMapPolygonPointsList())
            .strokeWidth(4f)
            .strokeColor(ContextCompat.getColor(this, R.color.fortyAlphaBlack))
            .fillColor(ContextCompat.getColor(this, R.color.twentyAlphaBlack))

        // Draw all the holes
        for (area in teamAreas) {
            val polyCoordinates = MapHelper.getMapLatLngListFromLatLngList(area.polygon)

            // An area whose polygon cannot be converted is skipped entirely.
            polyCoordinates?.let {
                if (area.areaKind == EnumTeamAreaKind.OPERATIONAL_AREA) {
                    entireMapPoly.addHole(polyCoordinates)
                } else if (area.areaKind == EnumTeamAreaKind.RESTRICTED_AREA) {
                    // Restricted areas are drawn as separate red polygons on top of the map, not
                    // as holes.
                    val redAreaDrawOptions = PolygonOptions().addAll(polyCoordinates)
                        .strokeWidth(4f)
                        .strokeColor(ContextCompat.getColor(this, R.color.colorPerfectRed))
                        .fillColor(ContextCompat.getColor(this, R.color.twentyAlphaRed))

                    mMapAreaPolygons.add(mGoogleMap?.addPolygon(redAreaDrawOptions))
                }
            }
        }

        // If there are no operational areas, the grey overlay is skipped rather than covering the
        // whole map.
        if (entireMapPoly.holes.isNotEmpty()) {
            mMapAreaPolygons.add(mGoogleMap?.addPolygon(entireMapPoly))
        }
    }

    internal fun showTeamAreasImage() {
        // With no team loaded yet, the areas are fetched silently instead of drawing pins.
        if (mCurrentMapTeam == null) {
            loadTeamAreas(true)
        } else {
            mCurrentMapTeam?.areas?.forEach { area ->

                val areaLat = area.center?.lat
                val areaLng = area.center?.lng

                // Only operational areas that have both a centre latitude and longitude get an
                // image pin.
                if (EnumTeamAreaKind.OPERATIONAL_AREA == area.areaKind && areaLat != null && areaLng != null) {
                    val markerLatLng = LatLng(areaLat.toDouble(), areaLng.toDouble())
                    // The 0.5/0.5 anchor centres the pin image on the area centre.
                    val marker: Marker? = mGoogleMap?.addMarker(
                        MarkerOptions()
                            .position(markerLatLng)
                            .anchor(0.5f, 0.5f)
                    )
                    marker?.tag = area
                    mTeamAreasMarkers.add(marker)
                    MapHelper.loadTeamImageIntoMapPin(
                        this@FreeFloatingDashboardActivity,
                        mCurrentMapTeam?.image?.thumbUrl,
                        marker,
                        null
                    )
                }
            }
        }
    }

    private fun loadVehicles(isSilent: Boolean = false) {
        scheduleRefreshingMapVehicleData()
        // Periodic refreshes pass isSilent = true, so the global progress indicator only shows on
        // loads the user started.
        if (!isSilent) {
            showGlobalProgress()
        }
        val graphitiParamsBuilder = ParamsForGraphitiCallBuilder()

        graphitiParamsBuilder.setFields(
            "cars",
            listOf("id", "fuel_level", "car_type")
        )

        graphitiParamsBuilder.setExtraFields(
            "cars",
            listOf("location")
        )

        graphitiParamsBuilder.setFilter(
            "available",
            null,
            true
        )

        graphitiParamsBuilder.setFilter(
            "is_private",
            null,
            mIsPrivate
        )

        // The filter value is the text "null", not a Kotlin null.
        graphitiParamsBuilder.setFilter(
            "latest_parking_id",
            null,
            "null"
        )

        // A single request returns at most 1000 cars, and there is no further paging.
        graphitiParamsBuilder.setPage(
            "size",
            "1000"
        )

        Api.GraphitiApi().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
            listOf("cars"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardActivityLoadVehiclesClosure(
                this
            )
        )
    }

    internal fun showMapVehicles(mapVehiclesList: List<GraphitiVehicle>?) {
        if (mapVehiclesList != null) {
            // Markers are only cleared and redrawn for a non-null list, so a null result keeps the
            // current markers. The user status is loaded in both cases.
            clearMapVehicles()
            for (mapVehicle in mapVehiclesList) {
                // Vehicles without an id or a location get no marker.
                if (mapVehicle.id != null && mapVehicle.location != null) {
                    setVehicleLocationMarker(mapVehicle)
                }
            }
        }
        loadUserStatus()
    }

    private fun loadParkingsData() {
        val graphitiParamsBuilder = ParamsForGraphitiCallBuilder()
        graphitiParamsBuilder.setFields(
            "parkings",
            listOf(
                "id",
                "name",
                "radius",
                "polygon",
                "navigational_position",
                "center",
                "area_kind",
                "capacity_max",
                "capacity_currently_free"
            )
        )
        // A single request returns at most 1000 parkings.
        graphitiParamsBuilder.setPage("size", "1000")
        Api.GraphitiApi().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiParking::class.java).classType,
            listOf("parkings"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardActivityLoadParkingsDataClosure(this)
        )
    }

    internal fun setParkingLocationMarker(parking: GraphitiParking): Marker? {
        var marker: Marker? = null
        if (parking.id == null) return null

        var markerLat: Float? = parking.navigationalPosition?.lat
        var markerLng: Float? = parking.navigationalPosition?.lng

        // Take center if we cant find navpos
        if (markerLat == null || markerLng == null) {
            // Both coordinates are replaced together, so the marker never mixes one coordinate
            // from the navigational position with one from the centre.
            markerLat = parking.center?.lat
            markerLng = parking.center?.lng
        }

        // Copying the id into a local val lets the null check below smart-cast it.
        val parkingId = parking.id

        if (markerLat != null && markerLng != null && parkingId != null) {
            val markerLatLng = LatLng(markerLat.toDouble(), markerLng.toDouble())

            // Markers are keyed by parking id. Repeated calls move the existing marker instead of
            // adding a duplicate.
            val currentMarker = mParkingMarkersArray.get(parkingId)
            // No marker yet -> create one
            if (currentMarker == null) {
                // Add the marker
                marker = mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(markerLatLng)
                )

                marker?.tag = parking
                mParkingMarkersArray.put(parkingId, marker)

                // We added the marker - setting the icon now
                if (marker != null) {
                    val markerIcon =
                        BitmapDescriptorFactory.fromBitmap(
                            MapHelper.getMapIconBitmap(
                                this,
                                ContextCompat.getDrawable(this, R.drawable.ic_parking_sign_white_24dp),
                                null,
                                false,
                                if (mIsSupportingCustomStationIcon) 40 else 32,
                                mIsSupportingCustomStationIcon
                            )
                        )
                    // The icon is only set while the marker still carries its parking tag.
                    if (marker.tag != null) {
                        marker.setIcon(markerIcon)
                    }
                }
            } else {
                // For an existing marker only the position is updated; the icon and tag are kept.
                marker = currentMarker
                marker.position = markerLatLng
            }
        }
        return marker
    }

    private fun loadUserStatus() {
        val graphitiParamsBuilder = ParamsForGraphitiCallBuilder()
        graphitiParamsBuilder.setFields("accounts", listOf("id"))
        graphitiParamsBuilder.setInclude(
            listOf(
                "reservations",
                "bookings",
                "app_user_notifications",
                "bookings.car",
                "reservations.car"
            )
        )
        // Reservations are limited to id, car_id and is_private.
        graphitiParamsBuilder.setFields("reservations", listOf("id", "car_id", "is_private"))
        // The team filters for reservations and bookings are only added when a team is selected.
        Api.getInstance().selectedTeam?.id?.let {
            graphitiParamsBuilder.setFilter("reservations.team_id", null, it)
            graphitiParamsBuilder.setFilter("bookings.team_id", null, it)
        }
        // The filter value is the text "true", not a Boolean.
        graphitiParamsBuilder.setFilter("bookings.running", null, "true")
        // The location extra field is requested for cars so that the included booking and
        // reservation cars carry their position.
        graphitiParamsBuilder.setExtraFields("cars", listOf("location"))

        Api.GraphitiApi().getGraphitiCallResults(
            this,
            GraphitiGenericResponse(UserStatus::class.java).classType,
            listOf("account"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardActivityLoadUserStatusClosure2(this)
        )
    }

    companion object

}
