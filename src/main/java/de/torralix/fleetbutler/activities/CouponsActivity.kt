/*
 * Shows the user's coupons in a list and can also act as a picker for another screen. When the
 * ARGUMENT_SELECTION_MODE extra is true, tapping a coupon returns it to the caller under
 * RESULT_SELECTED_COUPON and closes the screen; otherwise taps are ignored here. The add button
 * opens AddCouponActivity through a launcher registered when the activity is constructed. When
 * that screen reports RESULT_OK, the adapter reloads and a success acknowledgement appears.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tapadoo.alerter.Alert
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.CouponsAdapter
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper

class CouponsActivity : IndividualActivity() {

    companion object {
        /**
         * Read from the incoming intent and passed on unchanged to AddCouponActivity, so both
         * screens share one flag.
         */
        const val ARGUMENT_SELECTION_MODE="ARGUMENT_SELECTION_MODE"
        const val RESULT_SELECTED_COUPON="RESULT_SELECTED_COUPON"
    }

    /**
     * Created in onCreate; the result callback reaches it through ?. because the launcher exists
     * before onCreate runs.
     */
    var mCouponsAdapter: CouponsAdapter? = null
    private var mIsInSelectionMode=false
    /**
     * Holds the alert returned by the most recent success acknowledgement.
     */
    internal var mAlertView: Alert? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View tree stuff
        setContentView(R.layout.activity_coupons)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Selection mode?
        mIsInSelectionMode=intent.getBooleanExtra(ARGUMENT_SELECTION_MODE, false)

        // Recycler View
        val recyclerView=findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter gets the selection flag, so each row can reflect whether it is being picked.
        mCouponsAdapter = CouponsAdapter(mIsInSelectionMode)
        recyclerView.apply {
            itemAnimator=DefaultItemAnimator()
            adapter=mCouponsAdapter
            addItemDecoration(
                DividerItemDecoration(
                    this@CouponsActivity,
                    LinearLayoutManager(this@CouponsActivity).orientation
                )
            )
        }
        val emptyState=findViewById<View>(R.id.empty)
        mCouponsAdapter?.applyScrollListener(recyclerView, LinearLayoutManager(this))
        mCouponsAdapter?.applyEmptyState(recyclerView, emptyState)
        // Outside selection mode this listener does nothing; the returned entry is what the
        // calling screen reads back.
        mCouponsAdapter?.setOnItemClickListener { _, entry ->
            if (mIsInSelectionMode) {
                val returnIntent = Intent()
                returnIntent.putExtra(RESULT_SELECTED_COUPON, entry)
                setResult(RESULT_OK,returnIntent)
                overridePendingTransitionAndFinish()
            }
        }

        // Add coupon
        findViewById<View>(R.id.add_coupon).setOnClickListener { _ -> addNewCoupon() }
    }

    /**
     * Registering in a property initializer puts the registration before the activity is started,
     * which the Activity Result API requires.
     */
    private val addCouponActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        // There are no request codes; we have one activity launcher for all clicks
        if (result.resultCode == RESULT_OK) {
            // Coupon got added; reload list and show success message
            mCouponsAdapter?.reload(this,false)
            // The acknowledgement is shown with a duration of 3000 and the SUCCESS context.
            mAlertView = AcknowledgementHelper.showAcknowledgement(
                this,
                getString(R.string.add_coupon_success_message),
                3000,
                AcknowledgementHelper.EnumAlertContext.SUCCESS
            )
        }
    }

    private fun addNewCoupon() {
        val intent = Intent(this, AddCouponActivity::class.java)
        intent.putExtra(ARGUMENT_SELECTION_MODE, mIsInSelectionMode)
        addCouponActivityResultLauncher.launch(intent)
        // Called right after launch so the add screen slides up from the bottom while this one
        // holds still.
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "coupons")
    }

    /**
     * Finishes with the app's own transition instead of the default up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }
}
