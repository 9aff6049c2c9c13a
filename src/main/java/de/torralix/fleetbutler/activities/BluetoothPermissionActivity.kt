/*
 * Shows a rounded-edge modal asking for the nearby-devices permission by putting an
 * IntroPermissionFragment into the container frame. It reports the outcome to its caller through
 * setResultAndFinish.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.IntroPermissionFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

class BluetoothPermissionActivity : RoundEdgeModalActivity() {

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "location_permission")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAccentColorMode()

        val introPermissionFragment = IntroPermissionFragment.newInstance(
            R.color.colorAccent,
            R.color.colorTextDark,
            R.drawable.ic_nearby_devices,
            getString(R.string.intro_screen_nearby_devices_permission_title_label),
            getString(R.string.intro_screen_nearby_devices_grant_permission_info_text),
            IntroPermissionFragment.EnumPermissionType.BLUETOOTH
        )

        // Using replace keeps a single fragment in container_frame, even when onCreate runs again
        // after the activity is recreated.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_frame, introPermissionFragment)
            .commit()
    }

    /**
     * The result is set before finish so the caller receives it, and the exit transition is
     * applied last.
     */
    fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
        overridePendingTransitionExit()
    }
}
