/*
 * Screen showing the drivers' logs for one booking. It reads the booking parcel from the intent
 * under ARGUMENT_BOOKING and places a DriversLogsFragment built from it into the frame container.
 * The up arrow finishes the activity with the custom transition, and the screen is tracked for
 * analytics as drivers_logs.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.DriversLogsFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler_sdk.models.Booking;

public class DriversLogsActivity extends IndividualBluetoothConnectionAwareActivity {

    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivers_logs);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The booking is null when the extra is missing and is passed to the fragment as is.
        Booking booking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);

        // replace rather than add, so a recreated activity swaps the restored fragment for a fresh
        // one instead of stacking a second one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, DriversLogsFragment.newInstance(booking))
                .commit();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "drivers_logs");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }
}
