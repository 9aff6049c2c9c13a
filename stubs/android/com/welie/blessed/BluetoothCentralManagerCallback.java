// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): central manager events, no-ops unless overridden.
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;

/**
 * Has only these five events; the BLESSED callback also declares others, such as onScanFailed.
 */
public abstract class BluetoothCentralManagerCallback {

    public void onConnectedPeripheral(@NonNull BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
    }

    public void onDisconnectedPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull HciStatus status) {
    }

    public void onDiscoveredPeripheral(@NonNull BluetoothPeripheral peripheral, @NonNull ScanResult scanResult) {
    }

    public void onBluetoothAdapterStateChanged(int state) {
    }
}
