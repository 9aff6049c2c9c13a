/*
 * Shows the vehicles available inside the visible map area and lets the user pick one to start a
 * booking. onCreate wires the views and the MapView, then configureMap waits for the GoogleMap,
 * handles location permission and moves the camera. Vehicle loading runs as a chain: loadTeams
 * fetches the teams, then loadVehicles requests one team at a time, and markers are merged per
 * vehicle id. During loading the Api singleton's selected team is switched for each team, and
 * resetOriginalTeam puts back the team captured in onCreate. Clicking a marker changes the team
 * and fetches the car, and a created booking is passed back to the caller with
 * RESULT_CREATE_BOOKING.
 */
package de.torralix.fleetbutler.activities

import android.Manifest.permission
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.extensions.setupToolbarWithHome
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.models.BoundingBox
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Team
import java.util.Calendar

/**
 * Members marked internal are visible to the callback classes in the same module that are handed
 * this activity, such as LiveMapLoadTeamsCallback and LiveMapMoveMapToBoundsCallback.
 */
class LiveMapActivity : IndividualActivity() {

    /**
     * Captured before any loading, because loadVehicles overwrites the Api selection for every
     * team it queries.
     */
    private var mOriginalSelectedTeam: Team? = null
    private var mMapView: MapView? = null
    private var mGoogleMap: GoogleMap? = null
    private var mSearchAgainButton: View? = null
    private var mLocationIcon: ImageView? = null
    private var mLocationProgress: View? = null
    /**
     * One marker per vehicle id, even when several teams return the same vehicle; clearMap empties
     * it before every reload.
     */
    private val mVehicleMarkersArray = SparseArray<Marker?>()
    /**
     * Every team that returned a given vehicle id, in response order; onSelectVehicle books
     * through the first one.
     */
    private val mVehicleTeamsArray = SparseArray<ArrayList<GraphitiTeam>>()
    /**
     * Besides caching the position, a non-null value stops onLocationListener from moving the
     * camera, so only the first fix repositions the map.
     */
    private var mLastKnownLocation: Location? = null
    /**
     * Set before a programmatic camera animation so that the following idle event does not show
     * the search-again button.
     */
    private var mIsAutoMovement = false
    /**
     * USER_POSITION draws the filled arrow; every camera move start switches back to
     * CUSTOM_POSITION.
     */
    internal var mLocationIconState = EnumLocationIconState.CUSTOM_POSITION 
    /**
     * Filled by the teams request and walked by index in loadAllTeamsVehicles.
     */
    internal var mTeamsList = ArrayList<GraphitiTeam>()
    /**
     * Sent as the is_private filter. It starts from the TeamHelper default and is then replaced
     * once by updateChangeBookingModeView, and again whenever the user picks a mode.
     */
    internal var mIsPrivate = false
    /**
     * Makes updateChangeBookingModeView run only on the first load, so later reloads keep the mode
     * the user chose.
     */
    private var mIsChangeBookingModeStateFound = false
    private var mChangeBookingMode: View? = null
    private var mChangeBookingModeTitle: TextView? = null

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "live_map")
    }

    internal enum class EnumLocationIconState {
        CUSTOM_POSITION,
        USER_POSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_map)
        setupToolbarWithHome()
        mOriginalSelectedTeam = Api.getInstance().selectedTeam
        mIsPrivate = TeamHelper.isDefaultModePrivate()

        // This progress stays up until the loading chain or a null bound ends it through
        // dismissGlobalProgress.
        showGlobalProgress()

        mSearchAgainButton = findViewById(R.id.search_again)
        mSearchAgainButton?.setOnClickListener() {
            setSearchAgainVisibilityState(false)
            loadCurrentMapBoundsVehicleData()
        }

        mLocationIcon = findViewById(R.id.current_location_icon)
        mLocationProgress = findViewById(R.id.read_location_progress)

        findViewById<View>(R.id.current_location).setOnClickListener { moveMapToCurrentLocation() }

        mChangeBookingMode = findViewById<View>(R.id.change_mode)
        mChangeBookingMode?.setOnClickListener { onSelectBookingMode() }
        mChangeBookingModeTitle = findViewById(R.id.change_mode_button_title)
        mChangeBookingModeTitle?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_black_24dp), null)

        mMapView = findViewById(R.id.map)
        // MapView needs its lifecycle forwarded by hand; onCreate must come before getMapAsync in
        // configureMap, and the other lifecycle overrides below forward the rest.
        mMapView?.onCreate(savedInstanceState)
        
        reloadMap()
    }

    private fun reloadMap() {
        clearMap()
        configureMap()
    }

    /**
     * The marker tag holds the GraphitiVehicle, so nulling it first also drops that reference
     * before the marker is removed.
     */
    private fun clearMap() {
        for (i in 0 until mVehicleMarkersArray.size()) {
            // Allow markers to be cleared
            mVehicleMarkersArray.valueAt(i)!!.tag = null
            // Clear markers
            mVehicleMarkersArray.valueAt(i)!!.remove()
        }
        mVehicleMarkersArray.clear()
        // Delete previously saved teams
        mVehicleTeamsArray.clear()
        mTeamsList.clear()
        mGoogleMap?.clear()
    }

    /**
     * Also called again after permission is granted, which registers the listeners again and
     * repeats the camera setup on the same map.
     */
    private fun configureMap() {
        mMapView?.getMapAsync(OnMapReadyCallback { googleMap: GoogleMap ->
            this.mGoogleMap = googleMap
            this.mGoogleMap?.setPadding(0, PrintHelper.dpToPx(16), 0, 0)

            this.mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
            this.mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
            this.mGoogleMap?.uiSettings?.isRotateGesturesEnabled = false
            this.mGoogleMap?.uiSettings?.isTiltGesturesEnabled = false
            this.mGoogleMap?.uiSettings?.isCompassEnabled = false
            // With no default bound, the camera stays where the map starts.
            val initialBound = MapHelper.getDefaultMapBound(this)
            if (initialBound != null) {
                // The width and height form of newLatLngBounds works before the map view is laid
                // out. The camera is moved before the listeners below are registered.
                this.mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(initialBound,
                        PrintHelper.getDisplayWidth(this, false),
                        PrintHelper.getDisplayHeight(this, false),
                        0))
            }

            this.mGoogleMap?.setOnCameraMoveStartedListener { onCameraMoveStartedListener() }
            this.mGoogleMap?.setOnCameraIdleListener { onCameraIdleListener() }
            this.mGoogleMap?.setOnMarkerClickListener { marker -> onMarkerClicked(marker) }

            // Without fine location, the permission request is posted one second later on the main
            // thread. Otherwise the location is read, and a position cached synchronously by
            // readOneTimeCurrentLocation is checked right after.
            if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Handler(Looper.getMainLooper()).postDelayed({ checkForLocationPermission() }, 1000)
            } else {
                readOneTimeCurrentLocation(onLocationListener(true))
                // Enabling the my-location layer needs the location permission, so it only happens
                // in this branch.
                this.mGoogleMap?.isMyLocationEnabled = true
                val lastKnownLocation = mLastKnownLocation
                if (lastKnownLocation != null) {
                    moveMapToBounds(LocationManagerHelper.getLocationBoundAroundLocation(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude), DEFAULT_REGION_SPAN_METERS))
                } else {
                    // No position yet: vehicles are loaded for the current bounds, and a later fix
                    // reaches setInitialRegion through the listener built with true.
                    loadCurrentMapBoundsVehicleData()
                }
            }
        })
    }

    /**
     * A null bound ends progress and restores the original team. User location requests leave
     * mIsAutoMovement false, so the search-again button appears after that animation; other moves
     * suppress it. The move animates over 200 ms with 64 dp padding.
     */
    internal fun moveMapToBounds(bounds: LatLngBounds?, isUserLocationRequest: Boolean = false) {
        if (bounds == null) {
            dismissGlobalProgress(true)
            return
        }
        mIsAutoMovement = !isUserLocationRequest
        mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                PrintHelper.getDisplayWidth(this, false),
                PrintHelper.getDisplayHeight(this, false),
                PrintHelper.dpToPx(64)), 200, LiveMapMoveMapToBoundsCallback(isUserLocationRequest, this))
    }

    /**
     * Entry point of a full reload. Markers and teams are cleared first, so results from the
     * previous bounds never mix with new ones.
     */
    internal fun loadCurrentMapBoundsVehicleData() {
        showGlobalProgress()
        clearMap()
        loadTeams()
    }

    /**
     * Asks for id and sharing_schema, plus features (used by updateChangeBookingModeView) and etag
     * (sent by loadVehicles). One page of up to 1000 teams is requested. LiveMapLoadTeamsCallback
     * receives the response.
     */
    private fun loadTeams() {
        val paramsBuilder = ParamsForGraphitiCallBuilder()
        paramsBuilder.setFields("teams", listOf("id", "sharing_schema"))
        paramsBuilder.setExtraFields("teams", listOf("features", "etag"))
        paramsBuilder.setPage("size", "1000")
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiTeam>>().getGraphitiCallResults(
                this,
                GraphitiGenericArrayResponse(GraphitiTeam::class.java).classType,
                listOf("teams"),
                paramsBuilder.export(),
                LiveMapLoadTeamsCallback(this))
    }

    /**
     * The booking mode is derived from the teams before the first vehicle request, so that request
     * already uses the derived is_private value.
     */
    internal fun startLoadingAllTeamsVehicles() {
        if (!mIsChangeBookingModeStateFound) {
            updateChangeBookingModeView()
        }
        loadAllTeamsVehicles()
    }

    /**
     * index must be below mTeamsList.size. The listener carries the index so the next team can be
     * requested once this one finishes, which keeps the requests one at a time. An empty team list
     * just ends progress.
     */
    internal fun loadAllTeamsVehicles(index: Int = 0) {
        if (mTeamsList.size > 0) {
            loadVehicles(mTeamsList[index], LiveMapLoadNextTeamVehiclesListener(index, this))
        } else {
            dismissGlobalProgress(true)
        }
    }

    /**
     * Reports the end of one team's vehicle request, with its success, so the loop over teams can
     * continue.
     */
    interface OnTeamLoadVehiclesListener {
        fun onVehiclesLoadingFinished(success: Boolean, team: GraphitiTeam)
    }

    /**
     * A missing team or team id ends the whole chain and restores the original team.
     */
    private fun loadVehicles(team: GraphitiTeam?, listener: OnTeamLoadVehiclesListener?) {
        if (team == null || team.id == null) {
            dismissGlobalProgress(true)
            return
        }
        // Vehicle requests go out with this team selected in the Api singleton, set from its id
        // and etag only; dismissGlobalProgress(true) later puts back the original.
        Api.getInstance().setSelectedTeam(this, Team().apply {
            id = team.id
            etag = team.etag
        })

        // If the map is not ready, all four corners are null and the bounding_box filter is
        // skipped, so the request is not limited to an area.
        val googleMapsMapBounds = mGoogleMap?.projection?.visibleRegion?.latLngBounds
        // Coordinates are narrowed to Float. Near latitude 48 the Float step is 2^-18 degrees,
        // about 0.4 m, which is the precision the box edges keep.
        val boundingBox = BoundingBox().apply {
            neLat = googleMapsMapBounds?.northeast?.latitude?.toFloat()
            neLng = googleMapsMapBounds?.northeast?.longitude?.toFloat()
            swLat = googleMapsMapBounds?.southwest?.latitude?.toFloat()
            swLng = googleMapsMapBounds?.southwest?.longitude?.toFloat()
        }

        val paramsBuilder = ParamsForGraphitiCallBuilder()
        paramsBuilder.setFields("cars", listOf("id", "car_type"))
        paramsBuilder.setExtraFields("cars", listOf("location"))
        // Only available cars are requested, with the current booking mode, up to 1000 per team.
        paramsBuilder.setFilter("available", null, true)
        if (boundingBox.neLat != null && boundingBox.neLng != null && boundingBox.swLat != null && boundingBox.swLng != null) {
            paramsBuilder.setFilter("bounding_box", null, boundingBox.toJSON())
        }
        paramsBuilder.setFilter("is_private", null, mIsPrivate)
        paramsBuilder.setPage("size", "1000")
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiVehicle>>().getGraphitiCallResults(
                this,
                GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
                listOf("cars"),
                paramsBuilder.export(),
                LiveMapLoadTeamVehiclesCallback(this, team, listener))
    }

    /**
     * A vehicle without id or location is skipped, and its team is not recorded either. If vehicle
     * 7 comes from team A and then team B, its team list becomes [A, B], and the second call only
     * moves the existing marker.
     */
    internal fun setVehicleLocationMarker(vehicle: GraphitiVehicle, team: GraphitiTeam?) {
        if (vehicle.id == null) return
        val lat = vehicle.location?.lat
        val lng = vehicle.location?.lng
        val vehicleId = vehicle.id?.toInt()
        if (lat == null || lng == null || vehicleId == null) return
        val vehicleLocation = LatLng(lat.toDouble(), lng.toDouble())
        var vehicleTeams = mVehicleTeamsArray.get(vehicleId, ArrayList())
        if (team != null) {
            vehicleTeams.add(team)
        }
        mVehicleTeamsArray.put(vehicleId, vehicleTeams)
        when (val marker = mVehicleMarkersArray.get(vehicleId)) {
            null -> {
                // The vehicle is stored as the tag so that onMarkerClicked can tell vehicle
                // markers apart. The icon is chosen by vehicleType.
                mVehicleMarkersArray.put(vehicleId, mGoogleMap?.addMarker(MarkerOptions().position(vehicleLocation)).also {
                    it?.tag = vehicle
                    it?.setIcon(CustomGraphicsProvider.legacyVehicleMapMarker(this, vehicle.vehicleType))
                })
            }
            else -> marker.position = vehicleLocation
        }
    }

    /**
     * A cached position moves the map at once as a user request. Without one, the listener moves
     * it when a fix arrives, as long as mLastKnownLocation is still null then.
     */
    private fun moveMapToCurrentLocation() {
        showReadLocationProgress()
        readOneTimeCurrentLocation(onLocationListener())
        val lastKnownLocation = mLastKnownLocation
        if (lastKnownLocation != null) {
            moveMapToBounds(LocationManagerHelper.getLocationBoundAroundLocation(LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude), DEFAULT_REGION_SPAN_METERS), true)
        }
    }

    /**
     * Returning true consumes every marker click, so the map's default marker handling never runs,
     * even for non-vehicle markers.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        val isVehicleMarker = marker.tag is GraphitiVehicle
        if (isVehicleMarker) {
            onSelectVehicle(marker.tag as GraphitiVehicle?)
        }
        return true
    }

    /**
     * Fires for programmatic moves too, so any animation also switches the icon to the outline.
     */
    private fun onCameraMoveStartedListener() {
        mLocationIconState = EnumLocationIconState.CUSTOM_POSITION
        updateLocationIcon()
    }

    /**
     * Example: a programmatic move sets the flag to true, its idle hides the button and resets the
     * flag; a later pan by the user then leaves it false and shows the button.
     */
    private fun onCameraIdleListener() {
        // Show search again button if map has been moved by user
        setSearchAgainVisibilityState(!mIsAutoMovement)
        mIsAutoMovement = false
    }

    private fun checkForLocationPermission() {
        // Only call requestPermissions for >= Android 6
        if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // SDK_INT above 22 means API 23 and later, where location permissions are granted at
            // runtime. The result comes back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, arrayOf(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION), LOCATION_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Only the first result, the fine location permission, decides the outcome. An empty
            // array, as when the request is interrupted, changes nothing.
            if (grantResults.isNotEmpty()) {
                if (PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                    onLocationPermissionGranted()
                } else {
                    onLocationPermissionDenied()
                }
            }
        }
    }

    /**
     * Runs configureMap again, which now takes the permission-granted branch.
     */
    private fun onLocationPermissionGranted() {
        // Location was not available; request it again
        configureMap()
    }

    /**
     * With no location, setInitialRegion falls back to requesting a few available vehicles.
     */
    private fun onLocationPermissionDenied() {
        // Location was not available; load the default location
        setInitialRegion()
    }

    private fun readOneTimeCurrentLocation(listener: LocationManagerHelper.LocationCallback) {
        // A non-null return is stored at once, so callers can move the map before the listener
        // fires; a null return hides the location spinner here.
        val lastKnownLocation = LocationManagerHelper.requestSingleUpdate(this, listener)
        if (lastKnownLocation != null) {
            mLastKnownLocation = lastKnownLocation
        } else {
            hideReadLocationProgress()
        }
    }

    /**
     * isInitialPositioningNeeded is true only for the call made from configureMap. The latest
     * location is always stored, but the camera moves only while the activity is not finishing and
     * no location was known yet.
     */
    private fun onLocationListener(isInitialPositioningNeeded: Boolean = false): LocationManagerHelper.LocationCallback {
        return object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(receivedLocation: de.torralix.fleetbutler_sdk.models.Location?) {
                val androidLocation = LocationManagerHelper.getAndroidLocationFromSdkLocation(receivedLocation)
                if (!isFinishing && mLastKnownLocation == null) {
                    if (isInitialPositioningNeeded) {
                        // Here androidLocation may be null, which makes setInitialRegion use the
                        // five-vehicle fallback.
                        setInitialRegion(androidLocation)
                    } else if (androidLocation != null) {
                        moveMapToBounds(LocationManagerHelper.getLocationBoundAroundLocation(LatLng(androidLocation.latitude, androidLocation.longitude), DEFAULT_REGION_SPAN_METERS), true)
                    }
                }
                mLastKnownLocation = androidLocation
            }

            override fun onReadLocationFailed() {
                // Do nothing
            }
        }
    }

    /**
     * With a location, the map is framed 4000 m around it. Without one, up to five available cars
     * (ids only) are requested in the current mode, and LiveMapInitialRegionCallback receives the
     * response. mLastKnownLocation is overwritten either way, even with null.
     */
    private fun setInitialRegion(userLocation: Location? = null) {
        clearMap()
        mLastKnownLocation = userLocation
        if (userLocation != null) {
            moveMapToBounds(LocationManagerHelper.getLocationBoundAroundLocation(LatLng(userLocation.latitude, userLocation.longitude), DEFAULT_REGION_SPAN_METERS))
            return
        }

        // Load several vehicles
        val paramsBuilder = ParamsForGraphitiCallBuilder()
        paramsBuilder.setFields("cars", listOf("id"))
        paramsBuilder.setFilter("available", null, true)
        paramsBuilder.setFilter("is_private", null, mIsPrivate)
        paramsBuilder.setPage("size", "5")
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiVehicle>>().getGraphitiCallResults(
                this,
                GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
                listOf("cars"),
                paramsBuilder.export(),
                LiveMapInitialRegionCallback(this))
    }

    private fun setSearchAgainVisibilityState(isVisible: Boolean) {
        mSearchAgainButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    internal fun updateLocationIcon() {
        val iconToUse = if (mLocationIconState == EnumLocationIconState.USER_POSITION) {
            R.drawable.ic_location_arrow
        } else {
            R.drawable.ic_location_arrow_outline
        }
        mLocationIcon?.let { PrintHelper.localPicture(this, iconToUse, it) }
    }

    /**
     * Example: team A allows only private and team B only commercial bookings, so both flags are
     * set, the button is shown and the mode is commercial. Private-only teams give private mode
     * with the button hidden, and no flags give commercial mode with the button hidden.
     */
    private fun updateChangeBookingModeView() {
        // Set/preset booking mode
        // unless both private and commercial mode were found: hide scope select button

        var isPrivateMode = false
        var isCommercialMode = false
        mTeamsList.forEach {
            if (it.features?.privateBookings == true) {
                isPrivateMode = true
            }
            if (it.features?.commercialBookings == true) {
                isCommercialMode = true
            }
        }

        mIsPrivate = isPrivateMode && !isCommercialMode

        mIsChangeBookingModeStateFound = true
        if (isPrivateMode && isCommercialMode) {
            mChangeBookingMode?.visibility = View.VISIBLE
            mChangeBookingModeTitle?.setText(if (mIsPrivate) R.string.booking_scope_private else R.string.booking_scope_commercial)
        } else {
            mChangeBookingMode?.visibility = View.GONE
        }
    }

    /**
     * The search-again button is hidden only when the base class reports that it actually showed
     * the progress.
     */
    override fun showGlobalProgress(): Boolean {
        val didShow = super.showGlobalProgress()
        if (didShow) setSearchAgainVisibilityState(false)
        return didShow
    }

    /**
     * Passing false keeps the currently selected team, as after a failed team change in
     * onSelectVehicle.
     */
    internal fun dismissGlobalProgress(shouldResetOriginalTeam: Boolean = true) {
        val didDismiss = super.dismissGlobalProgress()
        if (didDismiss) setSearchAgainVisibilityState(false)
        if (shouldResetOriginalTeam) resetOriginalTeam()
    }

    private fun showReadLocationProgress() {
        mLocationIcon?.visibility = View.GONE
        mLocationProgress?.visibility = View.VISIBLE
    }

    internal fun hideReadLocationProgress() {
        mLocationProgress?.visibility = View.GONE
        mLocationIcon?.visibility = View.VISIBLE
    }

    private fun onSelectBookingMode() {
        val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
        builder.setTitle(R.string.pre_booking_usage_type_label)
        // The entries array is read as commercial at index 0 and private at index 1, matching
        // newIsPrivate below.
        builder.setSingleChoiceItems(R.array.booking_scope_entries_array, if (mIsPrivate) 1 else 0
        ) { dialog: DialogInterface, which: Int ->
            val newIsPrivate = which == 1
            // Picking the current mode only closes the dialog; a new mode relabels the button and
            // reloads the vehicles.
            if (mIsPrivate != newIsPrivate) {
                mIsPrivate = newIsPrivate
                mChangeBookingModeTitle?.setText(if (newIsPrivate) R.string.booking_scope_private else R.string.booking_scope_commercial)
                loadCurrentMapBoundsVehicleData()
            }
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * The vehicle is booked through the first team recorded for it. Progress stays on from here
     * until the team change fails or a later step ends it.
     */
    private fun onSelectVehicle(vehicle: GraphitiVehicle?) {
        val vehicleId = vehicle?.id?.toInt()
        if (vehicle != null && vehicleId != null) {
            val vehicleTeams = mVehicleTeamsArray.get(vehicleId)
            if (vehicleTeams.size == 0) return
            showGlobalProgress()
            val team = vehicleTeams[0]
            TeamHelper.changeSelectedTeam(this, team.id, object : TeamHelper.TeamChangeListener {
                override fun teamChangeFailed() {
                    dismissGlobalProgress(false)
                }

                // The team change succeeded, so the car is fetched for booking under that team.
                override fun teamChanged(team: Team) {
                    showCreateBooking(vehicle, team)
                }
            })
        }
    }

    private fun showCreateBooking(vehicle: GraphitiVehicle?, team: Team) {
        val vehicleId = vehicle?.id?.toInt()
        if (vehicle != null && vehicleId != null) {
            // The period runs from now until the time CalendarHelper recommends. Unavailable cars
            // and the next free slot are included, so the car can be fetched even if it is busy
            // now.
            val from = Calendar.getInstance()
            val to = CalendarHelper.getSuitableRecommendedCarAvailableUntil(from)

            val params = Api.ParamsForGetCarBuilder().apply {
                setIsPrivate(mIsPrivate)
                setIncludeUnavailableCars(true)
                setIncludeNextAvailableSlot(true)
                setFrom(from)
                setUntil(to)
            }

            Api.getInstance().getCar(this, vehicleId, params, LiveMapOpenCreateBookingCallback(this, team))
        }
    }

    /**
     * Registered when the property is initialized, that is, before the activity starts, which
     * registerForActivityResult requires. Non-OK results keep the map open.
     */
    internal val modalCreateBookingActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { fromIntent: Intent ->
                        val intent = Intent().apply {
                            // The booking is copied into a new intent under the same key, and this
                            // activity then finishes with RESULT_CREATE_BOOKING.
                            val booking = fromIntent.getParcelableExtra<Booking>("RESULT_BOOKING")
                            putExtra("RESULT_BOOKING", booking)
                        }
                        setResult(RESULT_CREATE_BOOKING, intent)
                        overridePendingTransitionAndFinish()
                    }
        }
    }

    /**
     * Back navigation leaves with the team that was selected when the screen opened.
     */
    override fun onBackPressed() {
        resetOriginalTeam()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    public override fun onDestroy() {
        // A NullPointerException from MapView.onDestroy is logged and ignored so that
        // super.onDestroy still runs.
        try {
            mMapView?.onDestroy()
        } catch (npe: NullPointerException) {
            Log.e(this.javaClass.simpleName, "Error while attempting MapView.onDestroy(), ignoring exception", npe)
        }
        super.onDestroy()
    }

    override fun onStop() {
        // Stop is forwarded before super, and start after super, mirroring the order of the other
        // lifecycle calls.
        mMapView?.onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    /**
     * The original team is restored and the activity finishes here, so false is returned to keep
     * the framework from navigating up as well.
     */
    override fun onSupportNavigateUp(): Boolean {
        resetOriginalTeam()
        overridePendingTransitionAndFinish()
        return false
    }

    private fun resetOriginalTeam() {
        // If no team was selected when the screen opened, the Api selection is left as the last
        // loaded team.
        if (mOriginalSelectedTeam != null) {
            Api.getInstance().setSelectedTeam(this, mOriginalSelectedTeam)
        }
    }

    companion object {
        private const val LOCATION_PERMISSION_REQUEST = 1
        /**
         * Span passed to getLocationBoundAroundLocation whenever the map is framed around a
         * position.
         */
        private const val DEFAULT_REGION_SPAN_METERS = 4000.0 //meters --> about 4km --> ~4000m
        /**
         * Result code under which the created booking is returned to the caller.
         */
        const val RESULT_CREATE_BOOKING = 55
    }
}
