/*
 * Hosts a FavoritesFragment as a modal picker, passing this activity to the fragment as its item
 * listener. A tapped station goes back to the caller as the result under "ARGUMENT_STATION" with
 * RESULT_OK, and the activity then closes. A null station is passed through unchanged.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.FavoritesAdapter
import de.torralix.fleetbutler.fragments.FavoritesFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.models.GraphitiParking

@AndroidEntryPoint
class FavoritesActivity : Hilt_FavoritesActivity(), FavoritesAdapter.FavoriteRecyclerItemListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.favorite_stations_title)
        setModalTitle(title)
        val favoritesFragment = FavoritesFragment.newInstance(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_frame, favoritesFragment)
            .commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "favorites")
    }

    override fun onFavoriteItemClicked(station: GraphitiParking?) {
        setResultAndFinish(station)
    }

    /**
     * setResult must come before finish so the caller receives the station with the result.
     */
    private fun setResultAndFinish(station: GraphitiParking?) {
        val returnIntent = Intent()
        returnIntent.putExtra("ARGUMENT_STATION", station)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
        overridePendingTransitionExit()
    }
}
