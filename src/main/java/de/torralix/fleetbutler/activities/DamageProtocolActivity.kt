/*
 * Hosts DamageProtocolFragment for one damage protocol and its booking, both taken from intent
 * extras. The activity closes itself when the fragment reports that no new damage was found.
 */
package de.torralix.fleetbutler.activities

import android.os.Bundle
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.fragments.DamageProtocolFragment
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol

class DamageProtocolActivity : RoundEdgeModalBluetoothConnectionAwareActivity() {

    companion object {
        const val ARGUMENT_DAMAGE_PROTOCOL="ARGUMENT_DAMAGE_PROTOCOL"
        const val ARGUMENT_BOOKING="ARGUMENT_BOOKING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse input data
        val damageProtocol= intent.getParcelableExtra<DamageProtocol>(ARGUMENT_DAMAGE_PROTOCOL)
        // Either extra may be null; both are passed to newInstance unchecked.
        val booking= intent.getParcelableExtra<Booking>(ARGUMENT_BOOKING)

        // Update UI
        setAccentColorMode()
        val fragment= DamageProtocolFragment.newInstance(damageProtocol,booking)
        // Only the "no new damage" callback is handled; it closes this modal screen.
        fragment.setDamageProtocolListener(object: DamageProtocolFragment.DamageProtocolListener{
            override fun onNoNewDamageClicked() {
                closeActivity()
            }
        })
        // replace rather than add, so the container never holds more than one protocol fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_frame, fragment).commit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this,"damage_protocol")
    }
}
