/*
 * Lets the user write a message asking to join a carpool and send it through the SDK's `Api`. The
 * user can also pick between recurring trips and a one-time trip, and give an arrival date for a
 * one-time trip. `newInstance` packs the carpool id and pickup place into the arguments, and
 * `onCreate` reads them back. `onCreateView` wires the views, and the send button stays enabled
 * only while the message is non-empty. `sendJoinRequest` builds the request from the message,
 * pickup place, trip type and date, shows the host activity's progress, and closes the activity on
 * success.
 */
package de.torralix.fleetbutler.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.libraries.places.api.model.Place

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.CarpoolJoinRequestActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.CarpoolUser

import java.util.Calendar

class CarpoolJoinRequestFragment : Fragment() {

    /**
     * Starts as the current date and time and is replaced wholesale by `onDateSet`. It is sent
     * only when the one-time trip is selected.
     */
    private var mSelectedArrivalDate: Calendar = Calendar.getInstance()
    private lateinit var mJoinRequestText: EditText
    private lateinit var mOnetimeTripText: TextView
    private lateinit var mRecurringTripsText: TextView
    private lateinit var mHighlightFrame: View
    private lateinit var mSendRequestButton: Button
    private lateinit var mSelectArrivalDateLayout: View
    private lateinit var mSelectedArrivalDateValue: TextView
    /**
     * Left margin of the highlight frame, taken from the layout. Both select methods use it to
     * work out the slide distance.
     */
    private var mHighlightFrameMargin: Int = 0
    /**
     * False means the recurring option is highlighted, which is the starting state. Each select
     * method does nothing if this flag already matches, so repeated taps don't replay the
     * animations.
     */
    private var mIsHighlightOnOnetimeTrip: Boolean = false
    private var mCarpoolId: String? = null
    private var mPickupLocation: Place? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, `mCarpoolId` stays null and `sendJoinRequest` returns without sending
        // anything.
        arguments?.let {
            mCarpoolId = it.getString(ARGUMENT_CARPOOL_ID)
            mPickupLocation = it.getParcelable(ARGUMENT_PICKUP_LOCATION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_carpool_join_request, container, false)

        mSendRequestButton = view.findViewById(R.id.join_request_action)
        mJoinRequestText = view.findViewById(R.id.join_request_text)
        mJoinRequestText.requestFocus()

        mSelectArrivalDateLayout = view.findViewById(R.id.arrival_date_frame)
        mSelectedArrivalDateValue = view.findViewById(R.id.arrival_date_value)
        mSelectedArrivalDateValue.text = PrintHelper.getDateString(mSelectedArrivalDate)

        mRecurringTripsText = view.findViewById(R.id.recurring_trips_type)
        mOnetimeTripText = view.findViewById(R.id.onetime_trip_type)
        mHighlightFrame = view.findViewById(R.id.highlight)

        // This cast assumes the highlight's parent layout gives it margin layout params; any other
        // params type throws here.
        val params = mHighlightFrame.layoutParams as ViewGroup.MarginLayoutParams
        mHighlightFrameMargin = params.leftMargin

        mRecurringTripsText.setOnClickListener { selectRecurringTrips() }
        mOnetimeTripText.setOnClickListener { selectOnetimeTrip() }
        mSendRequestButton.setOnClickListener { v -> sendJoinRequest(v) }

        // The button starts disabled. Only a text change fires the watcher below, so text already
        // present when the view is created would not enable it.
        enableSendRequestButton(false)
        mJoinRequestText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Elvis binds tighter than `>`, so this reads `(length ?: 0) > 0`, and null text
                // counts as empty.
                if (text?.length ?: 0 > 0) {
                    enableSendRequestButton(true)
                } else {
                    enableSendRequestButton(false)
                }
            }
        })

        mSelectArrivalDateLayout.setOnClickListener { showDateSelector() }

        return view
    }

    private fun selectRecurringTrips() {
        if (mIsHighlightOnOnetimeTrip) {
            mIsHighlightOnOnetimeTrip = false

            // The slide distance is one frame width plus the margin on both sides. For example,
            // width 200 and margin 16 give 232, and the frame slides from 232 back to 0.
            val tx = mHighlightFrame.width.toFloat() + 2 * mHighlightFrameMargin

            ViewAnimator
                .animate(mHighlightFrame)
                .translationX(tx, 0f).duration(300)
                .andAnimate(mOnetimeTripText)
                .alpha(1f, 0.7f).duration(300)
                .andAnimate(mRecurringTripsText)
                .alpha(0.7f, 1f).duration(300).accelerate()
                .start()

            // The date row fades out first and is set to GONE only when the animation stops, so it
            // stays visible during the fade and takes no space afterwards.
            ViewAnimator
                .animate(mSelectArrivalDateLayout)
                .alpha(1f, 0f).duration(300)
                .onStop {
                    mSelectArrivalDateLayout.visibility = View.GONE
                }
                .start()
        }

    }

    private fun selectOnetimeTrip() {
        if (!mIsHighlightOnOnetimeTrip) {
            mIsHighlightOnOnetimeTrip = true

            val tx = mHighlightFrame.width.toFloat() + 2 * mHighlightFrameMargin

            ViewAnimator
                .animate(mHighlightFrame)
                .translationX(0f, tx).duration(300)
                .andAnimate(mRecurringTripsText)
                .alpha(1f, 0.7f).duration(300)
                .andAnimate(mOnetimeTripText)
                .alpha(0.7f, 1f).duration(300).accelerate()
                .start()

            // The row must be VISIBLE before the fade-in, or the alpha animation would not show.
            mSelectArrivalDateLayout.visibility = View.VISIBLE
            ViewAnimator
                .animate(mSelectArrivalDateLayout)
                .alpha(0f, 1f).duration(300)
                .start()
        }
    }

    private fun showDateSelector() {
        // The dialog needs a live activity. A detached or finishing fragment returns without
        // showing it.
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }

        // The picker opens on the currently selected date. Calendar months are 0-based, the same
        // as the dialog's callback, so the values pass straight through.
        DatePickerDialog(
            activity,
            R.style.DatePickerDialog,
            { _, year, monthOfYear, dayOfMonth ->
                run {
                    onDateSet(year, monthOfYear, dayOfMonth)
                }
            }, mSelectedArrivalDate.get(Calendar.YEAR),
            mSelectedArrivalDate.get(Calendar.MONTH),
            mSelectedArrivalDate.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun onDateSet(selectedYear: Int, selectedMonth: Int, selectedDayOfMonth: Int) {
        // A fresh Calendar keeps the current time of day and overwrites only year, month and day.
        // For example, the callback values 2024, 2, 5 mean 5 March 2024.
        mSelectedArrivalDate = Calendar.getInstance()
        mSelectedArrivalDate.set(Calendar.YEAR, selectedYear)
        mSelectedArrivalDate.set(Calendar.MONTH, selectedMonth)
        mSelectedArrivalDate.set(Calendar.DAY_OF_MONTH, selectedDayOfMonth)

        mSelectedArrivalDateValue.text = PrintHelper.getDateString(mSelectedArrivalDate)
    }

    private fun enableSendRequestButton(isEnabled: Boolean) {
        // Without a context, which happens when the fragment is detached, neither the tint nor
        // `isEnabled` changes.
        val context = context ?: return

        ViewCompat.setBackgroundTintList(
            mSendRequestButton,
            ContextCompat.getColorStateList(
                context,
                if (isEnabled) {
                    R.color.colorAccent
                } else {
                    R.color.colorTextDisabled
                }
            )
        )
        mSendRequestButton.isEnabled = isEnabled
    }

    private fun sendJoinRequest(view: View) {
        // Without a carpool id, the method returns before any progress is shown or any request is
        // made.
        val carpoolId = mCarpoolId ?: return
        // This is null if the host is not a `CarpoolJoinRequestActivity`. The progress and finish
        // calls are then skipped, but the request is still sent.
        val activity = activity as? CarpoolJoinRequestActivity

        activity?.showGlobalProgress()

        val builder = Api.ParamsForRequestCarpoolAccessBuilder()
        builder.setMessage(mJoinRequestText.text.toString())
        mPickupLocation?.let {
            // If the place has no `latLng`, null is passed for both coordinates.
            builder.setLat(it.latLng?.latitude?.toFloat())
            builder.setLng(it.latLng?.longitude?.toFloat())
        }
        // This runs even when there is no pickup place, so `locationStringFromPlace` receives null
        // then.
        builder.setAddress(PrintHelper.locationStringFromPlace(mPickupLocation))

        // Only a one-time trip carries a date; a recurring request sends none.
        if (mIsHighlightOnOnetimeTrip) {
            builder.setTripDate(mSelectedArrivalDate)
        }

        val api = Api.getInstance()
        api.requestCarpoolAccess(
            view.context,
            carpoolId,
            builder,
            object : BasicCallback<CarpoolUser>(view.context) {
                override fun success(carpoolUser: CarpoolUser) {
                    super.success(carpoolUser)

                    // A successful request closes the host activity.
                    activity?.finishActivity()
                }

                override fun finished() {
                    super.finished()

                    // Progress is dismissed in `finished` rather than in `success`, so it is also
                    // dismissed when the callback finishes after a non-success result.
                    activity?.dismissGlobalProgress()
                }
            })
    }

    companion object {

        const val ARGUMENT_CARPOOL_ID = "ARGUMENT_CARPOOL_ID"
        const val ARGUMENT_PICKUP_LOCATION = "ARGUMENT_PICKUP_LOCATION"

        /**
         * Both values may be null. They are stored under the argument keys that `onCreate` reads.
         */
        fun newInstance(carpoolId: String?, pickupLocation: Place?): CarpoolJoinRequestFragment {
            val fragment = CarpoolJoinRequestFragment()
            val args = Bundle()
            args.putString(ARGUMENT_CARPOOL_ID, carpoolId)
            args.putParcelable(ARGUMENT_PICKUP_LOCATION, pickupLocation)
            fragment.arguments = args
            return fragment
        }
    }
}
