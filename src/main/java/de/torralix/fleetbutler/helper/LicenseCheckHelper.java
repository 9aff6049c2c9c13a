/*
 * Opens the driving-licence check screen: the digital check when TeamHelper reports that feature,
 * otherwise the manual one. Each path builds an intent with title, image and text extras, starts
 * the activity and sets a slide-in transition. getManualIntent is public so a caller can start the
 * manual screen itself, with its fallback and minimal-view flags.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.DigitalLicenseCheckActivity;
import de.torralix.fleetbutler.activities.ManualLicenseCheckActivity;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Team;

/**
 * Helper class to open either a digital or a manual check activity
 */
public class LicenseCheckHelper {

    public static void start(Activity activity) {
        Api.Authorization authorization = Api.getInstance().getAuthorization();
        Team selectedTeam = Api.getInstance().getSelectedTeam();
        // Without an authorization or a selected team, nothing is opened and no error is shown.
        if (authorization == null || selectedTeam == null)
            return;

        if (TeamHelper.featureDigitalLicenseCheck()) {
            openDigitalCheck(activity);
        } else {
            // The normal entry point opens the manual check as neither fallback nor minimal view.
            openManualCheck(activity, false, false);
        }
    }

    private static void openDigitalCheck(Activity activity) {
        Intent intent = new Intent(activity, DigitalLicenseCheckActivity.class);
        intent.putExtra("ARGUMENT_TITLE", activity.getString(R.string.tutorial_license_check_digital_title));
        intent.putExtra("ARGUMENT_DRAWABLE_ID", R.drawable.image_video_license_check_digital);
        intent.putExtra("ARGUMENT_INTRODUCTION", activity.getString(R.string.tutorial_license_check_digital_introduction_text));
        intent.putExtra("ARGUMENT_INSTRUCTIONS", activity.getString(R.string.tutorial_license_check_digital_description_text));

        activity.startActivity(intent);
        // overridePendingTransition is called right after startActivity so the new screen slides
        // up from the bottom while the current one holds still.
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    public static void openManualCheck(Activity activity, boolean isFallback, boolean isMinimalView) {
        activity.startActivity(getManualIntent(activity, isFallback, isMinimalView));
        // Minimal view slides in from the right, the full view from the bottom.
        activity.overridePendingTransition(isMinimalView ? R.anim.slide_from_right : R.anim.slide_from_bottom, R.anim.hold);
    }

    /**
     * Builds the intent without starting it; the two flags travel as boolean extras for
     * ManualLicenseCheckActivity.
     */
    public static Intent getManualIntent(Context context, boolean isFallback, boolean isMinimalView) {
        Intent intent = new Intent(context, ManualLicenseCheckActivity.class);
        intent.putExtra("ARGUMENT_TITLE", context.getString(R.string.tutorial_license_check_manual_title));
        intent.putExtra("ARGUMENT_DRAWABLE_ID", R.drawable.image_video_license_check_manual);
        intent.putExtra("ARGUMENT_INTRODUCTION", context.getString(R.string.tutorial_license_check_manual_introduction_text));
        intent.putExtra("ARGUMENT_INSTRUCTIONS", context.getString(R.string.tutorial_license_check_manual_description_text));
        intent.putExtra("ARGUMENT_IS_FALLBACK", isFallback);
        intent.putExtra("ARGUMENT_IS_MINIMAL_VIEW", isMinimalView);
        return intent;
    }
}
