/*
 * Shared base for purchase-confirmation screens: setupViews binds the payment, bookable-extras,
 * legal-document and terms views, then takes either a private path (payin source lookup plus
 * coupon handling) or a commercial path (cost centers and customer reference driven by team
 * features). Subclasses supply enableActionView, which the terms switch and the payin source
 * display call to gate the confirm action. Payin source and coupon choices round-trip through
 * other activities via result launchers created with the fragment. A chosen coupon code is sent to
 * a validation request whose callback receives this fragment. setupViews must run first, because
 * every handler reads the view fields it assigns.
 */
package de.torralix.fleetbutler.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.ConfirmPurchaseActivity
import de.torralix.fleetbutler.activities.CouponsActivity
import de.torralix.fleetbutler.activities.LegalDocumentsActivity
import de.torralix.fleetbutler.activities.PayInSourcesActivity
import de.torralix.fleetbutler.adapter.BookableExtrasAdapter
import de.torralix.fleetbutler.helper.KeyboardHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.ParamsForGraphitiCallBuilder
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Attachment
import de.torralix.fleetbutler_sdk.models.BookableExtra
import de.torralix.fleetbutler_sdk.models.CostCenter
import de.torralix.fleetbutler_sdk.models.Coupon
import de.torralix.fleetbutler_sdk.models.EnumPayinSourceAvailability
import de.torralix.fleetbutler_sdk.models.PayinSource
import de.torralix.fleetbutler_sdk.models.PayinSourceResponse

import org.json.JSONObject

/**
 * Abstract base for confirm-purchase fragments; nearly all view fields are nullable because they
 * are only bound in setupViews, and the private-payment and coupon fields stay null on the
 * commercial path.
 */
@Suppress("ProtectedInFinal")
abstract class ConfirmPurchaseFragment : Fragment() {

    private var mPrivatePaymentRoot: View? = null
    private var mCommercialPaymentRoot: View? = null
    private var mSelectedCouponLayout: View? = null

    /**
     * Shared between subclasses and the payin source lookup, which shows it while the request runs
     * and hides it when the request finishes.
     */
    protected var mPaymentProgress: ProgressBar? = null
    private var mPriceLayout: View? = null
    private var mPayinSourceLayout: View? = null
    private var mPayinSourceTitleView: TextView? = null
    private var mPayinSourceOwnerView: TextView? = null
    private var mPayinSourceRemarkView: TextView? = null
    /**
     * Assigned only in handlePrivatePaymentLayout, so it stays null, and the calls made on it do
     * nothing, for commercial purchases.
     */
    protected var mPayinSourceFrame: CardView? = null
    private var mPayinSourceIcon: ImageView? = null
    protected var mSelectCoupon: Button? = null
    private var mRemoveCouponButton: ImageButton? = null
    private var mSelectedCouponTitle: TextView? = null
    private var mSelectedCouponNotes: TextView? = null
    private var mSelectedCouponValue: TextView? = null
    /**
     * Its checked state is the main input to enableActionView, both from its own listener and from
     * showPayinSource.
     */
    protected var mAcceptTermsAndConditions: SwitchCompat? = null
    protected var mCustomerReference: TextInputEditText? = null
    /**
     * Null until handleCommercialPaymentLayout runs; handleCostCenters forces it to false when the
     * feature is on but the selected team has no cost center list.
     */
    protected var mWithCostCenter: Boolean? = null
    protected var mWithCustomerReference: Boolean? = null
    protected var mCostCenterSpinner: Spinner? = null
    /**
     * Read by updateCouponUsage to fill the coupon views; updateCouponUsage resets it to null
     * whenever a coupon is reported invalid.
     */
    internal var mValidatedCoupon: Coupon? = null
    /**
     * Set only by showPayinSource; while it is null, tapping the payin frame asks the selection
     * screen to start in add-new mode.
     */
    protected var mCurrentSelectedPayinSource: PayinSource? = null
    protected var mIsCouponValid = false
    protected var mSelectedBookableExtras: ArrayList<Int>? = null

