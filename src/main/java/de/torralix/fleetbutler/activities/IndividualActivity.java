/*
 * Base for activities that leave by sliding out to the right; overridePendingTransitionAndFinish
 * finishes first, then applies that exit transition.
 */
package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

public abstract class IndividualActivity extends BaseActivity {
    @Override
    void overridePendingTransitionExit() {
        // 0 means no enter animation for the screen revealed underneath.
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
