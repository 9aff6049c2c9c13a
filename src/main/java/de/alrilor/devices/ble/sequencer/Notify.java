/*
 * Enables notifications for one characteristic. It turns them on locally, writes the enable value
 * to the chosen descriptor, and finishes when that descriptor write is confirmed. It stays
 * registered for change events, so even after finishing it keeps passing each changed value of
 * that characteristic to the callback.
 */
package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class Notify extends Sequence {

    private final UUID service;
    private final UUID characteristic;
    /**
     * Not final: when null, execute fills it in with the UUID of the characteristic's first
     * descriptor.
     */
    private UUID descriptor;

    private boolean descriptorWritten = false;

    public Notify(UUID service, UUID characteristic, UUID descriptor) {
        this.service = service;
        this.characteristic = characteristic;
        this.descriptor = descriptor;
    }

    public Notify(UUID service, UUID characteristic) {
        this(service, characteristic, null);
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
        }

        gatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
        BluetoothGattDescriptor bluetoothGattDescriptor;
        if (descriptor == null) {
            // Without a given descriptor the first one listed is used, and this throws if the
            // characteristic has no descriptors.
            bluetoothGattDescriptor = bluetoothGattCharacteristic.getDescriptors().get(0);
            descriptor = bluetoothGattDescriptor.getUuid();
        } else {
            bluetoothGattDescriptor = bluetoothGattCharacteristic.getDescriptor(descriptor);
        }
        bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        return gatt.writeDescriptor(bluetoothGattDescriptor);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor bluetoothGattDescriptor) {
        // The match is on the descriptor UUID only, which execute has always set by the time a
        // write result can arrive.
        if (descriptor != null && descriptor.equals(bluetoothGattDescriptor.getUuid())) {
            descriptorWritten = true;
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (withCallback != null && characteristic.equals(bluetoothGattCharacteristic.getUuid())) {
            withCallback.onReceived(gatt, bluetoothGattCharacteristic.getValue());
        }
    }

    @Override
    public boolean isFinished() {
        return descriptorWritten;
    }

    /**
     * Nothing is sent to the callback on finishing; data arrives only through change events.
     */
    @Override
    public void finished(BluetoothGatt gatt) {
    }

    @Override
    public boolean requestsChangeListener() {
        return true;
    }
}