    /**
     * Implemented by subclasses to switch the confirm action on or off.
     */
    protected abstract fun enableActionView(isEnabled: Boolean)
    abstract fun isFinishingActivityAllowed(): Boolean

    /**
     * Binds views from the given layout and chooses the payment path. isPrivate is nullable, and
     * null is treated like false, so it takes the commercial branch.
     */
    protected open fun setupViews(
        view: View,
        legalDocs: ArrayList<Attachment>?,
        selectedBookableExtras: List<BookableExtra>?,
        hasPricing: Boolean = false,
        isPrivate: Boolean? = false
    ) {
        mPrivatePaymentRoot = view.findViewById(R.id.confirm_purchase_payment_layout)
        mCommercialPaymentRoot = view.findViewById(R.id.confirm_purchase_commercial_payment_layout)
        mPriceLayout = view.findViewById(R.id.price_layout)
        mPaymentProgress = view.findViewById(R.id.progress)
        mPayinSourceLayout = view.findViewById(R.id.payin_source_layout)
        mPayinSourceTitleView = view.findViewById(R.id.payin_source_title)
        mPayinSourceOwnerView = view.findViewById(R.id.payin_source_owner)
        mPayinSourceRemarkView = view.findViewById(R.id.payin_source_remark)
        mPayinSourceIcon = view.findViewById(R.id.payin_source_icon)
        mCostCenterSpinner = view.findViewById(R.id.cost_center_spinner)
        mCustomerReference = view.findViewById(R.id.customer_reference)

        // A private purchase without pricing shows no payment section at all, so no payin source
        // is fetched and no coupon views are bound.
        if (isPrivate == true) {
            if (hasPricing) {
                mPrivatePaymentRoot?.visibility = View.VISIBLE
                handlePrivatePaymentLayout(view)
            }
        } else {
            // Builds the commercial section from the cached team state right away, then rebuilds
            // it after the team reload succeeds so the feature flags reflect fresh data; if the
            // reload fails, the first pass stays.
            handleCommercialPaymentLayout(view)
            TeamHelper.reloadSelectedTeam(context) { success: Boolean ->
                if (success) handleCommercialPaymentLayout(view)
            }
        }

        activity?.let { activity ->
            // Bookable Extras
            val bookableExtrasLayout = view.findViewById<View>(R.id.confirm_purchase_bookable_extras_layout)
            val titleView = bookableExtrasLayout?.findViewById<TextView>(R.id.additional_services_title)
            titleView?.text = activity.getString(R.string.confirm_rental_selected_bookable_extras_title)
            val recyclerView = bookableExtrasLayout?.findViewById<RecyclerView>(R.id.bookable_extras_recycler_view)
            // Reuses an existing adapter, so calling setupViews again on the same view does not
            // stack a second divider decoration or replace the adapter.
            var adapter = recyclerView?.adapter as? BookableExtrasAdapter

            if (adapter == null) {
                recyclerView?.itemAnimator = DefaultItemAnimator()
                val layoutManager = LinearLayoutManager(activity)
                recyclerView?.addItemDecoration(DividerItemDecoration(activity, layoutManager.orientation))
                recyclerView?.layoutManager = layoutManager
                adapter = BookableExtrasAdapter(false, false)
                recyclerView?.adapter = adapter
            }

            // A null or empty list hides the section, e.g. size 0 -> GONE, size 2 -> VISIBLE; the
            // entries are still handed to the adapter either way.
            bookableExtrasLayout?.visibility = if ((selectedBookableExtras?.size ?: 0) > 0) View.VISIBLE else View.GONE
            adapter.setEntries(selectedBookableExtras)
            adapter.reload(activity, false)
        }

        // Legal Documents
        val legalDocumentsHolder = view.findViewById<View>(R.id.legal_docs_layout)
        // Hidden first so the section is reset when legalDocs turns out null or empty.
        legalDocumentsHolder.visibility = View.GONE

        if (!legalDocs.isNullOrEmpty()) {
            legalDocumentsHolder.visibility = View.VISIBLE

            legalDocumentsHolder.setOnClickListener {
                activity?.let { activity ->
                    val intent = Intent(activity, LegalDocumentsActivity::class.java)
                    // The click listener captures this legalDocs list, so later changes to the
                    // caller's list show up in the documents screen.
                    intent.putParcelableArrayListExtra("ARGUMENT_LEGAL_DOCUMENTS", legalDocs)
                    startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                }

            }
        }
        mAcceptTermsAndConditions = view.findViewById(R.id.terms_and_conditions)
        mAcceptTermsAndConditions?.visibility = View.VISIBLE
        // With the private payment section visible, the action is enabled only if the switch is on
        // and the current payin source is AVAILABLE; e.g. checked with an unavailable or missing
        // source gives false. Otherwise the switch state alone decides.
        mAcceptTermsAndConditions?.setOnCheckedChangeListener { _, isChecked ->
            if (mPrivatePaymentRoot != null && mPrivatePaymentRoot!!.visibility == View.VISIBLE) {
                val payInSourceValid = isChecked && (mCurrentSelectedPayinSource?.availability == EnumPayinSourceAvailability.AVAILABLE)
                enableActionView(payInSourceValid)
            } else {
                enableActionView(isChecked)
            }
        }
    }

