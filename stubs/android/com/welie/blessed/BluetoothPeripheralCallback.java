// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): peripheral events, no-ops unless overridden.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

/**
 * Lacks BLESSED's onMtuChanged, so the MTU granted through requestMtu is never reported.
 */
public abstract class BluetoothPeripheralCallback {

    public void onServicesDiscovered(@NonNull BluetoothPeripheral peripheral) {
    }

    public void onNotificationStateUpdate(@NonNull BluetoothPeripheral peripheral,
            @NonNull BluetoothGattCharacteristic characteristic, @NonNull GattStatus status) {
    }

    public void onCharacteristicUpdate(@NonNull BluetoothPeripheral peripheral, @NonNull byte[] value,
            @NonNull BluetoothGattCharacteristic characteristic, @NonNull GattStatus status) {
    }

    public void onCharacteristicWrite(@NonNull BluetoothPeripheral peripheral, @NonNull byte[] value,
            @NonNull BluetoothGattCharacteristic characteristic, @NonNull GattStatus status) {
    }
}
