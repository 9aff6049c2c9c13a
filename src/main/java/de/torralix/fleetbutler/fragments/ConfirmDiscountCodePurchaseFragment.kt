/*
 * Shows a confirmation screen for buying a discount coupon, building on the shared
 * purchase-confirmation flow of its base fragment. onCreate reads the coupon from the arguments.
 * onCreateView inflates the layout and passes the coupon's legal documents to setupViews, which
 * fills in the coupon details. Tapping the confirm button sends a purchase request with the terms
 * checkbox state and the selected pay-in source. On success it sets RESULT_OK and closes the host
 * activity, and the progress indicator is dismissed when the call finishes.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.ConfirmPurchaseActivity
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Attachment
import de.torralix.fleetbutler_sdk.models.BookableExtra
import de.torralix.fleetbutler_sdk.models.BuyableCoupon
import de.torralix.fleetbutler_sdk.models.Coupon

class ConfirmDiscountCodePurchaseFragment : ConfirmPurchaseFragment() {
    private var mConfirmPurchaseButton: Button? = null
    private var mPriceText: TextView? = null
    /**
     * Set only from the fragment arguments in onCreate. It stays null when there are no arguments,
     * and every view that reads it then shows nothing.
     */
    private var mCoupon: BuyableCoupon? = null


    /**
     * The onCreate() System Event - Here: Load the data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments == null) {
            return
        }
        mCoupon = arguments?.getParcelable(ARGUMENT_COUPON)
    }


    /**
     * The onCreateView() System Event - Configure the fragment layout and properties
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.fragment_confirm_discount_code_purchase, container, false)
        // The legal documents are copied into an ArrayList to match the parameter type of
        // setupViews. No extras are passed, and both the pricing view and terms acceptance are
        // switched on.
        setupViews(rootView, mCoupon?.legalDocuments?.let { java.util.ArrayList(it) }, null, true, true)


        mConfirmPurchaseButton = rootView.findViewById(R.id.confirm_purchase)
        mConfirmPurchaseButton?.setOnClickListener {
            // The purchase runs only when the coupon has an id, so without one a tap does nothing.
            mCoupon?.id?.let { confirmPurchase(it.toString()) }
        }

        return rootView
    }


    override fun setupViews(view : View, documents : ArrayList<Attachment>?,
                            extras: List<BookableExtra>?, isPricingViewVisible : Boolean, isTermsAcceptanceNecessary : Boolean?
    ) {
        super.setupViews(view, documents, extras, isPricingViewVisible, isTermsAcceptanceNecessary)
        mPriceText = view.findViewById(R.id.price_text)
        // Coupon selection from the base layout is hidden on this screen.
        mSelectCoupon?.visibility = View.GONE
        mPriceText?.text = mCoupon?.totalToPay?.formatted

        mAcceptTermsAndConditions?.text = getString(R.string.discount_code_purchase_confirm_terms_of_use_accept_label)

        val durationTxt : TextView? = view.findViewById(R.id.coupon_validity_duration)
        val titleTxt : TextView? = view.findViewById(R.id.coupon_title)
        val descriptionTxt : TextView? = view.findViewById(R.id.coupon_description)
        val valueTxt : TextView? = view.findViewById(R.id.coupon_value)

        titleTxt?.text = mCoupon?.label
        durationTxt?.text = context?.getString(R.string.coupon_valid_for_text, mCoupon?.validityPeriod?.formatted)

        // Hidden by default and shown only when the coupon has a non-null description, so a coupon
        // without one leaves no empty text view.
        descriptionTxt?.visibility = View.GONE
        mCoupon?.description?.let {
            descriptionTxt?.visibility = View.VISIBLE
            descriptionTxt?.text = it
        }

        valueTxt?.text = mCoupon?.value?.formatted

        enableActionView(false)
    }


    override fun enableActionView(isEnabled: Boolean) {
        // Does nothing while the fragment has no context. The accent colour marks the enabled
        // state and light gray the disabled one.
        context?.let {
            mConfirmPurchaseButton?.setBackgroundColor(
                ContextCompat.getColor(
                    it, if (isEnabled) R.color.colorAccent else R.color.colorLightLightGray))
            mConfirmPurchaseButton?.isEnabled = isEnabled
        }
    }


    /**
     * Always lets the base flow finish the activity.
     */
    override fun isFinishingActivityAllowed(): Boolean {
        return true
    }


    /**
     * Call the API to buy the coupon
     * @param couponId : String
     */
    private fun confirmPurchase(couponId: String) {
        showGlobalProgress()

        // Terms acceptance and the pay-in source id are added only when the checkbox and a
        // selected source with an id exist, so either may be missing from the request.
        val getReq = Api.ParamsForBuyCouponCodeBuilder()
        mAcceptTermsAndConditions?.let { getReq.setTermsAcceptance(it.isChecked) }
        mCurrentSelectedPayinSource?.id?.let { getReq.setPayinSourceId(it) }
        // The request is sent only while the fragment is attached to an activity, which also
        // serves as the callback's activity.
        activity?.let { activity ->
            Api.getInstance().buyCouponCode(activity, couponId, getReq, object : BasicCallback<Coupon>(activity) {
                override fun success(t: Coupon) {
                    super.success(t)
                    // A successful purchase closes the screen with RESULT_OK.
                    finishCurrentActivity(activity)
                }

                override fun finished() {
                    super.finished()
                    // Dismisses the progress indicator shown at the start of confirmPurchase.
                    dismissGlobalProgress()
                }

            })
        }
    }


    fun finishCurrentActivity(activity: Activity) {
        // The result is set before finishing so the caller receives RESULT_OK. A
        // ConfirmPurchaseActivity closes through its own finishActivity, and any other host is
        // finished directly.
        activity.setResult(Activity.RESULT_OK)
        if(activity is ConfirmPurchaseActivity) {
            activity.finishActivity()
        }
        else {
            activity.finish()
        }
    }


    companion object {
        const val ARGUMENT_COUPON = "ARGUMENT_COUPON"

        /**
         * The coupon may be null; the fragment then leaves the coupon fields empty and the confirm
         * button has no effect.
         */
        fun newInstance(coupon: BuyableCoupon?): ConfirmDiscountCodePurchaseFragment {
            val fragment = ConfirmDiscountCodePurchaseFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_COUPON, coupon)
            fragment.arguments = args
            return fragment
        }
    }
}
