/*
 * Shows third-party license information: a header text filled with the app name, above a
 * LicensesFragment placed into the frame container. Up navigation finishes with the shared
 * transition, and the screen is reported to analytics under its own name.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.LicensesFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

public class LicensesActivity extends IndividualActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView header = findViewById(R.id.header);
        // The description string takes the white-label app name as its format argument.
        header.setText(getString(R.string.licenses_description_text, getString(R.string.white_label_app_name)));

        // Using replace keeps a single fragment in the frame even when an earlier one was restored
        // into it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, new LicensesFragment())
                .commit();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "third_party_licenses");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }
}
