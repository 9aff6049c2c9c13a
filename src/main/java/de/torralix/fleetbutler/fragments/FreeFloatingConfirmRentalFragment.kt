/*
 * Lets the user confirm and start a free-floating vehicle rental by completing a slide control.
 * onCreate reads the vehicle and the privacy flag from the arguments written by newInstance.
 * onCreateView fills the price block and embeds a ConnectionProgressFragment overlay. Finishing
 * the slide fades the overlay in, reads a location and posts an unlock request, passing a
 * RemoteUnlockCallback that holds this fragment. When the overlay's progress completes,
 * mIsActionSucceeded picks the success or the failure state; on done, mBookingId is looked up, and
 * the activity cannot be finished through isFinishingActivityAllowed while the overlay shows.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.florent37.viewanimator.ViewAnimator
import com.ncorti.slidetoact.SlideToActView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.ConfirmPurchaseActivity
import de.torralix.fleetbutler.activities.TariffsActivity
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.CustomTextProvider
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.RemoteLogHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.GraphitiBooking
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.GraphitiValidationError
import de.torralix.fleetbutler.models.GraphitiVehicle
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Attachment
import de.torralix.fleetbutler_sdk.models.BookableExtra
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import de.torralix.fleetbutler_sdk.models.Location

import java.util.ArrayList
import java.util.Locale

import org.json.JSONObject

/**
 * Builds on ConfirmPurchaseFragment, whose setupViews, enableActionView, coupon state, payin
 * source and global progress helpers it uses.
 */
class FreeFloatingConfirmRentalFragment : ConfirmPurchaseFragment() {

    private var mVehicle: GraphitiVehicle? = null
    /**
     * Nullable, yet onCreate always stores a non-null value from getBoolean; remoteUnlock still
     * falls back to false.
     */
    private var mIsPrivate: Boolean? = false

    private var mUnlockVehicleSlider: SlideToActView? = null
    private var mUnlockProgress: ProgressBar? = null

    /**
     * Read only when the overlay's done button is pressed; nothing in this class assigns it.
     */
    internal var mBookingId: Int? = null
    /**
     * Decides success or failure in onProgressCompleted; this class never sets it to true itself.
     */
    internal var mIsActionSucceeded = false

    private var mConnectionProgressFragment: ConnectionProgressFragment? = null
    private var mConnectionProgressFrame: FrameLayout? = null
    /**
     * Set just before the unlock request is posted; while true, setSliderFailedState leaves the
     * slider in its completed position. This class never resets it.
     */
    internal var mIsRemoteUnlockRunning = false
    internal var mFetchedDamageProtocol: DamageProtocol? = null

    private var mConfirmIcon: ImageView? = null
    private var mPriceText: TextView? = null
    private var mPriceBaseFee: TextView? = null
    private var mPriceKm: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments mVehicle stays null, so no price is shown and remoteUnlock sends no
        // request.
        if (arguments == null) return

