/*
 * Bluetooth-aware counterpart of DialogActivity: the exit transition is replaced by the platform
 * fade_out animation together with the app's hold animation.
 */
package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

public abstract class DialogBluetoothConnectionAwareActivity extends BluetoothConnectionAwareActivity {

    @Override
    void overridePendingTransitionExit() {
        overridePendingTransition(android.R.anim.fade_out, R.anim.hold);
    }
}
