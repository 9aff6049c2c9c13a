/*
 * Callback that reports a failure as one integer code.
 */
package com.callebex.sdk.ble.gatt;

public interface ErrorCallback {
    void onError(int errorCode);
}
