/*
 * Shows the confirmation screen for a station-based booking and sends the booking request.
 * newInstance packs the car, period, scope and options into the fragment arguments, and onCreate
 * copies them into fields that every later method reads. onCreateView then builds the views, fills
 * in the period and the scope-switch panel, and asks the server for a price. The confirm button
 * runs book(), which builds the create-booking parameters from those fields and the controls
 * inherited from ConfirmPurchaseFragment. Both requests show the global progress indicator and
 * pass this fragment to their callbacks; finishCurrentActivity dismisses it and returns the
 * booking to the caller.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.ConfirmPurchaseActivity
import de.torralix.fleetbutler.helper.BookableExtrasHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Attachment
import de.torralix.fleetbutler_sdk.models.BookableExtra
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.Currency
import de.torralix.fleetbutler_sdk.models.Pricing
import java.util.Calendar
import java.util.Locale

class StationBasedConfirmBookingFragment : ConfirmPurchaseFragment() {

    private var mSwitchBookingModeLayout: View? = null
    private var mSwitchBookingModeCurrent: TextView? = null
    private var mSwitchBookingModeNew: TextView? = null
    /**
     * The car being booked; other classes can read it, but only onCreate assigns it, from the
     * arguments.
     */
    var mCar : Car? = null
        private set
    private var mFrom : Calendar? = null
    private var mUntil : Calendar? = null
    /**
     * Nullable but starts as false and is overwritten from the arguments, so the code compares it
     * with true rather than unboxing it.
     */
    private var mIsPrivate: Boolean? = false
    private var mPlannedDistance : Int? = null
    /**
     * Id of a booking to take over; -1 means there is none, and any other value turns on the
     * scope-switch panel and the takeover parameter.
     */
    private var mTakeOverBookingId: Int? = null
    private var mPrivacyStatementView: View? = null
    private var mFromText: TextView? = null
    private var mUntilText: TextView? = null
    private var mPriceText: TextView? = null
    private var mPriceNotes: TextView? = null
    private var mPriceFootNotes: TextView? = null
    private var mConfirmBookingButton: Button? = null

    companion object {
        const val ARGUMENT_CAR = "ARGUMENT_CAR"
        const val ARGUMENT_FROM = "ARGUMENT_FROM"
        const val ARGUMENT_UNTIL = "ARGUMENT_UNTIL"
        const val ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE"
        const val ARGUMENT_PLANNED_DISTANCE = "ARGUMENT_PLANNED_DISTANCE"
        const val ARGUMENT_WITH_COST_CENTER = "ARGUMENT_WITH_COST_CENTER"
        const val ARGUMENT_WITH_CUSTOMER_REFERENCE = "ARGUMENT_WITH_CUSTOMER_REFERENCE"
        const val ARGUMENT_TAKEOVER_BOOKING_ID = "ARGUMENT_TAKEOVER_BOOKING_ID"
        const val ARGUMENT_SELECTED_BOOKABLE_EXTRAS = "ARGUMENT_SELECTED_BOOKABLE_EXTRAS"
        const val RESULT_CONFIRMED_BOOKING = "RESULT_CONFIRMED_BOOKING"
        /**
         * Every input goes into the argument Bundle rather than the fields, so onCreate can
         * restore it when the system recreates the fragment. The car is stored as a Parcelable and
         * the calendars as Serializables.
         */
        fun newInstance(car: Car?, from: Calendar?, until: Calendar?, isPrivate: Boolean, plannedDistance: Int, withCostCenter: Boolean, withCustomerReference: Boolean, takeOverBookingId: Int, selectedBookableExtras: ArrayList<Int>?): StationBasedConfirmBookingFragment {
            val fragment = StationBasedConfirmBookingFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARGUMENT_CAR, car)
            arguments.putSerializable(ARGUMENT_FROM, from)
            arguments.putSerializable(ARGUMENT_UNTIL, until)
            arguments.putBoolean(ARGUMENT_IS_PRIVATE, isPrivate)
            arguments.putInt(ARGUMENT_PLANNED_DISTANCE, plannedDistance)
            arguments.putBoolean(ARGUMENT_WITH_COST_CENTER, withCostCenter)
            arguments.putBoolean(ARGUMENT_WITH_CUSTOMER_REFERENCE, withCustomerReference)
            arguments.putInt(ARGUMENT_TAKEOVER_BOOKING_ID, takeOverBookingId)
            arguments.putIntegerArrayList(ARGUMENT_SELECTED_BOOKABLE_EXTRAS, selectedBookableExtras)
            fragment.arguments = arguments
            return fragment
        }
    }
    override fun isFinishingActivityAllowed(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() throws when there are no arguments, so the fields keep their defaults
        // and the fragment shows an empty booking instead.
        if (arguments == null) {
            return
        }
        mCar = requireArguments().getParcelable(ARGUMENT_CAR)
        mFrom = arguments?.getSerializable(ARGUMENT_FROM) as Calendar?
        mUntil = arguments?.getSerializable(ARGUMENT_UNTIL) as Calendar?
        mIsPrivate = requireArguments().getBoolean(ARGUMENT_IS_PRIVATE, false)
        // getInt returns 0 for a missing key, and book() and updatePricing() treat 0 as no planned
        // distance.
        mPlannedDistance = requireArguments().getInt(ARGUMENT_PLANNED_DISTANCE)
        mWithCostCenter = requireArguments().getBoolean(ARGUMENT_WITH_COST_CENTER)
        mWithCustomerReference = requireArguments().getBoolean(ARGUMENT_WITH_CUSTOMER_REFERENCE)
        mTakeOverBookingId = requireArguments().getInt(ARGUMENT_TAKEOVER_BOOKING_ID)
        mSelectedBookableExtras = requireArguments().getIntegerArrayList(ARGUMENT_SELECTED_BOOKABLE_EXTRAS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v : View = inflater.inflate(R.layout.fragment_station_based_confirm_booking, container, false)

        val modalActivity = activity as? ConfirmPurchaseActivity
        modalActivity?.setModalTitle(getString(R.string.confirm_booking_title))

        // build corresponding legal docs view
        var legalDocs: ArrayList<Attachment>? = null
        val car : Car? = mCar
        val carLegalDocs : List<Attachment?>? = car?.legalDocuments
        // The legal documents list stays null unless the car has at least one document. The !!
        // holds because carLegalDocs was read from a non-null car.
        if (carLegalDocs != null && carLegalDocs.size > 0) {
            legalDocs = CarHelper.getAttachmentsList(context, carLegalDocs, car!!.insurances)
        }

        val selectedBookableExtrasFull = BookableExtrasHelper.getBookableExtrasFromSelectedIds(mCar?.bookableExtras, mSelectedBookableExtras)
        val hasPricing = mCar?.pricing != null
        setupViews(v, legalDocs, selectedBookableExtrasFull, hasPricing, mIsPrivate)
        // Must run after setupViews, because the date and time texts are written into views that
        // setupViews looks up.
        setFromUntilCalendars(mFrom, mUntil)
        // Runs after setupViews so it can overwrite the confirm button text and the modal title
        // for a takeover.
        handleSwitchBookingModeLayout(mTakeOverBookingId != null && mTakeOverBookingId != -1)
        // The first price request is sent without a coupon code; the server may still apply a
        // coupon on its own, because updatePricing enables auto-apply.
        updatePricing(null)
        // enable action button if there is nothing we need to accept
        enableActionView(mAcceptTermsAndConditions?.visibility == View.GONE)

        return v
    }

    override fun setupViews(v : View, legalDocs: ArrayList<Attachment>?, selectedBookableExtras: List<BookableExtra>?, hasPricing: Boolean, isPrivate: Boolean?) {
        super.setupViews(v, legalDocs, selectedBookableExtras, hasPricing, isPrivate)

        mPriceText = v.findViewById(R.id.price_text)
        mPriceNotes = v.findViewById(R.id.price_notes)
        mPriceFootNotes = v.findViewById(R.id.price_footnotes)
        mFromText = v.findViewById(R.id.from)
        mUntilText = v.findViewById(R.id.until)
        mSwitchBookingModeLayout = v.findViewById(R.id.switch_booking_mode_changes_layout)
        mSwitchBookingModeCurrent = v.findViewById(R.id.switch_booking_mode_current_mode)
        mSwitchBookingModeNew = v.findViewById(R.id.switch_booking_mode_new_mode)

        mPrivacyStatementView = v.findViewById(R.id.terms_and_conditions_statement)
        // The price disclaimer stays hidden until configurePricing finds a total for a private
        // booking.
        mPriceFootNotes?.visibility = View.GONE

        // build corresponding legal docs view
        if (legalDocs != null && legalDocs.size > 0) {
            // The statement view is only ever made visible here. A car that requires acceptance
            // hides it again below and shows the checkbox instead.
            mPrivacyStatementView?.visibility = View.VISIBLE
        }

        // show terms and conditions accept box if the car requires it
        if (mCar?.requiresTermsAcceptance == true) {
            mPrivacyStatementView?.visibility = View.GONE
            mAcceptTermsAndConditions?.visibility = View.VISIBLE
        } else {
            mAcceptTermsAndConditions?.visibility = View.GONE
        }

        mConfirmBookingButton = v.findViewById(R.id.confirm)
        // The switch panel's visibility here comes from the layout, because
        // handleSwitchBookingModeLayout has not run yet; when that method shows the panel, it
        // replaces this text.
        if (mCar?.pricing?.totalToPay != null && mSwitchBookingModeLayout?.visibility != View.VISIBLE) {
            mConfirmBookingButton?.text = getString(R.string.confirm_booking_private_confirm_button)
        }
        mConfirmBookingButton?.setOnClickListener { book() }
    }

    private fun setFromUntilCalendars(from: Calendar?, until: Calendar?) {
        if (from != null && until != null) {
            mFrom = from
            mUntil = until
            // Date and time go on separate lines of the same view, and nothing is written unless
            // both ends of the period are known.
            mFromText?.text = String.format("%s\n%s", PrintHelper.getDateString(mFrom), PrintHelper.getTimeString(mFrom))
            mUntilText?.text = String.format("%s\n%s", PrintHelper.getDateString(mUntil), PrintHelper.getTimeString(mUntil))
        }
    }

    private fun handleSwitchBookingModeLayout(isVisible: Boolean) {
        mSwitchBookingModeLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE

        // change texts in switch layout when it is visible
        if (isVisible) {
            val modalActivity = activity as? ConfirmPurchaseActivity
            modalActivity?.setModalTitle(getString(R.string.booking_switch_mode_title))
            mConfirmBookingButton?.setText(R.string.booking_switch_mode_button)
            // The panel shows the scope being left and the scope being chosen, so a private
            // booking shows commercial as current and private as new.
            mSwitchBookingModeCurrent?.setText(if (mIsPrivate == true) R.string.booking_scope_commercial else R.string.booking_scope_private)
            mSwitchBookingModeNew?.setText(if (mIsPrivate == true) R.string.booking_scope_private else R.string.booking_scope_commercial)
        }
    }

    /**
     * Does nothing unless both the pricing and its total are present, so views from an earlier
     * result stay as they were.
     */
    fun configurePricing(pricing: Pricing?) {
        if (pricing != null) {
            val totalToPay: Currency? = pricing.totalToPay
            if (totalToPay != null) {
                mSelectCoupon?.visibility = View.VISIBLE
                mPriceText?.visibility = View.VISIBLE
                // The asterisk on the price points to the footnote below it, so a total formatted
                // as "12.50" appears as "12.50*".
                mPriceText?.text = String.format(Locale.getDefault(), "%s*", totalToPay.formatted)
                // add pricing info text
                val pricingKmInfoString: String? = PrintHelper.getPricingKmInfoString(context, pricing)
                if (pricingKmInfoString != null) {
                    mPriceNotes?.visibility = View.VISIBLE
                    mPriceNotes?.text = pricingKmInfoString
                }
                // show price disclaimer for private bookings
                if (mIsPrivate == true) {
                    mPriceFootNotes?.visibility = View.VISIBLE
                    // The footnote is shown only for private bookings, although the asterisk on
                    // the price is always added.
                    mPriceFootNotes?.text = String.format(Locale.getDefault(), "*%s", context?.getString(R.string.confirm_booking_price_private_disclaimer_text))
                }
            }
        }
    }

    private fun book() {
        val activity : FragmentActivity? = activity
        // Returns before the progress indicator is shown, so nothing is left waiting to be
        // dismissed.
        if (activity == null) {
            return
        }
        showGlobalProgress()
        val paramsBuilder = Api.ParamsForCreateBookingBuilder()
                .setCarId(mCar?.id)
                .setFrom(mFrom)
                .setUntil(mUntil)
                .setIsPrivate(mIsPrivate)
                .setBookableExtraIds(mSelectedBookableExtras)
        // A planned distance of 0, which is also the value for a missing argument, is left out of
        // the request.
        if (mPlannedDistance != null && mPlannedDistance != 0) {
            paramsBuilder.setPlannedDistance(mPlannedDistance!!.toFloat())
        }
        if (mIsCouponValid) {
            paramsBuilder.setCouponCode(mValidatedCoupon?.code)
        }
        if (mWithCostCenter == true) {
            val costCenter = mCostCenterSpinner?.selectedItem
            // A cost center id is sent only when the selected spinner item is a CostCenterEntry,
            // so other items add nothing.
            if (costCenter is ConfirmPurchaseFragment.CostCenterEntry) {
                paramsBuilder.setCostCenterId(costCenter.id)
            }
        }
        if (mWithCustomerReference == true && mCustomerReference?.text != null) {
            val reference = mCustomerReference?.text.toString()
            // A blank reference is left out, because the Editable is turned into a string first
            // and then checked for length.
            if (reference.isNotEmpty()) {
                paramsBuilder.setCustomerReference(reference)
            }
        }
        if (mCar?.requiresTermsAcceptance == true) {
            // The checkbox state is sent only for cars that require acceptance; if the checkbox
            // view is missing, null is passed.
            paramsBuilder.setTermsAcceptance(mAcceptTermsAndConditions?.isChecked)
        }
        val account = mCurrentSelectedPayinSource
        if (account != null) {
            paramsBuilder.setPayinSourceId(account.id)
        }
        // The takeover id is sent under the same condition that showed the switch panel in
        // onCreateView.
        if (mTakeOverBookingId != null && mTakeOverBookingId != -1) {
            paramsBuilder.setTakeoverBookingId(mTakeOverBookingId)
        }
        Api.getInstance().createBooking(activity, paramsBuilder, CreateBookingCallback(activity, this))
    }

    override fun updatePricing(couponCode: String?) {
        // Without a car id or an attached activity no request is made, and the progress indicator
        // is not shown.
        val carId = mCar?.id ?: return
        val activity : FragmentActivity? = activity
        if (activity == null) {
            return
        }
        showGlobalProgress()
        val params = Api.ParamsForGetCarPricingBuilder()
                .setFrom(mFrom)
                .setUntil(mUntil)
                .setIsPrivate(mIsPrivate)
                .setBookableExtraIds(mSelectedBookableExtras)
        // A code that is null or only whitespace is not sent. Any other code is sent as given,
        // including surrounding spaces.
        if (!TextUtils.isEmpty(couponCode?.trim())) {
            params.setCouponCode(couponCode)
        }
        if (mPlannedDistance != null && mPlannedDistance != 0) {
            params.setPlannedDistance(mPlannedDistance!!.toFloat())
        }
        params.setAutoApplyCoupon(true)
        Api.getInstance().getCarPricing(activity, carId, params, CarPricingCallback(activity, this))
    }

    override fun enableActionView(enable: Boolean) {
        val context : Context? = context
        if (context != null) {
            // Without a context the button is left as it is; otherwise its color and enabled state
            // always change together, accent when enabled and light gray when not.
            mConfirmBookingButton?.setBackgroundColor(ContextCompat.getColor(context, if (enable) R.color.colorAccent else R.color.colorLightLightGray))
            mConfirmBookingButton?.isEnabled = enable
        }
    }

    /**
     * Dismisses the progress indicator that book() or updatePricing() showed. The result is
     * RESULT_OK even when booking is null, so the caller has to check the extra.
     */
    fun finishCurrentActivity(activity: Activity, booking : Booking? = null) {
        dismissGlobalProgress()
        val intent = Intent()
        intent.putExtra(RESULT_CONFIRMED_BOOKING, booking)
        activity.setResult(Activity.RESULT_OK, intent)
        val modalActivity = activity as? ConfirmPurchaseActivity
        if (modalActivity != null) {
            // A ConfirmPurchaseActivity finishes through its own method. Any other activity calls
            // finishAffinity, which also finishes the activities below it in the task that share
            // its affinity.
            modalActivity.finishActivity()
        } else {
            activity.finishAffinity()
        }
    }

}
