/*
 * Shows StartBookingCleanlinessFragment for one booking inside a Bluetooth-connection-aware
 * activity with an up button. The booking id comes from the intent. When it is absent (-1) the
 * activity finishes at once; otherwise the fragment replaces the frame container. Up navigation
 * finishes with the transition.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.StartBookingCleanlinessFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

public class CleanlinessActivity extends IndividualBluetoothConnectionAwareActivity {

    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleanliness);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        int bookingId = getIntent().getIntExtra(ARGUMENT_BOOKING_ID, -1);
        if (bookingId == -1) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, StartBookingCleanlinessFragment.newInstance(bookingId)).commit();

    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "cleanliness");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }
}