        arguments?.apply {
            mVehicle = getParcelable(ARGUMENT_VEHICLE)
            mIsPrivate = getBoolean(ARGUMENT_IS_PRIVATE, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_free_floating_confirm_rental, container, false)

        // Attachments are built only for a non-empty legal document list; otherwise null is passed
        // as legalDocs.
        val attachmentsList = if(mVehicle?.legalDocuments?.isNotEmpty() == true) {
            CarHelper.getAttachmentsList(context, mVehicle?.legalDocuments, mVehicle?.carProvisioning?.insurances)
        } else {
            null
        }

        // Must run before the price fields below are touched, because the override assigns
        // mConfirmIcon and the price views; before it they are null and every ?. call on them
        // would do nothing.
        setupViews(view, attachmentsList, null, mVehicle?.pricing != null, mIsPrivate)

        mUnlockVehicleSlider = view.findViewById(R.id.start_rental_slider)
        mUnlockProgress = view.findViewById(R.id.start_booking_progress)

        val priceLayout = view.findViewById<View?>(R.id.price_layout)
        priceLayout?.visibility = if(mVehicle?.pricing != null) View.VISIBLE else View.GONE

        // Each price line is hidden first and shown only when its data exists; a formatted total
        // of "9.90 EUR" becomes the common_from text, a space, then "9.90 EUR".
        mPriceText?.visibility = GONE
        mVehicle?.pricing?.totalToPay?.formatted?.let {price ->
            mPriceText?.let {
                it.text = String.format(Locale.getDefault(),"%s %s",
                    getString(R.string.common_from), price)
            }
            mPriceText?.visibility = VISIBLE
        }

        mPriceBaseFee?.visibility = GONE
        mVehicle?.pricing?.baseFee?.let {priceInfo ->
            if((priceInfo.cents ?: 0) != 0) {
                mPriceBaseFee?.text = getString(R.string.vehicle_bottom_sheet_included_starting_fee_text, priceInfo.formatted)
                mPriceBaseFee?.visibility = VISIBLE
            }
        }

        mPriceKm?.visibility = GONE
        // The km line shows only when PrintHelper returns a non-null string.
        PrintHelper.getPricingKmInfoString(context, mVehicle?.pricing)?.let {
            mPriceKm?.text = it
            mPriceKm?.visibility = VISIBLE
        }

        priceLayout?.setOnClickListener {
            showPricingDetails()
        }

        // Icon and slider text depend on the vehicle type and are skipped when the fragment has no
        // context.
        context?.let { context ->
            mConfirmIcon?.let {
                it.setImageDrawable(CustomGraphicsProvider.vehicleRentalTicketIcon(
                    context, mVehicle?.vehicleType))
            }
            mUnlockVehicleSlider?.let {
                it.text = CustomTextProvider.startBookingSliderText(
                    context, mVehicle?.vehicleType)
            }
        }

        mUnlockVehicleSlider?.onSlideToActAnimationEventListener = onSlideToActAnimationEventListener

        mConnectionProgressFrame = view.findViewById(R.id.connection_overlay_frame)
        // The third argument is true only when the vehicle has a non-blank usage-instructions URL.
        mConnectionProgressFragment = ConnectionProgressFragment.newInstance(connectionProgressListener,
            false, !mVehicle?.vehicleUsageInstructionsUrl.isNullOrBlank())

        mConnectionProgressFragment?.let {
            // The overlay goes into a frame inside this fragment's layout but through the
            // activity's fragment manager; replace swaps in the new instance each time the view is
            // created.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.connection_overlay_frame, it)
                ?.commit()
        }

        // The slider starts disabled and grey until enableActionView(true) is called.
        enableActionView(false)
        return view
    }

    override fun setupViews(view: View, legalDocs: ArrayList<Attachment>?,
                            selectedBookableExtras: List<BookableExtra>?,
                            hasPricing: Boolean, isPrivate: Boolean?) {
        super.setupViews(view, legalDocs, selectedBookableExtras, hasPricing, isPrivate)
        mConfirmIcon = view.findViewById(R.id.confirm_icon)
        mPriceText = view.findViewById(R.id.price_text)
        mPriceBaseFee = view.findViewById(R.id.price_base_fee)
        mPriceKm = view.findViewById(R.id.price_km)
    }

    override fun enableActionView(isEnabled: Boolean) {
        // Without a context neither the color nor the enabled state changes.
        context?.let { context ->
            mUnlockVehicleSlider?.outerColor =
                if(isEnabled) {
                    ContextCompat.getColor(context, R.color.colorAccent)
                } else {
                    ContextCompat.getColor(context, R.color.colorLightLightGray)
                }
            mUnlockVehicleSlider?.isEnabled = isEnabled
        }
    }

