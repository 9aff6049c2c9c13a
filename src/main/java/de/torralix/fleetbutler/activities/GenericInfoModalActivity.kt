/*
 * Shows a modal info message with a title, an icon, a description and one button title read from
 * intent extras. onCreate passes these four values unchanged to a GenericInfoFragment placed in
 * container_frame, and returns no result of its own.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.GenericInfoFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

class GenericInfoModalActivity : RoundEdgeModalActivity() {

    companion object {
        const val ARGUMENT_TITLE = "ARGUMENT_TITLE"
        const val ARGUMENT_ICON_DRAWABLE_ID = "ARGUMENT_ICON_DRAWABLE_ID"
        const val ARGUMENT_DESCRIPTION = "ARGUMENT_DESCRIPTION"
        const val ARGUMENT_BUTTON_TITLE = "ARGUMENT_BUTTON_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAccentColorMode()

        val title = getIntent().getStringExtra(ARGUMENT_TITLE)
        // -1 stands for a missing icon extra and is forwarded unchanged.
        val iconResourceId = getIntent().getIntExtra(ARGUMENT_ICON_DRAWABLE_ID, -1)
        val description = getIntent().getStringExtra(ARGUMENT_DESCRIPTION)
        val buttonTitle = getIntent().getStringExtra(ARGUMENT_BUTTON_TITLE)
        // The fragment is replaced on every onCreate, including after recreation.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_frame,
                GenericInfoFragment.newInstance(title, iconResourceId, description, buttonTitle)
            )
            .commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "generic_info")
    }
}
