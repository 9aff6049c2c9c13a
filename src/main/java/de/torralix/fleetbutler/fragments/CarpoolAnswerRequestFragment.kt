/*
 * Shows one pending request to join a carpool, with a static map preview and buttons to accept or
 * reject it. The carpool and the requesting user arrive as parcelable arguments through
 * newInstance and are read in onCreate. onCreateView then fills the texts and buttons from them
 * and starts loading the map asynchronously. Once the map is ready, updateMapPosition draws it.
 * The accept and reject buttons call updateCarpoolMembership, which sends the new role through the
 * SDK and finishes the hosting CarpoolAnswerRequestActivity on success. Every lifecycle callback
 * is forwarded to the MapView, which needs these calls to render and release its resources.
 */
package de.torralix.fleetbutler.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.maps.android.PolyUtil
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.CarpoolAnswerRequestActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolStop
import de.torralix.fleetbutler_sdk.models.CarpoolUser
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole

class CarpoolAnswerRequestFragment: Fragment() {
    // Map
    private var mGoogleMap: GoogleMap? = null
    private var mMapView: MapView? = null
    /**
     * Colour legend for the map; it stays hidden unless updateMapPosition draws a trip preview
     * line.
     */
    private var mMapHintsView: View? = null

    /**
     * Both models stay null when the fragment has no arguments, so every read below goes through
     * safe calls.
     */
    private var mCarpool: Carpool? = null
    private var mCarpoolUser: CarpoolUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view still builds: texts fall back to placeholders and the map
        // falls back to the default bounds.
        if (arguments == null) return

        mCarpool = arguments?.getParcelable(ARGUMENT_CARPOOL)
        mCarpoolUser = arguments?.getParcelable(ARGUMENT_CARPOOL_USER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_carpool_answer_request, container, false)

        // Map View
        mMapView = view.findViewById(R.id.map)
        // MapView needs onCreate with the saved state before getMapAsync; onSaveInstanceState
        // below stores that state in the same bundle.
        mMapView?.onCreate(savedInstanceState)

        // Color palette. Set to visible when the map is drawn
        mMapHintsView = view.findViewById(R.id.map_hints)
        mMapHintsView?.visibility = View.GONE

        mMapView?.let { map ->
            map.getMapAsync { googleMap ->
                mGoogleMap = googleMap

                // The 24dp top padding also narrows the area that later camera fits use.
                mGoogleMap?.setPadding(0, PrintHelper.dpToPx(24), 0, 0)
                // With all gestures off, the map works as a fixed picture of the route.
                mGoogleMap?.uiSettings?.setAllGesturesEnabled(false)
                mGoogleMap?.uiSettings?.isMapToolbarEnabled = false

                MapHelper.setStyleOnMap(map.context, mGoogleMap, R.raw.map_style_json_colored)

                // Disable marker info popup when markers are clicked
                mGoogleMap?.setOnMarkerClickListener {
                    // Returning true consumes the click, so the default info window and camera
                    // move on marker tap never happen.
                    true
                }

                // Drawing happens only here because updateMapPosition needs mGoogleMap, which
                // exists only after this callback.
                updateMapPosition()
            }
        }


