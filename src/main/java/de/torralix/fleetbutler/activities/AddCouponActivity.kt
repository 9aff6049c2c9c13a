/*
 * Lets the user add a coupon to their wallet, either by typing a code or by buying one from a list
 * of purchasable coupons. A typed code goes to Api.addCouponToWallet while a global progress
 * indicator shows. A tapped list item opens ConfirmPurchaseActivity through the result launcher,
 * and only its RESULT_OK also closes this screen with RESULT_OK. The close button finishes with
 * RESULT_CANCELED, and every exit runs through finishActivity so the exit transition is applied.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.PurchasableCouponsAdapter
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.KeyboardHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.BuyableCoupon
import de.torralix.fleetbutler_sdk.models.EmptyHash

class AddCouponActivity : ModalActivity() {

    /**
     * Assigned in onCreate after the done button's listener is created; that listener reads it
     * only when clicked, so the field is set by then.
     */
    private var mCouponCode: TextInputEditText? = null

    /**
     * Created as a property initializer so it is registered before the activity starts, as the
     * Activity Result API requires. Any result other than RESULT_OK from the confirmation screen
     * leaves this screen open.
     */
    private val confirmPurchaseActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finishActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_coupon)

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val coupons = PurchasableCouponsAdapter()
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = coupons

        // Used only to read the orientation for the divider; the scroll listener gets its own
        // LinearLayoutManager.
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, mLayoutManager.orientation))

        val emptyView = findViewById<View>(R.id.empty)
        coupons.applyScrollListener(recyclerView, LinearLayoutManager(this))
        coupons.applyEmptyState(recyclerView, emptyView)

        coupons.setOnItemClickListener { _, coupon ->
            showConfirmPurchase(coupon)
        }

        val mDone = findViewById<ImageButton>(R.id.done)
        mDone?.setOnClickListener {
            addNewCoupon(mCouponCode?.text?.toString())
        }

        mCouponCode = (findViewById<TextInputEditText>(R.id.coupon_code))
        mCouponCode?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Tints the done button by raw text length. Whitespace-only text such as "  "
            // therefore shows the accent colour, even though addNewCoupon ignores it as blank.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if ((text?.length ?: 0) > 0) {
                    mDone.imageTintList = ContextCompat.getColorStateList(this@AddCouponActivity, R.color.colorAccent)
                } else {
                    mDone.imageTintList = ContextCompat.getColorStateList(this@AddCouponActivity, R.color.colorLightGray)
                }
            }
        })

        // The keyboard's done action submits the code just like the done button; returning false
        // for other actions leaves them to the default handling.
        mCouponCode?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    addNewCoupon(mCouponCode?.text?.toString())
                    true
                }
                else -> {
                    false
                }
            }
        }

        findViewById<View>(R.id.close).setOnClickListener {
            setResult(RESULT_CANCELED)
            finishActivity()
        }
    }

    private fun addNewCoupon(couponCode: String?) {

        // Runs before the blank check so the keyboard closes even when nothing is submitted.
        removeFocus()

        if (couponCode.isNullOrBlank()) {
            return
        }

        showGlobalProgress()

        val builder = Api.ParamsForAddCouponToWalletBuilder()
        builder.setCode(couponCode)

        Api.getInstance().addCouponToWallet(this, builder, object : BasicCallback<EmptyHash>(this) {

            override fun success(t: EmptyHash) {
                super.success(t)

                setResult(RESULT_OK)
                finishActivity()
            }

            // Hides the progress indicator shown before the request whenever the callback reports
            // completion.
            override fun finished() {

                super.finished()
                dismissGlobalProgress()
            }
        })
    }

    private fun showConfirmPurchase(coupon: BuyableCoupon) {

        val intent = Intent(this@AddCouponActivity, ConfirmPurchaseActivity::class.java)
        // The extra keys are literal strings, so they must match the names ConfirmPurchaseActivity
        // reads.
        intent.putExtra("ARGUMENT_CONFIRMATION_CONTEXT", ConfirmPurchaseActivity.EnumConfirmationContext.DISCOUNT_CODE_PURCHASE)
        intent.putExtra("ARGUMENT_COUPON", coupon)
        confirmPurchaseActivityResultLauncher.launch(intent)
        // Called after launch so the new screen slides up from the bottom while this one holds
        // still.
        this.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun removeFocus() {

        findViewById<View>(R.id.title).requestFocus()
        KeyboardHelper.hideKeyboard(this, mCouponCode)
    }

    override fun setScreenName() {

        AnalyticsHelper.trackCustomScreen(this, "add_coupon")
    }

    private fun finishActivity() {

        finish()
        // Applied after finish() so the exit animation replaces the default closing transition.
        overridePendingTransitionExit()
    }

    companion object {

        const val ARGUMENT_SELECTION_MODE = "ARGUMENT_SELECTION_MODE"
    }
}
