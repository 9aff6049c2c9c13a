/*
 * Base for dialog-style activities whose exit transition uses the platform fade_out animation with
 * the app's hold animation.
 */
package de.torralix.fleetbutler.activities;

import de.torralix.fleetbutler.R;

public abstract class DialogActivity extends BaseActivity {

    @Override
    void overridePendingTransitionExit() {
        overridePendingTransition(android.R.anim.fade_out, R.anim.hold);
    }
}
