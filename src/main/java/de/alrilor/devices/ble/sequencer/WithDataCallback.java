package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;

/**
 * Receives a sequence's data when it finishes, or on each change for Notify.
 */
public interface WithDataCallback {
    /**
     * called with the sequence's data if set with 'with()'
     */
    void onReceived(BluetoothGatt bluetoothGatt, byte[] bytes);
}
