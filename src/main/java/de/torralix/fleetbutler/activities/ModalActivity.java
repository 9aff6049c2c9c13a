package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

/**
 * Abstract activity that all modal activities should inherit.
 */
public abstract class ModalActivity extends BaseActivity {
    /**
     * Only the exit animation is set here; the enter side is 0, so no animation runs there.
     */
    @Override
    void overridePendingTransitionExit() {
        overridePendingTransition(0, R.anim.slide_to_bottom);
    }
}
