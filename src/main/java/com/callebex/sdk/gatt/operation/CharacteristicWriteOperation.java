/*
 * Wraps one characteristic write. execute finds the stored characteristic under its service,
 * copies the stored bytes into it and starts the write. A later call to onComplete passes
 * completion on to the stored callback. If the service or the characteristic is missing, only an
 * error is logged and nothing is written.
 */
package com.callebex.sdk.gatt.operation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.callebex.sdk.ble.gatt.WriteCompletionCallback;
import com.callebex.sdk.core.tool.OtaLogger;

import java.util.UUID;

public final class CharacteristicWriteOperation extends GattOperation {


    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final WriteCompletionCallback callback;
    private final byte[] value;


    public CharacteristicWriteOperation(BluetoothDevice device, UUID service, UUID characteristic, byte[] value, WriteCompletionCallback callback) {
        super(device);
        this.callback = callback;
        this.serviceUuid = service;
        this.characteristicUuid = characteristic;
        this.value = value;
    }


    @Override
    public void execute(BluetoothGatt gatt) {
        OtaLogger.log(Log.DEBUG, "GattCharacteristicWriteOperation", "writing to " + (characteristicUuid == null ? "NULL" : characteristicUuid.toString()));
        // Both lookups are checked so setValue is never called on a null characteristic. The
        // service is looked up again because no reference was kept.
        if (gatt.getService(serviceUuid) == null || gatt.getService(serviceUuid).getCharacteristic(characteristicUuid) == null) {
            OtaLogger.log(Log.ERROR, "GattCharacteristicWriteOperation", "Cannot write characteristic now!");
            return;
        }
        BluetoothGattCharacteristic characteristic = gatt.getService(serviceUuid).getCharacteristic(characteristicUuid);
        // setValue must come before writeCharacteristic, because the write sends the
        // characteristic's cached value.
        characteristic.setValue(value);
        gatt.writeCharacteristic(characteristic);
    }


    public void onComplete() {
        callback.onComplete();
    }
}
