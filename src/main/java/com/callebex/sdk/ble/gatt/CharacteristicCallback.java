/*
 * Receives a characteristic that GattManager dispatches by UUID.
 */
package com.callebex.sdk.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicCallback {
    void onCharacteristic(BluetoothGattCharacteristic characteristic);
}
