package com.callebex.sdk.listener;

import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Callback reporting the progress and failures of numbered steps.
 */
public interface ProgressCallback {
    /**
     * Called when a step has progressed.
     *
     * @param stepNumber the number of the step
     */
    void onProgress(int stepNumber);

    /**
     * Called when a step was not successful.
     *
     * @param step  the number of the step
     * @param error the error that occurred
     */
    void onFailure(int step, BleError error);
}
