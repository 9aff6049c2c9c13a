/*
 * Lists the return areas passed in the intent and starts Google Maps navigation to an area when
 * its row is tapped. The adapter gets the areas, a scroll listener and an empty view. The click
 * listener turns the tapped area's center into a LatLng for MapHelper.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.ReturnLocationsAdapter
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.MapHelper
import de.torralix.fleetbutler_sdk.models.Area

class ReturnLocationsActivity : IndividualBluetoothConnectionAwareActivity() {

    companion object {
        const val ARGUMENT_RETURN_AREAS = "ARGUMENT_RETURN_AREAS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_return_locations)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Without the extra, onCreate stops here, so the layout is shown but no adapter is
        // attached.
        val returnAreas = intent.getParcelableArrayListExtra<Area>(ARGUMENT_RETURN_AREAS) ?: return

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = ReturnLocationsAdapter(this, returnAreas)

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, mLayoutManager.orientation))

        val emptyView = findViewById<View>(R.id.empty)

        adapter.applyScrollListener(recyclerView, LinearLayoutManager(this))
        // The empty view found above is handed to the adapter, which handles showing it.
        adapter.applyEmptyState(recyclerView, emptyView)
        val activity: Activity = this
        adapter.setOnItemClickListener { _, area ->

            area.center?.let {
                val navigationalLat = it.navigationalLat
                val navigationalLng = it.navigationalLng
                // Navigational coordinates take priority over the plain center. Each pair is used
                // only when both values are present. For example, navigationalLat set with
                // navigationalLng null falls through to lat/lng, and when both pairs are
                // incomplete the tap does nothing.
                if (navigationalLat != null && navigationalLng != null) {
                    MapHelper.navigateWithGoogleMaps(activity, LatLng(navigationalLat.toDouble(), navigationalLng.toDouble()), false)
                } else {
                    val lat = it.lat
                    val lng = it.lng
                    if (lat != null && lng != null) {
                        MapHelper.navigateWithGoogleMaps(activity, LatLng(lat.toDouble(), lng.toDouble()), false)
                    }
                }
            }
        }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "return_locations")
    }

    /**
     * Up navigation finishes through the same transition helper and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        overridePendingTransitionAndFinish()
        return false
    }

}
