/*
 * Callback with a single no-argument method, onComplete, to signal completion.
 */
package com.callebex.sdk.ble.gatt;

public interface WriteCompletionCallback {
    void onComplete();
}
