/*
 * Routes tagged log messages through Timber. When the class loads, it plants a tree that forwards
 * only error, warning and assert priorities to Android's Log, without the throwable. Callers can
 * plant further trees with addTree. The level-taking log call clamps the level and emits only
 * while the static debug flag is on. The two-argument call always emits at DEBUG, which the
 * built-in tree ignores.
 */
package com.callebex.sdk.core.tool;

import android.util.Log;

import timber.log.Timber;

public class OtaLogger {

    private static Timber.Tree logcatTree = new Timber.Tree() {
        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            switch (priority) {
                case Log.ERROR:
                    Log.e(tag, message);
                    break;
                case Log.WARN:
                    Log.w(tag, message);
                    break;
                case Log.ASSERT:
                    Log.wtf(tag, message);
                    break;
            }
        }
    };

    static {
        // Runs once on first use of the class, so the logcat tree is planted before any call here.
        // addTree adds further output and does not replace this tree.
        Timber.plant(logcatTree);
    }

    private static boolean DEBUG = false;

    public static boolean isInDebugMode() {
        return DEBUG;
    }

    public static void setDebugMode(boolean debugMode) {
        DEBUG = debugMode;
    }

    public static void log(int level, String tag, String desc) {
        // Clamping keeps the level within the cases of logClassic, so it never falls through
        // silently. For example, 9 becomes ASSERT (7) and 0 becomes VERBOSE (2).
        if (level < Log.VERBOSE) {
            level = Log.VERBOSE;
        }
        if (level > Log.ASSERT) {
            level = Log.ASSERT;
        }
        if (DEBUG) {
            logClassic(level, tag, desc);
        }
    }

    /**
     * Bypasses the DEBUG flag entirely.
     */
    public static void log(String tag, String desc) {
        logClassic(Log.DEBUG, tag, desc);
    }

    public static void addTree(Timber.Tree tree) {
        Timber.plant(tree);
    }

    private static void logClassic(int level, String tag, String desc) {
        switch (level) {
            case Log.VERBOSE:
                Timber.tag(tag).v(desc);
                break;
            case Log.DEBUG:
                Timber.tag(tag).d(desc);
                break;
            case Log.INFO:
                Timber.tag(tag).i(desc);
                break;
            case Log.WARN:
                Timber.tag(tag).w(desc);
                break;
            case Log.ERROR:
                Timber.tag(tag).e(desc);
                break;
            case Log.ASSERT:
                Timber.tag(tag).wtf(desc);
                break;
        }
    }
}
