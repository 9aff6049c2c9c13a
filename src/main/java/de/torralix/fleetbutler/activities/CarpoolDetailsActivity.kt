/*
 * Shows one carpool in detail: the weekdays it runs, its times and seats, a static route map, the
 * driver, pending and member users, and its trips. It also offers actions that depend on the
 * viewer's role, such as joining, leaving, editing or removing a passenger. The carpool and an
 * optional pickup place arrive as intent extras. updateUI stores a carpool in mCarpool and redraws
 * every section from that one field, so all helpers read the same state. The map arrives
 * asynchronously and is drawn either when it becomes ready or on later updateUI calls. Each
 * onResume and each swipe-to-refresh reloads the carpool through the API, and
 * dismissGlobalProgress also stops the swipe spinner.
 */
package de.torralix.fleetbutler.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.maps.android.PolyUtil
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.CarpoolTripsAdapter
import de.torralix.fleetbutler.adapter.CarpoolUsersAdapter
import de.torralix.fleetbutler.extensions.adjustToolbarMarginForNotch
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.SupportHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolStop
import de.torralix.fleetbutler_sdk.models.CarpoolTrip
import de.torralix.fleetbutler_sdk.models.CarpoolUser
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole
import java.util.Locale

/**
 * Built on IndividualActivity; the inherited showGlobalProgress and
 * overridePendingTransitionAndFinish are called here, and dismissGlobalProgress and setScreenName
 * are overridden.
 */
