/*
 * Lists the tariff slots of one car, passed in through the intent. The adapter gets the car id as
 * text, the private flag and the car's pricing, and adds sticky section headers and dividers.
 * Scroll handling and the empty-state view are then handed to the adapter. A missing car, or a car
 * without an id, leaves the screen with only its action bar set up.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.TariffSlotsAdapter
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.models.Car

class TariffsActivity : IndividualActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tariffs)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without the car extra, onCreate returns before the list is set up.
        val car = intent.getParcelableExtra<Car>(ARGUMENT_CAR) ?: return
        // Defaults to false when the intent carries no flag.
        val isPrivate = intent.getBooleanExtra(ARGUMENT_IS_PRIVATE, false)

        // A null id also ends setup early, because the adapter needs the id as a string.
        val vehicleId = car.id ?: return

        // Setup the RecyclerView
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = TariffSlotsAdapter(this, vehicleId.toString(), isPrivate, car.pricing)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter

        // This manager is only read for its orientation, which is vertical by default, so the
        // dividers run horizontally between rows.
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this, linearLayoutManager.orientation
            )
        )
        // Sticky headers come from the same adapter, so header and row data stay in step.
        recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        val emptyState = findViewById<View>(R.id.empty)

        // A second, separate LinearLayoutManager is created here; the one above is not reused.
        adapter.applyScrollListener(
            recyclerView, LinearLayoutManager(
                this
            )
        )
        // Called last, after the adapter and decorations are attached.
        adapter.applyEmptyState(recyclerView, emptyState)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "tariffs")
    }

    override fun onSupportNavigateUp(): Boolean {
        this.overridePendingTransitionAndFinish()

        return false
    }

    companion object {
        // Intent
        const val ARGUMENT_CAR = "ARGUMENT_CAR"
        /**
         * Key for the private-booking flag, read with a default of false.
         */
        const val ARGUMENT_IS_PRIVATE = "ARGUMENT_IS_PRIVATE"
    }
}
