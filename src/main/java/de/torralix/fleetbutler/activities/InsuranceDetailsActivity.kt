/*
 * Shows a modal list of insurance options, with an optional minimum-age header. onCreate reads the
 * title, the required age, the age-fulfilled flag and a parcelable list of
 * CarHelper.ComparableInsurance from the intent. The list is shown in a RecyclerView through
 * InsuranceDetailsAdapter. Attachment taps open the attachment URL via WebRoutesHelper. The close
 * button and a missing list both end the screen through finishActivity, which finishes and then
 * applies the exit transition.
 */
package de.torralix.fleetbutler.activities

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.InsuranceDetailsAdapter
import de.torralix.fleetbutler.adapter.InsuranceDetailsAdapter.OnAttachmentClickListener
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler_sdk.models.Attachment
import android.os.Bundle

class InsuranceDetailsActivity : ModalBluetoothConnectionAwareActivity() {


    companion object {
        const val ARGUMENT_INSURANCE_TITLE = "ARGUMENT_INSURANCE_TITLE"
        const val ARGUMENT_REQUIRED_MINIMUM_AGE = "ARGUMENT_REQUIRED_MINIMUM_AGE"
        const val ARGUMENT_IS_MINIMUM_AGE_FULFILLED = "ARGUMENT_IS_MINIMUM_AGE_FULFILLED"
        const val ARGUMENT_INSURANCES_LIST = "ARGUMENT_INSURANCES_LIST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_details)

        findViewById<TextView>(R.id.title).text = getIntent().getStringExtra(ARGUMENT_INSURANCE_TITLE)

        // -1 is the value for a missing extra. Both -1 and 0 mean no requirement and leave the
        // header at its layout visibility. For example, 21 shows the header with 21 filled into
        // the age text.
        val requiredMinimumAge = getIntent().getIntExtra(ARGUMENT_REQUIRED_MINIMUM_AGE, -1)
        if (requiredMinimumAge != -1 && requiredMinimumAge != 0) {
            findViewById<View>(R.id.header_layout).setVisibility(View.VISIBLE)
            val minimumAgeTextView: TextView = findViewById<TextView>(R.id.minimum_age_notes)
            minimumAgeTextView.text = getString(R.string.create_booking_minimum_age_text, requiredMinimumAge)

            val isMinimumAgeFulfilled =
                getIntent().getBooleanExtra(ARGUMENT_IS_MINIMUM_AGE_FULFILLED, true)
            if (!isMinimumAgeFulfilled) {
                minimumAgeTextView.setTextColor(ContextCompat.getColor(this, R.color.errorBackground))
            }
        }

        val insurances: ArrayList<CarHelper.ComparableInsurance>? = getIntent().getParcelableArrayListExtra(ARGUMENT_INSURANCES_LIST)
        if (insurances == null) {
            // This should never happen but just to be sure, finish the activity if the list is null
            finishActivity()
            return
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val mLayoutManager = LinearLayoutManager(this)
        // The divider follows the layout manager's orientation, which is vertical by default.
        val dividerItemDecoration = DividerItemDecoration(this, mLayoutManager.orientation)

        val horizontalDivider: Drawable? = ContextCompat.getDrawable(this, R.drawable.list_divider_horizontal)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (horizontalDivider != null) {
            dividerItemDecoration.setDrawable(horizontalDivider)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.setLayoutManager(mLayoutManager)
        recyclerView.setAdapter(InsuranceDetailsAdapter(insurances, getOnAttachmentClickListener()))

        findViewById<View>(R.id.close).setOnClickListener { finishActivity() }
    }

    /**
     * The listener keeps a reference to the activity through this@InsuranceDetailsActivity, which
     * openUrl needs as its context.
     */
    private fun getOnAttachmentClickListener(): OnAttachmentClickListener {
        return object : OnAttachmentClickListener {
            override fun onAttachmentClick(attachment: Attachment) {
                WebRoutesHelper.openUrl(this@InsuranceDetailsActivity, attachment.url)
            }
        }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "insurance_details")
    }

    /**
     * Finishes first and then applies the exit transition, the same order as
     * ImageCaptureActivity's closing method.
     */
    private fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }
}
