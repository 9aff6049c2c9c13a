package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

/**
 * Abstract activity that all modal activities should inherit.
 */
public abstract class ModalBluetoothConnectionAwareActivity extends BluetoothConnectionAwareActivity {
    /**
     * Same slide-down exit as ModalActivity, for modal screens that also need Bluetooth connection
     * awareness.
     */
    @Override
    void overridePendingTransitionExit() {
        overridePendingTransition(0, R.anim.slide_to_bottom);
    }
}
