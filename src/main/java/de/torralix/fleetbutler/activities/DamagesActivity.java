/*
 * Hosts StartBookingDamagesFragment for the booking passed under ARGUMENT_BOOKING. The fragment
 * shows the damages, while the activity only sets up up-navigation, the analytics screen name and
 * the exit transition.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.StartBookingDamagesFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler_sdk.models.Booking;

/**
 * Shows the damages of a booking.
 */
public class DamagesActivity extends IndividualBluetoothConnectionAwareActivity {

    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damages);

        // ActionBarr
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The booking is passed to the fragment as read, without a null check. replace puts a new
        // fragment into R.id.frame on every onCreate, including after recreation.
        Booking booking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame, StartBookingDamagesFragment.newInstance(booking))
                .commit();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "damages");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }
}
