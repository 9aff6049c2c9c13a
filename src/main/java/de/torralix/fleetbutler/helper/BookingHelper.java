/*
 * Static helpers around bookings. Most of them are predicates that read a Booking's state or its
 * deviceData flags. Others keep per-device state in separate SharedPreferences files: a JSON cache
 * of bookings for offline use, per-booking "finishing" flags, a counter for the put-back-key
 * screen and the time of the last in-app review prompt. The finishing flags feed isObsolete and
 * shouldShowPutBackKeyScreen. An in-memory timestamp records when the offline cache was last
 * edited locally. The schedule methods pack their arguments into WorkManager Data under fixed
 * string keys and enqueue a one-time request for the matching worker.
 */
package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import de.torralix.fleetbutler.workers.BookingStateCheckerWorker;
import de.torralix.fleetbutler.workers.RateBookingWorker;
import de.torralix.fleetbutler.workers.SendForceReturnReasonWorker;
import de.torralix.fleetbutler.workers.SendParkingHintWorker;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.BookingNotification;
import de.torralix.fleetbutler_sdk.models.BookingsResponse;
import de.torralix.fleetbutler_sdk.models.EnumBookableType;
import de.torralix.fleetbutler_sdk.models.EnumBookingState;
import de.torralix.fleetbutler_sdk.models.EnumUserInteractionMode;
import de.torralix.fleetbutler_sdk.models.MissingReturnRequirement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class BookingHelper
{
    /**
     * Name of the preferences file that holds one int entry per booking marked as finishing,
     * stored under "key_<id>" with the id itself as the value.
     */
    private final static String PREFERENCES_IS_FINISHING_BOOKING_IDS =
            "PREFERENCES_IS_FINISHING_BOOKING_IDS";

    /**
     * Preferences file and key under which the whole offline BookingsResponse is stored as one
     * JSON string.
     */
    private final static String PREFERENCES_OFFLINE_BOOKINGS = "PREFERENCES_OFFLINE_BOOKINGS";

    private final static String KEY_BOOKINGS = "KEY_BOOKINGS";

    /**
     * Preferences file and key of the counter of how many times the put-back-key screen was shown.
     */
    private final static String PREFERENCES_PUT_BACK_KEY_SCREEN_STATE = "PREFERENCES_PUT_BACK_KEY_SCREEN_STATE";
    private final static String KEY_PUT_BACK_KEY_SCREEN = "KEY_PUT_BACK_KEY_SCREEN";


    /**
     * Preferences file and key of the last in-app review prompt time, stored as epoch
     * milliseconds.
     */
    private final static String PREFERENCES_IN_APP_REVIEW_STATE = "PREFERENCES_IN_APP_REVIEW_STATE";

    private final static String KEY_IN_APP_REVIEW_LAST_SHOWN_DATE = "KEY_IN_APP_REVIEW_LAST_SHOWN_DATE";


    /**
     * Lives only in process memory, so it is null again after a restart. updateOfflineBooking sets
     * it after a local edit, while setOfflineBookings and clearOfflineBookings reset it to null.
     */
    private static Calendar offlineBookingsDirtySince = null;


    /**
     * Only FINISHED, EXPIRED and CANCELLED count as finished; any other state, including null,
     * gives false.
     */
    public static boolean isFinished(EnumBookingState bookingState) {
        return bookingState == EnumBookingState.FINISHED
                || bookingState == EnumBookingState.EXPIRED
                || bookingState == EnumBookingState.CANCELLED;
    }

    public static boolean isNotYetStarted(Booking booking) {
        return booking.state == EnumBookingState.NOT_YET_STARTED;
    }

    /**
     * Both window bounds are exclusive, and each comparison reads the clock separately.
     */
    public static boolean isStartable(Booking booking) {
        return isNotYetStarted(booking)
               && Calendar.getInstance().after(booking.startableAt)
               && Calendar.getInstance().before(booking.latestStartableAt);
    }

    public static boolean isRunning(Booking booking) {
        return booking.state == EnumBookingState.RUNNING;
    }

    /**
     * Uses the same test as isNotYetStarted: only bookings that have not started can be cancelled.
     */
    public static boolean isCancellable(Booking booking) {
        return booking.state == EnumBookingState.NOT_YET_STARTED;
    }

    public static boolean isExtendable(Booking booking) {
        return booking.state == EnumBookingState.NOT_YET_STARTED
                || booking.state == EnumBookingState.RUNNING;
    }

    /**
     * Any non-null demo object marks the booking as a demo, whatever its contents are.
     */
    public static boolean isDemo(Booking booking) {
        return booking.deviceData != null && booking.deviceData.demo != null;
    }

    public static boolean isActive(Booking booking) {
        return isNotYetStarted(booking) || isRunning(booking);
    }

    /**
     * A booking also counts as obsolete while its local finishing flag is set, even if its state
     * is still active.
     */
    public static boolean isObsolete(Context context, Booking booking) {
        return isFinished(booking.state) || isFinishing(context, booking.id);
    }

    /**
     * Null-safe: a null booking or car gives false.
     */
    public static boolean isClassVehicle(Booking booking) {
        return booking != null
                && booking.car != null
                && booking.car.bookableType == EnumBookableType.VEHICLE_CLASS;
    }

    public static boolean isNoHardwareBooking(Booking booking) {
        return booking != null
                && booking.deviceData != null
                && booking.deviceData.userInteractionMode == EnumUserInteractionMode.BOOKING;
    }

    /**
     * True only when every nested level exists and the Boolean is TRUE; a missing level or a null
     * flag gives false.
     */
    public static boolean isAskingMileageRequired(Booking booking) {
        return booking != null
                && booking.deviceData != null
                && booking.deviceData.noHardware != null
                && booking.deviceData.noHardware.driverMileageReportRequired != null
                && booking.deviceData.noHardware.driverMileageReportRequired;
    }

    /**
     * Each supports* check below follows the same pattern: a null deviceData or a null flag means
     * the feature is unsupported.
     */
    public static boolean supportsIntermediateLockUnlock(Booking booking) {
        return booking.deviceData != null
               && booking.deviceData.supportsIntermediateLock != null
               && booking.deviceData.supportsIntermediateLock;
    }

    public static boolean supportsClientUnlock(Booking booking) {
        return booking.deviceData != null
               && booking.deviceData.supportsClientUnlock != null
               && booking.deviceData.supportsClientUnlock;
    }

    public static boolean supportsRemoteUnlock(Booking booking) {
        return booking.deviceData != null
               && booking.deviceData.supportsRemoteUnlock != null
               && booking.deviceData.supportsRemoteUnlock;
    }

    public static boolean supportsClientLock(Booking booking) {
        return booking.deviceData != null
               && booking.deviceData.supportsClientLock != null
               && booking.deviceData.supportsClientLock;
    }

    public static boolean supportsRemoteLock(Booking booking) {
        return booking.deviceData != null
               && booking.deviceData.supportsRemoteLock != null
               && booking.deviceData.supportsRemoteLock;
    }

    /**
     * True if either remote direction, lock or unlock, is available.
     */
    public static boolean supportsRemote(Booking booking) {
        return supportsRemoteLock(booking) || supportsRemoteUnlock(booking);
    }

    public static boolean supportsBleConnection(Booking booking) {
        return booking.deviceData != null
               && booking.deviceData.supportsBleConnection != null
               && booking.deviceData.supportsBleConnection;
    }

    /**
     * Needs both a terminal state and an explicit TRUE canBookAgain.
     */
    public static boolean supportsBookingAgain(Booking booking) {
        return isFinished(booking.state)
                && booking.canBookAgain != null
                && booking.canBookAgain;
    }

    public static boolean supportsKeyfob(Booking booking) {
        return booking != null
                && booking.deviceData != null
                && booking.deviceData.supportsKeyfob != null
                && booking.deviceData.supportsKeyfob;
    }


    /**
     * Returns the most "important" Booking object from a BookingsResponse:
     * the first running booking, otherwise the first booking in the list.
     */
    public static Booking getMostSignificantBooking(BookingsResponse bookingsResponse) {
        // A null response, a null list or an empty list all give null.
        if (bookingsResponse == null || bookingsResponse.bookings == null || bookingsResponse
                .bookings.isEmpty()) {
            return null;
        }
        // The first running booking wins. For example, [NOT_YET_STARTED, RUNNING] returns the
        // second entry.
        for (Booking booking : bookingsResponse.bookings) {
            if (isRunning(booking)) {
                return booking;
            }
        }
        // If no booking is running, the first entry is returned whatever its state.
        return bookingsResponse.bookings.get(0);
    }


    @Nullable
    public static Booking getOfflineBooking(Context context, @Nullable Integer bookingId) {
        // Returns null without touching preferences when either argument is missing.
        if (context == null || bookingId == null) {
            return null;
        }

        // Reads and parses the whole cached JSON on every call.
        BookingsResponse offlineBookings = getOfflineBookings(context);

        if (offlineBookings == null) {
            return null;
        }
        if (offlineBookings.bookings == null) {
            return null;
        }

        // Linear search where the first match wins; Objects.equals avoids a NullPointerException
        // for bookings without an id.
        for(Booking booking : offlineBookings.bookings) {
            if(Objects.equals(booking.id, bookingId)) {
                return booking;
            }
        }

        return null;
    }

    /**
     * Returns null if nothing was ever stored or the cache was cleared; otherwise parses the
     * stored string with BookingsResponse.fromJSON.
     */
    private static BookingsResponse getOfflineBookings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_OFFLINE_BOOKINGS, Context.MODE_PRIVATE);
        String bookingsResponseJson = preferences.getString(KEY_BOOKINGS, null);

        if (bookingsResponseJson != null) {
            return BookingsResponse.fromJSON(bookingsResponseJson);
        }

        return null;
    }

    @Nullable
    public static BookingsResponse getActiveOfflineBookings(Context context) {
        BookingsResponse offlineBookings = getOfflineBookings(context);

        // A missing or empty cache gives null. A cache holding only finished bookings gives a
        // response with an empty list.
        if (offlineBookings != null && offlineBookings.bookings != null && offlineBookings.bookings.size() > 0) {
            BookingsResponse activeOfflineBookings = new BookingsResponse();
            // The cached pagination is copied unchanged, so it describes the unfiltered list.
            activeOfflineBookings.pagination = offlineBookings.pagination;
            activeOfflineBookings.bookings = new ArrayList<>();
            for (Booking booking : offlineBookings.bookings) {
                    if(!isFinished(booking.state)) {
                        activeOfflineBookings.bookings.add(booking);
                    }
            }
            return activeOfflineBookings;
        }

        return null;
    }

    /**
     * Replaces the whole cache and clears the dirty marker. apply() writes to disk in the
     * background, but later reads in this process already see the new value.
     */
    public static void setOfflineBookings(Context context, BookingsResponse bookingsResponse) {
        offlineBookingsDirtySince = null;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_OFFLINE_BOOKINGS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_BOOKINGS, bookingsResponse.toJSON());
        editor.apply();
    }

    public static void clearOfflineBookings(Context context) {
        offlineBookingsDirtySince = null;
        // Drops every entry in the offline preferences file, not just the bookings key.
        context.getSharedPreferences(PREFERENCES_OFFLINE_BOOKINGS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Inserts the booking into the cache, or replaces the cached entry with the same id.
     */
    public static void updateOfflineBooking(Context context, Booking newBookingData) {
        if (context == null || newBookingData == null || newBookingData.id == null) return;

        // Despite its name, this holds the full cache, including finished bookings; nothing is
        // filtered.
        BookingsResponse activeOfflineBookings = getOfflineBookings(context);
        if (activeOfflineBookings == null) {
            activeOfflineBookings = new BookingsResponse();
        }
        if (activeOfflineBookings.bookings == null) {
            activeOfflineBookings.bookings = new ArrayList<>(1);
        }

        // Index of the first cached booking with the same id; -1 means it is not cached yet.
        int i=0;
        int indexToUpdate = -1;
        for(Booking existingBooking : activeOfflineBookings.bookings) {
            if(newBookingData.id.equals(existingBooking.id)) {
                indexToUpdate = i;
                break;
            }
            i++;
        }

        // A replacement keeps the booking's position in the list; a new booking is appended at the
        // end.
        if (indexToUpdate > -1) {
            activeOfflineBookings.bookings.set(indexToUpdate, newBookingData);
        } else {
            activeOfflineBookings.bookings.add(newBookingData);
        }

        // The order matters: setOfflineBookings resets the dirty marker to null, so the timestamp
        // must be set after it or it would be lost.
        setOfflineBookings(context, activeOfflineBookings);
        offlineBookingsDirtySince = Calendar.getInstance();
    }

    @Nullable
    public static Calendar getOfflineBookingsDirtySince() {
        // Returns a clone so callers cannot move the stored instant by changing the returned
        // Calendar.
        return BookingHelper.offlineBookingsDirtySince != null ? (Calendar) BookingHelper.offlineBookingsDirtySince.clone() : null;
    }


    /**
     * Picks by severity: the first "error", else the first "warning", else the first item. For
     * example, [info, warning, error] returns the error. An empty list gives null, and severity
     * strings are matched exactly, case included.
     */
    public static BookingNotification getMostSevereNotification(List<BookingNotification> notifications) {
        if (notifications.size() == 0) {
            return null;
        }

        for (BookingNotification notification : notifications) {
            if ("error".equals(notification.severity)) {
                return notification;
            }
        }

        for (BookingNotification notification : notifications) {
            if ("warning".equals(notification.severity)) {
                return notification;
            }
        }

        // return info or first in list
        return notifications.get(0);
    }


    /**
     * The id is also stored as the value, because isFinishing treats a stored value of 0 as "not
     * set".
     */
    public static void setIsFinishingBookingState(Context context, Integer bookingId) {
        if(bookingId == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_IS_FINISHING_BOOKING_IDS, Context.MODE_PRIVATE).edit();
        editor.putInt("key_" + bookingId, bookingId);
        editor.apply();
    }

    /**
     * The key is "key_" followed by the id, so each booking has its own flag in the shared
     * preferences file.
     */
    public static boolean isFinishing(Context context, Integer bookingId) {
        if(bookingId == null) return false;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_IS_FINISHING_BOOKING_IDS, Context.MODE_PRIVATE);
        return preferences.getInt("key_" + bookingId, 0) != 0;
    }

    public static void removeIsFinishingBookingState(Context context, Integer bookingId) {
        if(bookingId == null) return;
        // Removes only this booking's flag; clearIsFinishingBookingState wipes the flags of all
        // bookings.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_IS_FINISHING_BOOKING_IDS, Context.MODE_PRIVATE).edit();
        editor.remove("key_" + bookingId);
        editor.apply();
    }

    public static void clearIsFinishingBookingState(Context context) {
        context.getSharedPreferences(PREFERENCES_IS_FINISHING_BOOKING_IDS, Context.MODE_PRIVATE).edit().clear().apply();
    }


    /**
     * Runs after a fixed fifteen-minute delay with no network constraint. Each call enqueues a new
     * independent request, so repeated calls for the same booking schedule repeated checks.
     */
    public static void scheduleBookingStatusCheckWorker(Context context, int bookingId) {
        if(context == null) return;

        Data.Builder builder = new Data.Builder();
        builder.putInt("ARGUMENT_BOOKING_ID", bookingId);

        OneTimeWorkRequest bookingStateCheckerWorkRequest =
            new OneTimeWorkRequest.Builder(BookingStateCheckerWorker.class)
                .setInputData(builder.build())
                .setInitialDelay(15, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(context).enqueue(bookingStateCheckerWorkRequest);
    }


    public static void setPutBackKeyScreenShown(Context context) {
        if(context == null) return;

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_PUT_BACK_KEY_SCREEN_STATE, Context.MODE_PRIVATE).edit();
        // Read, increment and write. For example, a stored 2 becomes 3, after which
        // shouldShowPutBackKeyScreen returns false.
        editor.putInt(KEY_PUT_BACK_KEY_SCREEN, getPutBackKeyScreenShownCount(context)+1);
        editor.apply();
    }

    private static int getPutBackKeyScreenShownCount(Context context) {
        return context.getSharedPreferences(PREFERENCES_PUT_BACK_KEY_SCREEN_STATE, Context.MODE_PRIVATE).getInt(KEY_PUT_BACK_KEY_SCREEN, 0);
    }

    /**
     * The counter is global, not per booking, so the screen appears at most three times in total
     * (counts 0, 1 and 2 pass). It also needs the ordering provider's consent and no finishing
     * flag set for the booking.
     */
    public static boolean shouldShowPutBackKeyScreen(Context context, Booking booking) {
        return context != null
                && booking != null
                && getPutBackKeyScreenShownCount(context) < 3
                && CustomScreenOrderingProvider.shouldShowEndBookingPutKeyBackScreen(booking)
                && !BookingHelper.isFinishing(context, booking.id);
    }


    public static void setInAppReviewLastShownDate(Context context) {
        if(context == null) return;

        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_IN_APP_REVIEW_STATE, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_IN_APP_REVIEW_LAST_SHOWN_DATE, Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    private static long getInAppReviewLastShownDate(Context context) {
        return context.getSharedPreferences(PREFERENCES_IN_APP_REVIEW_STATE, Context.MODE_PRIVATE).getLong(KEY_IN_APP_REVIEW_LAST_SHOWN_DATE, 0);
    }

    /**
     * True when no prompt was ever recorded, or when at least ten whole days have passed. Because
     * getDifferenceInDays truncates, 9.9 days counts as 9 and gives false.
     */
    public static boolean shouldShowInAppReview(Context context) {
        long lastShownTimestamp = getInAppReviewLastShownDate(context);
        if (lastShownTimestamp == 0) return true; // was not shown yet

        Calendar lastShownCalendar = Calendar.getInstance();
        lastShownCalendar.setTimeInMillis(lastShownTimestamp);
        int daysSinceLastTime = CalendarHelper.getDifferenceInDays(lastShownCalendar, Calendar.getInstance());
        return daysSinceLastTime >= 10;
    }


    public static void scheduleSendForceReturnReason(Context context, Integer bookingId, int forceReturnReasonIndex, String base64EncodedFile, String forceReturnDescription, ArrayList<ReturnRequirementsHelper.ReturnStep> missingReturnRequirements) {
        // An index of -1 means no reason was chosen, so nothing is enqueued.
        if (context == null || bookingId == null || forceReturnReasonIndex == -1) return;

        Data.Builder workerBuilder = new Data.Builder();
        workerBuilder.putInt("ARGUMENT_BOOKING_ID", bookingId);
        workerBuilder.putInt("ARGUMENT_FORCE_RETURN_REASON_INDEX", forceReturnReasonIndex);
        workerBuilder.putString("ARGUMENT_FORCE_RETURN_FILE", base64EncodedFile);
        workerBuilder.putString("ARGUMENT_FORCE_RETURN_DESCRIPTION", forceReturnDescription);
        // The requirements travel as an array of JSON strings and are left out of the input data
        // when the list is null.
        String[] missingReturnRequirementsJson = BookingHelper.getMissingRequirementsStringArray(missingReturnRequirements);
        if (missingReturnRequirementsJson != null) {
            workerBuilder.putStringArray("ARGUMENT_FORCE_RETURN_MISSING_RETURN_REQUIREMENTS", missingReturnRequirementsJson);
        }

        // The request waits for any connected network and starts at least two seconds after
        // enqueueing.
        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

        OneTimeWorkRequest sendForceReturnReasonWorkRequest =
            new OneTimeWorkRequest.Builder(SendForceReturnReasonWorker.class)
                .setInputData(workerBuilder.build())
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(sendForceReturnReasonWorkRequest);
    }

    /**
     * Keeps one slot per step in the same order. A null step leaves its slot null, and a null list
     * gives null.
     */
    public static String[] getMissingRequirementsStringArray(ArrayList<ReturnRequirementsHelper.ReturnStep> missingReturnRequirements) {
        if (missingReturnRequirements == null) return null;
        String[] result = new String[missingReturnRequirements.size()];
        for (int i = 0; i < missingReturnRequirements.size(); i++) {
            MissingReturnRequirement requirement = getMissingRequirementFromStep(missingReturnRequirements.get(i));
            if (requirement != null) {
                result[i] = requirement.toJSON();
            }
        }
        return result;
    }

    private static MissingReturnRequirement getMissingRequirementFromStep(ReturnRequirementsHelper.ReturnStep step) {
        if (step == null) {
            return null;
        }
        // Uses the step's type string as the requirement name and its value as the reported actual
        // value.
        MissingReturnRequirement missingReturnRequirement = new MissingReturnRequirement();
        missingReturnRequirement.name = step.type.toString();
        missingReturnRequirement.actualValue = step.value;
        return missingReturnRequirement;
    }


    /**
     * @return the enqueued work request, or null if nothing was scheduled
     */
    public static OneTimeWorkRequest scheduleRateBooking(Context context, Integer bookingId, @Nullable Integer vehicleRating, @Nullable Integer serviceRating, @Nullable String commentText) {
        // Ratings left null are omitted from the input data, so the worker finds those keys
        // absent. The feedback text is always put, even when it is null.
        if (context == null || bookingId == null) return null;

        Data.Builder workerBuilder = new Data.Builder();
        workerBuilder.putInt("ARGUMENT_BOOKING_ID", bookingId);
        if (vehicleRating != null) {
            workerBuilder.putInt("ARGUMENT_VEHICLE_RATING", vehicleRating);
        }
        if (serviceRating != null) {
            workerBuilder.putInt("ARGUMENT_SERVICE_RATING", serviceRating);
        }
        workerBuilder.putString("ARGUMENT_FEEDBACK_TEXT", commentText);


        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

        OneTimeWorkRequest rateBookingWorkRequest =
            new OneTimeWorkRequest.Builder(RateBookingWorker.class)
                .setInputData(workerBuilder.build())
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(rateBookingWorkRequest);

        // Returned so callers can follow the request through WorkManager by its id.
        return rateBookingWorkRequest;
    }


    /**
     * @return the enqueued work request, or null if nothing was scheduled
     */
    public static OneTimeWorkRequest scheduleSendingParkingHint(Context context, Integer bookingId, @Nullable String hintText) {
        // Unlike the rating job, the hint text is required here; without it nothing is scheduled.
        if (context == null || bookingId == null || hintText == null) return null;

        Data.Builder workerBuilder = new Data.Builder();
        workerBuilder.putInt("ARGUMENT_BOOKING_ID", bookingId);
        workerBuilder.putString("ARGUMENT_PARKING_HINT_TEXT", hintText);
        // The report time is taken when the job is scheduled, not when the worker later runs.
        workerBuilder.putLong("ARGUMENT_REPORTED_AT", Calendar.getInstance().getTimeInMillis());


        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest sendParkingHintWorkRequest =
                new OneTimeWorkRequest.Builder(SendParkingHintWorker.class)
                        .setInputData(workerBuilder.build())
                        .setConstraints(constraints)
                        .setInitialDelay(2, TimeUnit.SECONDS)
                        .build();
        WorkManager.getInstance(context).enqueue(sendParkingHintWorkRequest);

        return sendParkingHintWorkRequest;
    }

}
