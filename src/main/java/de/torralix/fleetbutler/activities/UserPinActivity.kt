/*
 * Hosts the PIN screen as a single IntroUserPinFragment inside R.id.frame. Two boolean intent
 * extras set the fragment up, one for plain PIN entry and one for PIN entry for biometric
 * allowance. Both flags are read once in onCreate, before the fragment is built, and the close
 * button leaves through finishActivity.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import android.view.View
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.IntroUserPinFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper

/**
 * User PIN Activity allowing to enter or set the pin.
 */
class UserPinActivity : ModalBluetoothConnectionAwareActivity() {

    private var mIsPinEntryMode: Boolean = false
    private var mIsBiometricAllowancePinEntryMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_pin)

        // A missing extra reads as false, so a launch without extras opens the fragment with both
        // entry modes off.
        mIsPinEntryMode = intent.getBooleanExtra(ARGUMENT_PIN_ENTRY_MODE, false)
        mIsBiometricAllowancePinEntryMode = intent.getBooleanExtra(ARGUMENT_PIN_ENTRY_FOR_BIOMETRIC_ALLOWANCE, false)

        val title = getString(R.string.intro_screen_pin_title_label)
        val infoText = getString(R.string.intro_screen_pin_info_text)
        val fragment = IntroUserPinFragment.newInstance(R.color.colorAccent, R.color.colorTextDark, R.drawable.img_lock_3d_image, title, infoText, mIsPinEntryMode, mIsBiometricAllowancePinEntryMode)
        // replace runs on every creation, including recreation after a configuration change, so
        // any restored fragment in R.id.frame is swapped for a new one built from the extras.
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragment).commit()

        findViewById<View>(R.id.close).setOnClickListener { finishActivity() }
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "user_pin")
    }

    fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }

    companion object {
        const val RESULT_SUCCESS = 1

        const val ARGUMENT_PIN_ENTRY_MODE = "ARGUMENT_PIN_ENTRY_MODE"
        const val ARGUMENT_PIN_ENTRY_FOR_BIOMETRIC_ALLOWANCE = "ARGUMENT_PIN_ENTRY_FOR_BIOMETRIC_ALLOWANCE"
    }
}
