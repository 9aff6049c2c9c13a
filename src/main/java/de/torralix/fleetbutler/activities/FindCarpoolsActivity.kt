/*
 * Lets the user pick a location and then lists carpools for it. On create, the title is set and
 * the location picker opens at once; tapping the title opens the picker again. A successful pick
 * stores the place, updates the title and calls getCarpools. getCarpools builds the list adapter
 * on the first call and, on later calls, reloads the existing adapter with the new place. Tapping
 * a carpool opens the details screen with that carpool and the chosen place.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.CarpoolsAdapter
import de.torralix.fleetbutler.extensions.setupToolbarWithHome
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler_sdk.models.Carpool

class FindCarpoolsActivity: IndividualActivity() {

    private var mSearchBarTitle : TextView? = null
    /**
     * Set only by the picker result and null until then; it is passed to the adapter and to the
     * details screen as the pickup location.
     */
    private var mSelectedPlace : Place? = null

    // Receives the place picked in the location search and reloads the carpools for it
    private val locationSearchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed pick keeps the previous place, title and list unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val place  = Autocomplete.getPlaceFromIntent(data)
                    mSelectedPlace = place
                    mSearchBarTitle?.text = getString(R.string.find_carpools_home_address_search_title,PrintHelper.locationStringFromPlace(place))
                    getCarpools()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_carpools)
        setupToolbarWithHome()
        mSearchBarTitle = findViewById(R.id.search_title)
        mSearchBarTitle?.text = getString(R.string.find_carpool_confirm_location_label)
        mSearchBarTitle?.setOnClickListener {
            showLocationSearch()
        }
        // Opened straight away because no carpools are loaded until a place has been chosen.
        showLocationSearch()
    }

    private fun showLocationSearch() {
        LocationManagerHelper.showLocationPicker(this,locationSearchActivityResultLauncher)
    }

    private fun getCarpools() {
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val carpoolsAdapter: CarpoolsAdapter? = recyclerView.adapter as? CarpoolsAdapter
        // Only the first call builds the adapter and adds the divider, listeners and empty state.
        // Later calls reuse it, so these are not added twice.
        if (carpoolsAdapter == null) {
            val adapter = CarpoolsAdapter(true).also {
                it.mSelectedPlace = mSelectedPlace
            }
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManager(this)
            recyclerView.addItemDecoration(DividerItemDecoration(this, layoutManager.orientation))
            val emptyStateView = findViewById<View>(R.id.empty)
            adapter.applyScrollListener(recyclerView, LinearLayoutManager(this))
            adapter.applyEmptyState(recyclerView, emptyStateView)
            adapter.setOnItemClickListener { _, carpool ->
                showCarpoolDetails(carpool)
            }
        } else {
            // The place is set before reload so that the reload uses the newly picked place.
            carpoolsAdapter.mSelectedPlace = mSelectedPlace
            carpoolsAdapter.reload(this,true)
        }
    }

    private fun showCarpoolDetails(carpool : Carpool) {
        val carpoolDetailsIntent = Intent(this, CarpoolDetailsActivity::class.java)
        carpoolDetailsIntent.putExtra("ARGUMENT_CARPOOL", carpool)
        carpoolDetailsIntent.putExtra("ARGUMENT_PICKUP_LOCATION", mSelectedPlace)
        // Brings an existing details activity to the front instead of stacking a second one.
        carpoolDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(carpoolDetailsIntent)
        overridePendingTransition(R.anim.slide_from_right,R.anim.hold)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handled by this call rather than by the default up behaviour.
        overridePendingTransitionAndFinish()
        return false
    }

    override fun setScreenName() {
        // Records this screen under the fixed name "find_carpools".
        AnalyticsHelper.trackCustomScreen(this, "find_carpools")
    }
}