    private fun showPricingDetails() {
        activity?.let {
            // TariffsActivity gets a Car carrying only the id and pricing; the vehicle's string id
            // is parsed into an Int, and a null id leaves it unset.
            val car = Car().apply {
                mVehicle?.id?.let {
                    id = Integer.parseInt(it)
                }
                pricing = mVehicle?.pricing
            }
            val intent = Intent(it, TariffsActivity::class.java)
            intent.putExtra("ARGUMENT_CAR", car)
            intent.putExtra(ARGUMENT_IS_PRIVATE, mIsPrivate)
            it.startActivity(intent)
            // The tariffs screen slides in from the right while the current one holds.
            it.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
        }
    }

    /**
     * The getter builds a new listener on each read; onCreateView reads it once.
     */
    private val onSlideToActAnimationEventListener: SlideToActView.OnSlideToActAnimationEventListener
        get() = object: SlideToActView.OnSlideToActAnimationEventListener {
            override fun onSlideCompleteAnimationStarted(view: SlideToActView, threshold: Float) {}

            // Order matters: show the spinner, reset the log, fade the overlay in, then start the
            // unlock so its progress lands in a visible overlay.
            override fun onSlideCompleteAnimationEnded(view: SlideToActView) {
                mUnlockProgress?.visibility = VISIBLE
                setConnectionLogStartState()
                changeConnectionLogOverlayVisibility(onOff = true)
                unlockVehicle()
            }

            // The spinner is hidden 500 ms after the reset animation starts, posted on the main
            // looper.
            override fun onSlideResetAnimationStarted(view: SlideToActView) {
                Handler(Looper.getMainLooper()).postDelayed({
                    mUnlockProgress?.visibility = GONE
                }, 500)
            }

            override fun onSlideResetAnimationEnded(view: SlideToActView) {}
    }

    private fun unlockVehicle() {
        // Without a ready location no request is sent; the failure path fades the overlay out and
        // resets the slider.
        if(!LocationManagerHelper.isLocationReady(activity)) {
            setSliderFailedState()
            return
        }

        context?.let { context ->
            logConnectionChange(getString(R.string.booking_connection_log_overlay_via_cellular_title),
                ContextCompat.getDrawable(context, R.drawable.ic_wifi_bars_24dp))
            // Moves the overlay's progress to 20 with 3000.0 as duration; onStarted later moves it
            // to 100 with 500.0.
            logConnectionProgress(20, 3000.0)

            log("Trying to read user's location...")
            // Both outcomes proceed to remoteUnlock: a fresh fix, or else the last known one
            // converted to the SDK type, which may be null.
            LocationManagerHelper.requestSingleUpdate(context, object : LocationManagerHelper.LocationCallback {
                override fun onNewLocationAvailable(location: Location?) {
                    log("Reading user's location -> success")
                    remoteUnlock(context, location)
                }

                override fun onReadLocationFailed() {
                    log("Reading user's location -> failure")
                    remoteUnlock(context, LocationManagerHelper.getSdkLocationFromAndroidLocation(
                        LocationManagerHelper.requestLastKnownLocation(context)))
                }
            })
        }
    }

    private fun remoteUnlock(context: Context, clientLocation: Location?) {
        // Without a vehicle id no request is sent and nothing else happens here.
        mVehicle?.id?.let { vehicleId ->
            val params = ParamsForGraphitiCallBuilder().apply {
                // car_id, client_lat and client_lng go with a null second key, every other value
                // under "reservation"; lat and lng are left out when the location or the field is
                // null.
                setParams("car_id", null, vehicleId)
                setParams("reservation", "is_private", mIsPrivate ?: false)
                setParams("reservation", "terms_acceptance", true)
                clientLocation?.lat?.let {
                    setParams("client_lat", null, it)
                }
                clientLocation?.lng?.let {
                    setParams("client_lng", null, it)
                }
                // The coupon code is sent only when the base class marked the coupon valid and a
                // validated coupon with a code exists.
                if (mIsCouponValid && mValidatedCoupon != null) {
                    mValidatedCoupon?.code?.let {
                        setParams("reservation", "coupon_code", it)
                    }
                }
                // The payin source id is sent as a string.
                mCurrentSelectedPayinSource?.id?.let {
                    setParams("reservation", "payin_source_id", it.toString())
                }
            }.export()

            // Set before posting so any later setSliderFailedState keeps the slider completed
            // instead of resetting it.
            mIsRemoteUnlockRunning = true
            // Posts to the free_floating/unlock_vehicle route, expecting a GraphitiGenericResponse
            // of GraphitiBooking; the callback receives the context and this fragment.
            Api.GraphitiApi<GraphitiGenericResponse<GraphitiBooking>>().postGraphitiCallResults(
                context, GraphitiGenericResponse(GraphitiBooking::class.java).classType,
                listOf("free_floating", "unlock_vehicle"), params,
                RemoteUnlockCallback(context, this))
        }
    }

