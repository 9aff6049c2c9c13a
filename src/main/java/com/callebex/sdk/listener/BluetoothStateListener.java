/*
 * Receives Bluetooth state transitions, with the old and new state, and separate event values.
 */
package com.callebex.sdk.listener;

import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

public interface BluetoothStateListener {

    void onBluetoothStateChanged(BluetoothState oldBluetoothState, BluetoothState newBluetoothState);

    void onEvent(EventValue event);
}
