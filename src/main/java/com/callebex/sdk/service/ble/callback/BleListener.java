package com.callebex.sdk.service.ble.callback;

import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

/**
 * Global BLE events, registered under an id with registerBleEvents.
 */
public interface BleListener {
    /**
     * Both states come with each change, so a listener sees the transition, e.g. CONNECTING to
     * CONNECTED.
     */
    void onBluetoothStateChanged(BluetoothState newState, BluetoothState previousState);
    void onActionPerformed(OtaOperation operation, OtaState state);
}
