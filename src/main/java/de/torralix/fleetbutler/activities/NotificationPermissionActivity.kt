/*
 * Presents a modal that hosts the intro permission fragment set up for notifications, with accent
 * colours, a notification icon, and title and info texts. The fragment hands back its permission
 * result code through setResultAndFinish, and then the modal closes with its exit transition.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.IntroPermissionFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

class NotificationPermissionActivity : RoundEdgeModalActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAccentColorMode()
        val permissionFragment = IntroPermissionFragment.newInstance(
            R.color.colorAccent,
            R.color.colorTextDark,
            R.drawable.ic_outline_notifications_white_24,
            getString(R.string.intro_screen_notifications_title_label),
            getString(R.string.intro_screen_notifications_info_text),
            IntroPermissionFragment.EnumPermissionType.NOTIFICATION)
        // replace() swaps out any fragment already in the container frame, so only this permission
        // fragment is shown.
        supportFragmentManager.beginTransaction().replace(R.id.container_frame, permissionFragment).commit()
    }

    public override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "location_permission")
    }

    fun setResultAndFinish(permissionResult: Int) {
        // The result has to be set before finish() so that the starting activity receives it.
        setResult(permissionResult)
        finish()
        overridePendingTransitionExit()
    }
}
