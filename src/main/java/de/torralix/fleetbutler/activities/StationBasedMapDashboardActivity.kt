/*
 * Shows a station-based team's available vehicles and parkings as map markers, with a horizontal
 * vehicle list under the map, a sheet for the selected parking and a bottom bar. Once the map is
 * ready, configureMap either animates to a region around the last known position or calls
 * refreshAll(reload = true) directly. refreshAll starts the vehicle and parking requests that the
 * team's features enable, and each result goes to a separate callback object built with this
 * activity. Markers live in two id-keyed maps whose tags hold the model, so a click dispatches on
 * the tag and later loads update markers in place.
 */
package de.torralix.fleetbutler.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.StationBasedMapVehiclesAdapter
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.models.BoundingBox
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.Location
import de.torralix.fleetbutler_sdk.models.Team
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

/**
 * Dashboard of station-based teams whose features ask for a map: the team's available vehicles
 * and/or parkings on a map, a list of the vehicles below it, the active bookings, and a bottom bar
 * with the search, messages, QR code and favorites.
 */
class StationBasedMapDashboardActivity : DriverDashboardActivity() {

    companion object {
        /**
         * Size handed to LocationManagerHelper.getLocationBoundAroundLocation for the region drawn
         * around a single position.
         */
        private const val DEFAULT_REGION_SPAN_METERS = 4000.0
    }

