/*
 * Shows three problem report kinds for the booking passed in the intent and opens the matching
 * screen for the row the user taps. A tap reaches onProblemReportItemClicked through the adapter's
 * listener, and that method calls one of three open methods. Each open method returns without
 * doing anything when the booking is missing. The damage path first fetches the booking's damage
 * protocol. On success it keeps an offline copy per car, on failure it reads that copy back, and
 * in finished() it picks between the damages list and the protocol screen.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.ProblemReportAdapter
import de.torralix.fleetbutler.adapter.ProblemReportAdapter.EnumProblemReportType
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.DamageHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

import org.json.JSONObject

class ProblemReportActivity : IndividualActivity() {

    companion object {
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
    }

    /**
     * Read from ARGUMENT_BOOKING in onCreate. It stays null when the extra is absent, and then
     * every report option returns without doing anything.
     */
    var mBooking: Booking? = null
    /**
     * Set by the damage protocol callback, from the server on success or from the offline copy on
     * failure. finished() reads it to choose the next screen.
     */
    private var mFetchedDamageProtocol: DamageProtocol? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_problem_report)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        mBooking = intent.getParcelableExtra(ARGUMENT_BOOKING)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // The order of this list sets the order of the rows shown.
        val reportList = listOf(EnumProblemReportType.DAMAGE_REPORT, EnumProblemReportType.CLEANLINESS_REPORT, EnumProblemReportType.OTHER)
        val adapter = ProblemReportAdapter(reportList, object : ProblemReportAdapter.OnProblemReportClickListener {
            override fun onProblemReportClick(problemReportType: EnumProblemReportType) {
                onProblemReportItemClicked(problemReportType)
            }
        })

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, mLayoutManager.orientation))
        recyclerView.layoutManager = mLayoutManager
    }

    fun onProblemReportItemClicked(type: EnumProblemReportType) {
        when (type) {
            EnumProblemReportType.DAMAGE_REPORT -> openDamageReport()
            EnumProblemReportType.CLEANLINESS_REPORT -> openCleanlinessReport()
            EnumProblemReportType.OTHER -> openOtherProblemReport()
        }
    }

    private fun openDamageReport() {

        // Both the booking and its id are needed because the id is the key for the protocol
        // request. The !! below rely on this check.
        if (mBooking == null || mBooking?.id == null) {
            return
        }

        val activity = this
        val bookingId = mBooking!!.id!!.toInt()
        activity.showGlobalProgress()
        // The progress shown above is dismissed in finished(), not in success or failure.
        // finished() also reads the field those two set.
        Api.getInstance().getDamageProtocol(activity, bookingId, object: BasicCallback<DamageProtocol>(activity) {

            override fun success(response: DamageProtocol) {
                super.success(response)
                // The offline copy is keyed by car id. Without a car id the response is still
                // used, but no offline copy is written.
                mBooking?.car?.id?.let {
                    DamageHelper.updateOfflineRemoteDamageProtocol(activity, it, response)
                }
                mFetchedDamageProtocol = response
            }

            override fun failure(error: Callback.Error, errorResponse: JSONObject?) {
                // A missing connection skips the base failure handling. Other errors go through
                // it, and both cases then fall back to the stored offline copy.
                if (error != Callback.Error.NO_CONNECTION) { super.failure(error, errorResponse) }
                mBooking?.car?.id?.let {
                    mFetchedDamageProtocol = DamageHelper.getOfflineRemoteDamageProtocol(activity, it)
                }
            }

            override fun finished() {
                super.finished()
                activity.dismissGlobalProgress()

                // Nothing opens when neither the request nor the offline copy gave a protocol, for
                // example with no connection and no car id.
                if(mFetchedDamageProtocol == null) {
                    return
                }

                // A protocol without categories falls back to the damages list
                val protocolWithoutCategories = mFetchedDamageProtocol != null && mFetchedDamageProtocol?.categories?.size == 0
                // Only an empty list counts here. Categories of size 0 open DamagesActivity. Null
                // categories make the size check false, so they go to DamageProtocolActivity like
                // a filled list.
                if (protocolWithoutCategories) {
                    val booking = mBooking ?: return
                    val intent = Intent(activity, DamagesActivity::class.java)
                    intent.putExtra("ARGUMENT_BOOKING", booking)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
                } else {
                    val intent = Intent(activity, DamageProtocolActivity::class.java)
                    intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", mFetchedDamageProtocol)
                    intent.putExtra("ARGUMENT_BOOKING", mBooking)
                    // REORDER_TO_FRONT brings an existing DamageProtocolActivity in the task
                    // forward instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(intent)
                    activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
                }
            }
        })
    }

    private fun openCleanlinessReport() {

        if (mBooking == null || mBooking?.id == null) {
            return
        }

        val activity = this
        val intent = Intent(activity, CleanlinessActivity::class.java)
        // Only the booking id is passed, converted with toInt, not the whole booking.
        intent.putExtra("ARGUMENT_BOOKING_ID", mBooking!!.id!!.toInt())
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun openOtherProblemReport() {

        // Unlike the other two paths, only the booking is checked here, so a null id is passed on
        // as the extra's value.
        if (mBooking == null) {
            return
        }

        val activity = this
        val intent = Intent(activity, SubmitProblemActivity::class.java)
        intent.putExtra("ARGUMENT_SCOPE", "problem_report")
        intent.putExtra("ARGUMENT_BOOKING_ID", mBooking?.id)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold)
    }

    /**
     * Finishes through overridePendingTransitionAndFinish and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "problem_report")
    }
}
