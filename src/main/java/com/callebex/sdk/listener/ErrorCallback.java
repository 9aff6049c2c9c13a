/*
 * Base callback: each callback interface here reports failure through a BleError.
 */
package com.callebex.sdk.listener;

import com.callebex.sdk.service.ble.enumerator.BleError;

public interface ErrorCallback {

    void onError(BleError error);
}
