/*
 * Persists three one-way shown flags, for onboarding, PIN creation and the notification permission
 * view, in one private SharedPreferences file. Setters write true with apply, so the disk write
 * happens in the background while later reads in the same process see the value at once. Getters
 * default to false, so a fresh install reports every view as not yet shown.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class OnBoardingHelper {

    /**
     * Name of the preferences file that holds all three flags.
     */
    private static final String PREFERENCES_ONBOARDING = "PREFERENCES_ONBOARDING";
    private static final String ONBOARDING_SHOWED = "ONBOARDING_SHOWED";
    private static final String CREATE_PIN_SHOWED = "CREATE_PIN_SHOWED";
    private static final String NOTIFICATION_PERMISSION_SHOWED = "NOTIFICATION_PERMISSION_SHOWED";

    public static void setOnBoardingShowed(@NonNull Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ONBOARDING_SHOWED, true);
        editor.apply();
    }

    public static boolean getOnBoardingShowedStatus(@NonNull Context context) {
        SharedPreferences preferencesOnboarding = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE);
        return preferencesOnboarding.getBoolean(ONBOARDING_SHOWED, false);
    }

    /**
     * Clears the whole file, so the PIN and notification flags are reset along with the onboarding
     * flag.
     */
    public static void clearOnBoardingShowedStatus(@NonNull Context context) {
        SharedPreferences preferences_onboarding = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE);
        preferences_onboarding.edit().clear().apply();
    }

    public static void setCreatePinViewShowed(@NonNull Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE).edit();
        editor.putBoolean(CREATE_PIN_SHOWED, true);
        editor.apply();
    }

    public static boolean getCreatePinViewShowedStatus(@NonNull Context context) {
        SharedPreferences preferencesOnboarding = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE);
        return preferencesOnboarding.getBoolean(CREATE_PIN_SHOWED, false);
    }

    public static void setNotificationPermissionViewShowed(@NonNull Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE).edit();
        editor.putBoolean(NOTIFICATION_PERMISSION_SHOWED, true);
        editor.apply();
    }

    public static boolean getNotificationPermissionViewShowedStatus(@NonNull Context context) {
        SharedPreferences preferencesOnboarding = context.getSharedPreferences(PREFERENCES_ONBOARDING, Context.MODE_PRIVATE);
        return preferencesOnboarding.getBoolean(NOTIFICATION_PERMISSION_SHOWED, false);
    }
}
