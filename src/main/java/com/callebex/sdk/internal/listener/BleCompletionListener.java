package com.callebex.sdk.internal.listener;

import com.callebex.sdk.listener.ErrorCallback;

/**
 * Told when a write to the box has completed, or why it failed.
 */
public interface BleCompletionListener extends ErrorCallback {
    /**
     * Called on success; a failure arrives through the inherited ErrorCallback.
     */
    void onComplete();
}
