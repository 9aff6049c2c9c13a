/*
 * Hosts the manual license validation screen on top of a generic instructions layout, filling its
 * content area with a ManualLicenseCheckFragment. Two intent flags steer it: the fallback flag is
 * only handed on to the fragment, while the minimal-view flag switches the header to a toolbar
 * with Up navigation and also picks the exit animation. The flag read in onCreate is kept in a
 * field so the later exit transition can use it.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.ManualLicenseCheckFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

public class ManualLicenseCheckActivity extends GenericInstructionsActivity {
    public static final String ARGUMENT_IS_FALLBACK = "ARGUMENT_IS_FALLBACK";

    // Shows a minimal view with a toolbar instead of the close button, introduction and title.
    public static final String ARGUMENT_IS_MINIMAL_VIEW = "ARGUMENT_IS_MINIMAL_VIEW";

    private boolean mIsMinimalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing intent or a missing extra both count as false, so a plain launch shows the
        // full, non-fallback screen.
        boolean isFallback = (getIntent() != null) && getIntent().getBooleanExtra(ARGUMENT_IS_FALLBACK, false);

        // Kept in a field because overridePendingTransitionExit runs later and needs it.
        mIsMinimalView = (getIntent() != null) && getIntent().getBooleanExtra(ARGUMENT_IS_MINIMAL_VIEW, false);
        if (mIsMinimalView) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView title = findViewById(R.id.title);

            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                // The toolbar copies the title view's text as it stands here, because that view is
                // hidden just below.
                supportActionBar.setTitle(title.getText());
            }

            findViewById(R.id.close).setVisibility(View.GONE);
            findViewById(R.id.introduction).setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }

        // The separator and the confirm button are hidden in both modes.
        findViewById(R.id.separator).setVisibility(View.GONE);
        findViewById(R.id.alright).setVisibility(View.GONE);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.manual_license_validation_title));

        getSupportFragmentManager().beginTransaction().replace(R.id.content, ManualLicenseCheckFragment.newInstance(isFallback)).commit();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "manual_license_validation");
    }

    @Override
    void overridePendingTransitionExit() {
        // No enter animation; the minimal view leaves by sliding right like a pushed screen, the
        // full view slides down like a modal.
        overridePendingTransition(0, mIsMinimalView ? R.anim.slide_to_right : R.anim.slide_to_bottom);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Called after finish so this animation replaces the default close transition.
        overridePendingTransitionExit();
        return false;
    }
}
