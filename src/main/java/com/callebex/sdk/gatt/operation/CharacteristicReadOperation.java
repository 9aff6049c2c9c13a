/*
 * Wraps one GATT characteristic read as a queued operation. execute finds the stored service on
 * the connected gatt and starts a read of the stored characteristic. The platform later reports
 * the value, and a call to onRead then passes those bytes to the stored callback.
 */
package com.callebex.sdk.gatt.operation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.callebex.sdk.ble.gatt.SynthesisCallback;
import com.callebex.sdk.core.tool.OtaLogger;

import java.util.UUID;

public final class CharacteristicReadOperation extends GattOperation {

    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final SynthesisCallback callback;


    public CharacteristicReadOperation(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, SynthesisCallback callback) {
        super(device);
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.callback = callback;
    }


    @Override
    public void execute(BluetoothGatt gatt) {
        OtaLogger.log(Log.DEBUG, "GattCharacteristicReadOperation", "reading from " + (characteristicUuid == null ? "NULL" : characteristicUuid.toString()));
        if (gatt == null) {
            OtaLogger.log(Log.ERROR, "GattCharacteristicReadOperation", "Cannot read characteristic now!");
            return;
        }
        // If the service is missing, only an error is logged and no read request is sent.
        if (gatt.getService(serviceUuid) == null) {
            OtaLogger.log(Log.ERROR, "GattCharacteristicReadOperation", "Cannot read characteristic now!");
            return;
        }

        // This only starts the read; the value arrives asynchronously and is delivered through
        // onRead.
        gatt.readCharacteristic(gatt.getService(serviceUuid).getCharacteristic(characteristicUuid));
    }


    /**
     * Takes the characteristic that the read returned; getValue gives the bytes the platform
     * cached for that read.
     */
    public void onRead(BluetoothGattCharacteristic characteristic) {
        callback.onBytesReceived(characteristic.getValue());
    }

}
