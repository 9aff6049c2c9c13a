package de.torralix.fleetbutler.helper;

import android.content.Context;

import java.io.File;

/**
 * Decides whether the app may run on this device: not on a rooted one, unless the app's
 * configuration (bool allow_rooted_devices) allows it.
 */
public class RootCheckHelper {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    private RootCheckHelper() {
    }

    public static boolean isNotAllowedToRun(Context context) {
        int allowId = context.getResources().getIdentifier("allow_rooted_devices", "bool", context.getPackageName());
        boolean rootedAllowed = allowId != 0 && context.getResources().getBoolean(allowId);
        return !rootedAllowed && isRooted();
    }

    static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