    /**
     * True only for a CLIENT_ERROR with a JSON body whose "user" errors list
     * "not_in_vehicle_proximity"; any other error, a null body or an unparsable one gives false.
     */
    internal fun failedBecauseOfProximity(error: Callback.Error?, json: JSONObject?): Boolean {
        if(error == Callback.Error.CLIENT_ERROR && json != null) {
            val validationError = GraphitiValidationError.fromJSON(json.toString())
            validationError?.errors?.get("user")?.reasons?.let {
                if(it.contains("not_in_vehicle_proximity")) return true
            }
        }
        return false
    }

    /**
     * Completes the overlay's progress bar, to 100 with 500.0 as duration.
     */
    internal fun onStarted(){
        logConnectionProgress(100, 500.0)
    }

    /**
     * With an id the global progress shows and the booking is fetched through
     * StartedBookingCallback; without one the activity finishes with a null booking. A detached
     * fragment does nothing.
     */
    private fun handleBookingStarted(bookingId: Int?) {
        activity?.let { activity ->
            bookingId?.let {
                showGlobalProgress()
                Api.getInstance().getBooking(activity, bookingId,
                    StartedBookingCallback(activity, this))
            } ?: run {
                finishCurrentActivity(activity)
            }
        }
    }

    internal fun fetchDamageProtocol(booking: Booking) {
        // A booking without an id finishes the activity at once with that booking; otherwise its
        // damage protocol is fetched with a callback holding the activity, booking and this
        // fragment.
        activity?.let { activity ->
            booking.id ?: return finishCurrentActivity(activity, booking)

            showGlobalProgress()
            Api.getInstance().getDamageProtocol(activity, booking.id!!,
                DamageProtocolFetchCallback(activity, booking, this))
        }
    }

    /**
     * The result is always RESULT_OK with ARGUMENT_BOOKING, null when no booking is given; only a
     * ConfirmPurchaseActivity is finished here, any other activity just gets the result.
     */
    internal fun finishCurrentActivity(activity: Activity, booking: Booking? = null) {
        dismissGlobalProgress()
        mConnectionProgressFrame?.visibility = GONE

        val intent = Intent()
        intent.putExtra(ARGUMENT_BOOKING, booking)
        activity.setResult(Activity.RESULT_OK, intent)
        (activity as? ConfirmPurchaseActivity)?.finishActivity()
    }

    /**
     * The overlay is always faded out first; the slider is reset only when no unlock request has
     * been sent.
     */
    internal fun setSliderFailedState() {
        setConnectionLogFailedState()
        // keep the slider completed while the unlock request is in flight
        if(mIsRemoteUnlockRunning) return

        mUnlockVehicleSlider?.resetSlider()
    }

