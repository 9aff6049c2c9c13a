/*
 * Checks one booking in the background and warns the user that it is about to end. The booking is
 * fetched synchronously through a callback. If the server reports the booking as finished, the
 * success handler clears the booking's local finishing flag and sets mShouldShowNotification to
 * false. Only after the call returns does doWork read that field, together with
 * BookingHelper.isFinishing, to decide whether to post a notification. Tapping the notification
 * opens RoutingActivity with the action and the booking id as extras.
 */
package de.torralix.fleetbutler.workers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.RoutingActivity;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;

public class BookingStateCheckerWorker extends Worker {

    /** Argument for the worker */
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";

    /**
     * Starts true for each run and only the success callback clears it, so when the lookup does
     * not succeed the decision rests on the local finishing state alone.
     */
    private boolean mShouldShowNotification = true;

    public BookingStateCheckerWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data inputData = getInputData();
        // -1 is the default for a missing key. A job enqueued without a booking id therefore ends
        // as a failure and is not retried.
        final int bookingId = inputData.getInt(ARGUMENT_BOOKING_ID, -1);
        if(bookingId == -1) {
            return Result.failure();
        }
        Callback<Booking> callback = new Callback<Booking>() {
            @Override
            public void success(Booking booking) {
                if(BookingHelper.isFinished(booking.state)) {
                    BookingHelper.removeIsFinishingBookingState(getApplicationContext(), booking.id);
                    mShouldShowNotification = false;
                }
            }
        };
        // Makes getBooking complete before it returns, so the flag read below already reflects the
        // server's answer.
        callback.setAsync(false);
        Api.getInstance().getBooking(getApplicationContext(), bookingId, callback);

        if(mShouldShowNotification && BookingHelper.isFinishing(getApplicationContext(), bookingId)) {
            final Intent notificationIntent = new Intent(getApplicationContext(), RoutingActivity.class);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), "REMOTE_NOTIFICATIONS_CHANNEL")
                            .setSmallIcon(R.drawable.ic_vehicle)
                            .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
                            .setContentTitle(getApplicationContext().getString(R.string.notification_booking_is_finishing_title))
                            .setContentText(getApplicationContext().getString(R.string.notification_booking_is_finishing_body));

            // RoutingActivity receives the booking id as a string under booking_id, for example
            // "42" for booking 42.
            notificationIntent.putExtra("action", "booking_is_finishing");
            notificationIntent.putExtra("booking_id", Integer.toString(bookingId));
            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The booking id is the request code, so each booking keeps its own PendingIntent
                // and FLAG_UPDATE_CURRENT only refreshes the extras of that booking.
                pi = PendingIntent.getActivity(getApplicationContext(), bookingId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else{
                pi = PendingIntent.getActivity(getApplicationContext(), bookingId, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notificationBuilder.setContentIntent(pi);
            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The booking id doubles as the notification id, so a later run for the same
                // booking replaces its earlier notification instead of stacking a second one.
                notificationManager.notify(bookingId, notificationBuilder.build());
            }
        }

        // Success is returned whether or not the lookup worked. Only a missing booking id leads to
        // failure.
        return Result.success();
    }
}
