/*
 * Shows one carpool trip's state and its list of stops, and lets the user cancel the trip or
 * withdraw an earlier cancellation. newInstance packs the carpool and trip into the fragment
 * arguments, and onCreate copies them into fields. onCreateView binds the views and calls
 * updateUI, which draws everything from those fields. Confirming the action button's dialog calls
 * updateTrip, which sends the change and passes the returned trip back into updateUI, so the
 * screen is redrawn from the server's answer. When the host is a CarpoolTripStopsActivity, it also
 * gets the subtitle and the progress indicator.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.CarpoolTripStopsActivity
import de.torralix.fleetbutler.adapter.CarpoolTripStopsAdapter
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.CarPoolHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolStop
import de.torralix.fleetbutler_sdk.models.CarpoolTrip
import de.torralix.fleetbutler_sdk.models.EnumCarpoolTripParticipation
import de.torralix.fleetbutler_sdk.models.EnumCarpoolTripState
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole

class CarpoolTripStopsFragment : Fragment() {
    private var mCarpoolTripState: TextView? = null
    private var mCarpoolTripStops: RecyclerView? = null
    /**
     * Latest carpool and trip shown. updateUI replaces them only with non-null values, and
     * updateTrip reads their ids.
     */
    private var mCarpool: Carpool? = null
    private var mCarpoolTrip: CarpoolTrip? = null
    private var mTripAction: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both models stay null, and updateUI then shows "-" as the state and no
        // stops.
        if (arguments == null) {
            return
        }
        mCarpool = requireArguments().getParcelable(ARGUMENT_CARPOOL)
        mCarpoolTrip = requireArguments().getParcelable(ARGUMENT_CARPOOL_TRIP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_carpool_trip_stops, container, false)
        mCarpoolTripState = view.findViewById(R.id.carpool_trip_state)
        mCarpoolTripStops = view.findViewById(R.id.trip_stops_recycler_view)
        mTripAction = view.findViewById(R.id.trip_action)
        updateUI(mCarpool, mCarpoolTrip)
        return view
    }

    /**
     * Passing null for either model keeps the stored one, so a caller can refresh with only a new
     * trip. Returns early while the fragment has no context, for example when it is not attached.
     */
    fun updateUI(carpool: Carpool?, carpoolTrip: CarpoolTrip?) {
        val context = context ?: return
        if (carpool != null) mCarpool = carpool
        if (carpoolTrip != null) mCarpoolTrip = carpoolTrip

        mCarpoolTripState?.text = PrintHelper.carpoolTripState(context, mCarpoolTrip?.state) ?: "-"

        mCarpoolTripState?.setTextColor(ContextCompat.getColor(context, if(mCarpoolTrip?.state == EnumCarpoolTripState.CANCELLED) R.color.colorRed else R.color.colorGreen))

        // A member or passenger who withdrew from a trip that is still running sees their own
        // cancellation in red. The driver always sees the trip state, because for drivers the
        // participation value does not replace the state text.
        if (mCarpoolTrip?.state != EnumCarpoolTripState.CANCELLED && mCarpoolTrip?.userParticipation == EnumCarpoolTripParticipation.CANCELLED && mCarpool?.userRole != EnumCarpoolUserRole.DRIVER) {
            mCarpoolTripState?.text = context.getString(R.string.carpool_trip_participation_cancelled)
            mCarpoolTripState?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        }

        (activity as? CarpoolTripStopsActivity)?.setModalSubtitle(
            PrintHelper.getDateTimeString(carpoolTrip?.departureTime) ?: "-",
            !CarPoolHelper.isUserCancelledTrip(carpoolTrip?.cancelledUserIds)
        )

        // Taken from the stored trip's cancelled user list. It drives the adapter's cancelled
        // flag, the button label and colour, and which dialog the button opens.
        val userCancelledTrip = CarPoolHelper.isUserCancelledTrip(mCarpoolTrip?.cancelledUserIds)
        var adapter = mCarpoolTripStops?.adapter as? CarpoolTripStopsAdapter
        // The adapter and list setup are created only on the first call. Later calls reuse them,
        // so divider decorations and click listeners are not added again on each refresh.
        if (adapter == null) {
            mCarpoolTripStops?.itemAnimator = DefaultItemAnimator()
            val mLayoutManager = LinearLayoutManager(context)
            mCarpoolTripStops?.addItemDecoration(DividerItemDecoration(context, mLayoutManager.orientation))
            mCarpoolTripStops?.layoutManager = mLayoutManager
            adapter = CarpoolTripStopsAdapter(mCarpool?.direction)
            mCarpoolTripStops?.adapter = adapter
            adapter.setOnItemClickListener { view: View?, dataItem: CarpoolStop? ->
                val latitude = dataItem?.location?.lat?.toDouble()
                val longitude = dataItem?.location?.lng?.toDouble()
                if (latitude == null || longitude == null) {
                    return@setOnItemClickListener
                }
                val latLng = LatLng(latitude, longitude)
                MapHelper.navigateWithGoogleMaps(activity as Activity?, latLng, false)
            }
        }
        // Stops are shown as cancelled if either the user withdrew or the whole trip is cancelled.
        // For example, a member who withdrew from a PLANNED trip still sees cancelled stops.
        adapter.mIsTripCancelled = userCancelledTrip || mCarpoolTrip?.state == EnumCarpoolTripState.CANCELLED
        adapter.setEntries(mCarpoolTrip?.stops)
        adapter.reload(context, false)

        mTripAction?.text = context.getString(
            if (userCancelledTrip)
                R.string.carpool_trip_stops_withdraw_cancellation_button_title
            else
                R.string.carpool_trip_stops_cancel_trip_button_title
        )

        mTripAction?.setTextColor(ContextCompat.getColor(context, if(userCancelledTrip) R.color.colorAccent else R.color.colorRed))

        // Each updateUI call replaces the listener. The listener holds the userCancelledTrip value
        // from that call, so after a successful update the next updateUI sets the button up for
        // the opposite action.
        mTripAction?.setOnClickListener {
            if (userCancelledTrip) {
                MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog)
                    .setTitle(getString(R.string.carpool_trip_stops_withdraw_cancellation_trip_agreement_title))
                    .setMessage(getString(R.string.carpool_trip_stops_withdraw_cancellation_trip_agreement_message))
                    .setPositiveButton(getString(R.string.carpool_trip_stops_withdraw_cancellation_trip_agreement_positive_button)) { di, _ ->
                        updateTrip(false)
                    }
                    .setNegativeButton(getString(R.string.carpool_trip_stops_withdraw_cancellation_trip_agreement_negative_button)) { di, _ ->
                        di.cancel()
                    }
                    .show()
            } else {
                MaterialAlertDialogBuilder(context, R.style.WhiteLabelAlertDialog)
                    .setTitle(getString(R.string.carpool_trip_stops_cancel_trip_agreement_title))
                    .setMessage(getString(R.string.carpool_trip_stops_cancel_trip_agreement_message))
                    .setPositiveButton(getString(R.string.carpool_trip_stops_cancel_trip_agreement_positive_button)) { di, _ ->
                        updateTrip(true)
                    }
                    .setNegativeButton(getString(R.string.carpool_trip_stops_cancel_trip_agreement_negative_button)) { di, _ ->
                        di.cancel()
                    }
                    .show()
            }
        }
    }

    /**
     * shouldCancel true asks to cancel and false asks to undo a cancellation. Nothing is sent
     * unless the context and both ids are present.
     */
    private fun updateTrip(shouldCancel: Boolean) {
        val mCarpoolId = mCarpool?.id?.toString()
        val mCarpoolTripId = mCarpoolTrip?.id?.toString()
        val context = context
        if (context != null && mCarpoolId != null && mCarpoolTripId != null) {
            // Captured before the request so the same activity can hide the progress indicator
            // when the callback finishes.
            val parentActivity = activity as? CarpoolTripStopsActivity
            parentActivity?.showGlobalProgress()
            val params = Api.ParamsForUpdateCarpoolTripBuilder()
            // Drivers change the trip state, members only their own participation
            if (mCarpool?.userRole === EnumCarpoolUserRole.DRIVER) {
                params.setState(if (shouldCancel) EnumCarpoolTripState.CANCELLED else EnumCarpoolTripState.PLANNED)
            } else if (mCarpool?.userRole === EnumCarpoolUserRole.MEMBER) {
                params.setParticipate(!shouldCancel)
            }
            Api.getInstance().updateCarpoolTrip(context, mCarpoolId, mCarpoolTripId, params, object : BasicCallback<CarpoolTrip>(context) {
                override fun success(carpoolTrip: CarpoolTrip) {
                    super.success(carpoolTrip)
                    // Keeps the stored carpool and takes the trip returned by the server, which
                    // redraws the state, stops and button.
                    updateUI(mCarpool, carpoolTrip)
                }

                override fun finished() {
                    super.finished()
                    // The progress indicator is hidden in finished, not in success.
                    parentActivity?.dismissGlobalProgress()
                }
            })
        }
    }

    companion object {
        private const val ARGUMENT_CARPOOL = "ARGUMENT_CARPOOL"
        private const val ARGUMENT_CARPOOL_TRIP = "ARGUMENT_CARPOOL_TRIP"
        /**
         * Both models may be null. They are stored as parcelables under the keys above and read
         * back in onCreate.
         */
        fun newInstance(carpool: Carpool?, carpoolTrip: CarpoolTrip?): CarpoolTripStopsFragment {
            val fragment = CarpoolTripStopsFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARGUMENT_CARPOOL, carpool)
            arguments.putParcelable(ARGUMENT_CARPOOL_TRIP, carpoolTrip)
            fragment.arguments = arguments
            return fragment
        }
    }
}