    /**
     * Sent as the is_private filter of the vehicle load and with the car and parking search
     * requests; read from TeamHelper at start and again when the team changes in place.
     */
    internal var mIsPrivate = false
    internal var mPlannedDistance = 0
    internal var mParkingsArray = ArrayList<GraphitiParking>()
    internal var mVehiclesArray = ArrayList<GraphitiVehicle>()
    /**
     * Hidden at start and by the sheet's close button, collapsed when a parking marker is clicked.
     */
    internal var mSelectedParkingBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var mToolbar: Toolbar? = null
    private var mMapView: MapView? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Keyed by parking id. An entry may hold null when the map was not ready at addMarker, and
     * setParkingLocationMarker treats that like a missing entry and adds the marker again.
     */
    private val mParkingMarkers = SparseArray<Marker?>()
    /**
     * Keyed by the vehicle's string id, with the same null handling as mParkingMarkers.
     */
    private val mVehicleMarkers = HashMap<String, Marker?>()
    /**
     * At most one circle is on the map, because showSelectedParking removes the previous one
     * before drawing.
     */
    private var mParkingRegion: Circle? = null
    private var mVehiclesAdapter: StationBasedMapVehiclesAdapter? = null
    /**
     * The messages dialog lists these in order, so a clicked item's index picks the notification
     * here.
     */
    private var mAppUserNotifications: List<AppUserNotification> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station_based_map_dashboard)

        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Read before any load, so the first requests already filter by the team's default mode.
        mIsPrivate = TeamHelper.isDefaultModePrivate()

        setupMenu()
        setupFriendsReferral()
        setupBookingsLayout()
        setupQrCodeLayout()
        changeQrCodeButtonVisibility(true)
        setupVehiclesList()
        // setupBottomBar counts the bar's items from mScanQrCodeButton's visibility, so it runs
        // after the QR code calls above.
        setupBottomBar()

        findViewById<View>(R.id.menu_frame).setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        findViewById<View>(R.id.current_location_frame).setOnClickListener { moveMapToCurrentLocation() }
        findViewById<View>(R.id.search_layout).setOnClickListener { onSearchOptions() }
        // reload = false makes both loads filter by the region the map currently shows.
        findViewById<View>(R.id.search_again).setOnClickListener { refreshAll(reload = false) }

        val parkingBottomSheet = findViewById<View>(R.id.parking_details_bottom_sheet)
        // isHideable is set first because a BottomSheetBehavior only accepts the hidden state when
        // it is hideable.
        mSelectedParkingBottomSheetBehavior = BottomSheetBehavior.from(parkingBottomSheet)
        mSelectedParkingBottomSheetBehavior?.isHideable = true
        mSelectedParkingBottomSheetBehavior?.setHidden()
        // Closing the sheet also drops the parking's circle, so the two go away together.
        parkingBottomSheet.findViewById<View>(R.id.close)?.setOnClickListener {
            mSelectedParkingBottomSheetBehavior?.setHidden()
            removeParkingRegion()
        }

        mMapView = findViewById(R.id.map)
        // MapView needs its lifecycle forwarded, and onCreate must reach it before configureMap
        // asks for the map.
        mMapView?.onCreate(savedInstanceState)
        configureMap()

        // A link passed in by the launching intent is handled at start.
        intent.getParcelableExtra<Uri>("ARGUMENT_STATIC_LINK")?.let { handleAppLinks(it) }
        handleBackgroundNotification()
        checkCustomUrlFromServer()
    }

    //region Map
    private fun configureMap() {
        // The block runs only once the map is ready; until then mGoogleMap is null, so region
        // filters are skipped and addMarker calls return null. It runs again after the location
        // permission is granted, which registers the listeners anew and repositions the camera.
        mMapView?.getMapAsync { googleMap ->
            mGoogleMap = googleMap
            MapHelper.setStyleOnMap(this, googleMap, R.raw.map_style_json_colored)
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            googleMap.uiSettings.isRotateGesturesEnabled = false
            googleMap.uiSettings.isTiltGesturesEnabled = false
            googleMap.setOnMarkerClickListener { marker -> onMarkerClicked(marker) }
            // The app's own animateCamera moves report a developer animation as the reason, so
            // they leave the button hidden.
            googleMap.setOnCameraMoveStartedListener { reason ->
                // Only a move of the user offers to search the new region.
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    setSearchAgainVisibilityState(true)
                }
            }
            // The variant with explicit width and height works before the map view is laid out,
            // hence the display size; padding is 0 for this instant first view.
            MapHelper.getDefaultMapBound(this)?.let {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it,
                    PrintHelper.getDisplayWidth(this, false), PrintHelper.getDisplayHeight(this, false), 0))
            }

            // Enabling the my-location layer without the fine location permission throws a
            // SecurityException, hence the check.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.isMyLocationEnabled = true
                readOneTimeCurrentLocation(null)
            }
            val location = mLastKnownLocation
            if (location != null) {
                // shouldLoadData is true here and goes on to the move callback; no load is started
                // directly in this branch.
                moveMapToBounds(LocationManagerHelper.getLocationBoundAroundLocation(LatLng(location.latitude, location.longitude), DEFAULT_REGION_SPAN_METERS), null, true, false)
            } else {
                // Without a position the first load decides the region from the data.
                refreshAll(reload = true)
            }
        }
    }

    /**
     * Animates for 200 ms with 64 dp padding inside the display size. The caller's callback and
     * both flags go to StationBasedMapDashboardMoveMapToBoundsCallback, which the map calls when
     * the animation finishes or is cancelled.
     */
    private fun moveMapToBounds(bounds: LatLngBounds, callback: GoogleMap.CancelableCallback?, shouldLoadData: Boolean, isInitialLoad: Boolean) {
        mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
            PrintHelper.getDisplayWidth(this, false), PrintHelper.getDisplayHeight(this, false), PrintHelper.dpToPx(64)),
            200, StationBasedMapDashboardMoveMapToBoundsCallback(callback, shouldLoadData, this, isInitialLoad))
    }

    private fun moveMapToCurrentLocation() {
        // A null position leaves the camera where it is.
        readOneTimeCurrentLocation { location ->
            location ?: return@readOneTimeCurrentLocation
            moveMapToBounds(LocationManagerHelper.getLocationBoundAroundLocation(LatLng(location.latitude, location.longitude), DEFAULT_REGION_SPAN_METERS), null, true, false)
        }
    }

    /**
     * Moves the map around the given positions, or to the default region when none has
     * coordinates.
     */
    internal fun setMapInitialRegion(locations: List<Location?>?, callback: GoogleMap.CancelableCallback) {
        // LatLngBounds.Builder.build throws when nothing was included, so hasPoint tracks whether
        // any location had both coordinates. Example: [null, (52.5, null), (52.5, 13.4)] includes
        // only the last point. With no point and no default bound the method returns without
        // moving, and the callback is not called.
        val builder = LatLngBounds.Builder()
        var hasPoint = false
        locations?.forEach { location ->
            val lat = location?.lat
            val lng = location?.lng
            if (lat != null && lng != null) {
                builder.include(LatLng(lat.toDouble(), lng.toDouble()))
                hasPoint = true
            }
        }
        val bounds = if (hasPoint) builder.build() else MapHelper.getDefaultMapBound(this) ?: return
        moveMapToBounds(bounds, callback, false, false)
    }

    /**
     * Only the loads that the team's features enable are started: both, one or none.
     */
    internal fun refreshAll(reload: Boolean) {
        if (TeamHelper.featureStationBasedMapShowsVehicles()) {
            loadVehicleData(reload, true)
        }
        if (TeamHelper.featureStationBasedMapShowsParkings()) {
            loadParkingsData(reload, true)
        }
    }

    /**
     * When this is true, loadParkingsData shows the global progress itself, since no vehicle load
     * runs.
     */
    internal fun shouldOnlyShowParkings(): Boolean {
        return TeamHelper.featureStationBasedMapShowsParkings() && !TeamHelper.featureStationBasedMapShowsVehicles()
    }

    /**
     * The initial load (reload) takes the whole team, to find the region; later loads take the
     * visible region.
     */
    private fun addVisibleRegionFilter(paramsBuilder: ParamsForGraphitiCallBuilder, reload: Boolean) {
        // No filter is added on reload, nor while the map has no projection yet, so such requests
        // cover the whole team.
        if (reload) return
        val bounds = mGoogleMap?.projection?.visibleRegion?.latLngBounds ?: return
        val boundingBox = BoundingBox().apply {
            neLat = bounds.northeast.latitude.toFloat()
            neLng = bounds.northeast.longitude.toFloat()
            swLat = bounds.southwest.latitude.toFloat()
            swLng = bounds.southwest.longitude.toFloat()
        }
        // The visible rectangle's corners go out as floats under the bounding_box filter.
        paramsBuilder.setFilter("bounding_box", null, boundingBox.toJSON())
    }

    internal fun loadVehicleData(reload: Boolean, hide: Boolean) {
        // hide hides the search-again button before loading.
        if (hide) setSearchAgainVisibilityState(false)
        showGlobalProgress()
        val paramsBuilder = ParamsForGraphitiCallBuilder()
        // Only available cars matching mIsPrivate are requested, with their location as an extra
        // field, in one page of up to 1000 entries.
        paramsBuilder.setFields("cars", listOf("id", "car_type", "fuel_level", "label", "license", "image", "pricing"))
        paramsBuilder.setExtraFields("cars", listOf("location"))
        paramsBuilder.setFilter("available", null, true)
        paramsBuilder.setFilter("is_private", null, mIsPrivate)
        addVisibleRegionFilter(paramsBuilder, reload)
        paramsBuilder.setPage("size", "1000")
        // The callback object receives reload together with this activity.
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiVehicle>>().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
            listOf("cars"),
            paramsBuilder.export(),
            StationBasedMapDashboardLoadVehiclesCallback(this, reload))
    }

    internal fun loadParkingsData(reload: Boolean, hide: Boolean) {
        if (hide) setSearchAgainVisibilityState(false)
        // When vehicles are shown too, the vehicle load has already started the global progress.
        if (shouldOnlyShowParkings()) showGlobalProgress()
        val paramsBuilder = ParamsForGraphitiCallBuilder()
        paramsBuilder.setFields("parkings", listOf("id", "name", "radius", "center", "navigational_position"))
        addVisibleRegionFilter(paramsBuilder, reload)
        paramsBuilder.setPage("size", "1000")
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiParking>>().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiParking::class.java).classType,
            listOf("parkings"),
            paramsBuilder.export(),
            StationBasedMapDashboardLoadParkingsCallback(this, reload))
    }

    /**
     * Skips a vehicle that lacks its id or either coordinate. An existing marker gets the new
     * model and position, but its icon is set only when the marker is created.
     */
    internal fun setVehicleLocationMarker(vehicle: GraphitiVehicle) {
        val vehicleId = vehicle.id ?: return
        val lat = vehicle.location?.lat ?: return
        val lng = vehicle.location?.lng ?: return
        val position = LatLng(lat.toDouble(), lng.toDouble())
        val marker = mVehicleMarkers[vehicleId]
        if (marker == null) {
            mVehicleMarkers[vehicleId] = mGoogleMap?.addMarker(MarkerOptions().position(position))?.also {
                it.tag = vehicle
                it.setIcon(CustomGraphicsProvider.legacyVehicleMapMarker(this, vehicle.vehicleType))
            }
        } else {
            marker.tag = vehicle
            marker.position = position
        }
    }

    /**
     * Same update-in-place scheme as setVehicleLocationMarker, keyed by the parking's id, with a
     * white parking-sign icon drawn at size 32.
     */
    internal fun setParkingLocationMarker(parking: GraphitiParking) {
        val parkingId = parking.id ?: return
        val lat = parking.center?.lat ?: return
        val lng = parking.center?.lng ?: return
        val position = LatLng(lat.toDouble(), lng.toDouble())
        val marker = mParkingMarkers.get(parkingId)
        if (marker == null) {
            mParkingMarkers.put(parkingId, mGoogleMap?.addMarker(MarkerOptions().position(position))?.also {
                it.tag = parking
                it.setIcon(BitmapDescriptorFactory.fromBitmap(MapHelper.getMapIconBitmap(this,
                    ContextCompat.getDrawable(this, R.drawable.ic_parking_sign_white_24dp), null, false, 32, false)))
            })
        } else {
            marker.tag = parking
            marker.position = position
        }
    }

    internal fun clearVehicles() {
        for ((_, marker) in mVehicleMarkers) {
            // The tag is cleared so that a removed marker no longer holds the model.
            marker?.tag = null
            marker?.remove()
        }
        mVehicleMarkers.clear()
    }

    internal fun clearParkings() {
        // SparseArray is walked by index; clear() follows only after every marker has been removed
        // from the map.
        for (index in 0 until mParkingMarkers.size()) {
            mParkingMarkers.valueAt(index)?.tag = null
            mParkingMarkers.valueAt(index)?.remove()
        }
        mParkingMarkers.clear()
    }

    internal fun removeParkingRegion() {
        mParkingRegion?.remove()
        mParkingRegion = null
    }

    private fun onMarkerClicked(marker: Marker): Boolean {
        // Returning true consumes the click, so the map skips its default of moving the camera and
        // opening an info window; markers with any other tag do nothing.
        when (val tag = marker.tag) {
            is GraphitiVehicle -> showCreateBooking(tag)
            is GraphitiParking -> showSelectedParking(tag)
        }
        return true
    }

    /**
     * A selected parking shows its area on the map and its sheet; the sheet leads to the search
     * for vehicles at this parking.
     */
    private fun showSelectedParking(parking: GraphitiParking) {
        // A circle is drawn only when the center and radius are both present, with the radius in
        // meters; the sheet opens even without a circle.
        removeParkingRegion()
        val lat = parking.center?.lat
        val lng = parking.center?.lng
        val radius = parking.radius
        if (lat != null && lng != null && radius != null) {
            mParkingRegion = mGoogleMap?.addCircle(CircleOptions()
                .center(LatLng(lat.toDouble(), lng.toDouble()))
                .radius(radius.toDouble())
                .strokeColor(ContextCompat.getColor(this, R.color.colorAccent))
                .fillColor(Color.TRANSPARENT))
        }
        val sheet = findViewById<View>(R.id.parking_details_bottom_sheet)
        sheet.findViewById<TextView>(R.id.parking_name)?.text = parking.name
        // The listener is set again on each selection so that it captures this parking.
        sheet.findViewById<View>(R.id.show_vehicles_action)?.setOnClickListener { showVehiclesOfParking(parking) }
        mSelectedParkingBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun showVehiclesOfParking(parking: GraphitiParking) {
        // The search window runs from now until the time CalendarHelper recommends after it, for
        // this parking and the current mode.
        val from = Calendar.getInstance()
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra(SearchActivity.ARGUMENT_FROM, from)
        intent.putExtra(SearchActivity.ARGUMENT_UNTIL, CalendarHelper.getSuitableRecommendedCarAvailableUntil(from))
        intent.putExtra(SearchActivity.ARGUMENT_IS_PRIVATE, mIsPrivate)
        intent.putExtra(SearchActivity.ARGUMENT_PARKING, parking)
        intent.putExtra(SearchActivity.ARGUMENT_OPENED_FROM_MAP, true)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Fetches the car for the next hours and opens the booking creation with it.
     */
    private fun showCreateBooking(vehicle: GraphitiVehicle) {
        // Vehicle ids are strings: "42" gives 42, but "A-42" gives null and returns before any
        // progress is shown.
        val carId = vehicle.id?.toIntOrNull() ?: return
        val from = Calendar.getInstance()
        val until = CalendarHelper.getSuitableRecommendedCarAvailableUntil(from)
        showGlobalProgress()
        val params = Api.ParamsForGetCarBuilder().setFrom(from).setUntil(until).setIsPrivate(mIsPrivate)
        // The dates travel to the callback in AtomicReferences together with the activity.
        Api.getInstance().getCar(this, carId, params,
            StationBasedMapDashboardOpenCreateBookingCallback(this, AtomicReference(from), AtomicReference(until)))
    }
    //endregion

    //region Vehicles list and bottom bar
    private fun setupVehiclesList() {
        val recyclerView = findViewById<RecyclerView>(R.id.list_vehicle)
        val adapter = StationBasedMapVehiclesAdapter(this)
        mVehiclesAdapter = adapter
        recyclerView.adapter = adapter
        // The horizontal layout manager is handed to the adapter together with the list.
        adapter.applyScrollListener(recyclerView, LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        adapter.applyEmptyState(recyclerView, findViewById(R.id.vehicle_empty))
        adapter.setOnItemClickListener { _, vehicle -> showCreateBooking(vehicle) }
    }

    internal fun showVehiclesBottomList(vehicles: List<GraphitiVehicle>?) {
        // A null list is shown as an empty one.
        mVehiclesAdapter?.setEntries(vehicles ?: emptyList())
        mVehiclesAdapter?.reload(this, false)
    }

    private fun setupBottomBar() {
        val bottomBar = findViewById<View>(R.id.bottom_bar)
        val listViewLayout = findViewById<View>(R.id.list_view_layout)
        val messagesViewLayout = findViewById<View>(R.id.messages_view_layout)
        val favoritesViewLayout = findViewById<View>(R.id.favorites_view_layout)

        listViewLayout.setOnClickListener { onSearchOptions() }
        messagesViewLayout.setOnClickListener { showMessages() }
        favoritesViewLayout?.setOnClickListener {
            startActivity(Intent(this, FavoritesActivity::class.java))
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }

        // The items share the bar's width evenly once it is laid out.
        val numberOfItems = 2 + listOf(mScanQrCodeButton, favoritesViewLayout).count { it?.visibility == View.VISIBLE }
        bottomBar.addOnLayoutChangeListener(StationBasedMapDashboardBottomBarItemsWidthListener(
            bottomBar, AtomicReference(numberOfItems), listViewLayout, messagesViewLayout, this, favoritesViewLayout))
    }

    private fun showMessages() {
        // No dialog opens when there are no notifications; an item's title falls back to the
        // message.
        if (mAppUserNotifications.isEmpty()) return
        val titles = mAppUserNotifications.map { it.title ?: it.message ?: "" }.toTypedArray()
        MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            .setItems(titles) { _, which -> handleAppUserNotificationClicked(mAppUserNotifications[which]) }
            .show()
    }

    internal fun setSearchAgainVisibilityState(isVisible: Boolean) {
        // GONE, so the hidden button takes no space in the layout.
        findViewById<View>(R.id.search_again).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    internal fun setLastReloadDate() {
        // Shows the current time in the device's short time format.
        findViewById<TextView>(R.id.last_reload_title).text =
            getString(R.string.station_based_map_last_reload_text, DateFormat.getTimeInstance(DateFormat.SHORT).format(Calendar.getInstance().time))
    }
    //endregion

    //region Dashboard
    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the map, then refreshes the booking and the notifications each
        // time the screen returns.
        mMapView?.onResume()
        animateFriendsReferralButton()
        updateCurrentBooking(false)
        checkAppUserNotifications()
    }

    override fun onPause() {
        // The map is paused before the activity, and in onDestroy it is destroyed before it.
        mMapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mMapView?.onDestroy()
        super.onDestroy()
    }

    override fun onLocationPermissionGranted() {
        // Runs configureMap again, now that the my-location layer can be enabled and a position
        // read.
        configureMap()
    }

    override fun onReceivedAppUserNotifications(notifications: MutableList<AppUserNotification>) {
        // Stored for showMessages; the badge shows how many there are.
        mAppUserNotifications = notifications
        findViewById<TextView>(R.id.messages_badge).text = notifications.size.toString()
        findViewById<View>(R.id.messages_badge_frame).visibility = View.VISIBLE
    }

    override fun onReceivedEmptyAppUserNotifications() {
        mAppUserNotifications = emptyList()
        findViewById<View>(R.id.messages_badge_frame).visibility = View.GONE
    }

    override fun onAppLinksHandlingStarted() {
        showGlobalProgress()
    }

    override fun onAppLinksHandlingFinished() {
        dismissGlobalProgress()
    }

    /**
     * Empty on this screen; its loads use the global progress instead.
     */
    override fun setRefreshing(refreshing: Boolean) {
    }

    override fun getToolbar(): Toolbar? {
        return mToolbar
    }

    override fun onTeamSelectedForStaticLink(team: Team, appLinkData: Uri?) {
        // This dashboard stays only for a team with the station-based map and no link to open.
        if (TeamHelper.featureStationBasedMap() && !TeamHelper.featureFreeFloating() && appLinkData == null) {
            // mIsPrivate is read again before refreshAll so that the new loads use the new team's
            // mode. The markers and the circle are cleared first, because the update-by-id methods
            // never remove the old team's markers.
            mIsPrivate = TeamHelper.isDefaultModePrivate()
            removeParkingRegion()
            clearVehicles()
            clearParkings()
            refreshAll(reload = true)
            updateCurrentBooking(false)
            checkAppUserNotifications()
            handleFriendsReferralVisibility()
        } else {
            // Any other team, or a pending link, goes through RoutingActivity, which receives the
            // link, and this screen finishes.
            val intent = Intent(this, RoutingActivity::class.java)
            if (appLinkData != null) {
                intent.putExtra("ARGUMENT_STATIC_LINK", appLinkData)
            }
            startActivity(intent)
            finish()
        }
    }

    override fun onTeamSelected(team: Team?) {
        super.onTeamSelected(team)
        // A null team reaches only the superclass.
        if (team != null) {
            onTeamSelectedForStaticLink(team, null)
        }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "station_based_map_dashboard")
    }

    override fun overridePendingTransitionExit() {
    }
    //endregion
}
