/*
 * Shows the account screen by placing an AccountFragment in the frame. A boolean intent extra
 * tells the fragment whether to open the licence number entry at once, and it is false when the
 * extra is missing. A static helper opens the payment methods screen from any context.
 */
package de.torralix.fleetbutler.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.AccountFragment;
import de.torralix.fleetbutler.helper.AnalyticsHelper;

/**
 * Account, profile and settings: hosts the AccountFragment.
 */
public class AccountActivity extends IndividualActivity {

    /**
     * Opens the payment methods, as the account's payment entry does.
     */
    public static void openPaymentConfiguration(Context context) {
        context.startActivity(new Intent(context, PayInSourcesActivity.class));
        // The slide-in animation needs an Activity, so from any other context the screen opens
        // with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // first start keeps a single copy.
        if (savedInstanceState == null) {
            boolean shouldOpenLicenseNumberEntry = getIntent().getBooleanExtra("ARGUMENT_SHOULD_OPEN_LICENSE_NUMBER_ENTRY", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, AccountFragment.newInstance(shouldOpenLicenseNumberEntry))
                    .commit();
        }
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "account");
    }
}
