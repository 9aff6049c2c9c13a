/*
 * Static date and time utilities. Differences between instants are computed by integer division of
 * millisecond gaps, so partial units are dropped. Other methods snap a Calendar to a minute grid,
 * test ranges, compute an age, format durations and ISO timestamps, list weekday titles and hand
 * an .ics file to a calendar app. toNextMinute and getCalendarWithTrimmedSeconds change the
 * Calendar they receive in place.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import de.torralix.fleetbutler.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarHelper
{

    /**
     * Opens the file through a content URI with the MIME type "application/ics". The read grant
     * lets the receiving app open it, and when no app can handle it an error message is shown
     * instead.
     */
    public static void exportToSystemCalendar(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(DownloadHelper.getFileUri(activity, file), "application/ics");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorHelper.onApiError(activity, activity.getString(R.string.booking_no_calendar_app_found_error), true);
        }
    }

    /**
     * Clears seconds and milliseconds, then moves forward to the next multiple of the step. For
     * example, minute 07 with step 15 adds 8 and gives :15. A minute already on the grid still
     * advances a full step, so :15 becomes :30.
     */
    public static void toNextMinute(Calendar calendar, int nextHowManyMinutes) {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);

        int minute = calendar.get(Calendar.MINUTE);
        calendar.add(Calendar.MINUTE, -(minute % nextHowManyMinutes) + nextHowManyMinutes);
    }


    /**
     * Changes the given Calendar in place and returns that same instance.
     */
    public static Calendar getCalendarWithTrimmedSeconds(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    public static int getDifferenceInDays(Calendar from, Calendar to) {
        long diff = to.getTimeInMillis() - from.getTimeInMillis();
        // Truncates toward zero, so 36 hours gives 1 day; the result is negative when to lies
        // before from.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return (int)diffDays;
    }

    public static int getDifferenceInHours(Calendar from, Calendar to) {
        long diff = to.getTimeInMillis() - from.getTimeInMillis();
        long diffHours = diff / (60 * 60 * 1000);
        return (int)diffHours;
    }

    public static int getDifferenceInMinutes(Calendar from, Calendar to) {
        return getDifferenceInMinutes(from.getTimeInMillis(), to.getTimeInMillis());
    }

    public static int getDifferenceInMinutes(long startTimeMillis, long endTimeMillis) {
        long diff = endTimeMillis - startTimeMillis;
        long differenceInMinutes = diff / (60 * 1000);
        return (int)differenceInMinutes;
    }


    /**
     * DateUtils.isToday compares against the device's current date and default time zone.
     */
    static boolean isToday(Calendar calendar) {
        return DateUtils.isToday(calendar.getTimeInMillis());
    }

    static boolean isTomorrow(Calendar calendar) {
        // Shifting the instant back by one day turns "is tomorrow" into "is today".
        return DateUtils.isToday(calendar.getTimeInMillis() - DateUtils.DAY_IN_MILLIS);
    }


    /**
     * Both bounds are inclusive, and a null bound is treated as open. A null target always gives
     * false.
     */
    public static boolean isWithinRange(Calendar targetCalendar, Calendar fromCalendar, Calendar toCalendar) {
        return targetCalendar != null
                && (fromCalendar == null || !targetCalendar.before(fromCalendar))
                && (toCalendar == null || !targetCalendar.after(toCalendar));
    }

    static long daysPassed(long firstTimeInMillis) {
        long diff = Calendar.getInstance().getTimeInMillis() - firstTimeInMillis;
        // TimeUnit.toDays drops partial days, so 47 hours counts as 1.
        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    public static Integer getAgeFromBirthday(Date birthday){
        Calendar today = Calendar.getInstance();
        Calendar dob = Calendar.getInstance();
        if(birthday == null) {
            return null;
        }
        dob.setTime(birthday);

        // Starts from the difference in years and subtracts one if this year's birthday is still
        // ahead. For example, born 15 June 2000 and checked on 10 June 2024 gives 24 - 1 = 23.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if ((today.get(Calendar.MONTH) < dob.get(Calendar.MONTH))
           || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }


    public static Calendar getSuitableRecommendedCarAvailableUntil(@Nullable Calendar startTimeIn) {
        Calendar availableUntil = startTimeIn != null ? startTimeIn : Calendar.getInstance();
        int suggestedBookingDuration = TeamHelper.getSuggestedBookingDuration();
        // Clones the Calendar before adding, so the caller's instance is left unchanged; the
        // suggested duration is added in seconds.
        availableUntil = (Calendar) availableUntil.clone();
        availableUntil.add(Calendar.SECOND, suggestedBookingDuration);
        return availableUntil;
    }

    public static String millisecondsToSecondsTimeString(long millis){
        // Returns only the seconds part, zero-padded to two digits. For example, 65000 ms gives
        // "05".
        String seconds = Long.toString((millis / 1000) % 60);
        seconds = seconds.length() >= 2 ? seconds.substring(0,2) : "0" + seconds;
        return seconds;
    }

    public static String millisecondsToMinutesTimeString(long millis){
        // For example, 125000 ms is 125 s, which gives "2:05". The minutes are not limited to 59.
        long totalSecs = millis / 1000;
        long minutes = (totalSecs / 60);
        String seconds = Long.toString(totalSecs % 60);
        seconds = seconds.length() >= 2 ? seconds.substring(0,2) : "0" + seconds;
        return minutes + ":" + seconds;
    }

    public static String millisecondsToHoursTimeString(long millis){
        // For example, 5400000 ms is 90 minutes, which gives "1:30". Seconds are dropped.
        long totalMinutes = (millis / 1000) / 60;
        long hours = (totalMinutes / 60);
        String minutes = Long.toString(totalMinutes % 60);
        minutes = minutes.length() >= 2 ? minutes.substring(0,2) : "0" + minutes;
        return hours + ":" + minutes;
    }



    /**
     * Lists the titles in Monday-first order and returns an empty list for a null context.
     */
    public static List<String> getAllWeekdaysNames(Context context) {

        List<String> result = new ArrayList<>();

        if (context == null) {
            return result;
        }

        result.add(context.getString(R.string.common_weekday_monday_title));
        result.add(context.getString(R.string.common_weekday_tuesday_title));
        result.add(context.getString(R.string.common_weekday_wednesday_title));
        result.add(context.getString(R.string.common_weekday_thursday_title));
        result.add(context.getString(R.string.common_weekday_friday_title));
        result.add(context.getString(R.string.common_weekday_saturday_title));
        result.add(context.getString(R.string.common_weekday_sunday_title));

        return result;
    }

    public static String getISO8601String(Calendar calendar) {
        // The pattern letter Z writes the offset without a colon, such as +0100. Locale.US keeps
        // the digits ASCII.
        DateFormat dateFormatISO8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        return dateFormatISO8601.format(calendar.getTime());
    }

}
