/*
 * Lists the damages for one damage location, or the "other damages" group when no location is
 * given. It first shows the list passed in the intent, then asks the adapter to reload. The up
 * arrow closes the screen with the app's own transition.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.DamagesAdapter
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.models.Damage
import de.torralix.fleetbutler_sdk.models.DamageLocation

class DamagesListActivity : IndividualBluetoothConnectionAwareActivity() {

    companion object {
        const val ARGUMENT_DAMAGES = "ARGUMENT_DAMAGES"
        const val ARGUMENT_DAMAGE_LOCATION = "ARGUMENT_DAMAGE_LOCATION"
    }

    /**
     * Snapshot from the intent, used only as the initial list content before the reload.
     */
    private var mDamages: ArrayList<Damage>?=null
    private var mDamageLocation:DamageLocation?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View tree stuff
        setContentView(R.layout.activity_damages_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Retrieve Damages
        mDamages=intent.getParcelableArrayListExtra(ARGUMENT_DAMAGES)
        mDamageLocation=intent.getParcelableExtra(ARGUMENT_DAMAGE_LOCATION)
        // Without a location, or with a location whose name is null, the title falls back to the
        // "other damages" string.
        title=mDamageLocation?.name ?: getString(R.string.damages_list_other_damages_title)

        // List of damages
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // The recycler view is set up only when no DamagesAdapter is attached yet, so the
        // decoration and layout manager are not added twice.
        var damageAdapter = recyclerView.adapter as? DamagesAdapter
        if (damageAdapter == null) {
            recyclerView.apply {
                itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
                addItemDecoration(
                    androidx.recyclerview.widget.DividerItemDecoration(
                        this@DamagesListActivity,
                        LinearLayoutManager(this@DamagesListActivity).orientation
                    )
                )
                layoutManager =
                    LinearLayoutManager(this@DamagesListActivity)
                damageAdapter = DamagesAdapter()
                adapter = damageAdapter
            }
        }
        // Entries are set before reload, so the passed-in damages are visible while the reload
        // runs; a null list is handed through as is.
        damageAdapter?.setEntries(mDamages) // immediately show existing list until updates are fetched
        damageAdapter?.reload(this, false)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "damages_list")
    }

    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }
}
