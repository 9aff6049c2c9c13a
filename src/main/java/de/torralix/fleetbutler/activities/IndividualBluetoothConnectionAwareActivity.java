/*
 * Same slide-to-right exit as IndividualActivity, but on top of BluetoothConnectionAwareActivity;
 * the finishing helper ends the activity, then plays the exit animation.
 */
package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

public abstract class IndividualBluetoothConnectionAwareActivity extends BluetoothConnectionAwareActivity {
    @Override
    void overridePendingTransitionExit() {
        overridePendingTransition( 0, R.anim.slide_to_right );
    }

    /**
     * Finishes the activity and runs the exit animation.
     */
    protected void overridePendingTransitionAndFinish() {
        finish();
        overridePendingTransitionExit();
    }
}
