/*
 * Asks the given gatt to disconnect. It holds no callback and adds no completion method.
 */
package com.callebex.sdk.gatt.operation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public final class DisconnectOperation extends GattOperation {


    public DisconnectOperation(BluetoothDevice device) {
        super(device);
    }


    @Override
    public void execute(BluetoothGatt gatt) {
        gatt.disconnect();
    }



}
