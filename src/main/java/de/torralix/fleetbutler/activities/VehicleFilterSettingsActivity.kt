/*
 * Wraps VehicleFilterSettingsFragment in a rounded modal and round-trips the selected vehicle
 * categories and car features. Both lists arrive as parcelable extras and are handed to the
 * fragment. When the user applies filters, they return under the same keys in a RESULT_OK intent.
 * The reset button only clears the fragment's filters and keeps the modal open.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.VehicleFilterSettingsAdapter.VehicleFilterSettingsItem
import de.torralix.fleetbutler.fragments.VehicleFilterSettingsFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

/**
 * A modal activity in which to configure/adjust the vehicle filters.
 */
class VehicleFilterSettingsActivity : RoundEdgeModalActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.vehicle_filter_settings_title)
        setModalTitle(title)

        // Either list is null when the caller left it out, and null is passed on to the fragment
        // unchanged.
        val vehicleCategoriesSelected: ArrayList<VehicleFilterSettingsItem>? = intent.getParcelableArrayListExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED)
        val carFeaturesSelected: ArrayList<VehicleFilterSettingsItem>? = intent.getParcelableArrayListExtra(ARGUMENT_CAR_FEATURES_SELECTED)

        val fragment = VehicleFilterSettingsFragment.newInstance(vehicleCategoriesSelected, carFeaturesSelected)
        // The listener is attached before the asynchronous commit, so it is in place before the
        // fragment can report an apply click.
        fragment.setVehicleFilterSettingsListener(object: VehicleFilterSettingsFragment.VehicleFilterSettingsListener {
            override fun onApplyFiltersClicked(selectedVehicleCategories: ArrayList<VehicleFilterSettingsItem>?, selectedCarFeatures: ArrayList<VehicleFilterSettingsItem>?) {
                val intent = Intent()
                // Null selections are stored as null extras, so the caller reads them back as
                // null.
                intent.putParcelableArrayListExtra(ARGUMENT_VEHICLE_CATEGORIES_SELECTED, selectedVehicleCategories)
                intent.putParcelableArrayListExtra(ARGUMENT_CAR_FEATURES_SELECTED, selectedCarFeatures)
                setResult(RESULT_OK, intent)
                finishActivity()
            }

        })
        supportFragmentManager.beginTransaction().replace(R.id.container_frame, fragment).commit()

        val resetText = getString(R.string.common_reset)
        setSecondaryButton(resetText, {
            fragment.resetFilters()
        })
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "vehicle_filter_settings")
    }

    companion object {
        const val ARGUMENT_VEHICLE_CATEGORIES_SELECTED = "ARGUMENT_VEHICLE_CATEGORIES_SELECTED"
        const val ARGUMENT_CAR_FEATURES_SELECTED = "ARGUMENT_CAR_FEATURES_SELECTED"
    }
}