    /**
     * Moves focus onto the price layout to pull it away from text inputs such as the customer
     * reference.
     */
    private fun removeFocus() {
        mPriceLayout?.requestFocus()
    }

    /**
     * Shows the frame in the primary color with the spinner while loading, and requests
     * unavailable sources too, so they can be shown with their reason instead of being skipped.
     */
    private fun checkPayInSources() {
        context?.let { context ->
            mPayinSourceFrame?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            mPayinSourceFrame?.visibility = View.VISIBLE
            mPaymentProgress?.visibility = View.VISIBLE

            val params = Api.ParamsForGetPayinSourcesBuilder()
            params.setIncludeUnavailable(true)

            // On success, the default source is displayed, or an add-new prompt if there is none;
            // on failure, the frame is hidden; finished hides the spinner.
            Api.getInstance().getPayinSources(context, params, object : Callback<PayinSourceResponse>() {
                override fun success(result: PayinSourceResponse) {
                    val currentDefaultPayinSource = findDefaultPayinSource(result.payinSources)
                    if (currentDefaultPayinSource != null) {
                        showPayinSource(currentDefaultPayinSource)
                    } else {
                        showAddNewPayinSource()
                    }
                }

                override fun failure(error: Callback.Error, message: JSONObject?) {
                    super.failure(error, message)
                    mPayinSourceFrame?.visibility = View.GONE
                }

                override fun finished() {
                    super.finished()
                    mPaymentProgress?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Picks the first source flagged primary, else the first in the list; e.g. [A(primary=false),
     * B(primary=true)] -> B, and [A, B] with no primary -> A. A null or empty list, or a detached
     * fragment, gives null. It also recolors the frame as a side effect.
     */
    private fun findDefaultPayinSource(payinSources: List<PayinSource>?): PayinSource? {
        context?.let { context ->
            if (payinSources != null && payinSources.isNotEmpty()) {
                mPayinSourceFrame?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorLightLightGray))

                for (currentPayinSource in payinSources) {
                    if (currentPayinSource.primary == true) {
                        return currentPayinSource
                    }
                }

                return payinSources[0]
            }
        }

        return null
    }

    /**
     * Enables the action from the switch state first, then forces it off below if the source is
     * not available, so an unavailable choice can never leave the action enabled.
     */
    private fun showPayinSource(payinSource: PayinSource) {
        context?.let { context ->
            enableActionView(mAcceptTermsAndConditions?.isChecked ?: false)

            mCurrentSelectedPayinSource = payinSource
            mPayinSourceFrame?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorLightLightGray))
            mPayinSourceTitleView?.visibility = View.VISIBLE
            mPayinSourceOwnerView?.visibility = View.VISIBLE
            mPayinSourceRemarkView?.visibility = View.GONE
            mPayinSourceLayout?.visibility = View.VISIBLE
            mPayinSourceIcon?.visibility = View.VISIBLE

            mPayinSourceTitleView?.text = PrintHelper.getPayinSourceTitle(context, payinSource)
            mPayinSourceTitleView?.setTextColor(ContextCompat.getColor(context, R.color.colorTextDark))
            mPayinSourceOwnerView?.text = PrintHelper.getPayinSourceOwner(context, payinSource)
            mPayinSourceIcon?.setImageResource(PrintHelper.getPayinSourceTypeIcon(payinSource))

            // Identity comparison is enough here because enum constants are singletons.
            if (payinSource.availability !== EnumPayinSourceAvailability.AVAILABLE) {
                enableActionView(false)
                mPayinSourceOwnerView?.visibility = View.GONE
                mPayinSourceRemarkView?.visibility = View.VISIBLE
                mPayinSourceRemarkView?.text = payinSource.reasonForUnavailability
                mPayinSourceTitleView?.setTextColor(ContextCompat.getColor(context, R.color.colorLightGray))
            }
        }
    }

    /**
     * Leaves mCurrentSelectedPayinSource untouched, so after a lookup with no sources it stays
     * null and a tap on the frame opens add-new mode; the action state is not changed here.
     */
    private fun showAddNewPayinSource() {
        context?.let { context ->
            mPayinSourceFrame?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorLightLightGray))
            mPayinSourceTitleView?.text = getString(R.string.add_new_pay_in_source_title)
            mPayinSourceTitleView?.visibility = View.VISIBLE
            mPayinSourceOwnerView?.visibility = View.GONE
            mPayinSourceLayout?.visibility = View.VISIBLE
            mPayinSourceIcon?.visibility = View.GONE
        }
    }

    /**
     * Created as a property initializer so registration happens while the fragment is being
     * constructed, which the Activity Result API requires. Only the returned coupon's code is
     * used, and it is validated again through updatePricing. A cancelled result or a missing extra
     * changes nothing.
     */
    private val couponsActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                result.data!!.getParcelableExtra<Coupon>("RESULT_SELECTED_COUPON")?.let { coupon ->
                    updatePricing(coupon.code)
                }
            }
        }
    }

    /**
     * The returned payin source is shown as delivered, without fetching the list again.
     */
    private val payInSourcesActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                result.data!!.getParcelableExtra<PayinSource>("RESULT_SELECTED_PAYIN_SOURCE")?.let { payinSource ->
                    showPayinSource(payinSource)
                }
            }
        }
    }

    /**
     * Wires the payin frame to the selection screen, starts the source lookup, and binds the
     * coupon views. Both the select button and the selected-coupon row open the coupon manager.
     */
    private fun handlePrivatePaymentLayout(view: View) {
        mPayinSourceFrame = view.findViewById(R.id.payin_source_frame)

        mPayinSourceFrame?.setOnClickListener {
            activity?.let { activity ->
                val intent = Intent(activity, PayInSourcesActivity::class.java)
                // Opens the sources screen in selection mode, so it returns a pick through the
                // launcher.
                intent.putExtra("ARGUMENT_PAYIN_SOURCE_SELECTION_MODE", true)
                if (mCurrentSelectedPayinSource == null) {
                    intent.putExtra("ARGUMENT_SHOULD_ADD_NEW_PAYIN_SOURCE", true)
                }
                payInSourcesActivityResultLauncher.launch(intent)
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
            }
        }

        removeFocus()
        checkPayInSources()

        // Coupons
        mSelectCoupon = view.findViewById(R.id.select_coupon)
        mSelectCoupon?.setOnClickListener { openCouponManager() }

        mRemoveCouponButton = view.findViewById(R.id.remove_coupon)
        // Removing goes through updatePricing(null), which takes the no-coupon path and resets the
        // coupon views without any network call.
        mRemoveCouponButton?.setOnClickListener { updatePricing(null) }

        mSelectedCouponLayout = view.findViewById(R.id.layout_selected_coupon)
        mSelectedCouponLayout?.setOnClickListener { openCouponManager() }

        mSelectedCouponTitle = view.findViewById(R.id.coupon_title)
        mSelectedCouponNotes = view.findViewById(R.id.coupon_notes)
        mSelectedCouponValue = view.findViewById(R.id.coupon_value)
    }

    /**
     * Opens the coupon list in selection mode; the result comes back through
     * couponsActivityResultLauncher.
     */
    private fun openCouponManager() {
        activity?.let { activity ->
            val intent = Intent(activity, CouponsActivity::class.java)
            intent.putExtra("ARGUMENT_SELECTION_MODE", true)
            couponsActivityResultLauncher.launch(intent)
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
        }
    }

    /**
     * A null, empty or whitespace-only code (e.g. "  " trims to "") clears the coupon state
     * locally. Otherwise it shows the global progress and requests the coupon by path segments
     * "coupons" and the code, with default params, handing the result to CouponValidationCallback
     * together with this fragment.
     */
    protected open fun updatePricing(couponCode: String?) {
        if (couponCode == null || TextUtils.isEmpty(couponCode.trim())) {
            // No Coupon Selected
            updateCouponUsage(false)
            return
        }

        activity?.let { activity ->
            showGlobalProgress()

            val params = ParamsForGraphitiCallBuilder()
            Api.GraphitiApi<GraphitiGenericResponse<Coupon>>().getGraphitiCallResults(activity,
                    GraphitiGenericResponse(Coupon::class.java).classType,
                    listOf("coupons", couponCode),
                    params.export(),
                    CouponValidationCallback(activity, this))
        }
    }

    /**
     * Resets every coupon view first, with notes defaulting to the error color, then fills them
     * only for a valid coupon. The title uses the label, falling back to the code. A nonzero lost
     * value, e.g. 250 cents, shows a note with its formatted amount.
     */
    internal open fun updateCouponUsage(isCouponValid: Boolean) {
        context?.let { context ->
            mIsCouponValid = isCouponValid

            mSelectedCouponTitle?.text = ""
            mSelectedCouponNotes?.visibility = View.GONE
            mSelectedCouponNotes?.text = ""
            mSelectedCouponNotes?.setTextColor(ContextCompat.getColor(context, R.color.errorBackground))
            mSelectedCouponValue?.text = ""
            mRemoveCouponButton?.visibility = View.VISIBLE

            if (isCouponValid) {
                mSelectedCouponLayout?.visibility = View.VISIBLE
                mSelectCoupon?.visibility = View.GONE

                mSelectedCouponTitle?.text = mValidatedCoupon?.label ?: mValidatedCoupon?.code
                if ((mValidatedCoupon?.lostValue?.cents ?: 0) != 0) {
                    mSelectedCouponNotes?.visibility = View.VISIBLE
                    mSelectedCouponNotes?.text = context.getString(R.string.confirm_booking_used_coupon_lost_value, mValidatedCoupon?.lostValue?.formatted)
                }

                mSelectedCouponValue?.text = mValidatedCoupon?.value?.formatted

                // Auto-applied coupons cannot be removed. The gray hint is shown only when no
                // lost-value note already occupies the notes view.
                if (mValidatedCoupon?.autoApply == true) {
                    mRemoveCouponButton?.visibility = View.GONE

                    if (mSelectedCouponNotes?.text == "") {
                        mSelectedCouponNotes?.text = context.getString(R.string.coupon_applied_automatically_hint)
                        mSelectedCouponNotes?.setTextColor(ContextCompat.getColor(context, R.color.colorLightGray))
                        mSelectedCouponNotes?.visibility = View.VISIBLE
                    }
                }
            } else {
                // An invalid result drops the stored coupon and brings back the select button.
                mValidatedCoupon = null
                mSelectedCouponLayout?.visibility = View.GONE
                mSelectCoupon?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The section is made visible when either feature is on and is never hidden here, so the
     * second pass after a team reload can only reveal it.
     */
    private fun handleCommercialPaymentLayout(view: View) {
        mWithCostCenter = TeamHelper.featureCostCenters()
        mWithCustomerReference = TeamHelper.featureCustomerReference()

        if (mWithCostCenter == true || mWithCustomerReference == true) {
            mCommercialPaymentRoot?.visibility = View.VISIBLE
        }

        handleCostCenters(view)
        handleCustomerReference(view)
    }

    /**
     * Reads cost centers from the currently selected team; without a team or a list, the flag is
     * downgraded so the cost center is not treated as required.
     */
    private fun handleCostCenters(view: View) {
        val team = Api.getInstance().selectedTeam
        val costCenters = team?.costCenters

        if (mWithCostCenter == true && costCenters != null) {
            // Show cost centers, if feature is turned on
            showCostCenters(view, costCenters)
        } else {
            mWithCostCenter = false
        }
    }

    /**
     * More than one center shows the spinner, exactly one shows its name as fixed text, and zero
     * shows the frame and label with neither. fromList can drop entries, so spinner positions may
     * not match indices in costCenters.
     */
    private fun showCostCenters(view: View, costCenters: List<CostCenter>) {
        val costCenterView = view.findViewById<TextView>(R.id.cost_center)
        val costCenterLabel = view.findViewById<TextView>(R.id.label_cost_center)
        val costCenterFrame = view.findViewById<View>(R.id.cost_center_frame)

        costCenterFrame?.visibility = View.VISIBLE
        costCenterLabel?.visibility = View.VISIBLE
        mCostCenterSpinner?.adapter = CostCenterEntry.fromList(context, costCenters)

        if (costCenters.size > 1) {
            mCostCenterSpinner?.visibility = View.VISIBLE
            costCenterView?.visibility = View.GONE
        } else if (costCenters.size == 1) {
            mCostCenterSpinner?.visibility = View.GONE
            costCenterView?.visibility = View.VISIBLE
            costCenterView?.text = costCenters[0].name
        }
    }

    /**
     * The Done action pulls focus away and hides the keyboard, consuming the event; any other
     * action returns false so default handling applies.
     */
    private fun handleCustomerReference(view: View) {
        val customerReferenceLayout = view.findViewById<View>(R.id.customer_reference_layout)
        if (mWithCustomerReference == true) {
            val customerReferenceFrame = view.findViewById<View>(R.id.customer_reference_frame)
            customerReferenceFrame?.visibility = View.VISIBLE
            customerReferenceLayout?.visibility = View.VISIBLE

            mCustomerReference?.setOnEditorActionListener { _: TextView?, id: Int, _: KeyEvent? ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    removeFocus()
                    KeyboardHelper.hideKeyboard(context, mCustomerReference)
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    /**
     * Does nothing if the host activity is not a ConfirmPurchaseActivity.
     */
    protected fun showGlobalProgress() {
        (activity as? ConfirmPurchaseActivity)?.showGlobalProgress()
    }

    internal fun dismissGlobalProgress() {
        (activity as? ConfirmPurchaseActivity)?.dismissGlobalProgress()
    }

    /**
     * Spinner item; toString returns the name because ArrayAdapter displays the result of
     * toString.
     */
    protected class CostCenterEntry(val id: Int, val name: String) {
        override fun toString(): String {
            return name
        }

        companion object {
            /**
             * Returns null without a context, which leaves the spinner with no adapter. Centers
             * missing an id or a name are skipped by continue inside the constructor arguments,
             * e.g. three centers with one null name give two entries; realCostCenters only sizes
             * the list.
             */
            fun fromList(context: Context?, costCenters: List<CostCenter>?): ArrayAdapter<CostCenterEntry>? {
                if (context == null) {
                    return null
                }

                val realCostCenters: List<CostCenter> = costCenters ?: ArrayList(0)

                val entries: MutableList<CostCenterEntry> = ArrayList(realCostCenters.size)
                for (costCenter in costCenters ?: ArrayList(0)) {
                    entries.add(CostCenterEntry(
                            costCenter.id ?: continue,
                            costCenter.name ?: continue
                    ))
                }

                return ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, entries)
            }
        }
    }
}
