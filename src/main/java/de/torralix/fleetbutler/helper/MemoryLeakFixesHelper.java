package de.torralix.fleetbutler.helper;

import android.content.Context;
import android.os.UserManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Works around platform memory leaks.
 */
public class MemoryLeakFixesHelper {

    private MemoryLeakFixesHelper() {
    }

    /**
     * UserManager.get(context) caches the first context it is given, for the life of the process; an
     * activity passed there first would leak. Calling it once with the application context makes that
     * the cached one.
     */
    public static void fixUserManager(Context context) {
        try {
            // Looked up by reflection because UserManager.get is not public API. Any failure is
            // only logged, and the app carries on.
            Method get = UserManager.class.getMethod("get", Context.class);
            get.setAccessible(true);
            // A null receiver is passed because get is static.
            get.invoke(null, context.getApplicationContext());
        } catch (Exception e) {
            Log.w("MemoryLeakFixesHelper", "UserManager.get not available: " + e);
        }
    }
}
