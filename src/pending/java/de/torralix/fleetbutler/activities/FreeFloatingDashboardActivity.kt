package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.extensions.setupToolbarWithoutHome
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.VehicleReservation
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Team
import java.util.ArrayList
import java.util.HashMap

class FreeFloatingDashboardActivity : DriverDashboardActivity(), VehicleConnectionHelper.VehicleConnectionListener {

    private var mLastSelectedVehicle: GraphitiVehicle? = null

    private var mIsSupportingCustomStationIcon: Boolean = false
    private var mMapSmallIcon: BitmapDescriptor? = null

    private var mIsPrivate: Boolean = true
    private var mIsCurrentVehicleSelectedPrivateMode: Boolean = true
    internal var mCurrentMapTeam: GraphitiTeam? = null
    private var mCurrentVehicleBooking: GraphitiBooking? = null
    private var mCurrentVehicleReservation: VehicleReservation? = null

    private var mGoogleMap: GoogleMap? = null
    private var mMapView: MapView? = null
    private var mMotionLayout: MotionLayout? = null

    private var mLastSelectedMarker: Marker? = null
    private var mLastSelectedParkingId: Int? = null

    private var mSelectedVehicleBottomSheetLayout: View? = null
    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null


    private var mSelectedParkingBottomSheetLayout: View? = null
    private var mSelectedParkingBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mParkingDetailsCollapsedHeightPx: Int = 0
    private var mParkingDetailsExpandedHeightPx: Int = 0
    private var mRemainingReservationTimer: CountDownTimer? = null

    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null

    /**
     * Zoom level used to decide when marker appearance changes.
     */
    private val mMarkerChangeThreshold: Float = 14.0f
    /**
     * Zoom level used to decide when map data is removed.
     */
    private var mRemoveMapDataThreshold: Float = 9.0f
    private val mMapVehicleDataRefreshInterval: Long = 10000L

    /**
     * Vehicle markers keyed by car id as a string, matching the lookup in openCreateBooking.
     */
    private val mVehicleMarkersMap: HashMap<String, Marker> = HashMap()
    private val mMapAreaPolygons: ArrayList<Polygon> = ArrayList()
    private val mTeamAreasMarkers: ArrayList<Marker> = ArrayList()
    /**
     * Parking markers keyed by parking id.
     */
    internal var mParkingMarkersArray: SparseArray<Marker> = SparseArray()
    private var mParkingsArray: ArrayList<GraphitiParking> = ArrayList()

    private var mDefaultMapPaddingHorizontal: Int = 12
    private var mDefaultMapPaddingTop: Int = 80

    private val mMapVehicleDataRefreshHandler = Handler(Looper.getMainLooper())

    // Silently reloads the vehicles and schedules the next refresh
    private val mMapVehicleDataRefreshRunnable: Runnable = object : Runnable {
        override fun run() {
            loadVehicles(true)
            mMapVehicleDataRefreshHandler.postDelayed(this, mMapVehicleDataRefreshInterval)
        }
    }


    private var mNotificationsLayout: View? = null
    private var mNotificationsRecyclerView: RecyclerView? = null

