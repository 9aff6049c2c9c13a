/*
 * Routes a tapped user notification to a screen or action chosen by its name. It also merges a
 * locally built PIN-setup notice into the server's notification list before reporting to a
 * listener. openUserNotification checks names in a fixed order and falls back to opening the
 * notification's url. addLocalNotificationsIfNeeded replaces a null response with an empty one,
 * enriches it, then calls exactly one listener method.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.AccountActivity;
import de.torralix.fleetbutler.activities.MyBookingsActivity;
import de.torralix.fleetbutler.activities.PayInSourcesActivity;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.AppUserNotification;
import de.torralix.fleetbutler_sdk.models.AppUserNotificationResponse;
import de.torralix.fleetbutler_sdk.models.EnumAppUserNotificationName;

import java.util.ArrayList;
import java.util.List;

public class AppUserNotificationHelper {
    /**
     * Does nothing if the activity or notification is null. Both license-verification names start
     * the license check. NO_LICENSE_NUMBER opens the account screen with the license-number entry
     * flag set, and INCOMPLETE_DRIVERS_LOGS opens the bookings screen with the open-drivers-logs
     * flag set.
     */
    public static void openUserNotification(Activity activity, AppUserNotification appUserNotification) {
        if (activity == null
                || appUserNotification == null) return;
        if (appUserNotification.name == EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_EXPIRES_SOON
                || appUserNotification.name == EnumAppUserNotificationName.DRIVERS_LICENSE_VERIFICATION_NEEDED) {
            LicenseCheckHelper.start(activity);
        } else if (appUserNotification.name == EnumAppUserNotificationName.EMAIL_UNCONFIRMED) {
            AppUserNotificationsActionsHelper.showEmailConfirmationDialog(Api.getInstance().getCurrentUser(), activity);
        } else if (appUserNotification.name == EnumAppUserNotificationName.NO_LICENSE_NUMBER) {
            Intent intent = new Intent(activity, AccountActivity.class);
            intent.putExtra("ARGUMENT_SHOULD_OPEN_LICENSE_NUMBER_ENTRY", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        } else if (appUserNotification.name == EnumAppUserNotificationName.INCOMPLETE_DRIVERS_LOGS) {
            Intent intent = new Intent(activity, MyBookingsActivity.class);
            intent.putExtra("argument_show_open_drivers_logs", true);
            activity.startActivity(intent);
        } else if (appUserNotification.name == EnumAppUserNotificationName.PAYINS_NOT_CONFIGURED) {
            activity.startActivity(new Intent(activity, PayInSourcesActivity.class));
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
        } else if (appUserNotification.name == EnumAppUserNotificationName.CUSTOM_TEAM_NOTIFICATION) {
            // A custom team notification opens its url with both flags false, and this branch has
            // no empty-url check, unlike the fallback below.
            WebRoutesHelper.openUrlInChromeTab(activity, appUserNotification.url, false, false);
        } else {
            String url = appUserNotification.url;
            if (TextUtils.isEmpty(url)) return;
            if (url.startsWith("mailto")) {
                StaticRedirectsHelper.openHelpCenter(activity);
            } else {
                WebRoutesHelper.openUrlInChromeTab(activity, url, true, true);
            }
        }
    }

    /**
     * The listener is called without a null check, so it must be non-null. onEnrichingIsDone
     * receives the list only when it holds at least one entry. A null or empty list, for example
     * no server notifications and no PIN needed, goes to onNoNotificationsInHand.
     */
    public static void addLocalNotificationsIfNeeded(Context appContext, AppUserNotificationResponse appUserNotificationResponse, OnEnrichRemoteNotificationsListener listener) {
        if (appUserNotificationResponse == null) {
            appUserNotificationResponse = new AppUserNotificationResponse();
        }
        appUserNotificationResponse = enrichRemoteNotificationWithLocalNotifications(appContext, appUserNotificationResponse);
        if (appUserNotificationResponse.notifications != null && appUserNotificationResponse.notifications.size() > 0) {
            listener.onEnrichingIsDone(appUserNotificationResponse.notifications);
        } else {
            listener.onNoNotificationsInHand();
        }
    }

    private static AppUserNotificationResponse enrichRemoteNotificationWithLocalNotifications(Context appContext, AppUserNotificationResponse appUserNotificationResponse) {
        if (appUserNotificationResponse == null) {
            appUserNotificationResponse = new AppUserNotificationResponse();
        }
        // The PIN notice is appended after any server entries, and only when UserPinHelper reports
        // that a PIN is needed. The list is created before the context check, so a null appContext
        // can leave an empty, non-null list.
        if (UserPinHelper.isPinCreationNeeded(appContext)) {
            if (appUserNotificationResponse.notifications == null) {
                appUserNotificationResponse.notifications = new ArrayList<>();
            }
            if (appContext != null) {
                // Only the title, message and localType are set here. localType is what marks the
                // entry as local inside a list that otherwise holds server notifications.
                LocalAppUserNotification note = new LocalAppUserNotification();
                note.title = appContext.getString(R.string.dashboard_notification_setup_pin_title);
                note.message = appContext.getString(R.string.dashboard_notification_setup_pin_message);
                note.localType = EnumLocalAppUserNotificationType.CREATE_PIN;
                appUserNotificationResponse.notifications.add(note);
            }
        }
        return appUserNotificationResponse;
    }

    public interface OnEnrichRemoteNotificationsListener {
        void onEnrichingIsDone(List<AppUserNotification> enrichedNotifications);

        void onNoNotificationsInHand();
    }

    /**
     * Extends the server model so local entries fit into the same List<AppUserNotification> as
     * server ones. Callers can tell the two apart by type and by localType.
     */
    public static class LocalAppUserNotification extends AppUserNotification {
        public EnumLocalAppUserNotificationType localType;
    }

    public enum EnumLocalAppUserNotificationType {
        CREATE_PIN,
    }
}
