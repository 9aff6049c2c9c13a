package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Failure half shared by every BLE call.
 */
public interface BleErrorCallback {
    /**
     * Every BLE callback inherits this, so every BLE call reports its failure here.
     */
    void onBleError(BleError error);
}
