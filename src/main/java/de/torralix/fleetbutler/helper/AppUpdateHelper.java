/*
 * Decides whether to show an app update screen. When one is shown, it records the current epoch
 * milliseconds in a private preferences file, keyed by the current user's id as a decimal string.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.SharedPreferences;

import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.EnumAppUpdateAction;
import de.torralix.fleetbutler_sdk.models.User;

import java.util.Calendar;

public class AppUpdateHelper {
    private static final String PREFERENCES_APP_UPDATES = "PREFERENCES_APP_UPDATES";

    public static void setLastAppUpdateScreenShownDate(Context appContext) {
        User user = Api.getInstance().getCurrentUser();
        // Without a user or user id nothing is stored, and the read below then returns 0. As a
        // result, a suggested update counts as never shown.
        if (user == null || user.id == null) return;
        SharedPreferences sharedPref = appContext.getSharedPreferences(PREFERENCES_APP_UPDATES, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        prefsEditor.putLong(Integer.toString(user.id), Calendar.getInstance().getTimeInMillis());
        prefsEditor.apply();
    }

    /**
     * NOTHING and any action that is not handled return false. FORCE_UPDATE returns true whatever
     * isAppUpdateRequired says. SUGGEST_UPDATE shows the screen when no date is stored or
     * daysPassed is at least 2, but never while isAppUpdateRequired is true. For example, a screen
     * last shown 3 days ago with no required update returns true, and one shown 1 day ago returns
     * false.
     */
    public static boolean shouldShowAppUpdateScreen(Context appContext, boolean isAppUpdateRequired, EnumAppUpdateAction updateAction) {
        long lastAppUpdateScreenShownDate = 0;

        if (updateAction == EnumAppUpdateAction.NOTHING) return false;

        if (updateAction == EnumAppUpdateAction.SUGGEST_UPDATE) {
            lastAppUpdateScreenShownDate = AppUpdateHelper.getLastAppUpdateScreenShownDate(appContext);

            return (lastAppUpdateScreenShownDate == 0
                    || CalendarHelper.daysPassed(lastAppUpdateScreenShownDate) >= 2) // show it every 2 days
                    && !isAppUpdateRequired;
        } else if (updateAction == EnumAppUpdateAction.FORCE_UPDATE) {
            return true;
        }

        return false;
    }

    private static long getLastAppUpdateScreenShownDate(Context appContext) {
        User user = Api.getInstance().getCurrentUser();
        if (user == null || user.id == null) return 0;
        SharedPreferences sharedPref = appContext.getSharedPreferences(PREFERENCES_APP_UPDATES, Context.MODE_PRIVATE);
        return sharedPref.getLong(Integer.toString(user.id), 0);
    }
}
