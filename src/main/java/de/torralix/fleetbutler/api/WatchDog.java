/*
 * Runs a one-shot timeout. start posts a callback on a Handler bound to the Looper of the
 * constructing thread, and cancel removes it. When it fires, onFireReset clears the running flag
 * and then calls the subclass's onReset.
 */
package de.torralix.fleetbutler.api;

import android.os.Handler;

public abstract class WatchDog {
    private final int mTimeout;
    private final Handler mHandler;
    private final Runnable mTimeoutRunnable = this::onFireReset;
    private boolean mHasCallback = false;

    public WatchDog(int timeout) {
        mTimeout = timeout;
        mHandler = new Handler();
    }

    public void start() {
        mHandler.postDelayed(mTimeoutRunnable, mTimeout);
        mHasCallback = true;
    }

    public void cancel() {
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHasCallback = false;
    }

    public boolean isRunning() {
        return mHasCallback;
    }

    public final void onFireReset() {
        // Cleared before onReset so that a subclass can call start again from inside onReset and
        // still see isRunning as true.
        mHasCallback = false;
        onReset();
    }

    protected abstract void onReset();
}