        // Trip start date / information for one-time trips
        if (mCarpoolUser?.userRole == EnumCarpoolUserRole.PENDING_SINGLE_TRIP) {
            // Only a PENDING_SINGLE_TRIP request shows a departure date; every other role hides
            // the whole info block.
            view.findViewById<View>(R.id.trip_info_layout).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.trip_date).text =
                PrintHelper.getDateString(mCarpoolUser?.tripPreview?.departureTime)
            view.findViewById<TextView>(R.id.trip_more_info).text =
                getString(R.string.carpool_user_role_member_single_trip)
        } else {
            view.findViewById<View>(R.id.trip_info_layout).visibility = View.GONE
        }

        // User home location
        view.findViewById<TextView>(R.id.home_location_name).text = mCarpoolUser?.location?.name ?: "-"
        // No fallback here: a null address leaves the text empty, unlike the name above.
        view.findViewById<TextView>(R.id.home_location_address).text = mCarpoolUser?.location?.address
        view.findViewById<View>(R.id.user_location_layout).setOnClickListener {
            // A tap does nothing unless both coordinates are present.
            val lat = mCarpoolUser?.location?.lat?.toDouble()
            val lng = mCarpoolUser?.location?.lng?.toDouble()

            if (lat != null && lng != null)
                MapHelper.navigateWithGoogleMaps(activity, LatLng(lat, lng), false)
        }

        // Request message
        view.findViewById<TextView>(R.id.request_message_text).text = mCarpoolUser?.message

        // Pending Actions
        view.findViewById<Button>(R.id.accept_request_action).setOnClickListener {
            // Accepting applies MEMBER at once, while rejecting first asks for confirmation.
            context?.let { context -> updateCarpoolMembership(context, EnumCarpoolUserRole.MEMBER) }
        }
        view.findViewById<Button>(R.id.reject_request_action).setOnClickListener {
            // REJECTED is sent only from the positive button; the negative button just cancels the
            // dialog and changes nothing.
            context?.let { context ->
                MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog)
                    .setTitle(getString(R.string.carpool_answer_request_reject_agreement_title))
                    .setMessage(getString(R.string.carpool_answer_request_reject_agreement_message))
                    .setPositiveButton(getString(R.string.carpool_answer_request_reject_agreement_positive_button)) { _, _ ->
                        updateCarpoolMembership(context, EnumCarpoolUserRole.REJECTED)
                    }
                    .setNegativeButton(getString(R.string.carpool_answer_request_reject_agreement_negative_button)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .show()
            }
        }

        return view
    }

    /**
     * Sends the chosen role for this carpool user. If either id is missing it returns silently,
     * before any progress indicator is shown.
     */
    private fun updateCarpoolMembership(context: Context, role: EnumCarpoolUserRole) {
        val carpoolId = mCarpool?.id?.toString()
        val carpoolUserId = mCarpoolUser?.id?.toString()

        if (carpoolId == null || carpoolUserId == null) return
        // The activity is captured once, so both callbacks act on the same host even if the
        // fragment detaches meanwhile. With any other host type the safe casts skip the progress
        // and finish calls.
        val callbackContext = activity
        (callbackContext as? CarpoolAnswerRequestActivity)?.showGlobalProgress()

        val paramsBuilder =
            Api.ParamsForUpdateCarpoolMembershipBuilder()
        paramsBuilder.setRole(role)

        // On success the host activity is finished; finished() hides the progress indicator shown
        // above.
        Api.getInstance().updateCarpoolMembership(context, carpoolId, carpoolUserId, paramsBuilder,
            object : BasicCallback<CarpoolUser>(context) {
                override fun success(data: CarpoolUser) {
                    super.success(data)
                    (callbackContext as? CarpoolAnswerRequestActivity)?.finishActivity()
                }
                override fun finished() {
                    super.finished()
                    (callbackContext as? CarpoolAnswerRequestActivity)?.dismissGlobalProgress()
                }
            })
    }

    /** Updates and draws the displayed map */
    private fun updateMapPosition() {
        // Get context
        val context = context ?: return

        // Clearing first keeps repeated calls from stacking lines and markers on the map.
        mGoogleMap?.clear()

        // Collects the position of every marker drawn, so the camera can fit all of them.
        val mapMarkers: MutableList<LatLng> = ArrayList()

        // Draw user location / new stop trip sample and marker
        val tripPreviewPolyline = mCarpoolUser?.tripPreview?.polyline
        // The preview line uses the disabled colour at zIndex 0, so the carpool line at zIndex 1
        // is drawn on top of it.
        val tripPreviewLine: Polyline? = if (tripPreviewPolyline != null) {
            val polyline = PolyUtil.decode(tripPreviewPolyline)
            mGoogleMap?.addPolyline(PolylineOptions().color(ContextCompat.getColor(context, R.color.colorTextDisabled)).zIndex(0f).addAll(polyline))
        } else null

        // The user location marker is drawn only when a preview polyline exists; otherwise the
        // user's home is not shown on the map.
        if (tripPreviewPolyline != null) {
            // Add hint to the color palette
            mMapHintsView?.visibility = View.VISIBLE

            // Trip Preview / user location marker
            val userLocation = mCarpoolUser?.location
            userLocation?.lat?.let { lat ->
                userLocation.lng?.let { lng ->
                    val coords = LatLng(lat.toDouble(), lng.toDouble())
                    mapMarkers.add(coords)
                    val marker = MarkerOptions().position(coords)
                    marker.anchor(0.5f, 0.5f)
                    mGoogleMap?.addMarker(marker)?.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomGraphicsProvider.getSmallMapIconBitmap(
                                layoutInflater,
                                ContextCompat.getDrawable(context, R.drawable.ic_add_user),
                                R.color.colorTextDisabled,
                                null
                            )
                        )
                    )
                }
            }
        }


        //Draw trip polyline and stops
        val carpool = mCarpool
        // Stops and the carpool line are drawn only when the carpool has a trip sample.
        val tripSample = carpool?.tripSample
        var carpoolLine: Polyline? = null

        if (carpool != null && tripSample != null) {

            // Draw Line
            val tripPolylineString = tripSample.polyline

            if (tripPolylineString != null) {
                val polyline = PolyUtil.decode(tripPolylineString)
                carpoolLine = mGoogleMap?.addPolyline(PolylineOptions().color(ContextCompat.getColor(context, R.color.colorAccent)).zIndex(1f).addAll(polyline))
            }

            // Draw Markers; without stops, origin and destination are used
            val stops: List<CarpoolStop> = tripSample.stops ?: listOf(
                CarpoolStop().also { it.location = carpool.originAddress },
                CarpoolStop().also { it.location = carpool.destinationAddress }
            )

            // The index chooses the icon: first is origin, last is destination, anything between
            // is a numbered stop. For example, four stops give origin (0), stop 1, stop 2 and
            // destination (3). A stop missing lat or lng is skipped but still uses up its index,
            // so a skipped last stop leaves the route with no destination marker.
            stops.forEachIndexed { i, stop ->
                stop.location?.lat?.let { lat ->
                    stop.location?.lng?.let { lng ->
                        val coords = LatLng(lat.toDouble(), lng.toDouble())
                        mapMarkers.add(coords)
                        val marker = MarkerOptions().position(coords)
                        marker.anchor(0.5f, 0.5f)

                        // With a single stop, i is 0, so the origin icon wins over the destination
                        // icon.
                        val bitmap = if (i == 0)
                            CustomGraphicsProvider.carpoolOriginMapMarker(layoutInflater, context, carpool.direction, R.color.colorAccent)
                        else if (i == stops.size - 1)
                            CustomGraphicsProvider.carpoolDestinationMapMarker(layoutInflater, context, carpool.direction, R.color.colorAccent)
                        else
                            CustomGraphicsProvider.carpoolStopMapMarker(layoutInflater, i, R.color.colorAccent)

                        mGoogleMap?.addMarker(marker)?.setIcon(bitmap)
                    }
                }
            }
        }

        // The preview line takes priority over the carpool line as the camera fallback.
        val mapLine = tripPreviewLine ?: carpoolLine
        // The camera is placed by the first case that applies: all markers, then a line, then the
        // app's default bounds. If the default is null too, the camera stays where it is.
        when {
            mapMarkers.isNotEmpty() -> {
                val mapBounds = LatLngBounds.Builder()
                for (marker in mapMarkers) mapBounds.include(marker)

                // Bounds are fitted to an explicit box the width of the display and 200dp high,
                // with a 24dp margin.
                mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds.build(),
                    PrintHelper.getDisplayWidth(context, false), PrintHelper.dpToPx(200),
                    PrintHelper.dpToPx(24)))
            }
            // The camera follows a line only when no marker had coordinates, for example when a
            // trip sample has a polyline but no usable stop locations.
            mapLine != null -> MapHelper.moveMapToPolyline(context, mapLine, mGoogleMap, false,
                PrintHelper.getDisplayWidth(context, false), PrintHelper.dpToPx(200),
                PrintHelper.dpToPx(24))
            else -> {
                val defaultBound = MapHelper.getDefaultMapBound(context)
                if (defaultBound != null)
                    mGoogleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(defaultBound,
                        PrintHelper.getDisplayWidth(context, false), PrintHelper.dpToPx(200),
                        PrintHelper.dpToPx(24)))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        // Pause and stop are forwarded before super, while start and resume are forwarded after
        // it.
        mMapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mMapView?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // A NullPointerException from the MapView is only logged, so super.onDestroy still runs.
        try {
            mMapView?.onDestroy()
        } catch (nullPointerException: NullPointerException) {
            Log.e(javaClass.simpleName, "Error while attempting MapView.onDestroy(), ignoring exception", nullPointerException)
        }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The MapView writes its state into the fragment's bundle, which comes back to
        // mMapView.onCreate when the view is recreated.
        mMapView?.onSaveInstanceState(outState)
    }

    companion object {
        internal const val ARGUMENT_CARPOOL = "ARGUMENT_CARPOOL"
        const val ARGUMENT_CARPOOL_USER = "ARGUMENT_CARPOOL_USER"

        /**
         * Both arguments may be null; they are stored as given, and the fragment then shows
         * placeholders and default map bounds.
         */
        fun newInstance(carpool: Carpool?, carpoolUser: CarpoolUser?): CarpoolAnswerRequestFragment {
            val fragment = CarpoolAnswerRequestFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARGUMENT_CARPOOL, carpool)
            bundle.putParcelable(ARGUMENT_CARPOOL_USER, carpoolUser)
            fragment.arguments = bundle
            return fragment
        }
    }
}
