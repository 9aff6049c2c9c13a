package de.torralix.fleetbutler.helper;

import android.content.Context;

import java.io.File;

/**
 * Decides whether the app may run on this device: not on a rooted one (an su binary in one of the
 * usual places).
 */
public class RootCheckHelper {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    private RootCheckHelper() {
    }

    /**
     * The context is unused; the answer rests on the su check alone.
     */
    public static boolean isNotAllowedToRun(Context context) {
        return isRooted();
    }

    static boolean isRooted() {
        // Only existence is checked, and a hit in any one path counts as rooted.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
