/*
 * Reads an AppVersionResponse extra and closes at once when none was passed. It shows the
 * response's message, opens its update URL from the update button, and lets the user leave through
 * "later" or back. mIsForced is set once in onCreate and read by both the layout and
 * onBackPressed, so a forced update hides "later" and ignores back.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.models.AppVersionResponse;
import de.torralix.fleetbutler_sdk.models.EnumAppUpdateAction;

/**
 * Suggested or forced app update, as the app version check returned it. A forced update cannot
 * be put off.
 */
public class AppUpdateActivity extends DialogActivity {

    private boolean mIsForced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);

        AppVersionResponse appVersion = getIntent().getParcelableExtra("ARGUMENT_APP_VERSION");
        if (appVersion == null) {
            finish();
            return;
        }
        // Any recommended action other than FORCE_UPDATE, or none at all, counts as not forced.
        mIsForced = appVersion.recommendedAction == EnumAppUpdateAction.FORCE_UPDATE;

        // A null or empty message leaves the description text from the layout.
        if (!TextUtils.isEmpty(appVersion.message)) {
            ((TextView) findViewById(R.id.description)).setText(appVersion.message);
        }

        findViewById(R.id.update).setOnClickListener(v -> {
            // Without a URL the button does nothing and the screen stays open.
            if (!TextUtils.isEmpty(appVersion.appUpdateUrl)) {
                WebRoutesHelper.openUrl(this, appVersion.appUpdateUrl);
            }
        });

        View later = findViewById(R.id.later);
        // GONE rather than INVISIBLE also frees the button's space in the layout.
        later.setVisibility(mIsForced ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> {
            finish();
            overridePendingTransitionExit();
        });
    }

    @Override
    public void onBackPressed() {
        // A forced update keeps the screen up.
        if (!mIsForced) {
            super.onBackPressed();
        }
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "app_update");
    }
}
