/*
 * Booking creation shown as a modal: Up and the finish helper both close the screen with a
 * slide-down exit instead of the inherited transition.
 */
package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

public class ModalCreateBookingActivity extends CreateBookingActivity {
    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }

    @Override
    protected void overridePendingTransitionAndFinish() {
        // finish comes first so the following overridePendingTransition applies to this closing.
        finish();
        overridePendingTransitionExit();
    }

    @Override
    void overridePendingTransitionExit() {
        overridePendingTransition(0, R.anim.slide_to_bottom);
    }

}
