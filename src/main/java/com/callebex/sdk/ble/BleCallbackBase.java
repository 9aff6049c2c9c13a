package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.core.tool.OtaLogger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps at most one Timer per int id and reports each expiry through onTimeout with that id.
 */
abstract class BleCallbackBase {
    public abstract void onTimeout(int what);

    private String tag = "SdkBleTimer";
    private HashMap<Integer, Timer> timers = new HashMap<>();

    public BleCallbackBase(String tag) {
        this.tag = tag;
    }

    /**
     * Start a timer with the given timeout period
     * @param what Message type identifying the timer so you can catch its timeout in the timeout callback
     * @param timeInMs Delay before the timeout callback is called
     */
    protected final synchronized void startTimer(final int what, int timeInMs){
        // Starting an id that is still live is ignored, so the first deadline stands.
        if(timers.containsKey(what)) {
            OtaLogger.log(Log.WARN, tag, "Timer already started with this ID");
        } else {
            final BleCallbackBase self = this;
            OtaLogger.log(Log.VERBOSE, tag, "Start timer with ID#" + String.valueOf(what));
            timers.put(what, new Timer());
            // The task runs on this Timer's own thread, not on the caller's thread.
            timers.get(what).schedule(new TimerTask() {
                @Override
                public final void run() {
                    OtaLogger.log(Log.WARN, tag, "Timeout reached for ID#" + what);
                    self.onTimeout(what);
                    // The id is removed only after onTimeout returns, so restarting the same id
                    // from inside onTimeout is refused as already started.
                    timers.remove(what);
                }
            }, timeInMs);
        }
    }

    /**
     * Stop an active timer
     * @param what Message type of the timer to stop
     */
    protected final synchronized void stopTimer(int what) {
        if(!timers.containsKey(what)) {
            OtaLogger.log(Log.WARN, tag, "Cannot stop timer because ID#" + what + " has not been registered");
        } else if(timers.get(what) != null) {
            OtaLogger.log(Log.VERBOSE, tag, "Stop timer with ID#" + String.valueOf(what));
            timers.get(what).cancel();
            timers.remove(what);
        } else {
            OtaLogger.log(Log.WARN, tag, "Cannot stop timer because ID#" + what + " is null");
        }
    }

    protected final synchronized void stopAllTimers() {
        OtaLogger.log(Log.VERBOSE, tag, "Stop all timers");
        for (Timer timer : timers.values()) {
            if(timer != null) {
                timer.cancel();
            }
        }

        // Pending tasks that have not begun never run after their timer is cancelled.
        timers.clear();
    }

}
