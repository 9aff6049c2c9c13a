/*
 * Shows a Google map of free-floating vehicles, parking stations and team areas, and lets the user
 * select, reserve, rent and return vehicles through two bottom sheets. onCreate wires the views
 * and sheets, and configureMap gets the map asynchronously and places the camera. loadMapData then
 * sends Graphiti queries whose callback classes call back into the internal methods here, such as
 * showMapVehicles, setParkingLocationMarker and showMapAreas. Each marker's tag holds its model
 * object (vehicle, parking or team area), and clicks dispatch on that tag type. The camera zoom
 * decides between detailed vehicles and parkings and a coarse view of team-area pins. Reservation
 * and booking state switch the vehicle sheet's buttons, and the rental flows run through activity
 * result launchers.
 */
package de.torralix.fleetbutler.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.daasuu.bl.BubbleLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.AppUserNotificationsAdapter
import de.torralix.fleetbutler.adapter.VehiclesInParkingAdapter
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.extensions.setupToolbarWithoutHome
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CalendarHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.FavoritesHelper
import de.torralix.fleetbutler.helper.GraphitiModelsHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.RemoteLogHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.CarProvisioning
import de.torralix.fleetbutler.models.EnumProvisioningAccess
import de.torralix.fleetbutler.models.EnumTeamAreaKind
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiTeam
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler.models.TeamArea
import de.torralix.fleetbutler.models.UserStatus
import de.torralix.fleetbutler.models.VehicleReservation
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.Attachment
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.EnumFuelType
import de.torralix.fleetbutler_sdk.models.EnumInsuranceKind
import de.torralix.fleetbutler_sdk.models.LatLng as SdkLatLng
import de.torralix.fleetbutler_sdk.models.Location as SdkLocation
import de.torralix.fleetbutler_sdk.models.Team
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt

class FreeFloatingDashboardActivity : DriverDashboardActivity(), VehicleConnectionHelper.VehicleConnectionListener {

    /**
     * Vehicle whose details the vehicle sheet currently shows. It is set in
     * setSelectedVehicleBottomSheetData and cleared when that sheet hides or the map is cleared.
     * setVehicleLocationMarker reads it to keep the selected icon across refreshes, and the
     * reserve, start, navigate and pricing actions read it as their target.
     */
    private var mLastSelectedVehicle: GraphitiVehicle? = null

    /**
     * Read from a boolean resource in onCreate. When true, parking markers use the larger sizes
     * (40 normal, 48 selected) and pass the custom flag to MapHelper.getMapIconBitmap; otherwise
     * they use 32 normal and no explicit selected size.
     */
    private var mIsSupportingCustomStationIcon: Boolean = false
    /**
     * Lazily built by getMapSmallIcon and then shared by every vehicle marker drawn at or below
     * the detailed zoom threshold, so the vector is converted only once.
     */
    private var mMapSmallIcon: BitmapDescriptor? = null

    /**
     * Booking mode used as the is_private filter when listing vehicles. It is re-read from
     * TeamHelper in onCreate and on every loadMapData, and it is the default mode when a vehicle
     * sheet is opened.
     */
    internal var mIsPrivate: Boolean = true
    /**
     * Mode for the vehicle currently shown in the sheet. The booking-mode dialog can set it apart
     * from mIsPrivate, and it is then sent with the detail query, the reservation request and the
     * purchase confirmation.
     */
    internal var mIsCurrentVehicleSelectedPrivateMode: Boolean = true
    /**
     * Team whose areas are drawn as pins at low zoom. showTeamAreasImage requests the team areas
     * silently while this is null, and onTeamSelectedForStaticLink resets it to null so a new team
     * reloads.
     */
    @VisibleForTesting
    internal var mCurrentMapTeam: GraphitiTeam? = null
    /**
     * First running booking of the selected vehicle, taken from its details. endBooking, the
     * parking list adapter, onResume and sendGenericReplayState all use it, and the end-booking
     * result with code 22 clears it.
     */
    private var mCurrentVehicleBooking: GraphitiBooking? = null
    /**
     * First reservation of the selected vehicle. cancelReservation deletes it by its id.
     */
    internal var mCurrentVehicleReservation: VehicleReservation? = null

    // Map
    private var mGoogleMap: GoogleMap? = null
    /**
     * MapView that needs each Activity lifecycle call forwarded to it, which onCreate, onStart,
     * onResume, onPause, onStop, onDestroy, onLowMemory and onSaveInstanceState do.
     */
    private var mMapView: MapView? = null
    /**
     * Its progress follows the vehicle sheet's slide offset in onSlide, and
     * setRequiredMotionLayoutConstraints adjusts the margin of its start constraint set.
     */
    private var mMotionLayout: MotionLayout? = null

    /**
     * Marker drawn in the selected style, with a selected icon, a bottom anchor and zIndex 1.
     * changeMarkerIconToSelected always restores the previous one first, so at most one marker
     * holds this style.
     */
    private var mLastSelectedMarker: Marker? = null
    /**
     * Parking whose list opened the current vehicle. When the vehicle sheet hides, that parking is
     * selected again. While it is set, the parking sheet's hidden handler skips reloading the user
     * status.
     */
    private var mLastSelectedParkingId: Int? = null

    /**
     * Region BottomSheets
     */

    // BottomSheet for displaying details of selected vehicle
    private var mSelectedVehicleBottomSheetLayout: View? = null
    /**
     * Behavior of the vehicle sheet. Its peek height is switched between 388 dp, 452 dp with a
     * reservation and 380 dp during a rental.
     */
    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null


    // BottomSheet for displaying details of selected parking
    private var mSelectedParkingBottomSheetLayout: View? = null
    /**
     * Behavior of the parking sheet. Its peek height is 60% and its full height 80% of the
     * display.
     */
    private var mSelectedParkingBottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Parking sheet heights in pixels, kept for setMapBottomPadding so the map padding can follow
     * the sheet while it slides.
     */
    private var mParkingDetailsCollapsedHeightPx: Int = 0
    private var mParkingDetailsExpandedHeightPx: Int = 0
    /**
     * Countdown for the shown reservation. It is cancelled before a new one replaces it and
     * whenever the reservation view is hidden.
     */
    private var mRemainingReservationTimer: CountDownTimer? = null

    // Vehicle Connection Handler
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null

    /**
     * Above zoom 14 vehicles get detailed type icons with their fuel level; at or below 14 they
     * get the shared small circle.
     */
    private val mMarkerChangeThreshold: Float = 14.0f
    /**
     * Above zoom 9 vehicles and parkings are loaded and refreshed; at or below 9 the map shows
     * only team-area pins. A click on a team pin zooms to 10 to cross this threshold.
     */
    private var mRemoveMapDataThreshold: Float = 9.0f
    /**
     * Delay between silent vehicle reloads, in milliseconds (10 s).
     */
    private val mMapVehicleDataRefreshInterval: Long = 10000L

    /**
     * Vehicle markers keyed by vehicle id string. setVehicleLocationMarker moves an existing entry
     * instead of adding a new marker, and clearMapVehicles empties the map before each full list
     * is drawn.
     */
    internal val mVehicleMarkersMap = HashMap<String, Marker?>()
    /**
     * Restricted-area polygons and the greyed world polygon, kept so clearMap can remove them.
     */
    private val mMapAreaPolygons: ArrayList<Polygon?> = ArrayList()
    /**
     * Pins placed at operational-area centres at low zoom. Each is tagged with its TeamArea so a
     * click can zoom to it.
     */
    private val mTeamAreasMarkers: ArrayList<Marker?> = ArrayList()
    /**
     * Parking markers keyed by parking id, which lets setParkingLocationMarker find an existing
     * marker and lets the vehicle sheet's hidden handler reselect a parking.
     */
    internal var mParkingMarkersArray: SparseArray<Marker?> = SparseArray()
    internal var mParkingsArray: ArrayList<GraphitiParking> = ArrayList()

    /**
     * These hold dp values until onCreate converts them to pixels. Every later setPadding call
     * uses the converted values.
     */
    private var mDefaultMapPaddingHorizontal: Int = 12
    private var mDefaultMapPaddingTop: Int = 80

    /**
     * Main-looper handler that runs the vehicle refresh. Its callbacks are removed on pause, on
     * destroy and when zooming out below the data threshold.
     */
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