    /**
     * A new listener object on each read; onCreateView passes it once to newInstance.
     */
    private val connectionProgressListener: ConnectionProgressFragment.ConnectionProgressListener
        get() = object: ConnectionProgressFragment.ConnectionProgressListener {
            override fun onViewReady() {
            }

            // The outcome is read when the progress animation ends, so mIsActionSucceeded must be
            // set before then.
            override fun onProgressCompleted() {
                if(mIsActionSucceeded) {
                    setConnectionLogSuccessState()
                } else {
                    setSliderFailedState()
                }
            }

            // With isSuccess true the overlay is not faded out; the booking in mBookingId is
            // handled instead.
            override fun onDoneButtonClicked() {
                changeConnectionLogOverlayVisibility(onOff = false, isSuccess = true)
            }

            override fun onUsageInstructionsClicked() {
                // Nothing opens without a context; a null URL is passed on as is.
                val context = context ?: return
                WebRoutesHelper.openUrlInChromeTab(context, mVehicle?.vehicleUsageInstructionsUrl, false, false)
            }
    }

    /**
     * Three cases: on fades in over 300 ms and sets VISIBLE at the start so the frame appears from
     * the first frame; off with success leaves the overlay and calls handleBookingStarted; off
     * without success fades out, then hides the frame and resets the log in onStop.
     */
    private fun changeConnectionLogOverlayVisibility(onOff: Boolean, isSuccess: Boolean = false) {
        if(onOff) {
            ViewAnimator.animate(mConnectionProgressFrame)
                .fadeIn()
                .duration(300)
                .onStart {
                    mConnectionProgressFrame?.visibility = VISIBLE
                }
                .start()
        } else {
            if(isSuccess) {
                handleBookingStarted(mBookingId)
            } else {
                ViewAnimator.animate(mConnectionProgressFrame)
                    .fadeOut()
                    .duration(300)
                    .onStop {
                        mConnectionProgressFrame?.visibility = GONE
                        setConnectionLogStartState()
                    }
                    .start()
            }
        }
    }

    private fun logConnectionChange(logText: String, commandDrawable: Drawable?) {
        mConnectionProgressFragment?.logConnectionChange(logText, commandDrawable)
    }

    private fun logConnectionProgress(progress: Int, duration: Double) {
        mConnectionProgressFragment?.logConnectionProgress(progress, duration)
    }

    private fun setConnectionLogStartState() {
        mConnectionProgressFragment?.setConnectionLogStartState(false)
    }

    private fun setConnectionLogFailedState() {
        changeConnectionLogOverlayVisibility(onOff = false)
    }

    /**
     * Fades the overlay in only if it is hidden, for example after a failure already faded it out;
     * isSuccess is ignored on that branch, and the success state is then set.
     */
    private fun setConnectionLogSuccessState() {
        if(!isConnectionProgressVisible()) {
            changeConnectionLogOverlayVisibility(onOff = true, isSuccess = true)
        }
        mConnectionProgressFragment?.setConnectionLogSuccessState(true)
    }

    /**
     * Visible from the start of a fade-in until a fade-out's onStop sets GONE.
     */
    private fun isConnectionProgressVisible(): Boolean {
        return mConnectionProgressFrame?.visibility == VISIBLE
    }

    /**
     * Finishing is refused while the overlay shows.
     */
    override fun isFinishingActivityAllowed(): Boolean {
        return !isConnectionProgressVisible()
    }

    /**
     * Logs at DEBUG with the class name and this instance's hash code, so entries from different
     * instances can be told apart.
     */
    private fun log(message: String) {
        RemoteLogHelper.log(Log.DEBUG, message, this.javaClass.simpleName, hashCode())
    }

    companion object {
        const val ARGUMENT_VEHICLE = "ARGUMENT_VEHICLE"
        const val ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE"

        /**
         * Key of the booking extra in the result intent set by finishCurrentActivity.
         */
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"

        /**
         * The keys written here are the ones onCreate reads back.
         */
        fun newInstance(vehicle: GraphitiVehicle?, isPrivate: Boolean): FreeFloatingConfirmRentalFragment {
            val fragment = FreeFloatingConfirmRentalFragment()

            val args = Bundle()
            args.putParcelable(ARGUMENT_VEHICLE, vehicle)
            args.putBoolean(ARGUMENT_IS_PRIVATE, isPrivate)
            fragment.arguments = args
            return fragment
        }
    }
}
