package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AnalyticsHelper

/**
 * Search options: the time frame of a vehicle search, chosen in ChooseTimeRangeActivity. Opened
 * from a dashboard it starts the search; opened from the search it returns the options to it.
 * The other options (scope, distance, location, parking) are handed on as they came.
 */
class SearchOptionsActivity : ModalActivity() {

    /**
     * Registered as a property, so the result also comes back after this screen is recreated.
     */
    private val mChooseTimeRangeActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // Starts from this screen's extras so the other search options pass through. Only from
            // and until are replaced.
            val options = Intent().putExtras(intent)
            options.putExtra(SearchActivity.ARGUMENT_FROM, data.getSerializableExtra(ChooseTimeRangeActivity.ARGUMENT_SELECTED_FROM))
            options.putExtra(SearchActivity.ARGUMENT_UNTIL, data.getSerializableExtra(ChooseTimeRangeActivity.ARGUMENT_SELECTED_UNTIL))
            // callingActivity is set only when this screen was started for a result, i.e. from the
            // search.
            if (callingActivity != null) {
                setResult(Activity.RESULT_OK, options)
            } else {
                startActivity(options.setClass(this, SearchActivity::class.java))
            }
        }
        // Also finishes on cancel, so this screen never stays open on its own.
        finish()
        overridePendingTransitionExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the time range screen is already open. Its result still reaches the
        // launcher.
        if (savedInstanceState != null) return

        val chooseTimeRange = Intent(this, ChooseTimeRangeActivity::class.java)
        chooseTimeRange.putExtra(ChooseTimeRangeActivity.ARGUMENT_BOOKING_FROM_DATE, intent.getSerializableExtra("ARGUMENT_FROM_DATE"))
        chooseTimeRange.putExtra(ChooseTimeRangeActivity.ARGUMENT_BOOKING_UNTIL_DATE, intent.getSerializableExtra("ARGUMENT_UNTIL_DATE"))
        chooseTimeRange.putExtra(ChooseTimeRangeActivity.ARGUMENT_IS_PRIVATE, intent.getBooleanExtra("ARGUMENT_IS_PRIVATE", false))
        // No car: the range is only checked for its order.
        chooseTimeRange.putExtra(ChooseTimeRangeActivity.ARGUMENT_OPENED_WITHOUT_CALENDAR, true)
        mChooseTimeRangeActivityResultLauncher.launch(chooseTimeRange)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "search_options")
    }
}