class CarpoolDetailsActivity : IndividualActivity() {
    /**
     * Current carpool. It starts from the intent extra and is replaced by each non-null carpool
     * passed to updateUI. Click listeners read this property when they fire, so they always see
     * the latest copy.
     */
    private var mCarpool: Carpool? = null
    private var mMapView: MapView? = null
    /**
     * Top inset computed in onAttachedToWindow. The map callback uses it as top padding and falls
     * back to 24 dp while it is still null.
     */
    private var mCalculatedMarginTop: Int? = null
    private var mRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Stays null until getMapAsync delivers the map; updateUI only redraws the map once this is
     * set.
     */
    private var mGoogleMap: GoogleMap? = null
    /**
     * Optional pickup place from the intent. It adds a marker and hint to the route preview, is
     * forwarded to the join request screen, and supplies the coordinates sent when refreshing.
     */
    private var mPickupLocation: Place? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carpool_details)
        PrintHelper.setTransparentStatusBar(window)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mCarpool = intent.getParcelableExtra(ARGUMENT_CARPOOL)
        mPickupLocation = intent.getParcelableExtra(ARGUMENT_PICKUP_LOCATION)
        mMapView = findViewById(R.id.map)
        // A MapView must receive its host's lifecycle calls, so this and the overrides below
        // forward onCreate, onStart, onResume, onPause, onStop, onDestroy, onLowMemory and
        // onSaveInstanceState.
        mMapView?.onCreate(savedInstanceState)
        mMapView?.getMapAsync { googleMap ->
            mGoogleMap = googleMap
            // The top padding keeps map content clear of the toolbar area drawn over the
            // transparent status bar.
            googleMap?.setPadding(0, mCalculatedMarginTop ?: PrintHelper.dpToPx(24), 0, 0)
            // The map is a static preview: all gestures and the map toolbar are switched off.
            mGoogleMap?.uiSettings?.setAllGesturesEnabled(false)
            mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
            MapHelper.setStyleOnMap(this, mGoogleMap, R.raw.map_style_json_colored)
            // Returning true consumes marker taps, so the map neither centres on the marker nor
            // opens an info window.
            mGoogleMap?.setOnMarkerClickListener { true }
            // Draws immediately, because updateUI may have run before the map was ready and
            // skipped the map step.
            updateMapPosition()
        }
        mRefreshLayout = findViewById(R.id.refresh_layout)
        mRefreshLayout?.setOnRefreshListener {
            // This only starts the request; the spinner is stopped later in dismissGlobalProgress.
            refreshCurrentCarpool()
        }

        val joinRequestActionButton: Button = findViewById(R.id.join_request_action)
        joinRequestActionButton.setOnClickListener {
            // Does nothing when the carpool or its id is missing.
            mCarpool?.id?.toString()?.let { sendJoinRequest(it) }
        }
        val leaveCarpoolButton: Button = findViewById(R.id.leave_carpool)
        leaveCarpoolButton.setOnClickListener {
            // The id is captured before the dialog opens, and the carpool is left only after the
            // user confirms.
            mCarpool?.id?.toString()?.let { carpoolId ->
                val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                builder.setTitle(getString(R.string.carpool_details_leave_carpool_agreement_title))
                    .setMessage(getString(R.string.carpool_details_leave_carpool_agreement_message))
                    .setPositiveButton(getString(R.string.carpool_details_leave_carpool_agreement_positive_button)) { _: DialogInterface, _: Int ->
                        leaveCarpool(carpoolId)
                    }
                    .setNegativeButton(getString(R.string.carpool_details_leave_carpool_negative_button)) { dialog: DialogInterface, _: Int ->
                        dialog.cancel()
                    }
                    .show()
            }
        }
        // The arrow icon and role label stay hidden for good. The edit button starts visible, and
        // updateUIState hides it for every role it knows except DRIVER.
        val arrowIcon = findViewById<View>(R.id.arrow_icon)
        arrowIcon.visibility = View.GONE
        val editCarpoolButton = findViewById<View>(R.id.edit_carpool)
        editCarpoolButton.visibility = View.VISIBLE
        editCarpoolButton.setOnClickListener {
            showEditCarpoolOptions()
        }
        val roleLabel = findViewById<View>(R.id.role_label)
        roleLabel.visibility = View.GONE
        // The first render uses the intent carpool; fresh data is requested by
        // refreshCurrentCarpool in onResume.
        updateUI(mCarpool)
    }

    /**
     * Passing null keeps the previous carpool and just redraws from it. The sections are rebuilt
     * from mCarpool in this order: weekdays, labels, map (only once the map exists), users, trips,
     * then the role-dependent controls. It is internal, so it can be called from outside this
     * class within the module.
     */
    internal fun updateUI(carpool: Carpool?) {
        carpool?.let {
            mCarpool = it
        }
        setWeekdays()
        findViewById<TextView>(R.id.carpool_location_name)?.text = mCarpool?.destinationAddress?.name
        findViewById<TextView>(R.id.direction)?.text = PrintHelper.carpoolDirection(this, mCarpool?.direction)
        // Times prefer the trip preview and fall back to the trip sample. "-" is shown when
        // getTimeString yields null.
        findViewById<TextView>(R.id.departure_time)?.text = PrintHelper.getTimeString(
            mCarpool?.tripPreview?.departureTime ?:
            mCarpool?.tripSample?.departureTime) ?: "-"
        findViewById<TextView>(R.id.arrival_time)?.text = PrintHelper.getTimeString(
            mCarpool?.tripPreview?.arrivalTime ?:
            mCarpool?.tripSample?.arrivalTime) ?: "-"
        // Only the members list is counted here; the driver and pending users are not included.
        findViewById<TextView>(R.id.passengers_number)?.text = mCarpool?.members?.size?.toString() ?: "-"
        // Shown as available over total; for example, 2 free of 4 seats reads "2/4".
        findViewById<TextView>(R.id.free_seats_number)?.text = String.format(Locale.getDefault(), "%d/%d", mCarpool?.availableSeats, mCarpool?.totalSeats)
        if (mGoogleMap != null) {
            updateMapPosition()
        }
        handleCarpoolUsers()
        handleTrips()
        updateUIState()
    }

    private fun updateUIState() {
        // Without a role nothing changes, so the views keep the state set in onCreate.
        val userRole = mCarpool?.userRole ?: return
        val editCarpoolButton = findViewById<View>(R.id.edit_carpool)
        val passengersLayout = findViewById<View>(R.id.passengers_layout)
        val freeSeatsLayout = findViewById<View>(R.id.free_seats_layout)
        val actionsLayout = findViewById<View>(R.id.actions_layout)
        val joinRequestActionButton = findViewById<Button>(R.id.join_request_action)
        val requestStatusTitle = findViewById<TextView>(R.id.request_status_title)
        val leaveCarpoolButton = findViewById<Button>(R.id.leave_carpool)
        val tripDateLabel = findViewById<TextView>(R.id.onetime_trip_date_label)

        // Every control is first reset to a default layout. This way a role change between
        // refreshes never leaves controls from the earlier role showing. Each branch then turns on
        // only what its role needs.
        editCarpoolButton.visibility = View.GONE
        passengersLayout.visibility = View.GONE
        freeSeatsLayout.visibility = View.VISIBLE
        actionsLayout.visibility = View.GONE
        joinRequestActionButton.visibility = View.GONE
        requestStatusTitle.visibility = View.GONE
        leaveCarpoolButton.visibility = View.GONE
        tripDateLabel.visibility = View.GONE

        when (userRole) {
            EnumCarpoolUserRole.DRIVER -> {
                // User already owns this carpool
                editCarpoolButton.visibility = View.VISIBLE
                passengersLayout.visibility = View.VISIBLE
                // Drivers see the passenger list instead of the free seat count.
                freeSeatsLayout.visibility = View.GONE
                actionsLayout.visibility = View.GONE
            }
            EnumCarpoolUserRole.PENDING -> {
                // Users membership is still pending
                actionsLayout.visibility = View.VISIBLE
                requestStatusTitle.visibility = View.VISIBLE
                requestStatusTitle.text = getString(R.string.carpool_details_request_status_pending_text)
                requestStatusTitle.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
                leaveCarpoolButton.visibility = View.VISIBLE
            }
            EnumCarpoolUserRole.GUEST -> {
                // User is not yet linked with this carpool
                actionsLayout.visibility = View.VISIBLE
                joinRequestActionButton.visibility = View.VISIBLE
            }
            EnumCarpoolUserRole.REJECTED -> {
                // User membership was rejected
                actionsLayout.visibility = View.VISIBLE
                requestStatusTitle.visibility = View.VISIBLE
                requestStatusTitle.text = getString(R.string.carpool_details_request_status_rejected_text)
                requestStatusTitle.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
            }
            EnumCarpoolUserRole.MEMBER -> {
                // User is already a member of this carpool
                leaveCarpoolButton.visibility = View.VISIBLE
            }
            EnumCarpoolUserRole.MEMBER_SINGLE_TRIP -> {
                // User is already a member of this carpool for that trip only
                leaveCarpoolButton.visibility = View.VISIBLE
                tripDateLabel.visibility = View.VISIBLE
                // Single-trip roles show the departure date of the sample trip.
                tripDateLabel.text = PrintHelper.getDateString(mCarpool?.tripSample?.departureTime)
            }
            EnumCarpoolUserRole.PENDING_SINGLE_TRIP -> {
                // Users membership for the next trip of this carpool is still pending
                leaveCarpoolButton.visibility = View.VISIBLE
                actionsLayout.visibility = View.VISIBLE
                requestStatusTitle.visibility = View.VISIBLE
                requestStatusTitle.text = getString(R.string.carpool_details_request_status_pending_text)
                requestStatusTitle.setTextColor(ContextCompat.getColor(this, R.color.colorGreen))
                tripDateLabel.visibility = View.VISIBLE
                tripDateLabel.text = PrintHelper.getDateString(mCarpool?.tripSample?.departureTime)
            }
            else -> {
            }
        }
    }

    /**
     * Builds the user list in the order driver, pending users, members, skipping any part that is
     * null. The whole list is handed to the adapter and reloaded on every call, so it mirrors the
     * latest carpool.
     */
    private fun handleCarpoolUsers() {
        val entries = ArrayList<CarpoolUser>()
        mCarpool?.driver?.let {
            entries.add(it)
        }
        mCarpool?.pendingUsers?.let {
            entries.addAll(it)
        }
        mCarpool?.members?.let {
            entries.addAll(it)
        }

        val recyclerView: RecyclerView = findViewById(R.id.carpool_users_recycler_view)

        // Setup runs only once per RecyclerView. The adapter type check stops later refreshes from
        // stacking another divider decoration or rebuilding the listeners.
        if (recyclerView.adapter !is CarpoolUsersAdapter) {
            recyclerView.itemAnimator = DefaultItemAnimator()
            val mLayoutManager = LinearLayoutManager(this)
            recyclerView.addItemDecoration(DividerItemDecoration(this, mLayoutManager.orientation))
            recyclerView.layoutManager = mLayoutManager
            // The adapter receives the viewer's role as it is at this first setup.
            recyclerView.adapter = CarpoolUsersAdapter(mCarpool?.userRole)

            val adapter = recyclerView.adapter as CarpoolUsersAdapter
            // Tapping a pending user (pending for the carpool or for a single trip) opens the
            // request answer screen; taps on users with other roles are ignored.
            adapter.setOnItemClickListener { _, item ->
                when (item.userRole) {
                    EnumCarpoolUserRole.PENDING, EnumCarpoolUserRole.PENDING_SINGLE_TRIP -> {
                        showPendingRequest(mCarpool, item)
                    }
                    else -> {
                        // Don't do anything
                    }
                }
            }
            // The options button shows a popup. Its entries depend on the tapped user's role and,
            // for members, on whether the viewer is this carpool's driver.
            adapter.setOnItemOptionsClickListener { view, item ->
                val popupMenu = PopupMenu(this, view)
                val inflater = popupMenu.menuInflater
                when (item.userRole) {
                    // For a user without a role the popup is still shown, but with no entries.
                    null -> {
                        // Users without a role get no menu entries
                    }
                    EnumCarpoolUserRole.MEMBER -> {
                        // Only offer removal options to the carpool driver
                        if (mCarpool?.userRole == EnumCarpoolUserRole.DRIVER) {
                            inflater.inflate(R.menu.menu_carpool_passenger_options_for_driver, popupMenu.menu)
                        } else {
                            inflater.inflate(R.menu.menu_carpool_user_options, popupMenu.menu)
                        }
                    }
                    else -> {
                        inflater.inflate(R.menu.menu_carpool_user_options, popupMenu.menu)
                    }
                }
                // Returning true marks every menu click as handled; the actual action is chosen by
                // item id in onUserOptionsMenuItemSelected.
                popupMenu.setOnMenuItemClickListener {
                    onUserOptionsMenuItemSelected(it, item)
                    true
                }
                popupMenu.show()
            }
        }
        (recyclerView.adapter as CarpoolUsersAdapter).setEntries(entries)
        (recyclerView.adapter as CarpoolUsersAdapter).reload(this, false)
    }

    /**
     * Uses the same one-time adapter setup as the user list, here for trips. The list and its
     * title are hidden together when there are no trips.
     */
    private fun handleTrips() {
        val recyclerView: RecyclerView = findViewById(R.id.trips_recycler_view)
        val tripsTitle: TextView = findViewById(R.id.trips_title)

        if (recyclerView.adapter !is CarpoolTripsAdapter) {
            recyclerView.itemAnimator = DefaultItemAnimator()
            val mLayoutManager = LinearLayoutManager(this)
            recyclerView.addItemDecoration(DividerItemDecoration(this, mLayoutManager.orientation))
            recyclerView.layoutManager = mLayoutManager
            recyclerView.adapter = CarpoolTripsAdapter(mCarpool?.userRole)

            val adapter = recyclerView.adapter as CarpoolTripsAdapter
            // Tapping a trip opens its stops for the current carpool.
            adapter.setOnItemClickListener { _, item ->
                showTripStops(mCarpool, item)
            }
        }
        // A null trips list counts as 0, so both views are hidden.
        recyclerView.visibility = if ((mCarpool?.trips?.size ?: 0) > 0) View.VISIBLE else View.GONE
        tripsTitle.visibility = if ((mCarpool?.trips?.size ?: 0) > 0) View.VISIBLE else View.GONE
        (recyclerView.adapter as CarpoolTripsAdapter).setEntries(mCarpool?.trips)
        (recyclerView.adapter as CarpoolTripsAdapter).reload(this, false)
    }

    /**
     * Redraws the whole map from mCarpool. Clearing first removes earlier polylines and markers,
     * so repeated calls don't pile them up. The grey preview route and pickup marker come first,
     * then the accent-coloured sample route and its stop markers. The camera then fits the first
     * thing available, in order: preview route, sample route, all marker positions, default
     * bounds.
     */
    private fun updateMapPosition() {
        var polyline: Polyline? = null
        var singleTripPolyline: Polyline? = null
        mGoogleMap?.clear()
        val mapHints = findViewById<View>(R.id.map_hints)
        // The hint panel appears only when a preview route was decoded.
        mapHints.visibility = View.GONE
        val bounds: LatLngBounds.Builder = LatLngBounds.Builder()
        val locations: MutableList<LatLng> = mutableListOf()

        // The preview route is drawn in the disabled text colour at zIndex 0, beneath the sample
        // route.
        mCarpool?.tripPreview?.polyline?.let {
            PolyUtil.decode(it).let { points ->
                polyline = mGoogleMap?.addPolyline(
                    PolylineOptions()
                        .color(ContextCompat.getColor(this@CarpoolDetailsActivity, R.color.colorTextDisabled))
                        .zIndex(0f)
                        .addAll(points)
                )
                mapHints.visibility = View.VISIBLE
            }
            // The pickup marker only appears together with a preview route. Its position is also
            // collected for the camera fallback.
            mPickupLocation?.let { pickupPlace ->
                pickupPlace.latLng?.let { latLng ->
                    locations.add(latLng)
                    val pickupMarker = MarkerOptions().position(latLng)
                    pickupMarker.anchor(0.5f, 0.5f)
                    val mapMarker = mGoogleMap?.addMarker(pickupMarker)
                    // The same bitmap serves as the marker icon and as the hint image, so the two
                    // match.
                    val mapMarkerBitmap = CustomGraphicsProvider.getSmallMapIconBitmap(
                        layoutInflater,
                        ContextCompat.getDrawable(this@CarpoolDetailsActivity, R.drawable.ic_add_user),
                        R.color.colorTextDisabled, null)
                    mapMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(mapMarkerBitmap))
                    val mapHintsText = mapHints.findViewById<TextView>(R.id.preview_pickup_location_text)
                    mapHintsText.text = getString(R.string.carpool_route_preview_route_pickup_location_label,
                        PrintHelper.locationStringFromPlace(mPickupLocation))
                    mapHintsText.visibility = View.VISIBLE
                    val mapHintsImage = mapHints.findViewById<ImageView>(R.id.preview_pickup_location_image)
                    mapHintsImage.setImageBitmap(mapMarkerBitmap)
                    mapHintsImage.visibility = View.VISIBLE
                }
            }
        }

        // The sample route uses zIndex 1, so it lies above the preview route.
        mCarpool?.tripSample?.let {
            val singleTripPolylineOpt = it.polyline
            if (singleTripPolylineOpt != null) {
                PolyUtil.decode(singleTripPolylineOpt).let { points ->
                    singleTripPolyline = mGoogleMap?.addPolyline(
                        PolylineOptions()
                            .color(ContextCompat.getColor(this@CarpoolDetailsActivity, R.color.colorAccent))
                            .zIndex(1f)
                            .addAll(points)
                    )
                }
            }
            (it.stops ?: listOf(CarpoolStop().apply { location = mCarpool?.originAddress },
                CarpoolStop().apply { location = mCarpool?.destinationAddress })).forEachIndexed { index, stop ->
                val lat = stop.location?.lat
                val lng = stop.location?.lng
                // When the sample has no stops, a two-entry list of the origin and destination
                // addresses is used instead. Stops lacking a lat or lng get no marker but still
                // use up their index.
                if (lat != null && lng != null) {
                    LatLng(lat.toDouble(), lng.toDouble()).let { latLng ->
                        locations.add(latLng)
                        val stopMarker = MarkerOptions().position(latLng)
                        stopMarker.anchor(0.5f, 0.5f)
                        // The marker type depends on the index: first is the origin, last is the
                        // destination, and the rest are numbered stops. With 4 stops, index 0 is
                        // the origin, 3 the destination, and 1 and 2 get stop markers. For the
                        // fallback list, stops is null, so the last index falls back to 1 and the
                        // two entries become origin and destination.
                        val mapIcon = when {
                            index == 0 -> {
                                CustomGraphicsProvider.carpoolOriginMapMarker(layoutInflater, this, mCarpool?.direction, R.color.colorAccent)
                            }
                            index == ((it.stops?.lastIndex ?: 1)) -> {
                                CustomGraphicsProvider.carpoolDestinationMapMarker(layoutInflater, this, mCarpool?.direction, R.color.colorAccent)
                            }
                            else -> {
                                CustomGraphicsProvider.carpoolStopMapMarker(layoutInflater, index, R.color.colorAccent)
                            }
                        }
                        val marker = mGoogleMap?.addMarker(stopMarker)
                        marker?.setIcon(mapIcon)
                    }
                }
            }
        }

        when {
            // Every branch fits the camera into the display width and a 200 dp height with 24 dp
            // padding.
            polyline != null -> {
                MapHelper.moveMapToPolyline(this, polyline, mGoogleMap, false,
                    PrintHelper.getDisplayWidth(this, false), PrintHelper.dpToPx(200), PrintHelper.dpToPx(24))
            }
            singleTripPolyline != null -> {
                MapHelper.moveMapToPolyline(this, singleTripPolyline, mGoogleMap, false,
                    PrintHelper.getDisplayWidth(this, false), PrintHelper.dpToPx(200), PrintHelper.dpToPx(24))
            }
            // With no route drawn, the bounds of all collected marker positions decide the view.
            locations.isNotEmpty() -> {
                for (i in locations) {
                    bounds.include(i)
                }
                mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(),
                    PrintHelper.getDisplayWidth(this, false), PrintHelper.dpToPx(200), PrintHelper.dpToPx(24)))
            }
            else -> {
                // If no default bound is available, the camera stays where it is.
                MapHelper.getDefaultMapBound(this)?.let { bound ->
                    mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bound, PrintHelper.getDisplayWidth(this, false),
                        PrintHelper.dpToPx(200), PrintHelper.dpToPx(24)))
                }
            }
        }
    }

    /**
     * A day set to true shows colorTextDisabled text on a colorAccent background; other days swap
     * the two colours.
     */
    private fun setWeekdays() {
        val colorTextDisabled = ContextCompat.getColor(this, R.color.colorPrimary)
        val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
        val mondayLabel = findViewById<TextView>(R.id.monday_label)
        val tuesdayLabel = findViewById<TextView>(R.id.tuesday_label)
        val wednesdayLabel = findViewById<TextView>(R.id.wednesday_label)
        val thursdayLabel = findViewById<TextView>(R.id.thursday_label)
        val fridayLabel = findViewById<TextView>(R.id.friday_label)
        val saturdayLabel = findViewById<TextView>(R.id.saturday_label)
        val sundayLabel = findViewById<TextView>(R.id.sunday_label)

        // Comparing with true makes a null carpool, a null days object or a null flag count as not
        // scheduled.
        if (mCarpool?.days?.monday == true) {
            mondayLabel?.setTextColor(colorTextDisabled)
            mondayLabel?.setBackgroundColor(colorAccent)
        } else {
            mondayLabel?.setTextColor(colorAccent)
            mondayLabel?.setBackgroundColor(colorTextDisabled)
        }

        if (mCarpool?.days?.tuesday == true) {
            tuesdayLabel?.setTextColor(colorTextDisabled)
            tuesdayLabel?.setBackgroundColor(colorAccent)
        } else {
            tuesdayLabel?.setTextColor(colorAccent)
            tuesdayLabel?.setBackgroundColor(colorTextDisabled)
        }

        if (mCarpool?.days?.wednesday == true) {
            wednesdayLabel?.setTextColor(colorTextDisabled)
            wednesdayLabel?.setBackgroundColor(colorAccent)
        } else {
            wednesdayLabel?.setTextColor(colorAccent)
            wednesdayLabel?.setBackgroundColor(colorTextDisabled)
        }

        if (mCarpool?.days?.thursday == true) {
            thursdayLabel?.setTextColor(colorTextDisabled)
            thursdayLabel?.setBackgroundColor(colorAccent)
        } else {
            thursdayLabel?.setTextColor(colorAccent)
            thursdayLabel?.setBackgroundColor(colorTextDisabled)
        }

        if (mCarpool?.days?.friday == true) {
            fridayLabel?.setTextColor(colorTextDisabled)
            fridayLabel?.setBackgroundColor(colorAccent)
        } else {
            fridayLabel?.setTextColor(colorAccent)
            fridayLabel?.setBackgroundColor(colorTextDisabled)
        }

        if (mCarpool?.days?.saturday == true) {
            saturdayLabel?.setTextColor(colorTextDisabled)
            saturdayLabel?.setBackgroundColor(colorAccent)
        } else {
            saturdayLabel?.setTextColor(colorAccent)
            saturdayLabel?.setBackgroundColor(colorTextDisabled)
        }

        if (mCarpool?.days?.sunday == true) {
            sundayLabel?.setTextColor(colorTextDisabled)
            sundayLabel?.setBackgroundColor(colorAccent)
        } else {
            sundayLabel?.setTextColor(colorAccent)
            sundayLabel?.setBackgroundColor(colorTextDisabled)
        }
    }

    /**
     * Opens the options screen for this carpool through the result launcher, so its result can
     * close this screen.
     */
    private fun showEditCarpoolOptions() {
        val intent = Intent(this, CarpoolOptionsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra(ARGUMENT_CARPOOL, mCarpool as Parcelable?)
        carpoolOptionsActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Result code 5 closes this screen too; other codes leave it
     * open, and onResume then reloads the data.
     */
    private val carpoolOptionsActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 5) {
            overridePendingTransitionAndFinish()
        }
    }

    /**
     * Starts the join request screen with the id and the pickup place. No result is awaited; the
     * reload in onResume picks up changes when the user returns.
     */
    private fun sendJoinRequest(carpoolId: String) {
        val intent = Intent(this, CarpoolJoinRequestActivity::class.java)
        // This key string must match the one the join request screen reads.
        intent.putExtra("ARGUMENT_CARPOOL_ID", carpoolId)
        intent.putExtra(ARGUMENT_PICKUP_LOCATION, mPickupLocation as Parcelable?)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun leaveCarpool(carpoolId: String) {
        // Progress is shown before the call; what happens on completion is left to the callback,
        // which receives this activity.
        showGlobalProgress()
        Api.getInstance().leaveCarpool(this, carpoolId, CarpoolDetailsLeaveCarpoolCallback(this))
    }

    /**
     * Opens the answer screen only when both the carpool and the user are present.
     */
    private fun showPendingRequest(carpool: Carpool?, carpoolUser: CarpoolUser?) {
        if (carpool != null && carpoolUser != null) {
            val intent = Intent(this, CarpoolAnswerRequestActivity::class.java)
            intent.putExtra(ARGUMENT_CARPOOL, carpool as Parcelable)
            intent.putExtra("ARGUMENT_CARPOOL_USER", carpoolUser as Parcelable)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    /**
     * Opens the trip stops screen only when both the carpool and the trip are present.
     */
    private fun showTripStops(carpool: Carpool?, carpoolTrip: CarpoolTrip?) {
        if (carpool != null && carpoolTrip != null) {
            val intent = Intent(this, CarpoolTripStopsActivity::class.java)
            intent.putExtra(ARGUMENT_CARPOOL, carpool as Parcelable)
            intent.putExtra("ARGUMENT_CARPOOL_TRIP", carpoolTrip as Parcelable)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    /**
     * Reloads the carpool by id and does nothing when the id is missing. Coordinates are sent only
     * when both are present, narrowed from Double to Float, so they keep only float precision.
     * Internal, so it can be called from outside this class within the module.
     */
    internal fun refreshCurrentCarpool() {
        mCarpool?.id?.toString()?.let {
            showGlobalProgress()
            val latitude = mPickupLocation?.latLng?.latitude
            val longitude = mPickupLocation?.latLng?.longitude
            val paramsBuilder = Api.ParamsForGetCarpoolBuilder()
            if (latitude != null && longitude != null) {
                paramsBuilder.setLat(latitude.toFloat())
                paramsBuilder.setLng(longitude.toFloat())
            }
            Api.getInstance().getCarpool(this, it, paramsBuilder, CarpoolDetailsRefreshCarpoolCallback(this))
        }
    }

    /**
     * remove_passenger asks for confirmation first, and call_carpool_user opens the phone app with
     * the user's phone number. Any other item id is ignored.
     */
    private fun onUserOptionsMenuItemSelected(item: MenuItem, carpoolUser: CarpoolUser) {
        when (item.itemId) {
            R.id.remove_passenger -> {
                val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                builder.setTitle(getString(R.string.carpool_details_remove_passenger_agreement_title))
                    .setMessage(getString(R.string.carpool_details_remove_passenger_agreement_message))
                    .setPositiveButton(getString(R.string.carpool_details_remove_passenger_positive_button)) { _: DialogInterface, _: Int ->
                        removeCarpoolMembership(carpoolUser)
                    }
                    .setNegativeButton(getString(R.string.carpool_details_remove_passenger_negative_button)) { dialog: DialogInterface, _: Int ->
                        dialog.cancel()
                    }
                    .show()
            }
            R.id.call_carpool_user -> {
                SupportHelper.openPhoneAppIntent(this, carpoolUser.phone)
            }
        }
    }

    /**
     * Removal works by setting this user's membership role to GUEST. Nothing happens when either
     * id is missing.
     */
    private fun removeCarpoolMembership(carpoolUser: CarpoolUser) {
        val carpoolId = mCarpool?.id?.toString()
        val carpoolUserId = carpoolUser.id?.toString()
        if (carpoolId != null && carpoolUserId != null) {
            showGlobalProgress()
            val updateParams = Api.ParamsForUpdateCarpoolMembershipBuilder()
            updateParams.setRole(EnumCarpoolUserRole.GUEST)
            Api.getInstance().updateCarpoolMembership(this, carpoolId, carpoolUserId, updateParams, CarpoolDetailsRemoveMembershipCallback(this))
        }
    }

    /**
     * Computes the notch-aware toolbar margin and sizes the status bar overlay to match. The value
     * is also kept for the map's top padding; if the map callback ran earlier, it used the 24 dp
     * fallback instead.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val toolbar: View = findViewById(R.id.toolbar)
        mCalculatedMarginTop = adjustToolbarMarginForNotch(window, toolbar)
        val statusBarView = findViewById<View>(R.id.status_bar_overlay)
        val params = statusBarView.layoutParams
        mCalculatedMarginTop?.let { calculatedMarginTop ->
            params.height = calculatedMarginTop
            statusBarView.layoutParams = params
        }
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        // Reloads on every resume, including the first start, so changes made on screens opened
        // from here show up when the user returns.
        refreshCurrentCarpool()
    }

    override fun onPause() {
        mMapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mMapView?.onStop()
        super.onStop()
    }

    /**
     * A NullPointerException from map teardown is logged and swallowed, so super.onDestroy still
     * runs.
     */
    override fun onDestroy() {
        try {
            mMapView?.onDestroy()
        } catch (exception: NullPointerException) {
            Log.e(this.javaClass.simpleName, "Error while attempting MapView.onDestroy(), ignoring exception", exception)
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    /**
     * Also stops the swipe spinner, so both indicators end together after any request.
     */
    override fun dismissGlobalProgress(): Boolean {
        val dismissedProgress = super.dismissGlobalProgress()
        if (mRefreshLayout?.isRefreshing == true) {
            mRefreshLayout?.isRefreshing = false
        }
        return dismissedProgress
    }

    /**
     * Tracks this screen under the fixed name "carpool_details".
     */
    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this@CarpoolDetailsActivity, "carpool_details")
    }

    /**
     * Finishes with the custom transition and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }

    /**
     * Extra keys read in onCreate and also used for the carpool and pickup place passed to the
     * screens started from here.
     */
    companion object {
        const val ARGUMENT_CARPOOL = "ARGUMENT_CARPOOL"
        const val ARGUMENT_PICKUP_LOCATION = "ARGUMENT_PICKUP_LOCATION"
    }
}