    /**
     * Result codes 22 and 11 both force-close the vehicle sheet and rebuild the map from scratch.
     * Only 22 also drops the current booking and reservation and passes a returned booking, if
     * any, to openBooking.
     */
    private val endBookingActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 22 || result.resultCode == 11) {
                closeSelectedVehicleBottomSheet(true)
                clearMap()
                configureMap()

                if (result.resultCode == 22) {
                    mCurrentVehicleBooking = null
                    mCurrentVehicleReservation = null
                    val booking = result.data?.getParcelableExtra<Booking>("ARGUMENT_BOOKING")
                    booking?.let {
                        openBooking(it)
                    }
                }
            }
        }

    /**
     * After a confirmed purchase, the returned booking is used to register the vehicle connection
     * helper. Nothing happens if no booking comes back.
     */
    private val confirmPurchaseActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val booking = result.data?.getParcelableExtra<Booking>("ARGUMENT_BOOKING")
                booking?.let {
                    initializeConnectionHelper(booking)
                }
            }
        }

    /**
     * Takes the place chosen in the Places Autocomplete screen and animates the camera to it. A
     * place without coordinates is ignored by moveMapToLatLng.
     */
    private val locationSearchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val place: Place = Autocomplete.getPlaceFromIntent(it)
                    moveMapToLatLng(place.latLng)
                }
            }
        }

    /**
     * A favourite station picked on the favourites screen gets its marker created or moved first.
     * The parking id is passed along, so the details sheet opens even if no marker could be made.
     */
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


    /**
     * Sets up the views, sheets and listeners in order, then builds the map. The MapView must get
     * onCreate before configureMap calls getMapAsync.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_floating_dashboard)
        setupToolbarWithoutHome()

        // The dp-to-pixel conversion happens once here; the fields are in pixels from this point
        // on.
        mIsSupportingCustomStationIcon = resources.getBoolean(R.bool.support_custom_station_icon)
        mIsPrivate = TeamHelper.isDefaultModePrivate()
        mDefaultMapPaddingHorizontal = PrintHelper.dpToPx(mDefaultMapPaddingHorizontal)
        mDefaultMapPaddingTop = PrintHelper.dpToPx(mDefaultMapPaddingTop)

        mMapView = findViewById(R.id.map)
        mMapView?.onCreate(savedInstanceState)

        mMotionLayout = findViewById(R.id.motion_layout)
        setRequiredMotionLayoutConstraints()

        mSelectedVehicleBottomSheetLayout = findViewById(R.id.selected_vehicle_bottom_sheet)
        mSelectedVehicleBottomSheetLayout?.let { bottomSheet ->
            mSelectedVehicleBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        // The vehicle sheet starts hidden; it appears only when a vehicle is selected.
        mSelectedVehicleBottomSheetBehavior?.setHidden()
        mSelectedVehicleBottomSheetBehavior?.addBottomSheetCallback(selectedVehicleBottomSheetCallback)

        val displayHeight = PrintHelper.getDisplayHeight(this, false)
        // The parking sheet sizes come from the display height. For a 2000 px display the full
        // height is 1600 px and the peek height (set below) is 1200 px.
        val parkingBottomSheetExpandedHeight = (displayHeight * 0.8).toInt()
        mParkingDetailsExpandedHeightPx = parkingBottomSheetExpandedHeight

        mSelectedParkingBottomSheetLayout = findViewById(R.id.parking_details_bottom_sheet)
        mSelectedParkingBottomSheetLayout?.let { bottomSheet ->
            val layoutParams = bottomSheet.layoutParams
            // The parking sheet's own height is fixed to 80% of the display, so expanding it never
            // covers the whole screen.
            layoutParams.height = parkingBottomSheetExpandedHeight
            bottomSheet.layoutParams = layoutParams
            mSelectedParkingBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        }
        mSelectedParkingBottomSheetBehavior?.addBottomSheetCallback(selectedParkingBottomSheetCallback)
        // The parking sheet also starts hidden, after its callback is attached.
        mSelectedParkingBottomSheetBehavior?.setHidden()

        val parkingBottomSheetCollapsedHeight = (displayHeight * 0.6).toInt()
        mParkingDetailsCollapsedHeightPx = parkingBottomSheetCollapsedHeight
        mSelectedParkingBottomSheetBehavior?.peekHeight = parkingBottomSheetCollapsedHeight

        setupQrCodeLayout()
        // The filter icon opens the place search, not a filter screen.
        findViewById<View>(R.id.location_icon)?.setOnClickListener { moveMapToCurrentLocation() }
        findViewById<View>(R.id.filter_icon)?.setOnClickListener { showLocationSearch() }
        findViewById<View>(R.id.favorites_icon)?.setOnClickListener { showFavorites() }

        setupMenu()
        setupFriendsReferral()

        mNotificationsLayout = findViewById(R.id.notifications_layout)
        mNotificationsRecyclerView = findViewById(R.id.list_notifications)
        mNotificationsRecyclerView?.isNestedScrollingEnabled = false
        val pagerSnapHelper = PagerSnapHelper()
        // The snap helper makes the horizontal notification list stop on one card at a time.
        pagerSnapHelper.attachToRecyclerView(mNotificationsRecyclerView)

        // A static link passed in the starting Intent is handled before the map is built.
        intent.getParcelableExtra<Uri>("ARGUMENT_STATIC_LINK")?.let {
            handleAppLinks(it)
        }

        handleBackgroundNotification()
        checkCustomUrlFromServer()

        // Any stale markers and sheets are cleared before the map is configured for the first
        // time.
        clearMap()
        configureMap()

        // An optional team id extra switches the selected team. toInt throws NumberFormatException
        // if the value is not numeric. On success, onTeamSelected rebuilds the map for the new
        // team.
        val targetTeamId = intent.getStringExtra("ARGUMENT_TEAM")
        if (!targetTeamId.isNullOrBlank()) {
            TeamHelper.changeSelectedTeam(this@FreeFloatingDashboardActivity,
                targetTeamId.toInt(), object : TeamHelper.TeamChangeListener {
                    override fun teamChanged(team: Team) {
                        this@FreeFloatingDashboardActivity.onTeamSelected(team)
                    }

                    override fun teamChangeFailed() {
                    }
                })
        }
    }


    /**
     * Opens a vehicle from a deep link only when the link's team is the currently selected team.
     * The vehicle's marker is used if it is already on the map; otherwise only its id is passed,
     * and the details callback is asked to show the marker. For any other team, the app-link
     * progress is dismissed.
     */
    override fun openCreateBooking(carId: Int?, team: Team?) {
        val selectedTeamId = Api.getInstance().selectedTeam?.id
        if (team?.id != null && selectedTeamId != null && selectedTeamId == team.id) {
            val vehicleMarker: Marker? = if (carId != null) {
                mVehicleMarkersMap[carId.toString()]
            } else null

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

    /**
     * Starts an async location read that updates mLastKnownLocation, but the camera moves at once
     * to the previous known location, so the first tap may use an older position or do nothing.
     */
    private fun moveMapToCurrentLocation() {
        readOneTimeCurrentLocation(getOnLocationListener())

        mLastKnownLocation?.let {
            moveMapToLatLng(LatLng(it.latitude, it.longitude))
        }
    }

    /**
     * Resets every map object and the selection state. Tags are set to null before markers are
     * removed, because the click and icon code skips markers without tags. Both sheets are
     * force-closed, and the padding goes back to the defaults with no bottom inset.
     */
    private fun clearMap() {
        clearMapVehicles()
        clearMapParkings()

        for (polygon in mMapAreaPolygons) {
            polygon?.remove()
        }
        mMapAreaPolygons.clear()

        for (marker in mTeamAreasMarkers) {
            marker?.tag = null
            marker?.remove()
        }
        mTeamAreasMarkers.clear()

        mLastSelectedMarker = null
        mLastSelectedVehicle = null
        mLastSelectedParkingId = null

        closeSelectedVehicleBottomSheet(true)
        closeSelectedParkingBottomSheet(true)

        mGoogleMap?.setPadding(
            mDefaultMapPaddingHorizontal,
            mDefaultMapPaddingTop,
            mDefaultMapPaddingHorizontal,
            0
        )
        mGoogleMap?.clear()
    }

    /**
     * Drops the selection only when it is a vehicle marker, so a selected parking marker stays
     * selected.
     */
    private fun clearMapVehicles() {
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
        // Iterates by index because SparseArray keys are sparse parking ids.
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

    private var mVehicleMarkersArray: SparseArray<Marker?>? = null

    private var mSelectedMapMarker: Marker? = null

    /**
     * Runs when the map is ready. It applies style and gesture settings, attaches the camera,
     * marker and click handlers, and frames the default bounds. Data loading then depends on the
     * location permission and the last known location.
     */
    private fun configureMap() {
        val thisActivity = this
        mMapView?.getMapAsync { googleMap ->
            thisActivity.mGoogleMap = googleMap

            googleMap?.setPadding(mDefaultMapPaddingHorizontal, mDefaultMapPaddingTop, mDefaultMapPaddingHorizontal, 0)

            MapHelper.setStyleOnMap(thisActivity, mGoogleMap, R.raw.map_style_json_colored)

            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false

            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
            mGoogleMap?.uiSettings?.isRotateGesturesEnabled = false
            mGoogleMap?.uiSettings?.isTiltGesturesEnabled = false
            mGoogleMap?.uiSettings?.isCompassEnabled = false

            // The camera-idle handler drives all zoom-dependent loading, so after any camera move
            // the data is kept in line with the zoom level.
            mGoogleMap?.setOnCameraIdleListener { thisActivity.onCameraIdleListener() }
            mGoogleMap?.setOnMarkerClickListener { marker -> thisActivity.onMarkerClickListener(marker) }
            mGoogleMap?.setOnMapClickListener { thisActivity.onMapClickListener() }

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

            // Without fine location permission the camera stays on the default bounds, and a
            // permission check is posted 1 s later. onLocationPermissionGranted calls configureMap
            // again.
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
                // Starts an async location read, but positions the camera with the location
                // already known. If that is null, updateMapPosition falls back to the default
                // bounds, and data loads only when the camera-idle handler sees zoom above 9.
                readOneTimeCurrentLocation(getOnLocationListener())
                mGoogleMap?.isMyLocationEnabled = true
                updateMapPosition(mLastKnownLocation)
            }
        }
    }

    /**
     * With a location it zooms to 17 and loads data directly; zoom 17 is above both thresholds, so
     * vehicles get detailed icons. Without a location it only frames the default bounds.
     */
    private fun updateMapPosition(location: Location?) {
        if (location != null) {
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

    /**
     * Re-reads the default mode first, so vehicle filtering follows the current team setting, then
     * starts the three independent requests.
     */
    internal fun loadMapData() {
        mIsPrivate = TeamHelper.isDefaultModePrivate()
        loadTeamAreas()
        loadVehicles()
        loadParkingsData()
    }

    /**
     * Removing pending callbacks before posting keeps at most one pending refresh from this call,
     * and each load restarts the 10 s delay.
     */
    private fun scheduleRefreshingMapVehicleData() {
        mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable)
        mMapVehicleDataRefreshHandler.postDelayed(
            mMapVehicleDataRefreshRunnable,
            mMapVehicleDataRefreshInterval
        )
    }

    /**
     * Asks for the selected team with its areas (kind, polygon, centre). isSilent is handed to the
     * callback class, which handles the response.
     */
    private fun loadTeamAreas(isSilent: Boolean = false) {
        val graphitiParamsBuilder = ParamsForGraphitiCallBuilder()
        graphitiParamsBuilder.setFields("teams", listOf("id", "image"))
        graphitiParamsBuilder.setFields(
            "areas",
            listOf("id", "area_kind", "polygon", "center")
        )
        graphitiParamsBuilder.setInclude(listOf("areas"))
        Api.getInstance().selectedTeam?.id?.let {
            graphitiParamsBuilder.setFilter("id", null, it)
        }

        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiTeam>>().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiTeam::class.java).classType,
            listOf("teams"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardLoadTeamAreasCallback(this, isSilent)
        )
    }

    /**
     * Draws the team areas. A polygon over the whole map greys everything, and each operational
     * area is cut out as a hole. Restricted areas are drawn as separate red polygons. Areas whose
     * polygon does not convert are skipped.
     */
    internal fun showMapAreas(teamAreas: List<TeamArea>) {
        // Grey entire map
        val entireMapPoly = PolygonOptions().addAll(MapHelper.getEntireMapPolygonPointsList())
            .strokeWidth(4f)
            .strokeColor(ContextCompat.getColor(this, R.color.fortyAlphaBlack))
            .fillColor(ContextCompat.getColor(this, R.color.twentyAlphaBlack))

        // Draw all the holes
        for (area in teamAreas) {
            val polyCoordinates = MapHelper.getMapLatLngListFromLatLngList(area.polygon)

            polyCoordinates?.let {
                if (area.areaKind == EnumTeamAreaKind.OPERATIONAL_AREA) {
                    entireMapPoly.addHole(polyCoordinates)
                } else if (area.areaKind == EnumTeamAreaKind.RESTRICTED_AREA) {
                    val redAreaDrawOptions = PolygonOptions().addAll(polyCoordinates)
                        .strokeWidth(4f)
                        .strokeColor(ContextCompat.getColor(this, R.color.colorPerfectRed))
                        .fillColor(ContextCompat.getColor(this, R.color.twentyAlphaRed))

                    mMapAreaPolygons.add(mGoogleMap?.addPolygon(redAreaDrawOptions))
                }
            }
        }

        // The grey world polygon is added only when at least one operational area cut a hole, so a
        // team without operational areas leaves the map ungreyed.
        if (entireMapPoly.holes.isNotEmpty()) {
            mMapAreaPolygons.add(mGoogleMap?.addPolygon(entireMapPoly))
        }
    }

    /**
     * Low-zoom view of the team. Each operational area with a centre gets a pin carrying the team
     * thumbnail. Without a loaded team it only requests the team areas silently, so no pins appear
     * from this call.
     */
    internal fun showTeamAreasImage() {
        if (mCurrentMapTeam == null) {
            loadTeamAreas(true)
        } else {
            mCurrentMapTeam?.areas?.forEach { area ->

                val areaLat = area.center?.lat
                val areaLng = area.center?.lng

                if (EnumTeamAreaKind.OPERATIONAL_AREA == area.areaKind && areaLat != null && areaLng != null) {
                    val markerLatLng = LatLng(areaLat.toDouble(), areaLng.toDouble())
                    val marker: Marker? = mGoogleMap?.addMarker(
                        MarkerOptions()
                            .position(markerLatLng)
                            .anchor(0.5f, 0.5f)
                    )
                    // The TeamArea tag makes onMarkerClickListener zoom into the area instead of
                    // opening a sheet.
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

    /**
     * Loads the vehicles for the map. The next silent refresh is scheduled first, so both a
     * user-driven load and a timer-driven load restart the 10 s cycle. The global progress shows
     * only for non-silent loads.
     */
    private fun loadVehicles(isSilent: Boolean = false) {
        scheduleRefreshingMapVehicleData()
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

        // Lists only available vehicles in the current mode whose latest_parking_id is the string
        // "null", up to 1000 per page; vehicles at parkings are reached through the parking sheet.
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

        graphitiParamsBuilder.setFilter(
            "latest_parking_id",
            null,
            "null"
        )

        graphitiParamsBuilder.setPage(
            "size",
            "1000"
        )

        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiVehicle>>().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
            listOf("cars"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardLoadVehiclesCallback(
                this
            )
        )
    }

    /**
     * A null list keeps the current markers. A non-null list replaces all vehicle markers. In both
     * cases the user status is reloaded afterwards.
     */
    internal fun showMapVehicles(mapVehiclesList: List<GraphitiVehicle>?) {
        if (mapVehiclesList != null) {
            clearMapVehicles()
            for (mapVehicle in mapVehiclesList) {
                if (mapVehicle.id != null && mapVehicle.location != null) {
                    setVehicleLocationMarker(mapVehicle)
                }
            }
        }
        loadUserStatus()
    }

    /**
     * Loads up to 1000 parkings with only the fields needed to place markers. The full details are
     * fetched per parking when one is selected.
     */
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
        graphitiParamsBuilder.setPage("size", "1000")
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiParking>>().getGraphitiCallResults(
            this,
            GraphitiGenericArrayResponse(GraphitiParking::class.java).classType,
            listOf("parkings"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardLoadParkingsCallback(this)
        )
    }

    /**
     * Creates or moves the marker for one parking and returns it. It prefers the navigational
     * position and falls back to the centre. It returns null when the parking has no id, no usable
     * coordinates, or the map is not ready. An existing marker is only moved; its tag and icon are
     * kept.
     */
    internal fun setParkingLocationMarker(parking: GraphitiParking): Marker? {
        var marker: Marker? = null
        if (parking.id == null) return null

        var markerLat: Float? = parking.navigationalPosition?.lat
        var markerLng: Float? = parking.navigationalPosition?.lng

        // Take center if we cant find navpos
        if (markerLat == null || markerLng == null) {
            markerLat = parking.center?.lat
            markerLng = parking.center?.lng
        }

        val parkingId = parking.id

        if (markerLat != null && markerLng != null && parkingId != null) {
            val markerLatLng = LatLng(markerLat.toDouble(), markerLng.toDouble())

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
                    // The icon is set only while the marker still carries a tag.
                    if (marker.tag != null) {
                        marker.setIcon(markerIcon)
                    }
                }
            } else {
                marker = currentMarker
                marker.position = markerLatLng
            }
        }
        return marker
    }

    /**
     * Reloads the account with its reservations, running bookings and notifications, restricted to
     * the selected team when one exists. The callback class handles the result.
     */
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
        graphitiParamsBuilder.setFields("reservations", listOf("id", "car_id", "is_private"))
        Api.getInstance().selectedTeam?.id?.let {
            graphitiParamsBuilder.setFilter("reservations.team_id", null, it)
            graphitiParamsBuilder.setFilter("bookings.team_id", null, it)
        }
        graphitiParamsBuilder.setFilter("bookings.running", null, "true")
        graphitiParamsBuilder.setExtraFields("cars", listOf("location"))

        Api.GraphitiApi<GraphitiGenericResponse<UserStatus>>().getGraphitiCallResults(
            this,
            GraphitiGenericResponse(UserStatus::class.java).classType,
            listOf("account"),
            graphitiParamsBuilder.export(),
            FreeFloatingDashboardLoadUserStatusCallback(this)
        )
    }

    /**
     * Creates or moves the marker for one vehicle and tags it with the vehicle. The icon keeps the
     * selected style if this vehicle is selected; otherwise it follows the current zoom. It
     * returns null when the location or id is missing.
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

        marker?.tag = mapVehicle // attach vehicle to marker
        // A vehicle that is still selected keeps its selected icon after a refresh instead of
        // falling back to the zoom-based icon.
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

    /**
     * Rebuilds the map for the zoom band. Above 9 it loads all data and shows the QR code button.
     * At or below 9 it shows team pins, hides the QR code button and stops the vehicle refresh.
     * clearMap also closes both sheets.
     */
    private fun switchMapOverview(currentZoomLevel: Float?) {
        currentZoomLevel?.let { _ ->
            clearMap()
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

    /**
     * Re-icons all vehicle markers after the zoom crosses 14, skipping the selected marker so it
     * keeps its selected style.
     */
    private fun switchMarkerIcons(currentZoomLevel: Float?) {
        for ((_, marker) in mVehicleMarkersMap) {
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

    /**
     * Chooses a vehicle icon. With zoom 15 (above 14) and a vehicle tag, it builds the type icon
     * with the fuel level. With zoom 14, a null zoom or a null tag, it returns the shared small
     * circle.
     */
    private fun getVehicleMarkerIconBasedOnZoomLevel(
        currentZoomLevel: Float?,
        marker: Marker?
    ): BitmapDescriptor? {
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

    private fun getMapSmallIcon(): BitmapDescriptor? {
        if (mMapSmallIcon == null) {
            mMapSmallIcon = generateSmallMapIcon()
        }
        return mMapSmallIcon
    }

    /**
     * The overview check runs first and may update mLastZoomLevel, which the marker check then
     * compares against. For example, going from 8 to 15, the overview check stores 15, the marker
     * check returns false, and the reloaded markers get their detailed icons from
     * setVehicleLocationMarker instead.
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
     * Reports a crossing of zoom 9 and stores the new zoom only then. From 12 to 8 it returns
     * true. From 5 to 7 it returns false. While the stored zoom is 0, any zoom returns true, so
     * the first camera idle always builds the view.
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
     * Reports a crossing of zoom 14. Unlike the overview check, it stores the current zoom every
     * time. From 15 to 13 it returns true; from 13 to 12 it returns false.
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

    /**
     * Returning false lets the Maps default (camera move and info window) run for the
     * already-selected marker, for untagged markers and for unknown tags. Team pins zoom to
     * threshold + 1 = 10, so the next camera idle switches to the detailed view.
     */
    private fun onMarkerClickListener(marker: Marker): Boolean {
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

    /**
     * Closing is attempted on the vehicle sheet first. The || means the parking sheet is tried
     * only if the vehicle sheet did not close.
     */
    private fun onMapClickListener() {
        if (this.closeSelectedVehicleBottomSheet() || closeSelectedParkingBottomSheet()) { // only remove last selected marker if the selected bottom sheet has actually closed
            removeLastSelectedMarker()
        }
    }

    /**
     * Selects a vehicle by marker or by id. For auto-selection (deep links), it does nothing while
     * a parking sheet is open or while the vehicle sheet shows a different vehicle. When no marker
     * is given, the details callback is told to show one on the map.
     */
    internal fun selectVehicleMarkerOnMap(
        marker: Marker?,
        selectedVehicleId: String? = null,
        isPrivate: Boolean = mIsPrivate,
        isAutoSelect: Boolean? = false
    ) {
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
        val vehicleId = selectedVehicleId ?: (marker?.tag as? GraphitiVehicle?)?.id
        if (vehicleId != null) {
            onShowSelectedVehicleBottomSheet(vehicleId, isPrivate, marker == null)
        }
    }

    /**
     * Same flow for parkings. An explicit id wins over the id in the marker's tag, so the sheet
     * can open even without a marker.
     */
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

    /**
     * Restores the previously selected marker before styling this one. A vehicle gets its type
     * icon in selected form; a parking gets the selected sign and also closes the vehicle sheet
     * (without forcing). The anchor moves to the bottom and zIndex 1 draws it above the others.
     */
    private fun changeMarkerIconToSelected(marker: Marker?) {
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
            marker.setAnchor(0.5f, 1.0f)
            marker.zIndex = 1f // marker anchor is at the bottom
            mLastSelectedMarker = marker
        }
    }

    /**
     * Returns the selected marker to normal. Vehicles get the zoom-based icon and parkings the
     * normal sign at 40 or 32. The centre anchor and zIndex 0 are restored, and the selection
     * reference is always cleared.
     */
    internal fun removeLastSelectedMarker() {
        var removedSelectedMarkerIcon: BitmapDescriptor? = null
        mLastSelectedMarker?.tag?.let {
            when (it) {
                is GraphitiVehicle -> {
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
        mLastSelectedMarker = null
    }

    /**
     * Opens the parking sheet in a loading state: it force-closes the vehicle sheet, shows the
     * spinner and collapses the sheet. It then requests the parking's full details, its available
     * current cars and its distance from the last known location.
     */
    private fun onShowSelectedParkingBottomSheet(parkingId: Int) {
        this.closeSelectedVehicleBottomSheet(true)
        setSelectedParkingBottomSheetData(null)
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
        builder.setFilter("cars.available", null, true)
        builder.setExtraFields("parkings", listOf("distance"))
        val centerPosition = de.torralix.fleetbutler_sdk.models.LatLng()
        mLastKnownLocation?.let {
            centerPosition.lat = it.latitude.toFloat()
            centerPosition.lng = it.longitude.toFloat()
        }
        builder.setFilter("center_position", null, centerPosition.toJSON())
        val callBack = FreeFloatingDashboardParkingBottomSheetCallback(this@FreeFloatingDashboardActivity)
        val responseClassType =
            GraphitiGenericArrayResponse<GraphitiParking>(GraphitiParking::class.java).classType
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiParking>>().getGraphitiCallResults(
            this@FreeFloatingDashboardActivity,
            responseClassType,
            listOf("parkings"),
            builder.export(),
            callBack
        )
    }

    /**
     * A null parking shows the loading view. Otherwise it fills the header and the vehicle list.
     * The recycler view's adapter and decorations are created only once and reused, so repeated
     * calls don't stack dividers or sticky headers.
     */
    internal fun setSelectedParkingBottomSheetData(selectedParking: GraphitiParking?) {
        mLastSelectedParkingId = null

        val parkingFrame =
            mSelectedParkingBottomSheetLayout?.findViewById<View>(R.id.parking_frame)
        val loadingLayout =
            mSelectedParkingBottomSheetLayout?.findViewById<View>(R.id.loading_layout)

        if (selectedParking == null) {
            loadingLayout?.visibility = View.VISIBLE
            parkingFrame?.visibility = View.INVISIBLE
        } else {
            loadingLayout?.visibility = View.GONE
            parkingFrame?.visibility = View.VISIBLE

            val close = mSelectedParkingBottomSheetLayout?.findViewById<View>(R.id.close)
            val parkingName: TextView? =
                mSelectedParkingBottomSheetLayout?.findViewById(R.id.parking_name)

            parkingName?.visibility = View.GONE

            close?.setOnClickListener {
                closeSelectedParkingBottomSheet()
            }

            selectedParking.name?.let {
                parkingName?.visibility = View.VISIBLE
                parkingName?.text = it
            }

            val parkingDetailsRecyclerView =
                mSelectedParkingBottomSheetLayout?.findViewById<RecyclerView>(
                    R.id.parking_details_recycler_view
                )
            // Create or reuse an adapter for the vehicles in the parking station
            val adapter: VehiclesInParkingAdapter =
                (parkingDetailsRecyclerView?.adapter as? VehiclesInParkingAdapter)
                    ?: run {
                        // Use default animation for recyclerview items
                        parkingDetailsRecyclerView?.itemAnimator = DefaultItemAnimator()

                        val layoutManager = LinearLayoutManager(this)
                        parkingDetailsRecyclerView?.addItemDecoration(
                            DividerItemDecoration(this, layoutManager.orientation))
                        parkingDetailsRecyclerView?.layoutManager = layoutManager
                        val createdAdapter = VehiclesInParkingAdapter()
                        // Set sticky headers
                        val mHeadersDecor = StickyRecyclerHeadersDecoration(createdAdapter)
                        parkingDetailsRecyclerView?.addItemDecoration(mHeadersDecor)

                        // Attach the adapter to the recycler view
                        parkingDetailsRecyclerView?.adapter = createdAdapter
                        createdAdapter
                    }

            // The listener is replaced on every call, so its closures capture the parking that is
            // shown now.
            adapter.mListener = object : VehiclesInParkingAdapter.VehiclesInParkingListener {
                override fun onAddressClicked(parking: GraphitiParking?) {
                    parking?.let {
                        MapHelper.openGoogleMapsIntent(
                            this@FreeFloatingDashboardActivity,
                            MapHelper.getMapLatLngFromSDKLocation(parking.navigationalPosition ?: it.center),
                            it.name)
                    }
                }

                // Switches from the parking list to a vehicle. Recording the parking id lets the
                // vehicle sheet's hidden handler reopen this parking when the vehicle is closed.
                override fun onVehicleClicked(vehicle: GraphitiVehicle) {
                    // Close the currently displayed bottom sheet and show information for
                    // selected vehicle
                    closeSelectedParkingBottomSheet(true)

                    vehicle.id?.let { vehicleId ->
                        removeLastSelectedMarker()
                        mLastSelectedParkingId = selectedParking.id
                        onShowSelectedVehicleBottomSheet(vehicleId)
                    }
                }

                // The flag is the state before the click. A station that is already a favourite
                // gets removed, otherwise it gets added; then the list redraws.
                override fun onFavoriteClicked(stationId: Int, teamId: Int,
                                               isSelectedAsFavorite: Boolean) {
                    if (isSelectedAsFavorite) {
                        FavoritesHelper.removeFavoriteStation(this@FreeFloatingDashboardActivity,
                            teamId, stationId)
                    } else {
                        FavoritesHelper.addFavoriteStation(this@FreeFloatingDashboardActivity,
                            teamId, stationId)
                    }

                    adapter.notifyDataSetChanged()
                }

            }

            // The current booking is passed to the adapter along with the parking.
            adapter.setData(selectedParking, mCurrentVehicleBooking);
            adapter.notifyDataSetChanged()
            parkingDetailsRecyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Close the last opened selected parking bottom sheet.
     * @param forceClose make the bottom sheet hideable before closing it.
     * @return Did the closing succeed.
     */
    internal fun closeSelectedParkingBottomSheet(forceClose: Boolean? = false): Boolean {
        // In order to close it, the bottom sheet must be hideable and in expanded or collapsed state
        if (forceClose == true) {
            // Forcing sets the sheet hideable first, because the check below refuses to hide a
            // sheet that is not hideable.
            mSelectedParkingBottomSheetBehavior?.isHideable = true
        }
        // Only an expanded or collapsed sheet is hidden; while dragging or settling this returns
        // false, and callers keep the marker selected.
        if (mSelectedParkingBottomSheetBehavior?.isHideable == true &&
            (mSelectedParkingBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                    || mSelectedParkingBottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)) {

            mSelectedParkingBottomSheetBehavior?.setHidden()
            return true
        }
        return false
    }

    private val selectedParkingBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
        get() = object : BottomSheetBehavior.BottomSheetCallback() {
            // On hide, a parking selection is cleared. The user status is reloaded only when no
            // vehicle was opened from the parking list.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Check if the present marker is the parking and if so, remove it
                        if (mLastSelectedMarker?.tag is GraphitiParking) {
                            removeLastSelectedMarker()
                        }

                        // Reload the current status unless a vehicle was selected from the parking
                        if (mLastSelectedParkingId == null) {
                            loadUserStatus()
                        }
                    }
                }
            }

            // Padding follows the finger only while dragging or settling; settled states leave the
            // last padding in place.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Move map alongside the sliding bottom sheet
                if ((mSelectedParkingBottomSheetBehavior?.state == BottomSheetBehavior.STATE_DRAGGING) ||
                    (mSelectedParkingBottomSheetBehavior?.state == BottomSheetBehavior.STATE_SETTLING)) {
                    setMapBottomPadding(slideOffset,
                        mParkingDetailsCollapsedHeightPx,
                        mParkingDetailsExpandedHeightPx)
                }
            }
        }

    /**
     * Change bottom padding of map view to align up or down with a slide up animation
     * @param offset the slide offset of the sheet, negative between hidden and collapsed,
     *               positive between collapsed and expanded
     * @param collapsedHeight bottom padding when sheet is collapsed (0.0f)
     * @param expandedHeight bottom padding when sheet has moved up for full height (1.0f)
     * @param heightCorrection reduce the padding by the amount of given parameter
     */
    private fun setMapBottomPadding(offset: Float, collapsedHeight: Int,
                                    expandedHeight: Int, heightCorrection: Int = 0) {
        // Maps the sheet offset to a bottom padding. With collapsed 1200 and expanded 1600: offset
        // -0.5 gives 600, 0 gives 1200, and 0.5 gives 1200 + 200 = 1400. heightCorrection is then
        // subtracted.
        val slidePadding = if (offset <= 0.0f) {
            // Between hidden and collapsed
            ((offset + 1) * collapsedHeight).roundToInt()
        } else {
            // Between collapsed and expanded
            (offset * (expandedHeight - collapsedHeight)).roundToInt() + collapsedHeight
        }

        this.mGoogleMap?.setPadding(mDefaultMapPaddingHorizontal,
            mDefaultMapPaddingTop, mDefaultMapPaddingHorizontal,
            slidePadding - heightCorrection)
        mLastSelectedMarker?.position?.let {
            // The camera is re-centred on the selected marker, so it stays visible above the
            // moving sheet.
            this.mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLng(it))
        }
    }

    /**
     * Make a Graphiti API request with the selected vehicle id to gather all the necessary
     * information to populate a bottom sheet
     */
    private fun onShowSelectedVehicleBottomSheet(selectedVehicleId: String,
                                                 isPrivate: Boolean = mIsPrivate,
                                                 showMarkerOnMap: Boolean? = false) {
        // Opens the vehicle sheet in a loading state and requests the vehicle's details for the
        // chosen mode. The callback class fills the sheet. An expanded sheet stays expanded; any
        // other state becomes collapsed, which also shows a hidden sheet.
        mIsCurrentVehicleSelectedPrivateMode = isPrivate

        // Close opened parking bottom sheet
        closeSelectedParkingBottomSheet()

        // Display loading animation while data is loading
        showLoadingForSelectedVehicleIfNeeded(selectedVehicleId)

        // Expand the selected vehicle information
        if (mSelectedVehicleBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            mSelectedVehicleBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            mSelectedVehicleBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val params = ParamsForGraphitiCallBuilder()

        params.setFields("cars", listOf("id", "license", "car_type", "fuel_type", "image",
            "fuel_level", "exchange_type", "label", "car_provisioning"))
        params.setFields("car_provisionings", listOf("id", "commercial_access", "private_access"))
        params.setExtraFields("cars", listOf("location", "distance", "pricing",
            "vehicle_usage_instructions_url"))
        params.setFilter("available", null, true)

        val centerLocation = SdkLatLng()
        mLastKnownLocation?.let {
            centerLocation.lat = it.latitude.toFloat()
            centerLocation.lng = it.longitude.toFloat()
        }
        // The last known location is sent as the centre for the distance field. Without a known
        // location the coordinates stay at SdkLatLng's defaults.
        val centerFilter = centerLocation.toJSON()
        params.setFilter("center_position", null, centerFilter)

        // Set the id of the vehicle for receiving the bottom sheet details
        params.setFilter("id", null, selectedVehicleId)

        // includes
        params.setInclude(listOf("car_features",
            "car_provisioning.insurances", "legal_documents", "reservations", "bookings"))

        params.setFields("reservations", listOf("id", "from", "until", "is_private"))
        params.setFields("tariffs", listOf("id", "to_pay_per_period", "base_fee", "per_period_duration"))
        params.setExtraFields("bookings", listOf("real_time_pricing", "car_state", "device_data", "return_requirements"))
        params.setFilter("bookings.running", null, "true")

        // Filter for the period from now until one minute later
        val from = Calendar.getInstance()
        val until = from.clone() as Calendar
        until.add(Calendar.MINUTE, 1)
        params.setFilter("from", null, from)
        params.setFilter("until", null, until)

        params.setFilter("planned_distance", null, 1)
        params.setFilter("is_private", null, mIsCurrentVehicleSelectedPrivateMode)

        // The response is handled by the callback, which receives whether a marker should also be
        // shown on the map.
        Api.GraphitiApi<GraphitiGenericArrayResponse<GraphitiVehicle>>().getGraphitiCallResults(this,
            GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
            listOf("cars"), params.export(),
            FreeFloatingDashboardVehicleBottomSheetCallback(this,
            showMarkerOnMap))
    }

    /**
     * The spinner replaces the content only when a different vehicle is requested. Reloading the
     * same vehicle, such as after a mode change, keeps the current content visible.
     */
    private fun showLoadingForSelectedVehicleIfNeeded(selectedVehicleId: String) {
        val vehicleFrame =
            mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.vehicle_frame)
        val progressBar =
            mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.progress)
        val layoutVehicleActions =
            mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.layout_vehicle_actions)

        if (mLastSelectedVehicle == null || mLastSelectedVehicle?.id != selectedVehicleId) {
            progressBar?.visibility = View.VISIBLE
            vehicleFrame?.visibility = View.GONE
            layoutVehicleActions?.visibility = View.GONE
        }
    }


    //== CONSTANTS
    private enum class EnumSecondaryButtonState {
        /**
         * Modes of the sheet's outlined secondary button. setSecondaryButtonState maps each one to
         * its text, colour and action.
         */
        RESERVE_VEHICLE,
        CANCEL_RESERVATION,
        STOPOVER
    }

    /**
     * Modes of the primary button: start a rental through purchase confirmation, or finish one
     * through the end-booking screen.
     */
    private enum class EnumPrimaryButtonState {
        START_RENTAL,
        FINISH_RENTAL
    }

    //== VEHICLE BOTTOM SHEET
    internal fun setSelectedVehicleBottomSheetData(selectedMapVehicle: GraphitiVehicle) {
        // Stores the detailed vehicle on the selected marker and as the selection, so later icon
        // rebuilds and actions use the full data. The sheet is first reset to the reservable state
        // (start and reserve buttons, no rental views); a reservation or a running booking below
        // then overrides that.
        mLastSelectedMarker?.tag = selectedMapVehicle
        mLastSelectedVehicle = selectedMapVehicle
        val bottomSheet = mSelectedVehicleBottomSheetLayout

        //Get views
        val vehicleFrame = bottomSheet?.findViewById<View>(R.id.vehicle_frame)
        val vehicleFrameLoading = bottomSheet?.findViewById<View>(R.id.progress)
        val vehicleImage = bottomSheet?.findViewById<ImageView>(R.id.image)
        val vehicleModel = bottomSheet?.findViewById<TextView>(R.id.model)
        val vehicleLicense = bottomSheet?.findViewById<TextView>(R.id.license)

        val fuelLayout = bottomSheet?.findViewById<View>(R.id.fuel_layout)
        val fuelLevel = bottomSheet?.findViewById<TextView>(R.id.fuel_level)
        val fuelTitle = bottomSheet?.findViewById<TextView>(R.id.fuel_title)
        val fuelLevelIcon = bottomSheet?.findViewById<ImageView>(R.id.fuel_level_icon)
        val distanceValue = bottomSheet?.findViewById<TextView>(R.id.distance_value)

        val priceLayout = bottomSheet?.findViewById<View>(R.id.price_layout)
        val priceText = bottomSheet?.findViewById<TextView>(R.id.price_text)
        val priceBaseFee = bottomSheet?.findViewById<TextView>(R.id.price_base_fee)
        val priceKmInfo = bottomSheet?.findViewById<TextView>(R.id.price_km)
        val featuresLayout = bottomSheet?.findViewById<View>(R.id.features_layout)
        val insurancesLayout = bottomSheet?.findViewById<View>(R.id.insurances_layout)
        val usageInstructionsLayout = bottomSheet?.findViewById<View>(R.id.usage_instructions_layout)
        val reportProblemLayout = bottomSheet?.findViewById<View>(R.id.report_problem_layout)
        val legalDocsLayout = bottomSheet?.findViewById<View>(R.id.legal_docs_layout)
        val navigationLayout = bottomSheet?.findViewById<View>(R.id.navigation_layout)
        val distanceLayout = bottomSheet?.findViewById<View>(R.id.distance_layout)

        val runningRentalLayout = bottomSheet?.findViewById<View>(R.id.running_rental_layout)
        val coveredDistanceLayout = bottomSheet?.findViewById<View>(R.id.covered_distance_layout)
        val layoutChangeBookingMode = bottomSheet?.findViewById<View>(R.id.change_mode)
        val changeBookingModeTitle = bottomSheet?.findViewById<TextView>(R.id.change_mode_button_title)
        val closeButton = bottomSheet?.findViewById<View>(R.id.close_vehicle_sheet)
        val layoutMainButtons = bottomSheet?.findViewById<View>(R.id.layout_vehicle_actions)

        //Extract data
        val carProvisioning: CarProvisioning? = selectedMapVehicle.carProvisioning
        val pricing = selectedMapVehicle.pricing

        //Set UI elements
        setSelectedVehicleBottomSheetHideableState(true)
        closeButton?.setOnClickListener { closeSelectedVehicleBottomSheet() }

        vehicleFrame?.visibility = View.VISIBLE
        vehicleFrameLoading?.visibility = View.GONE
        layoutMainButtons?.visibility = View.VISIBLE
        runningRentalLayout?.visibility = View.GONE
        coveredDistanceLayout?.visibility = View.GONE
        setSecondaryButtonState(EnumSecondaryButtonState.RESERVE_VEHICLE)
        setPrimaryButtonState(EnumPrimaryButtonState.START_RENTAL)

        selectedMapVehicle.image?.mediumUrl?.let {
            vehicleImage?.run {
                PrintHelper.picture(this@FreeFloatingDashboardActivity, it, this, 0, false)
            }
        }
        vehicleModel?.text = selectedMapVehicle.label ?: "-"
        vehicleLicense?.text = selectedMapVehicle.license ?: "-"

        // The mode switch shows only when both commercial and private access are present and
        // neither is NONE.
        layoutChangeBookingMode?.visibility = if (
            carProvisioning?.commercialAccess != null
            && carProvisioning.commercialAccess != EnumProvisioningAccess.NONE
            && carProvisioning.privateAccess != null
            && carProvisioning.privateAccess != EnumProvisioningAccess.NONE
        ) View.VISIBLE else View.GONE

        changeBookingModeTitle?.text = if (mIsCurrentVehicleSelectedPrivateMode) getString(
            R.string.booking_scope_private
        ) else getString(R.string.booking_scope_commercial)
        layoutChangeBookingMode?.setOnClickListener { onSelectBookingMode(selectedMapVehicle.id) }
        // The mode card is re-enabled here; a reservation view shown later disables it again.
        changeBookingModeAvailability(true)

        // The price block shows whenever pricing exists, but each line inside appears only when
        // its value is present.
        priceLayout?.visibility = if (pricing == null) View.GONE else View.VISIBLE
        priceText?.visibility = View.GONE
        pricing?.totalToPay?.formatted?.let {
            priceText?.run {
                text = String.format(Locale.getDefault(), "%s %s", getString(R.string.common_from), it)
                visibility = View.VISIBLE
            }
        }

        priceBaseFee?.visibility = View.GONE
        pricing?.baseFee?.let {
            // A base fee with null cents counts as 0 and stays hidden.
            if ((it.cents ?: 0) != 0) {
                priceBaseFee?.run {
                    text = getString(R.string.vehicle_bottom_sheet_included_starting_fee_text, it.formatted)
                    visibility = View.VISIBLE
                }
            }
        }

        priceKmInfo?.visibility = View.GONE
        PrintHelper.getPricingKmInfoString(this@FreeFloatingDashboardActivity, selectedMapVehicle.pricing)?.let {
            priceKmInfo?.run {
                text = it
                visibility = View.VISIBLE
            }
        }

        priceLayout?.setOnClickListener { showPricingDetails() }

        fuelLayout?.visibility = if (selectedMapVehicle.fuelLevel == null) View.GONE else View.VISIBLE
        // A missing fuel level shows "- %"; the whole fuel block is hidden in that case anyway.
        fuelLevel?.text = String.format(Locale.getDefault(), "%s%%", selectedMapVehicle.fuelLevel ?: "- ")
        fuelTitle?.text =
            if (selectedMapVehicle.fuelType == EnumFuelType.ELECTRIC) getString(R.string.vehicle_bottom_sheet_battery_title)
            else PrintHelper.fuelType(this@FreeFloatingDashboardActivity, selectedMapVehicle.fuelType)
        fuelLevelIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                this@FreeFloatingDashboardActivity,
                if (selectedMapVehicle.fuelType == EnumFuelType.ELECTRIC) R.drawable.ic_charge_level_full else R.drawable.ic_fuel_combustion
            )
        )

        distanceLayout?.visibility = View.GONE
        selectedMapVehicle.distance?.formatted?.let {
            distanceValue?.text = it
            distanceLayout?.visibility = View.VISIBLE
        }

        navigationLayout?.setOnClickListener { navigateToSelectedVehicle() }

        featuresLayout?.visibility = View.GONE
        selectedMapVehicle.carFeatures?.let { features ->
            if (features.size > 0) {
                featuresLayout?.visibility = View.VISIBLE
                featuresLayout?.setOnClickListener {
                    val carFeaturesActivity = Intent(this, CarFeaturesActivity::class.java)
                    carFeaturesActivity.putParcelableArrayListExtra(
                        "ARGUMENT_CAR_FEATURES",
                        ArrayList(features)
                    )
                    startActivity(carFeaturesActivity)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                }
            }
        }

        // The insurance title is reset on each fill. It switches to the custom-package text if any
        // insurance in the sorted list has that kind, and the tap opens the details with that
        // title.
        insurancesLayout?.visibility = View.GONE
        val insurancesTextView = findViewById<TextView>(R.id.insurance_title)
        insurancesTextView.text = getString(R.string.vehicle_bottom_sheet_insurance_title)
        carProvisioning?.insurances?.let { insurancesList ->
            val sortedList = CarHelper.getSortedInsurancesList(insurancesList)

            sortedList?.let {
                for (insurance in sortedList) {
                    if (insurance.kind == EnumInsuranceKind.CUSTOM_PACKAGE) {
                        insurancesTextView.text = getString(R.string.insurance_summary_custom_package)
                        break
                    }
                }
                insurancesLayout?.visibility = View.VISIBLE
                insurancesLayout?.setOnClickListener {
                    val insuranceDetailsActivity = Intent(this, InsuranceDetailsActivity::class.java)
                    insuranceDetailsActivity.putParcelableArrayListExtra(
                        "ARGUMENT_INSURANCES_LIST",
                        sortedList
                    )
                    insuranceDetailsActivity.putExtra(
                        "ARGUMENT_INSURANCE_TITLE",
                        insurancesTextView.text
                    )
                    startActivity(insuranceDetailsActivity)
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
                }
            }
        }

        usageInstructionsLayout?.visibility =
            if (selectedMapVehicle.vehicleUsageInstructionsUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        usageInstructionsLayout?.setOnClickListener {
            WebRoutesHelper.openUrlInChromeTab(
                this,
                selectedMapVehicle.vehicleUsageInstructionsUrl,
                false,
                false
            )
        }

        // Problem reporting stays hidden unless the vehicle has a running booking (set below).
        reportProblemLayout?.visibility = View.GONE
        reportProblemLayout?.setOnClickListener { showProblemReport() }

        legalDocsLayout?.visibility = View.GONE
        selectedMapVehicle.legalDocuments?.let { legalDocs ->
            if (legalDocs.size > 0) {
                legalDocsLayout?.visibility = View.VISIBLE
                legalDocsLayout?.setOnClickListener {
                    val attachments: ArrayList<Attachment> =
                        CarHelper.getAttachmentsList(
                            this@FreeFloatingDashboardActivity,
                            legalDocs, selectedMapVehicle.carProvisioning?.insurances
                        )
                    val legalDocsActivity = Intent(this, LegalDocumentsActivity::class.java)
                    legalDocsActivity.putParcelableArrayListExtra(
                        "ARGUMENT_LEGAL_DOCUMENTS",
                        attachments
                    )
                    startActivity(legalDocsActivity)
                    overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                }
            }
        }

        //Add reservation if applicable
        selectedMapVehicle.reservations?.let { reservations ->
            if (reservations.isNotEmpty()) {
                // The countdown view is shown at once when the sheet is already collapsed or
                // expanded. Otherwise, for example while it is still settling from hidden, it is
                // shown 200 ms later.
                mCurrentVehicleReservation = reservations.first()
                if (mSelectedVehicleBottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED
                    || mSelectedVehicleBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                ) {
                    showReservationRemainingTimeView(reservations.first())
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        showReservationRemainingTimeView(reservations.first())
                    }, 200)
                }
            } else {
                hideReservationRemainingTimeView()
            }
        } ?: run {
            hideReservationRemainingTimeView()
        }

        // A running booking turns the sheet into the rental view. That view also hides any
        // reservation view and replaces both buttons.
        selectedMapVehicle.bookings?.let {
            if (it.isNotEmpty()) {
                reportProblemLayout?.visibility = View.VISIBLE
                mCurrentVehicleBooking = it.first()
                mCurrentVehicleBooking?.vehicle = selectedMapVehicle
                mCurrentVehicleBooking?.let {
                    switchToBookingViewOnVehicleBottomSheet(it)
                }
            }
        }
    }

    /**
     * In the mode dialog, index 1 is private and 0 is commercial, matching the pre-checked index.
     * Picking one re-requests the vehicle's details in that mode.
     */
    private fun onSelectBookingMode(vehicleId: String?) {
        if (vehicleId == null) {
            return
        }

        val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
        builder.setTitle(R.string.pre_booking_usage_type_label)
        builder.setSingleChoiceItems(
            R.array.booking_scope_entries_array,
            if (mIsCurrentVehicleSelectedPrivateMode) 1 else 0
        ) { di: DialogInterface, i: Int ->
            mIsCurrentVehicleSelectedPrivateMode = i == 1

            onShowSelectedVehicleBottomSheet(vehicleId, mIsCurrentVehicleSelectedPrivateMode)
            di.dismiss()
        }
        builder.show()
    }

    /**
     * Unlike the parking sheet, this also hides a sheet that is settling. A sheet that is not
     * hideable, such as during a rental or a reservation, stays open unless forceClose is set.
     */
    internal fun closeSelectedVehicleBottomSheet(forceClose: Boolean? = false): Boolean {
        if (forceClose == true) {
            setSelectedVehicleBottomSheetHideableState(true)
        }

        if (mSelectedVehicleBottomSheetBehavior?.isHideable == false
            || mSelectedVehicleBottomSheetBehavior?.state != STATE_EXPANDED
            && mSelectedVehicleBottomSheetBehavior?.state != STATE_COLLAPSED
            && mSelectedVehicleBottomSheetBehavior?.state != STATE_SETTLING
        ) {
            // Bottomsheet is not hideable or is not shown right now
            return false
        }

        mSelectedVehicleBottomSheetBehavior?.setHidden()
        return true
    }

    /**
     * On hide, the selection and the reservation view are reset and the user status reloads. If
     * the vehicle came from a parking list, that parking's marker and sheet are selected again.
     */
    private val selectedVehicleBottomSheetCallback: BottomSheetCallback
        get() = object : BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                    newState: Int
            ) {
                /**
                 * Vehicle info bottomsheet state change listener.
                 */
                if (newState == STATE_HIDDEN) {
                    if (mLastSelectedMarker?.tag is GraphitiVehicle) {
                        removeLastSelectedMarker()
                    }
                    mLastSelectedVehicle = null
                    hideReservationRemainingTimeView()

                    loadUserStatus()
                    mLastSelectedParkingId?.let {
                        selectParkingMarkerOnMap(mParkingMarkersArray.get(it), null)
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                /**
                 * Give the map a padding at the bottom depending on the bottom sheet's position.
                 */
                if (mSelectedVehicleBottomSheetBehavior?.state == STATE_DRAGGING || mSelectedVehicleBottomSheetBehavior?.state == STATE_SETTLING) {
                    // The peek height serves as the collapsed height and the sheet's measured
                    // height as the expanded one (388 and 500 dp as fallbacks). 72 dp is
                    // subtracted from the padding.
                    val collapsedHeight = mSelectedVehicleBottomSheetBehavior?.peekHeight ?: PrintHelper.dpToPx(388)
                    val expandedHeight = mSelectedVehicleBottomSheetLayout?.height ?: PrintHelper.dpToPx(500)
                    val heightCorrection = PrintHelper.dpToPx(72)
                    setMapBottomPadding(slideOffset, collapsedHeight, expandedHeight, heightCorrection)
                }
                // The motion layout tracks every slide, not only drags.
                mMotionLayout?.progress = slideOffset
            }
        }

    private fun getOnLocationListener(): DashboardActivity.OnLocationListener {
        /**
         * Listens for location changes and stores the last known location.
         */
        return DashboardActivity.OnLocationListener { lastKnownLocation ->
            if (!isFinishing) {
                mLastKnownLocation = lastKnownLocation
            }
        }
    }

    /**
     * Requires location readiness, then posts a reservation for the selected vehicle in the
     * selected mode, with the terms accepted. The callback class handles the result.
     */
    private fun reserveVehicle() {
        if (!LocationManagerHelper.isLocationReady(this)) {
            return
        }

        showGlobalProgress()
        mLastSelectedVehicle?.let { selectedVehicle ->
            selectedVehicle.id?.let { vehicleId ->
                val graphitiParamBuilder = ParamsForGraphitiCallBuilder().apply {
                    setFields("reservations", listOf("id", "from", "until"))
                    setParams("reservation", "car_id", vehicleId)
                    setParams("reservation", "is_private", mIsCurrentVehicleSelectedPrivateMode)
                    setParams("reservation", "terms_acceptance", true)
                }
                Api.GraphitiApi<GraphitiGenericResponse<VehicleReservation>>().postGraphitiCallResults(
                    this,
                    GraphitiGenericResponse(VehicleReservation::class.java).classType,
                    listOf("reservations"),
                    graphitiParamBuilder.export(),
                    FreeFloatingDashboardReserveVehicleCallback(this)
                )
            }
        }
    }

    /**
     * Deletes the current reservation by id. The callback class handles the result.
     */
    private fun cancelReservation() {
        /**
         * Cancels the current reservation.
         */
        showGlobalProgress()
        mCurrentVehicleReservation?.let { reservation ->
            reservation.id?.let { reservationId ->
                Api.GraphitiApi<GraphitiGenericResponse<VehicleReservation>>().deleteGraphitiCallResults(
                    this,
                    GraphitiGenericResponse(VehicleReservation::class.java).classType,
                    "reservations",
                    reservationId,
                    FreeFloatingDashboardCancelReservationCallback(this)
                )
            }
        }
    }

    /**
     * Sends the selected vehicle and mode to the purchase confirmation screen. A returned booking
     * then registers the connection helper in the launcher above.
     */
    private fun startBooking() {
        if (!LocationManagerHelper.isLocationReady(this)) {
            return
        }

        mLastSelectedVehicle?.let { vehicle ->
            val intent = Intent(this, ConfirmPurchaseActivity::class.java)
            intent.putExtra(
                "ARGUMENT_CONFIRMATION_CONTEXT",
                ConfirmPurchaseActivity.EnumConfirmationContext.FREE_FLOATING_BOOKING
            )
            intent.putExtra("ARGUMENT_VEHICLE", vehicle)
            intent.putExtra(
                "ARGUMENT_IS_PRIVATE",
                mIsCurrentVehicleSelectedPrivateMode
            )
            confirmPurchaseActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    /**
     * Converts the Graphiti booking to the SDK model that EndBookingActivity expects, flagged as
     * free-floating.
     */
    private fun endBooking() {
        mCurrentVehicleBooking?.let {
            val booking = GraphitiModelsHelper.getSdkBookingFromGraphitiBooking(it)
            val intent = Intent(this, EndBookingActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            intent.putExtra("ARGUMENT_IS_FREE_FLOATING", true)
            endBookingActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    private fun intermediateAction() {
        /**
         * Loads the booking of the selected vehicle for the intermediate action.
         */
        mLastSelectedVehicle?.bookings?.getOrNull(0)?.id?.let { bookingId ->
            showGlobalProgress()
            val api = Api.getInstance()
            api.getBooking(this, bookingId, FreeFloatingDashboardOpenIntermediateActionCallback(this))
        }
    }

    private fun showProblemReport() {
        /**
         * Loads the booking of the selected vehicle for the problem report.
         */
        mLastSelectedVehicle?.bookings?.getOrNull(0)?.id?.let { bookingId ->
            showGlobalProgress()
            val api = Api.getInstance()
            api.getBooking(this, bookingId, FreeFloatingDashboardOpenProblemReportCallback(this))
        }
    }

    /**
     * Builds a minimal Car with only the id and pricing for the tariffs screen. toInt throws if
     * the id is not numeric.
     */
    private fun showPricingDetails() {
        val car = Car()
        car.id = mLastSelectedVehicle?.id?.toInt()
        car.pricing = mLastSelectedVehicle?.pricing
        val intent = Intent(this, TariffsActivity::class.java)
        intent.putExtra("ARGUMENT_CAR", car)
        intent.putExtra("ARGUMENT_IS_PRIVATE", mIsPrivate)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun navigateToSelectedVehicle() {
        /**
         * Navigate to selected vehicles with a proper navigation intend.
         */
        MapHelper.navigateWithGoogleMaps(
            this@FreeFloatingDashboardActivity,
            MapHelper.getMapLatLngFromSDKLocation(mLastSelectedVehicle?.location),
            true
        )
    }

    /**
     * The button is made visible each time, because the rental view may have hidden it with
     * hideSecondaryButton.
     */
    private fun setSecondaryButtonState(state: EnumSecondaryButtonState) {
        val secondaryActionButton: MaterialButton? =
            mSelectedVehicleBottomSheetLayout?.findViewById(R.id.secondary_action_button)
        secondaryActionButton?.visibility = View.VISIBLE

        when (state) {
            EnumSecondaryButtonState.RESERVE_VEHICLE -> {
                // Set properties
                secondaryActionButton?.text = getString(R.string.vehicle_bottom_sheet_reserve_button_title)
                secondaryActionButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                secondaryActionButton?.strokeColor = ContextCompat.getColorStateList(this, R.color.colorAccent)

                // Set listener
                secondaryActionButton?.setOnClickListener {
                    reserveVehicle()
                }
            }
            EnumSecondaryButtonState.CANCEL_RESERVATION -> {
                // Set properties
                secondaryActionButton?.text = getString(R.string.common_cancel)
                secondaryActionButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.colorPerfectRed))
                secondaryActionButton?.strokeColor = ContextCompat.getColorStateList(this, R.color.colorPerfectRed)

                // Set listener
                secondaryActionButton?.setOnClickListener {
                    MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                        .setTitle(getString(R.string.vehicle_bottom_sheet_cancel_reservation_title))
                        .setMessage(getString(R.string.vehicle_bottom_sheet_cancel_reservation_message))
                        .setPositiveButton(getString(R.string.common_yes)) { _: DialogInterface, _: Int ->
                            cancelReservation()
                        }
                        .setNegativeButton(getString(R.string.common_no)) { di: DialogInterface, _: Int ->
                            di.cancel()
                        }
                        .show()
                }
            }
            EnumSecondaryButtonState.STOPOVER -> {
                // Set properties
                secondaryActionButton?.text = getString(R.string.booking_intermediate_action_button_title)
                secondaryActionButton?.setTextColor(ContextCompat.getColorStateList(this, R.color.colorAccent))
                secondaryActionButton?.strokeColor = ContextCompat.getColorStateList(this, R.color.colorAccent)

                // Set listener
                secondaryActionButton?.setOnClickListener {
                    intermediateAction()
                }
            }
        }
    }

    private fun hideSecondaryButton() {
        val primaryActionButton: MaterialButton? =
            mSelectedVehicleBottomSheetLayout?.findViewById(R.id.secondary_action_button)
        primaryActionButton?.visibility = View.GONE
    }

    private fun setPrimaryButtonState(state: EnumPrimaryButtonState) {
        val primaryActionButton: MaterialButton? =
            mSelectedVehicleBottomSheetLayout?.findViewById(R.id.primary_action_button)
        when (state) {
            EnumPrimaryButtonState.START_RENTAL -> {
                // Set properties
                primaryActionButton?.text = getString(R.string.vehicle_bottom_sheet_start_rental_button_title)

                // Set listener
                primaryActionButton?.setOnClickListener {
                    startBooking()
                }
            }
            EnumPrimaryButtonState.FINISH_RENTAL -> {
                // Set properties
                primaryActionButton?.text = getString(R.string.vehicle_bottom_sheet_finish_rental_button_title)

                // Set listener
                primaryActionButton?.setOnClickListener {
                    endBooking()
                }
            }
        }
    }

    /**
     * 452 dp with a reservation, 388 dp otherwise. With a reservation the sheet can't be hidden,
     * and its bottom padding (124 vs 60 dp) and the motion constraint grow to match.
     */
    private fun setSelectedVehicleBottomSheetPeekHeight(isExtendedHeight: Boolean) {
        val reservationExtendedHeight = PrintHelper.dpToPx(452)
        val reservationCollapsedHeight = PrintHelper.dpToPx(388)
        mSelectedVehicleBottomSheetBehavior?.peekHeight =
            if (isExtendedHeight) reservationExtendedHeight else reservationCollapsedHeight

        setSelectedVehicleBottomSheetHideableState(!isExtendedHeight)
        setSelectedVehicleBottomSheetBottomPadding(isExtendedHeight)
        setRequiredMotionLayoutConstraints(isExtendedHeight)
    }

    /**
     * The close button is shown exactly when the sheet can be hidden.
     */
    private fun setSelectedVehicleBottomSheetHideableState(isHideable: Boolean) {
        mSelectedVehicleBottomSheetBehavior?.isHideable = isHideable
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.close_vehicle_sheet)?.visibility =
            if (isHideable) View.VISIBLE else View.GONE
    }

    private fun setSelectedVehicleBottomSheetBottomPadding(isExtendedHeight: Boolean) {
        val frameLayout =
            mSelectedVehicleBottomSheetLayout?.findViewById<ConstraintLayout>(R.id.frame)
        frameLayout?.setPadding(0, 0, 0, PrintHelper.dpToPx(if (isExtendedHeight) 124 else 60))
    }

    /**
     * Does nothing without an end time. Otherwise it switches to cancel mode, starts a countdown
     * and locks the mode switch. A reservation ending 10 minutes from now starts a 600000 ms
     * timer. On a 1080 px screen the bubble arrow sits at 720 px.
     */
    internal fun showReservationRemainingTimeView(vehicleReservation: VehicleReservation) {
        vehicleReservation.until?.timeInMillis?.let { reservationUntilTimeInMillis ->
            setSecondaryButtonState(EnumSecondaryButtonState.CANCEL_RESERVATION)

            val reservationTimeView =
                mSelectedVehicleBottomSheetLayout?.findViewById<BubbleLayout>(R.id.reservation_time)
            val remainingTimeView =
                mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.reservation_remaining_time)

            reservationTimeView?.setArrowPosition(
                PrintHelper.getDisplayWidth(this, false).toFloat() / 1.5f
            )
            reservationTimeView?.visibility = View.VISIBLE

            val remainingTimeInMillis =
                reservationUntilTimeInMillis - Calendar.getInstance().timeInMillis

            // Any earlier countdown is stopped, so only one timer updates the text.
            mRemainingReservationTimer?.cancel()
            mRemainingReservationTimer =
                FreeFloatingDashboardReservationCountDownTimer(
                    remainingTimeInMillis,
                    remainingTimeView,
                    this
                ).also { it.start() }

            setSelectedVehicleBottomSheetPeekHeight(true)
            changeBookingModeAvailability(false)
        }
    }

    /**
     * Disabling the mode card also greys its background and title, so the card shows whether it
     * can be tapped.
     */
    private fun changeBookingModeAvailability(isEnabled: Boolean) {
        val changeModeCard =
            mSelectedVehicleBottomSheetLayout?.findViewById<CardView>(R.id.change_mode)
        val changeModeTitle =
            mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.change_mode_button_title)
        changeModeCard?.isEnabled = isEnabled
        changeModeCard?.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isEnabled) R.color.colorLightLightGray else R.color.colorVeryLightGray
            )
        )
        changeModeTitle?.setTextColor(
            ContextCompat.getColor(
                this,
                if (isEnabled) R.color.colorTextDark else R.color.colorLightGray
            )
        )
    }

    /**
     * Returns the sheet to the reservable state: reserve button, mode switch enabled, no bubble,
     * normal peek height and a stopped timer.
     */
    internal fun hideReservationRemainingTimeView() {
        setSecondaryButtonState(EnumSecondaryButtonState.RESERVE_VEHICLE)
        changeBookingModeAvailability(true)
        val reservationTimeView =
            mSelectedVehicleBottomSheetLayout?.findViewById<BubbleLayout>(R.id.reservation_time)
        reservationTimeView?.visibility = View.GONE
        setSelectedVehicleBottomSheetPeekHeight(false)
        mRemainingReservationTimer?.cancel()
    }

    /**
     * Turns the sheet into the running-rental view. It registers the vehicle connection, hides
     * price and distance, and shows cost, elapsed time and covered km. The reservation reset runs
     * first; afterwards the buttons, the 380 dp peek height and the non-hideable state replace
     * what that reset set.
     */
    private fun switchToBookingViewOnVehicleBottomSheet(vehicleBooking: GraphitiBooking) {
        initializeConnectionHelper(vehicleBooking)
        // Hide distance and price layout
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.distance_layout)?.visibility =
            View.GONE
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.price_layout)?.visibility =
            View.GONE

        // Hide possible reservation view
        hideReservationRemainingTimeView()

        // Show running rental layout
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.running_rental_layout)?.visibility =
            View.VISIBLE
        // Set icon for vehicle type
        mSelectedVehicleBottomSheetLayout?.findViewById<ImageView>(R.id.running_rental_icon)?.setImageDrawable(
            CustomGraphicsProvider.vehicleRentalTicketIcon(
                this,
                vehicleBooking.vehicle?.vehicleType
            )
        )

        // Show current costs
        val costView =
            mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.cost_value)
        costView?.visibility = View.GONE
        vehicleBooking.realTimePricing?.totalToPay?.formatted?.let {
            costView?.text = it
            costView?.visibility = View.VISIBLE
        }

        // Show current rental time
        val timeView =
            mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.rental_time_value)
        timeView?.visibility = View.GONE
        vehicleBooking.startedAt?.timeInMillis?.let { startTimeInMillis ->
            // Elapsed time plus a fixed offset of 65 seconds
            val rentalTimeInMillis =
                Calendar.getInstance().timeInMillis - startTimeInMillis + 65000
            timeView?.text = CalendarHelper.millisecondsToHoursTimeString(rentalTimeInMillis)
            timeView?.visibility = View.VISIBLE
        }

        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.covered_distance_layout)?.visibility =
            View.VISIBLE
        mSelectedVehicleBottomSheetLayout?.findViewById<TextView>(R.id.covered_distance_value)
            ?.let {
                it.text = String.format(
                    Locale.getDefault(),
                    "%s km",
                    vehicleBooking.realTimePricing?.km?.toString() ?: "-"
                )
            }

        // The stopover button shows only when the device data says the vehicle supports an
        // intermediate lock; otherwise the secondary button is hidden.
        if (vehicleBooking.deviceData?.supportsIntermediateLock == true) {
            setSecondaryButtonState(EnumSecondaryButtonState.STOPOVER)
        } else {
            hideSecondaryButton()
        }
        setPrimaryButtonState(EnumPrimaryButtonState.FINISH_RENTAL)

        mSelectedVehicleBottomSheetBehavior?.peekHeight = PrintHelper.dpToPx(380)
        setRequiredMotionLayoutConstraints()
        setSelectedVehicleBottomSheetHideableState(false)
        mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.change_mode)?.visibility =
            View.GONE
    }

    private fun showFavorites() {
        val intent = Intent(this, FavoritesActivity::class.java)
        favoritesActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    /**
     * Puts the action buttons at peek height minus their own height, so they sit at the bottom of
     * the collapsed sheet. With a 388 dp peek and 60 dp buttons, the margin is the pixel value of
     * 328 dp. It does nothing while the sheet behavior is null.
     */
    private fun setRequiredMotionLayoutConstraints(isExtendedHeight: Boolean = false) {
        mSelectedVehicleBottomSheetBehavior?.let { behavior ->
            val dragHandlerTopConstraintMargin =
                behavior.peekHeight - PrintHelper.dpToPx(if (isExtendedHeight) 124 else 60)
            val bottomConstraintSet = mMotionLayout?.getConstraintSet(R.id.start)
            bottomConstraintSet?.setMargin(
                R.id.layout_vehicle_actions,
                ConstraintSet.TOP,
                dragHandlerTopConstraintMargin
            )
        }
    }

    /**
     * Builds an SDK booking with only the fields the helper needs to obtain it. It then reloads
     * the helper from the full conversion and registers this activity as its listener.
     */
    private fun initializeConnectionHelper(vehicleBooking: GraphitiBooking) {
        val connectionHelperBooking = Booking()
        connectionHelperBooking.id = vehicleBooking.id
        connectionHelperBooking.deviceData = vehicleBooking.deviceData
        connectionHelperBooking.car =
            vehicleBooking.vehicle?.let { GraphitiModelsHelper.getSdkCarFromGraphitiVehicle(it) }
        connectionHelperBooking.carState = vehicleBooking.carState
        mVehicleConnectionHelper =
            VehicleConnectionHelper.getInstance(
                this,
                connectionHelperBooking
            )
        mVehicleConnectionHelper?.reloadFromBooking(
            GraphitiModelsHelper.getSdkBookingFromGraphitiBooking(vehicleBooking)
        )
        mVehicleConnectionHelper?.register(this, this, false, false)
    }

    /**
     * Same registration for a booking that is already an SDK model, such as one returned from
     * purchase confirmation.
     */
    private fun initializeConnectionHelper(booking: Booking) {
        mVehicleConnectionHelper =
            VehicleConnectionHelper.getInstance(
                this,
                booking
            )
        mVehicleConnectionHelper?.reloadFromBooking(booking)
        mVehicleConnectionHelper?.register(this, this, false, false)
    }

    override fun onAppLinksHandlingStarted() {
        showGlobalProgress()
    }

    override fun onAppLinksHandlingFinished() {
        dismissGlobalProgress()
    }

    override fun onReceivedEmptyAppUserNotifications() {
        mNotificationsLayout?.visibility = View.GONE
    }

    /**
     * Each notification card is 90% of the screen width, for example 972 px on a 1080 px screen. A
     * new adapter replaces the old one on every delivery.
     */
    override fun onReceivedAppUserNotifications(appUserNotifications: MutableList<AppUserNotification>) {
        mNotificationsLayout?.visibility = View.VISIBLE
        mNotificationsRecyclerView?.visibility = View.VISIBLE
        val screenWidth = PrintHelper.getDisplayWidth(this, false)
        val itemWidth = screenWidth * 90 / 100
        val adapter = AppUserNotificationsAdapter(appUserNotifications, itemWidth)
        mNotificationsRecyclerView?.adapter = adapter
        mNotificationsRecyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter.setOnItemClickListener { linkToOpen ->
            handleAppUserNotificationClicked(
                linkToOpen
            )
        }
    }

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbar)
    }

    /**
     * Re-runs configureMap once permission is granted, so the camera can use the location and
     * start loading data.
     */
    override fun onLocationPermissionGranted() {
        super.onLocationPermissionGranted()
        configureMap()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "free_floating_dashboard")
    }

    /**
     * Re-registers the connection for a running booking, and restarts the vehicle refresh only
     * when the last zoom is above 9 (onPause stopped it).
     */
    override fun onResume() {
        super.onResume()
        animateFriendsReferralButton()
        mCurrentVehicleBooking?.let {
            initializeConnectionHelper(it)
        }
        mMapView?.onResume()
        if (mLastZoomLevel > mRemoveMapDataThreshold) {
            scheduleRefreshingMapVehicleData()
        }
        loadUserStatus()
    }

    /**
     * Back first closes the vehicle sheet, then the parking sheet, and leaves the screen only when
     * neither could close.
     */
    override fun onBackPressed() {
        if (closeSelectedVehicleBottomSheet()) {
            return
        }
        if (closeSelectedParkingBottomSheet()) {
            return
        }
        // otherwise
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable)
        if (mMapView != null) {
            mMapView!!.onPause()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (mMapView != null) {
            mMapView!!.onLowMemory()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mMapView != null) {
            mMapView!!.onSaveInstanceState(outState)
        }
    }

    /**
     * Stops the refresh and destroys the MapView. A NullPointerException from MapView.onDestroy is
     * logged and ignored so super.onDestroy still runs.
     */
    override fun onDestroy() {
        mMapVehicleDataRefreshHandler.removeCallbacks(mMapVehicleDataRefreshRunnable)
        try {
            if (mMapView != null) {
                mMapView!!.onDestroy()
            }
        } catch (e: NullPointerException) {
            Log.e(javaClass.simpleName, "Error while attempting MapView.onDestroy(), ignoring exception", e)
        }
        super.onDestroy()
    }

    /**
     * The vehicle connection is unregistered after the map stops; onResume registers it again.
     */
    override fun onStop() {
        if (mMapView != null) {
            mMapView!!.onStop()
        }
        super.onStop()
        if (mVehicleConnectionHelper != null) {
            mVehicleConnectionHelper!!.unregister(this,this)
        }
    }

    override fun onStart() {
        super.onStart()
        if (mMapView != null) {
            mMapView!!.onStart()
        }
    }

    /**
     * For free-floating teams without a link, it rebuilds everything. Zeroing the last zoom makes
     * the next camera idle count as an overview change, and a null team forces its areas to
     * reload. Otherwise it hands off to RoutingActivity, with the link if there is one, and
     * finishes.
     */
    override fun onTeamSelectedForStaticLink(team: Team, staticLinkData: Uri?) {
        if (TeamHelper.featureFreeFloating() && staticLinkData == null) {
            mLastZoomLevel = 0.0f
            mCurrentMapTeam = null
            showGlobalProgress()

            // Handle the map
            clearMap()
            configureMap()

            // Handle booking/user status
            loadUserStatus()

            handleFriendsReferralVisibility()
        } else {
            val routingIntent = Intent(this, RoutingActivity::class.java)
            if (staticLinkData != null) {
                routingIntent.putExtra("ARGUMENT_STATIC_LINK", staticLinkData)
            }
            startActivity(routingIntent)
            finish()
        }
    }

    override fun onTeamSelected(team: Team?) {
        super.onTeamSelected(team)
        if (team != null) {
            onTeamSelectedForStaticLink(team, null)
        }
    }

    private fun generateSmallMapIcon(): BitmapDescriptor? {
        return PrintHelper.getBitmapDescriptorFromVector(this, R.drawable.ic_circle_small)
    }

    /**
     * Any state other than hidden counts as visible, including dragging and settling.
     */
    private fun isParkingBottomSheetVisible(): Boolean {
        val behavior = mSelectedParkingBottomSheetBehavior
        return behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    private fun isVehicleBottomSheetVisible(): Boolean {
        val behavior = mSelectedVehicleBottomSheetBehavior
        return behavior != null && behavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    override fun overridePendingTransitionExit() {
        // Do nothing
    }

    /**
     * Called when the dashboard has to show/hide the refresh indicator.
     *
     * @param isRefreshing Indicates the refreshing state
     */
    override fun setRefreshing(isRefreshing: Boolean) {
    }

    /**
     * Once connected, it sends a replay state, but only when the helper reports that client-side
     * location reading is required.
     */
    override fun onCarConnectionChanged(connectionStatus: VehicleConnectionHelper.ConnectionStatus?) {
        if (connectionStatus === VehicleConnectionHelper.ConnectionStatus.CONNECTED &&
            mVehicleConnectionHelper?.isClientOnlyLocationReadingRequired() == true
        ) {
            sendGenericReplayState()
        }
    }

    override fun onUpdateCarState(carState: CarState, lastCarState: CarState) {
    }

    override fun onUpdateBikeLockState(bikeLockState: VehicleConnectionHelper.BikeLockState) {
    }

    override fun onUpdateBikeLockBatteryState(bikeLockBatteryState: Int) {
    }

    override fun onBleActionError(error: VehicleConnectionHelper.EnumBleActionError) {
    }

    override fun onClientAuthenticationError() {
    }

    /**
     * Requests one location fix. If the current booking has a vehicle, it sends the replay state
     * with the booking id, vehicle, replay secret and location, and stores the location as the
     * last known one.
     */
    private fun sendGenericReplayState() {
        LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(location: SdkLocation?) {
                (mCurrentVehicleBooking?.vehicle?.let { vehicle ->
                    GraphitiModelsHelper.getSdkCarFromGraphitiVehicle(vehicle)
                })?.let {
                    log("🔁 Trying to schedule a generic replay state...")
                    mVehicleConnectionHelper?.genericReplayState(
                        mCurrentVehicleBooking?.id,
                        it,
                        mCurrentVehicleBooking?.deviceData?.replaySecret,
                        location
                    )
                    mLastKnownLocation =
                        LocationManagerHelper.getAndroidLocationFromSdkLocation(location)
                }
            }

            override fun onReadLocationFailed() {
                LocationManagerHelper.isLocationReady(this@FreeFloatingDashboardActivity)
            }
        })
    }

    /**
     * Sends the message at level 3, tagged with the class name and this instance's hash code.
     */
    private fun log(message: String) {
        RemoteLogHelper.log(
            3,
            message,
            javaClass.simpleName,
            hashCode()
        )
    }
}
