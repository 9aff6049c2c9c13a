package de.torralix.fleetbutler.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.VehiclesInParkingAdapter
import de.torralix.fleetbutler.extensions.setHidden
import de.torralix.fleetbutler.helper.FavoritesHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse
import de.torralix.fleetbutler.models.GraphitiParking
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.LatLng
import java.util.Calendar
import kotlin.math.roundToInt

class FreeFloatingDashboardActivity : DriverDashboardActivity(),
    VehicleConnectionHelper.VehicleConnectionListener {

    companion object

    /**
     * Region BottomSheets
     */

    // BottomSheet for displaying details of selected parking
    private var mSelectedParkingBottomSheetLayout: View? = null
    private var mSelectedParkingBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mLastSelectedParkingId: Int? = null

    private var mParkingDetailsCollapsedHeightPx: Int = 0
    private var mParkingDetailsExpandedHeightPx: Int = 0

    // BottomSheet for displaying details of selected vehicle
    private var mSelectedVehicleBottomSheetLayout: View? = null
    private var mSelectedVehicleBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var mCurrentVehicleBooking: GraphitiBooking? = null

    private var mLastSelectedVehicle: GraphitiVehicle? = null
    private var mLastSelectedMarker: Marker? = null

    private var mIsPrivate: Boolean = false
    var mIsCurrentVehicleSelectedPrivateMode: Boolean = false

    private var mDefaultMapPaddingTop: Int = 0
    private var mDefaultMapPaddingHorizontal: Int = 0

    private var mGoogleMap: GoogleMap? = null

    internal fun setSelectedParkingBottomSheetData(selectedParking: GraphitiParking?) {
        // Cleared on every call. It is set again only when a vehicle is picked from this parking,
        // which tells the hidden-state callback to skip reloading the user status.
        mLastSelectedParkingId = null

        val parkingFrame =
            mSelectedParkingBottomSheetLayout?.findViewById<View>(R.id.parking_frame)
        val loadingLayout =
            mSelectedParkingBottomSheetLayout?.findViewById<View>(R.id.loading_layout)

        if (selectedParking == null) {
            // With no parking, the loader is shown. INVISIBLE, rather than GONE, keeps the frame's
            // space in the layout.
            loadingLayout?.visibility = View.VISIBLE
            parkingFrame?.visibility = View.INVISIBLE
        } else {
            loadingLayout?.visibility = View.GONE
            parkingFrame?.visibility = View.VISIBLE

            val close = mSelectedParkingBottomSheetLayout?.findViewById<View>(R.id.close)
            val parkingName: TextView? =
                mSelectedParkingBottomSheetLayout?.findViewById(R.id.parking_name)

            // Hidden by default and shown again only when the parking has a name, so a name from a
            // previous parking is never left on screen.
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

            // The listener is replaced on each call, so its callbacks always capture the parking
            // passed in most recently.
            adapter.setMListener(object : VehiclesInParkingAdapter.VehiclesInParkingListener {
                override fun onAddressClicked(parking: GraphitiParking?) {
                    parking?.let {
                        MapHelper.openGoogleMapsIntent(
                            this@FreeFloatingDashboardActivity,
                            MapHelper.getMapLatLngFromSDKLocation(parking.navigationalPosition ?: it.center),
                            it.name)
                    }
                }

                override fun onVehicleClicked(vehicle: GraphitiVehicle) {
                    // Close the currently displayed bottom sheet and show information for
                    // selected vehicle
                    closeSelectedParkingBottomSheet(true)

                    vehicle.id?.let { vehicleId ->
                        removeLastSelectedMarker()
                        // Set after the close call above. When the hidden callback runs, it sees a
                        // non-null id and does not reload the user status.
                        mLastSelectedParkingId = selectedParking.id
                        onShowSelectedVehicleBottomSheet(vehicleId)
                    }
                }

                override fun onFavoriteClicked(stationId: Int, teamId: Int,
                                               isSelectedAsFavorite: Boolean) {
                    // The flag is the state before the click, so a station that is already a
                    // favourite gets removed and any other gets added.
                    if (isSelectedAsFavorite) {
                        FavoritesHelper.removeFavoriteStation(this@FreeFloatingDashboardActivity,
                            teamId, stationId)
                    } else {
                        FavoritesHelper.addFavoriteStation(this@FreeFloatingDashboardActivity,
                            teamId, stationId)
                    }

                    // Redraws the rows so the favourite state shown matches the stored one.
                    adapter.notifyDataSetChanged()
                }

            })

            adapter.setData(selectedParking, mCurrentVehicleBooking);
            adapter.notifyDataSetChanged()
            // Resets the list to its top, because a reused adapter would otherwise keep the scroll
            // position from the previous parking.
            parkingDetailsRecyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Close the last opened selected parking bottom sheet.
     * @param forceClose make the bottom sheet hideable before closing it.
     * @return Did the closing succeed.
     */
    private fun closeSelectedParkingBottomSheet(forceClose: Boolean? = false): Boolean {
        // In order to close it, the bottom sheet must be hideable and in expanded or collapsed state
        if (forceClose == true) {
            // Hiding only works on a hideable sheet, so the flag is set before the state check
            // below.
            mSelectedParkingBottomSheetBehavior?.isHideable = true
        }
        // Only an expanded or collapsed sheet is hidden. Other states, such as dragging or already
        // hidden, return false and change nothing.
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
        // Maps the sheet offset to a bottom padding in pixels. With collapsed 300 and expanded
        // 900: offset -0.5 gives 150, offset 0 gives 300, offset 0.5 gives 300 * 0.5 + 300 = 600,
        // offset 1 gives 900. At -1 (hidden) the padding is 0.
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
        // Re-centres on the selected marker after every padding change, so the marker stays in the
        // visible part of the map while the sheet slides.
        mLastSelectedMarker?.position?.let {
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
        // Stored before the request is built, because the "is_private" filter below reads this
        // field rather than the parameter.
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

        // Without a known location, the centre keeps the defaults of LatLng() as created.
        val centerLocation = LatLng()
        mLastKnownLocation?.let {
            centerLocation.lat = it.latitude.toFloat()
            centerLocation.lng = it.longitude.toFloat()
        }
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
        // Only running bookings are included with the vehicle.
        params.setFilter("bookings.running", null, "true")

        // Filter for the period from now until one minute later
        val from = Calendar.getInstance()
        // Cloned so that adding a minute to the end time leaves the start time unchanged.
        val until = from.clone() as Calendar
        until.add(Calendar.MINUTE, 1)
        params.setFilter("from", null, from)
        params.setFilter("until", null, until)

        params.setFilter("planned_distance", null, 1)
        params.setFilter("is_private", null, mIsCurrentVehicleSelectedPrivateMode)

        // The response is handled by the closure, which receives whether a marker should also be
        // shown on the map.
        Api.GraphitiApi().getGraphitiCallResults(this,
            GraphitiGenericArrayResponse(GraphitiVehicle::class.java).classType,
            listOf("cars"), params.export(),
            FreeFloatingDashboardActivityOnShowSelectedVehicleBottomSheetClosure2(this,
            showMarkerOnMap))
    }

    private fun showLoadingForSelectedVehicleIfNeeded(selectedVehicleId: String) {
        val vehicleFrame =
            mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.vehicle_frame)
        val progressBar =
            mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.progress)
        val layoutVehicleActions =
            mSelectedVehicleBottomSheetLayout?.findViewById<View>(R.id.layout_vehicle_actions)

        // The loader appears only when a different vehicle is requested. Reopening the same
        // vehicle keeps its current details visible while the data refreshes.
        if (mLastSelectedVehicle == null || mLastSelectedVehicle?.id != selectedVehicleId) {
            progressBar?.visibility = View.VISIBLE
            vehicleFrame?.visibility = View.GONE
            layoutVehicleActions?.visibility = View.GONE
        }
    }

}