    private val endBookingActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 22 || result.resultCode == 11) {
                closeSelectedVehicleBottomSheet(true)
                clearMap()
                configureMap()

                if (result.resultCode == 22) {
                    // The booking and reservation are cleared before openBooking so the newly
                    // returned booking is not shown alongside stale state.
                    mCurrentVehicleBooking = null
                    mCurrentVehicleReservation = null
                    val booking = result.data?.getParcelableExtra<Booking>("ARGUMENT_BOOKING")
                    booking?.let {
                        openBooking(it)
                    }
                }
            }
        }

    private val confirmPurchaseActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val booking = result.data?.getParcelableExtra<Booking>("ARGUMENT_BOOKING")
                booking?.let {
                    initializeConnectionHelper(booking)
                }
            }
        }

    private val locationSearchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val place: Place = Autocomplete.getPlaceFromIntent(it)
                    moveMapToLatLng(place.latLng)
                }
            }
        }

    private val favoritesActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val parking: GraphitiParking? = it.getParcelableExtra("ARGUMENT_STATION")
                    if (parking != null) {
                        val parkingMarker = setParkingLocationMarker(parking)
                        selectParkingMarkerOnMap(parkingMarker, parking.id)
                    }
                }
            }
        }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_floating_dashboard)
        setupToolbarWithoutHome()

        mIsSupportingCustomStationIcon = resources.getBoolean(R.bool.support_custom_station_icon)
        mIsPrivate = TeamHelper.isDefaultModePrivate()
        // The dp defaults are converted to pixels in place, so this must run exactly once; a
        // second call would scale pixel values again.
        mDefaultMapPaddingHorizontal = PrintHelper.dpToPx(mDefaultMapPaddingHorizontal)
        mDefaultMapPaddingTop = PrintHelper.dpToPx(mDefaultMapPaddingTop)

        mMapView = findViewById(R.id.map)
        // MapView needs its lifecycle calls forwarded, starting with onCreate and the saved state,
        // before the map can be used.
        mMapView?.onCreate(savedInstanceState)

        mMotionLayout = findViewById(R.id.motion_layout)
        setRequiredMotionLayoutConstraints()

        mSelectedVehicleBottomSheetLayout = findViewById(R.id.selected_vehicle_bottom_sheet)
        mSelectedVehicleBottomSheetLayout?.let { bottomSheet ->
            mSelectedVehicleBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        mSelectedVehicleBottomSheetBehavior?.setHidden()
        mSelectedVehicleBottomSheetBehavior?.addBottomSheetCallback(getSelectedVehicleBottomSheetCallback())

        val displayHeight = PrintHelper.getDisplayHeight(this, false)
        // The parking sheet is sized from the display height, for example 2000 px gives an
        // expanded height of 1600 px and a peek height of 1200 px.
        val parkingBottomSheetExpandedHeight = (displayHeight * 0.8).toInt()
        mParkingDetailsExpandedHeightPx = parkingBottomSheetExpandedHeight

        mSelectedParkingBottomSheetLayout = findViewById(R.id.parking_details_bottom_sheet)
        mSelectedParkingBottomSheetLayout?.let { bottomSheet ->
            val layoutParams = bottomSheet.layoutParams
            // The layout height is set before the behavior is created, so the expanded sheet fills
            // 80% of the display rather than wrapping its content.
            layoutParams.height = parkingBottomSheetExpandedHeight
            bottomSheet.layoutParams = layoutParams
            mSelectedParkingBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        mSelectedParkingBottomSheetBehavior?.addBottomSheetCallback(getSelectedParkingBottomSheetCallback())
        // The parking callback is attached before hiding, so the callback can observe the move to
        // the hidden state; the vehicle sheet is hidden before its callback is added.
        mSelectedParkingBottomSheetBehavior?.setHidden()

        val parkingBottomSheetCollapsedHeight = (displayHeight * 0.6).toInt()
        mParkingDetailsCollapsedHeightPx = parkingBottomSheetCollapsedHeight
        mSelectedParkingBottomSheetBehavior?.peekHeight = parkingBottomSheetCollapsedHeight

        setupQrCodeLayout()
        findViewById<View>(R.id.location_icon)?.setOnClickListener { moveMapToCurrentLocation() }
        findViewById<View>(R.id.filter_icon)?.setOnClickListener { showLocationSearch() }
        findViewById<View>(R.id.favorites_icon)?.setOnClickListener { showFavorites() }

        setupMenu()
        setupFriendsReferral()

        mNotificationsLayout = findViewById(R.id.notifications_layout)
        mNotificationsRecyclerView = findViewById(R.id.list_notifications)
        mNotificationsRecyclerView?.isNestedScrollingEnabled = false
        val pagerSnapHelper = PagerSnapHelper()
        // With PagerSnapHelper and nested scrolling disabled, the notification list snaps one item
        // at a time.
        pagerSnapHelper.attachToRecyclerView(mNotificationsRecyclerView)

        intent.getParcelableExtra<Uri>("ARGUMENT_STATIC_LINK")?.let {
            handleAppLinks(it)
        }

        handleBackgroundNotification()
        checkCustomUrlFromServer()

        // The map is cleared and reconfigured on every creation, so no markers, polygons or
        // selection survive from earlier state.
        clearMap()
        configureMap()

        val targetTeamId = intent.getStringExtra("ARGUMENT_TEAM")
        // A blank or missing team id leaves the current team unchanged; a non-numeric id makes
        // toInt throw.
        if (!targetTeamId.isNullOrBlank()) {
            TeamHelper.changeSelectedTeam(this@FreeFloatingDashboardActivity,
                targetTeamId.toInt(), object : TeamHelper.TeamChangeListener {
                    override fun teamChanged(team: Team) {
                        this@FreeFloatingDashboardActivity.onTeamSelected(team)
                    }

                    // A failed team change is ignored and the dashboard keeps its current team.
                    override fun teamChangeFailed() {
                    }
                })
        }
    }


    override fun openCreateBooking(carId: Int?, team: Team?) {
        val selectedTeamId = Api.getInstance().selectedTeam?.id
        // A vehicle is selected only when the requested team matches the currently selected team;
        // otherwise link handling is reported finished without selecting anything.
        if (team?.id != null && selectedTeamId != null && selectedTeamId == team.id) {
            val vehicleMarker: Marker? = if (carId != null) {
                mVehicleMarkersMap[carId.toString()]
            } else null

            // A vehicle already on the map is selected by its marker; otherwise it is selected by
            // its id as a string key, and a null carId selects nothing.
            if (vehicleMarker != null) {
                selectVehicleMarkerOnMap(vehicleMarker, null, mIsPrivate, true)
            } else {
                carId?.toString()?.let { vehicleKey ->
                    selectVehicleMarkerOnMap(null, vehicleKey, mIsPrivate, true)
                }
            }
        } else {
            onAppLinksHandlingFinished()
        }
    }

    private var mLastZoomLevel: Float = 0f

    private fun showLocationSearch() {
        LocationManagerHelper.showLocationPicker(this, locationSearchActivityResultLauncher)
    }

    private fun moveMapToLatLng(latLng: LatLng?) {
        latLng?.let { location ->
            mGoogleMap?.animateCamera(CameraUpdateFactory.newLatLng(location), 200, null)
        }
    }

    private fun moveMapToCurrentLocation() {
        // The one-time location request returns asynchronously, so the camera moves at once to the
        // last known location, if any, and the listener handles the fresh fix.
        readOneTimeCurrentLocation(getOnLocationListener())

        mLastKnownLocation?.let {
            moveMapToLatLng(LatLng(it.latitude, it.longitude))
        }
    }

    /**
     * Order matters: vehicle and parking markers are removed while their maps are still filled,
     * then area overlays, then selection state, and mGoogleMap.clear last to remove anything left.
     */
    private fun clearMap() {
        clearMapVehicles()
        clearMapParkings()

        for (polygon in mMapAreaPolygons) {
            polygon?.remove()
        }
        mMapAreaPolygons.clear()

        for (marker in mTeamAreasMarkers) {
            // Tags are cleared before removal so removed markers no longer hold references to
            // model objects.
            marker?.tag = null
            marker?.remove()
        }
        mTeamAreasMarkers.clear()

        mLastSelectedMarker = null
        mLastSelectedVehicle = null
        mLastSelectedParkingId = null

        closeSelectedVehicleBottomSheet(true)
        closeSelectedParkingBottomSheet(true)

        // Padding goes back to the defaults with no bottom inset, since both bottom sheets have
        // just been closed.
        mGoogleMap?.setPadding(
            mDefaultMapPaddingHorizontal,
            mDefaultMapPaddingTop,
            mDefaultMapPaddingHorizontal,
            0
        )
        mGoogleMap?.clear()
    }

    private fun clearMapVehicles() {
        // Only a selected vehicle marker is dropped here; a selected parking marker stays
        // referenced after the vehicle markers are removed.
        if (mLastSelectedMarker?.tag is GraphitiVehicle) {
            mLastSelectedMarker?.tag = null
            mLastSelectedMarker = null
        }

        for ((_, marker) in mVehicleMarkersMap) {
            marker?.tag = null
            marker?.remove()
        }
        mVehicleMarkersMap.clear()
    }

    private fun clearMapParkings() {
        // SparseArray is walked by position with valueAt, since its keys are parking ids and not
        // indices.
        for (index in 0 until mParkingMarkersArray.size()) {
            mParkingMarkersArray.valueAt(index)?.tag = null
            mParkingMarkersArray.valueAt(index)?.remove()
        }
        mParkingMarkersArray.clear()
    }

    companion object {
        const val END_BOOKING_REQUEST = 2

        const val DEFAULT_BOTTOM_SHEET_PEEK_HEIGHT = 388

        const val DEFAULT_BOTTOM_SHEET_EXPANDED_HEIGHT = 500

        const val DEFAULT_BOTTOM_ACTIONS_HEIGHT = 60
        const val DEFAULT_BOTTOM_ACTIONS_WITH_RESERVATIONS_HEIGHT = 124
    }
}
