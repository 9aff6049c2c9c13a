package de.torralix.fleetbutler.activities

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.viewmodels.BookingViewModel.EnumBookingActionState
import de.torralix.fleetbutler.viewmodels.BookingViewModel.EnumBookingLocationState
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.EnumLocationKind
import de.torralix.fleetbutler_sdk.models.EnumVehicleType

@AndroidEntryPoint
class BookingDetailsActivity :
    BaseActivity(),
    VehicleConnectionHelper.VehicleConnectionListener,
    BaseActivity.ConfirmationErrorListener {

    companion object

    private lateinit var binding: ActivityBookingDetailsBinding
    private var googleMap: GoogleMap? = null
    private var vehicleMarker: Marker? = null
    private var parkingAreaCircle: Circle? = null
    private var parkingAreaPolygon: Polygon? = null
    private var calculatedMarginTop: Int? = null

    private fun handleGeneralEvents(event: Event<out GeneralEvent>) {
        when (val content = event.content) {
            is GeneralEvent.LoadingDataInProgress -> showGlobalProgress()
            is GeneralEvent.LoadingDataFinished -> dismissGlobalProgress()
            is GeneralEvent.LoadingDataError -> {
                // Progress is dismissed before handling the error so the indicator never stays on
                // screen behind an error message.
                dismissGlobalProgress()
                errorsHandler.handleRemoteError(content.remoteErrorWrapper)
            }
        }
    }

    private fun handleMapLayout(booking: Booking?, bookingLocationState: EnumBookingLocationState) {
        booking ?: return
        // Hidden up front so every path that cannot draw (missing coordinates, no location) leaves
        // the map hidden; each show method makes it visible again only once it has data.
        binding.map.visibility = View.GONE
        if (bookingLocationState == EnumBookingLocationState.NO_LOCATION) {
            return
        }
        // The map is created lazily on first use; the async callback stores it and draws once
        // ready, so calls made before then only hide the view and return early.
        if (googleMap == null) {
            binding.map.getMapAsync { map ->
                googleMap = map
                googleMap?.setPadding(
                    0,
                    calculatedMarginTop ?: PrintHelper.dpToPx(24),
                    0,
                    0
                )
                // Gestures are off because the map is a static preview; a tap opens the full
                // vehicle location instead.
                googleMap?.uiSettings?.setAllGesturesEnabled(false)
                googleMap?.uiSettings?.isMapToolbarEnabled = false
                MapHelper.setStyleOnMap(this, googleMap, R.raw.map_style_json_colored)
                updateMap(booking, bookingLocationState)
            }
        } else {
            updateMap(booking, bookingLocationState)
        }
        // Set on every call, but before the async callback has run googleMap is still null, so the
        // listener is attached only from the second call onward.
        googleMap?.setOnMapClickListener {
            handleShowVehicleLocationEvent()
        }
    }

    /**
     * Updates the map
     *
     * @param booking Basic booking data as [Booking]
     */
    private fun updateMap(
        booking: Booking,
        bookingLocationState: EnumBookingLocationState
    ) {
        when (bookingLocationState) {
            EnumBookingLocationState.CURRENT_LOCATION -> {
                showVehicleCurrentLocation(booking)
            }
            EnumBookingLocationState.PARKING_AREA -> {
                showParkingArea(booking)
            }
            EnumBookingLocationState.NOT_AVAILABLE_LOCATION -> {
                showUnknownLocation(booking)
            }
            else -> {
                binding.map.visibility = View.GONE
            }
        }
    }

    private fun showVehicleCurrentLocation(booking: Booking) {
        // Without both coordinates nothing is drawn and the map stays hidden.
        val latVehicle = booking.car?.location?.lat?.toDouble() ?: return
        val lngVehicle = booking.car?.location?.lng?.toDouble() ?: return
        binding.map.visibility = View.VISIBLE
        binding.grayedOutMapOverlay.visibility = View.GONE

        // Only one location shape is shown at a time, so the parking area overlays from a previous
        // state are dropped before the marker is drawn.
        parkingAreaCircle?.remove()
        parkingAreaCircle = null
        parkingAreaPolygon?.remove()
        parkingAreaPolygon = null

        val vehiclePos = LatLng(latVehicle, lngVehicle)
        // The marker is reused across updates and only moved when the position changed, so the
        // icon is built once per marker.
        if (vehicleMarker == null) {
            vehicleMarker = googleMap?.addMarker(MarkerOptions().position(vehiclePos))
            vehicleMarker?.apply {
                setIcon(
                    CustomGraphicsProvider.legacyVehicleMapMarker(
                        context = this@BookingDetailsActivity,
                        type = booking.car?.vehicleType ?: EnumVehicleType.CAR
                    )
                )
            }
        } else if (vehicleMarker?.position != vehiclePos) {
            vehicleMarker?.position = vehiclePos
        }
        // Zoom 16 centres tightly on the single vehicle position.
        vehicleMarker?.position?.let {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    it, 16f
                )
            )
        }
    }

    private fun showParkingArea(booking: Booking) {
        val centerLatParking =
            booking.car?.location?.centerLat?.toDouble() ?: return
        val centerLngParking =
            booking.car?.location?.centerLng?.toDouble() ?: return
        binding.map.visibility = View.VISIBLE
        val parkingCenter = LatLng(centerLatParking, centerLngParking)
        val radius = booking.car?.location?.radius

        binding.grayedOutMapOverlay.visibility = View.GONE
        vehicleMarker?.remove()
        vehicleMarker = null

        val polygon = booking.car?.location?.polygon
        // A polygon takes precedence over the circle; with neither a polygon nor a radius the map
        // is shown without a shape or camera move.
        if (!polygon.isNullOrEmpty()) {
            val polygonOptions = PolygonOptions()
            polygon.forEach { poP ->
                val lat = poP.lat?.toDouble()
                val lng = poP.lng?.toDouble()
                // Points missing either coordinate are skipped rather than failing the whole
                // polygon.
                if (lat != null && lng != null) {
                    polygonOptions.add(LatLng(lat, lng))
                }
            }
            polygonOptions.strokeWidth(2f).strokeColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            ).fillColor(
                ContextCompat.getColor(this, R.color.twentyAlphaAccentColor)
            )
            parkingAreaPolygon?.remove()
            parkingAreaPolygon = googleMap?.addPolygon(polygonOptions)
            parkingAreaPolygon?.let {
                // Fits the polygon into the visible width minus 32 dp, e.g. a 360 dp wide display
                // gives 328 dp converted to pixels.
                MapHelper.moveMapToPolygon(
                    this, it,
                    googleMap, false,
                    PrintHelper.dpToPx(
                        PrintHelper.getDisplayWidth(
                            this, true
                        ) - 32
                    ), PrintHelper.dpToPx(170), PrintHelper.dpToPx(16)
                )
            }
        } else if (radius != null) {
            val circleOptions =
                CircleOptions().center(parkingCenter).radius(radius.toDouble()).strokeWidth(2f)
                    .strokeColor(
                        ContextCompat.getColor(
                            this, R.color.colorAccent
                        )
                    ).fillColor(
                        ContextCompat.getColor(this, R.color.twentyAlphaAccentColor)
                    )
            // An existing circle is updated in place instead of being recreated.
            if (parkingAreaCircle == null) {
                parkingAreaCircle = googleMap?.addCircle(circleOptions)
            } else {
                parkingAreaCircle?.center = parkingCenter
                parkingAreaCircle?.radius = radius.toDouble()
            }
            // The zoom is derived from the circle, so this must run after the circle is added or
            // updated.
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    parkingCenter,
                    MapHelper.getZoomLevelFromCircle(parkingAreaCircle, true)
                )
            )
        }
    }

    private fun showUnknownLocation(booking: Booking) {
        binding.map.visibility = View.VISIBLE
        parkingAreaCircle?.remove()
        parkingAreaCircle = null
        parkingAreaPolygon?.remove()
        parkingAreaPolygon = null
        vehicleMarker?.remove()
        vehicleMarker = null
        val latVehicle = booking.car?.location?.lat?.toDouble()
        val lngVehicle = booking.car?.location?.lng?.toDouble()
        // The vehicle position is only trusted as the centre when it is an expected pickup
        // location; otherwise the user's last known location, then the default map bound, is used.
        val locationToCenter = if (
            latVehicle != null && lngVehicle != null &&
            booking.car?.location?.kind == EnumLocationKind.EXPECTED_PICKUP
        ) {
            LatLng(latVehicle, lngVehicle)
        } else {
            val lastLocation = LocationManagerHelper.requestLastKnownLocation(this)
            if (lastLocation != null) {
                LatLng(lastLocation.latitude, lastLocation.longitude)
            } else {
                MapHelper.getDefaultMapBound(this)?.center
            }
        }
        // If no centre can be found the overlay stays in its previous state and the camera is not
        // moved.
        if (locationToCenter != null) {
            // The grayed overlay marks that the exact vehicle location is unknown.
            binding.grayedOutMapOverlay.visibility = View.VISIBLE
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(locationToCenter, 11f))
        }
    }

    private fun handleBookingActionLayout(booking: Booking?, bookingActionState: EnumBookingActionState) {
        booking ?: return
        // All action views are reset first so each state only turns on what it needs and nothing
        // from a previous state stays visible.
        binding.startBookingAction.visibility = View.GONE
        binding.bookingActionButton.visibility = View.GONE
        binding.intermediateActionsLayout.visibility = View.GONE
        binding.enterPinButton.visibility = View.GONE
        binding.bottomActionLayout.visibility = View.VISIBLE
        binding.dummyTapView.visibility = View.GONE
        when (bookingActionState) {
            EnumBookingActionState.STARTABLE -> {
                setNormalStartableState(booking)
                // When a PIN is required, the slider is locked and the PIN button triggers
                // authentication before the booking can start.
                if (UserPinHelper.isPinEntryNeeded(this)) {
                    lockSliderWithAnimation()
                    binding.enterPinButton.setOnClickListener {
                        showAuthentication()
                    }
                }
            }
            EnumBookingActionState.STARTABLE_NO_HARDWARE -> {
                setNoHardwareStartableState()
            }
            EnumBookingActionState.STARTABLE_IN_FUTURE -> {
                setStartableInFutureState(booking)
            }
            EnumBookingActionState.RUNNING -> {
                setRunningState(false)
            }
            EnumBookingActionState.RUNNING_INTERMEDIATE -> {
                setRunningState(true)
            }
            EnumBookingActionState.BOOK_AGAIN -> {
                setBookAgainState()
            }
            EnumBookingActionState.NO_ACTION -> {
                // Nothing to show
                binding.bottomActionLayout.visibility = View.GONE
            }
            else -> {
                // Not available. Should never happen.
            }
        }
    }

}
