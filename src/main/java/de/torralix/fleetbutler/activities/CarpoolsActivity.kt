/*
 * Is the carpooling hub screen. On every resume and on pull-to-refresh it reloads the selected
 * team, then shows either the not-enrolled start state or the enrolled actions with the carpool
 * list. Each action button launches another screen with FLAG_ACTIVITY_REORDER_TO_FRONT and a slide
 * animation. Opening settings first fetches CarpoolSettings from the API and launches only from
 * the success callback. The list adapter is created once and reused on later refreshes, and its
 * empty-state listener swaps the list back for the start layout.
 */
package de.torralix.fleetbutler.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.CarpoolsAdapter
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.extensions.setupToolbarWithHome
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.models.Carpool
import de.torralix.fleetbutler_sdk.models.CarpoolSettings

class CarpoolsActivity : IndividualActivity() {

    /**
     * Row of actions that is hidden while a refresh runs and shown again once the enrollment state
     * is known.
     */
    private var mActionsLayout: View? = null
    /**
     * Start layout with hints and title; it is hidden during refresh and shown for non-enrolled
     * users or when the list turns out empty.
     */
    private var mStartLayout: View? = null
    private var mRefreshLayout: SwipeRefreshLayout? = null
    private var mCarpoolsLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carpools)
        setupToolbarWithHome()
        mStartLayout = findViewById(R.id.start_layout)
        mActionsLayout = findViewById(R.id.actions_layout)
        mCarpoolsLayout = findViewById(R.id.carpools_list_layout)
        mRefreshLayout = findViewById(R.id.swipe_refresh_carpools)
        findViewById<View>(R.id.main_action).setOnClickListener { showCarpoolingSettings() }
        findViewById<View>(R.id.user_settings).setOnClickListener { showCarpoolingSettings() }
        findViewById<View>(R.id.create_carpools).setOnClickListener { showCreateCarpool() }
        findViewById<View>(R.id.find_carpools).setOnClickListener { showFindCarpool() }

        // Pull-to-refresh reruns the same reload as onResume; the spinner is turned off inside the
        // reload callback.
        mRefreshLayout?.setOnRefreshListener { this.refreshViews() }
    }

    /**
     * Refreshing on each resume picks up enrollment or carpool changes made on screens launched
     * from here.
     */
    override fun onResume() {
        super.onResume()
        refreshViews()
    }

    /**
     * Hides start and actions, shows global progress, then reloads the team asynchronously;
     * everything after that happens in the callback.
     */
    private fun refreshViews() {
        hideStartState()
        showGlobalProgress()
        TeamHelper.reloadSelectedTeam(this) { success ->
            dismissGlobalProgress()
            mRefreshLayout?.isRefreshing = false

            showStartState(TeamHelper.isUserEnrolledForCarpooling())

            // After a failed reload the not-enrolled state is shown, whatever the cached
            // enrollment says.
            if (success) {
                showStartState(TeamHelper.isUserEnrolledForCarpooling())
            } else {
                showStartState(false)
            }
        }
    }

    /**
     * The settings screen is opened only after the settings arrive, so it always starts with
     * server data; progress is dismissed in the finished override.
     */
    private fun showCarpoolingSettings() {
        this.showGlobalProgress()
        Api.getInstance().getCarpoolSettings(this, object : BasicCallback<CarpoolSettings>(this@CarpoolsActivity) {
            override fun success(carpoolSettings: CarpoolSettings) {
                super.success(carpoolSettings)
                val intent = Intent(this@CarpoolsActivity, CarpoolingSettingsActivity::class.java)
                intent.putExtra(CarpoolingSettingsActivity.ARGUMENT_CARPOOL_SETTINGS, carpoolSettings)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                this@CarpoolsActivity.startActivity(intent)
                this@CarpoolsActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            }

            override fun finished() {
                super.finished()
                this@CarpoolsActivity.dismissGlobalProgress()
            }
        })
    }

    /**
     * For enrolled users this also starts loading the list through getCarpools; the start layout
     * then stays hidden until the adapter reports an empty state.
     */
    private fun showStartState(isEnrolled: Boolean) {
        val hintsView = findViewById<View>(R.id.hints)
        val titleText = findViewById<TextView>(R.id.start_title)
        val mainActionButton = findViewById<View>(R.id.main_action)
        val enrolledActionsLayout = findViewById<View>(R.id.enrolled_actions_layout)

        if (isEnrolled) {
            getCarpools()
            hintsView.visibility = View.GONE
            titleText.text = getString(R.string.carpools_use_carpools_enrolled_title_text)
            mainActionButton.visibility = View.GONE
            enrolledActionsLayout.visibility = View.VISIBLE
        } else {
            hintsView.visibility = View.VISIBLE
            titleText.text = getString(R.string.carpools_use_carpools_title_text)
            mainActionButton.visibility = View.VISIBLE
            enrolledActionsLayout.visibility = View.GONE
            mStartLayout?.visibility = View.VISIBLE
            mCarpoolsLayout?.visibility = View.GONE
        }
        mActionsLayout?.visibility = View.VISIBLE
    }

    private fun hideStartState() {
        mStartLayout?.visibility = View.GONE
        mActionsLayout?.visibility = View.GONE
    }

    private fun showCreateCarpool() {
        val intent = Intent(this, CarpoolOptionsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    /**
     * The first call builds and wires the adapter; later calls find it on the RecyclerView and
     * only reload it, so decorations and listeners are not added twice.
     */
    private fun getCarpools() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        mCarpoolsLayout?.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        val existingAdapter = recyclerView.adapter as? CarpoolsAdapter
        if (existingAdapter == null) {
            val adapter = CarpoolsAdapter()
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter

            val context: Context = this
            val manager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(DividerItemDecoration(context, manager.orientation))
            val mEmptyView = findViewById<View>(R.id.empty)
            adapter.applyScrollListener(recyclerView, LinearLayoutManager(context))
            adapter.applyEmptyState(recyclerView, mEmptyView)
            // When the adapter reports no carpools, the list is swapped for the start layout, so
            // the enrolled user sees the start title and actions instead of an empty list.
            adapter.setOnAfterEmptyStateListener(object : CarpoolsAdapter.OnAfterEmptyStateListener {
                override fun onAfterEmptyState() {
                    this@CarpoolsActivity.mStartLayout?.visibility = View.VISIBLE
                    this@CarpoolsActivity.mCarpoolsLayout?.visibility = View.GONE
                }
            })
            adapter.setOnItemClickListener { view: View?, carpool: Carpool -> showCarpoolDetails(carpool) }
        } else {
            // Reached on every refresh after the first one for an enrolled user.
            existingAdapter.reload(this, true)
        }
    }

    private fun showCarpoolDetails(carpool: Carpool) {
        val intent = Intent(this, CarpoolDetailsActivity::class.java)
        intent.putExtra("ARGUMENT_CARPOOL", carpool)
        // REORDER_TO_FRONT brings an existing instance of the target activity to the front instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun showFindCarpool() {
        val intent = Intent(this, FindCarpoolsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    override fun onSupportNavigateUp(): Boolean {
        this.overridePendingTransitionAndFinish()
        return false
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "carpools")
    }
}
