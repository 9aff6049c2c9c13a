/*
 * Static helpers shared by the services: one checks whether a service class runs in the
 * foreground, and one sends a log text as an in-process broadcast.
 */
package de.torralix.inverscontrol;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ServicesHelper {

    public static final String ACTION_LOG        = "de.torralix.inverscontrol.ACTION_LOG";
    public static final String RESULT_EXTRA_LOG_MESSAGE        = "RESULT_EXTRA_LOG_MESSAGE";

    /**
     * The static lock on the class makes concurrent callers wait for each other.
     */
    public synchronized static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        // Before Oreo the answer is always true, without asking the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true; // Foreground only enforced from Android O on
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The first running service whose class name matches decides the result; if none matches,
        // the result is false.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }


    /**
     * Receivers register locally for ACTION_LOG and read the text from RESULT_EXTRA_LOG_MESSAGE;
     * the broadcast does not leave the app's process.
     */
    public static void log(Context context, String message){
        Bundle bundleLoggerActivity = new Bundle();
        bundleLoggerActivity.putString(RESULT_EXTRA_LOG_MESSAGE, message);

        Intent broadcastLoggerIntent = new Intent(ACTION_LOG);
        broadcastLoggerIntent.putExtras(bundleLoggerActivity);

        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastLoggerIntent);
    }
}
