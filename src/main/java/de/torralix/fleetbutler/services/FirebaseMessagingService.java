/*
 * Receives push messages and turns them either into a visible system notification or into a
 * booking refresh. onMessageReceived parses the data payload with getNotificationData. Messages
 * flagged silent go to handleSilentNotification, which may post a notification built from the
 * payload at once, then fetches the booking and in its callback may post a richer notification,
 * clear finishing state and update the offline copy. Other messages copy every data pair into a
 * RoutingActivity intent and show the message's own title and body. onNewToken registers the
 * device again whenever the messaging token changes.
 */
package de.torralix.fleetbutler.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import de.torralix.fleetbutler.FleetbutlerApplication;
import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.RoutingActivity;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.PushHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;

import java.util.Locale;
import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Keys shared by incoming payloads and the RoutingActivity intent extras: EXTRA_TEAM_ID is
     * only written to intents, EXTRA_SILENT_NOTIFICATION and EXTRA_CARPOOL_ID are only read from
     * payloads.
     */
    public static final String EXTRA_NOTIFICATION_ACTION = "action";
    public static final String EXTRA_BOOKING_ID = "booking_id";
    public static final String EXTRA_TEAM_ID = "team_id";
    public static final String EXTRA_CARPOOL_ID = "carpool_id";
    public static final String EXTRA_SILENT_NOTIFICATION = "silent_notification";



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only isSilent picks the branch, so a message whose silent_notification value is anything
        // other than exactly "true" takes the visible path even if it carries an action.
        NotificationData data = getNotificationData(remoteMessage);

        if (data.isSilent) {
            /*
             * This handles the "silent notification" which indicates, that a booking has been created/opened/updated.
             * The internal state representation of the booking gets updated and, depending on the action,
             * a local notification is shown.
             */
            handleSilentNotification(data);
        } else {
            // These are "normal" remote firebase notifications.
            // They pass through the values that came with the remote request.
            Intent intent = new Intent(this, RoutingActivity.class);
            // Pairs are copied verbatim, so RoutingActivity reads the same keys (for example
            // action or booking_id) that the payload used.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            String notificationTitle = null;
            String notificationText = null;
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                notificationTitle = notification.getTitle();
                notificationText = notification.getBody();
            }
            // A message without a notification block or without a title shows nothing; a body
            // alone is not enough.
            if (notificationTitle == null) {
                return;
            }
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE only exists from API 23 on. With request code 0 and
            // FLAG_UPDATE_CURRENT, PendingIntents for RoutingActivity share one slot and the
            // newest extras replace the older ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "REMOTE_NOTIFICATIONS_CHANNEL")
                    .setSmallIcon(R.drawable.ic_vehicle)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setContentTitle(notificationTitle)
                    .setContentIntent(pendingIntent);
            if (notificationText != null) {
                notificationBuilder.setContentText(notificationText);
            }
            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Uses the same fixed ID 0 as showLocalNotification, so each notification from
                // this service replaces the one it posted before.
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Registration uses the application context rather than the service instance.
        PushHelper.registerDevice(getApplicationContext());
    }

    /**
     * Works in two stages that share one builder and one intent: an immediate notification from
     * payload data only, then an asynchronous booking fetch. Whatever the first stage set (title,
     * text, extras) remains in the callback unless it is overwritten there.
     */
    private void handleSilentNotification(NotificationData notificationData) {
        FleetbutlerApplication fleetbutlerApplication = (FleetbutlerApplication) getApplication();
        Intent intent = new Intent(this, RoutingActivity.class);
        // Auto-cancel removes the notification once the user taps it.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "REMOTE_NOTIFICATIONS_CHANNEL")
                .setSmallIcon(R.drawable.ic_vehicle)
                .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setAutoCancel(true);
        // A missing action, an unrecognised one (parsed as null) or BOOKING_STARTED skips the
        // immediate notification, but the booking fetch below still runs.
        if (notificationData.action != null && !notificationData.action.equals(EnumSilentNotificationAction.BOOKING_STARTED)) {
            // BOOKING_CREATED gets only a title here; text with the booking period is added after
            // the fetch succeeds.
            switch (notificationData.action) {
                case BOOKING_CREATED:
                    builder.setContentTitle(getString(R.string.notification_booking_created_title));
                    break;
                case BOOKING_FINISHED:
                    builder.setContentTitle(getString(R.string.notification_booking_finished_title));
                    builder.setContentText(getString(R.string.notification_booking_finished_body));
                    break;
                case BOOKING_CANCELLED:
                    builder.setContentTitle(getString(R.string.notification_booking_cancelled_title));
                    builder.setContentText(getString(R.string.notification_booking_cancelled_body));
                    break;
                // ignore BOOKING_STARTED which just indicates that the booking is opened
            }
            // toString returns the payload string, so BOOKING_FINISHED is passed on as
            // "booking_finished", the same value the payload carried.
            intent.putExtra(EXTRA_NOTIFICATION_ACTION, notificationData.action.toString());
            if (!TextUtils.isEmpty(notificationData.bookingId)) {
                intent.putExtra(EXTRA_BOOKING_ID, notificationData.bookingId);
            }

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
            // Show a local notification only, if the application is in the background to not confuse the user. Everything that is in foreground must have a workflow to inform the user visually too!
            if (fleetbutlerApplication != null && !fleetbutlerApplication.isApplicationInForeground()) {
                showLocalNotification(builder.build());
            }
        }
        // The fetch runs for every silent message with a non-empty booking ID, whatever its
        // action. Integer.parseInt needs a decimal integer string such as "42"; any other value
        // throws NumberFormatException before the request is made.
        if (!TextUtils.isEmpty(notificationData.bookingId)) {
            Api.getInstance().getBooking(this, Integer.parseInt(notificationData.bookingId), new BasicCallback<Booking>(this) {
                @Override
                public void success(Booking booking) {
                    super.success(booking);
                    // For created bookings the text becomes "<from label>: <from time> - <until
                    // label>: <until time>". It is posted again under ID 0, so it replaces the
                    // title-only notification from the first stage.
                    if (notificationData.action != null && notificationData.action.equals(EnumSilentNotificationAction.BOOKING_CREATED)) {
                        builder.setContentTitle(getString(R.string.notification_booking_created_title));
                        builder.setContentText(String.format(Locale.getDefault(), "%s: %s - %s: %s", getString(R.string.booking_from_date_label), PrintHelper.getDateTimeString(booking.from), getString(R.string.booking_until_date_label), PrintHelper.getDateTimeString(booking.until)));
                        // The team ID reaches RoutingActivity only here, for created bookings
                        // whose fetch succeeded.
                        intent.putExtra(EXTRA_TEAM_ID, booking.teamId);
                        // A new PendingIntent is needed because the intent gained an extra.
                        // Request code 0 with FLAG_UPDATE_CURRENT overwrites the extras of the one
                        // created in the first stage.
                        PendingIntent pendingIntent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(FirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        builder.setContentIntent(pendingIntent);
                        // only shown in background, see remarks above
                        if (fleetbutlerApplication != null && !fleetbutlerApplication.isApplicationInForeground()) {
                            showLocalNotification(builder.build());
                        }
                    }

                    // Depends on the fetched booking state, not on the payload action, so it can
                    // also run for other actions.
                    if (BookingHelper.isFinished(booking.state)) {
                        // Delete isFinishing state, because the silentNotification is a finish/cancellation event.
                        BookingHelper.removeIsFinishingBookingState(FirebaseMessagingService.this, booking.id);

                        NotificationManager notificationManager = (NotificationManager) FirebaseMessagingService.this.getSystemService(Context.NOTIFICATION_SERVICE);
                        // booking.id is unboxed for cancel, so it is checked for null first.
                        if (notificationManager != null && booking.id != null) {
                            // remove the notification shown for this booking (if exists)
                            notificationManager.cancel(booking.id);
                        }
                    }

                    // update the offline booking if present.
                    BookingHelper.updateOfflineBooking(FirebaseMessagingService.this, booking);
                }
            });
        }
    }

    /**
     * Shared by both stages of handleSilentNotification; because the ID is always 0, the second
     * post replaces the first.
     */
    private void showLocalNotification(Notification notification) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(0, notification);
        }
    }

    /**
     * Scans every data pair; order does not matter because each key fills its own field, and
     * unknown keys are ignored. Matching is exact and case-sensitive, so "True" does not mark a
     * message silent, and an unknown action value leaves action null.
     */
    private NotificationData getNotificationData(RemoteMessage remoteMessage) {
        NotificationData notificationData = new NotificationData();

        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            String dataKey = entry.getKey();
            String dataValue = entry.getValue();
            if (dataKey.equals(EXTRA_SILENT_NOTIFICATION) && dataValue.equals("true")) {
                notificationData.isSilent = true;
            } else if (dataKey.equals(EXTRA_NOTIFICATION_ACTION)) {
                switch (dataValue) {
                    case EnumSilentNotificationAction.BOOKING_CREATED_STRING:
                        notificationData.action = EnumSilentNotificationAction.BOOKING_CREATED;
                        break;
                    case EnumSilentNotificationAction.BOOKING_STARTED_STRING:
                        notificationData.action = EnumSilentNotificationAction.BOOKING_STARTED;
                        break;
                    case EnumSilentNotificationAction.BOOKING_FINISHED_STRING:
                        notificationData.action = EnumSilentNotificationAction.BOOKING_FINISHED;
                        break;
                    case EnumSilentNotificationAction.BOOKING_CANCELLED_STRING:
                        notificationData.action = EnumSilentNotificationAction.BOOKING_CANCELLED;
                        break;
                }
            } else if (dataKey.equals(EXTRA_BOOKING_ID)) {
                notificationData.bookingId = dataValue;
            } else if (dataKey.equals(EXTRA_CARPOOL_ID)) {
                notificationData.carpoolId = dataValue;
            }
        }

        return notificationData;
    }

    /**
     * Parsed view of one payload; a field left null means the key was absent or, for action, the
     * value was not recognised.
     */
    private static class NotificationData {
        boolean isSilent = false;
        EnumSilentNotificationAction action;
        String bookingId;
        String carpoolId;
    }

    /**
     * Maps payload action strings to constants, and toString turns a constant back into the same
     * string for intent extras.
     */
    private enum EnumSilentNotificationAction {
        BOOKING_CREATED(EnumSilentNotificationAction.BOOKING_CREATED_STRING), BOOKING_STARTED(EnumSilentNotificationAction.BOOKING_STARTED_STRING), BOOKING_FINISHED(EnumSilentNotificationAction.BOOKING_FINISHED_STRING), BOOKING_CANCELLED(EnumSilentNotificationAction.BOOKING_CANCELLED_STRING);

        /**
         * These are compile-time constants, which lets the enum constants above refer to them
         * before their declaration and lets getNotificationData use them as switch case labels.
         */
        private static final String BOOKING_CREATED_STRING  = "booking_created";
        private static final String BOOKING_STARTED_STRING = "booking_started";
        private static final String BOOKING_FINISHED_STRING  = "booking_finished";
        private static final String BOOKING_CANCELLED_STRING  = "booking_cancelled";

        private final String text;


        EnumSilentNotificationAction(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
