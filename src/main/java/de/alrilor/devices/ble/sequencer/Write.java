/*
 * Writes a fixed byte array to one characteristic. Execute looks up the service and
 * characteristic, returns false if either is missing, and otherwise sets the value and requests
 * the write. The sequence finishes when Manager forwards a successful write for the same UUID.
 */
package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class Write extends Sequence {

    private final UUID service;
    private final UUID characteristic;
    private final byte[] bytes;

    private boolean bytesWritten = false;

    public Write(UUID service, UUID characteristic, byte[] bytes) {
        this.service = service;
        this.characteristic = characteristic;
        this.bytes = bytes;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        BluetoothGattService bluetoothGattService = gatt.getService(service);
        if (bluetoothGattService == null) {
            return false;
        }
        BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(characteristic);
        if (bluetoothGattCharacteristic == null) {
            return false;
        } else {
            // setValue must come before writeCharacteristic, which sends the value currently
            // stored on the characteristic.
            bluetoothGattCharacteristic.setValue(bytes);
            return gatt.writeCharacteristic(bluetoothGattCharacteristic);

        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Write results for other characteristics are ignored, so only a confirmed write of this
        // UUID finishes the sequence.
        if (characteristic.equals(bluetoothGattCharacteristic.getUuid())) {
            bytesWritten = true;
        }
    }

    @Override
    public boolean isFinished() {
        return bytesWritten;
    }

    @Override
    public void finished(BluetoothGatt gatt) {
        if(withCallback != null) {
            // The callback receives the bytes that were written, not a reply from the device.
            withCallback.onReceived(gatt, bytes);
        }
    }
}
