/*
 * Reads one characteristic once. Execute requests the read and returns false when the service or
 * characteristic is not found. Manager forwards a successful read result, and the value is kept
 * until finished hands it to the callback.
 */
package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class Read extends Sequence {

    private final UUID service;
    private final UUID characteristic;

    private byte[] bytesReceived = null;
    private boolean bytesRead = false;

    public Read(UUID service, UUID characteristic) {
        this.service = service;
        this.characteristic = characteristic;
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
            return gatt.readCharacteristic(bluetoothGattCharacteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Reads of other characteristics are ignored, so the sequence stays unfinished until its
        // own result arrives.
        if (this.characteristic.equals(characteristic.getUuid())) {
            bytesReceived = characteristic.getValue();
            bytesRead = true;
        }
    }

    @Override
    public boolean isFinished() {
        return bytesRead;
    }

    @Override
    public void finished(BluetoothGatt gatt) {
        if (withCallback != null) {
            var bytes = bytesReceived;
            // A null value is replaced by an empty array, so the callback never receives null.
            if(bytes == null) {
                bytes = new byte[]{};
            }

            withCallback.onReceived(gatt, bytes);
        }
    }
}
