/*
 * Presents the location permission intro as a modal screen in accent color mode. It hosts an
 * IntroPermissionFragment configured for the LOCATION permission type. setResultAndFinish lets
 * callers report a result code and close the screen with the exit transition.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.IntroPermissionFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

public class LocationPermissionActivity extends RoundEdgeModalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Accent mode is switched on before the fragment is built and added.
        setAccentColorMode();
        IntroPermissionFragment permissionFragment = IntroPermissionFragment.newInstance(R.color.colorAccent, R.color.colorTextDark,
                R.drawable.ic_intro_3_white_24dp, getString(R.string.intro_screen_location_title_label),
                getString(R.string.intro_screen_location_info_text),
                IntroPermissionFragment.EnumPermissionType.LOCATION);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_frame, permissionFragment)
                .commit();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "location_permission");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return false;
    }

    /**
     * The result is set before finish so that the launching activity receives it, and the exit
     * transition is applied after finish.
     */
    public void setResultAndFinish(int resultCode) {
        setResult(resultCode);
        finish();
        overridePendingTransitionExit();
    }
}
