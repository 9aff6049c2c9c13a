/*
 * Base for queued GATT actions. Each subclass is bound to one device when built and sends its
 * single request in execute, using a BluetoothGatt the caller supplies.
 */
package com.callebex.sdk.gatt.operation;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.callebex.sdk.ble.gatt.VehicleActionCallback;

public abstract class GattOperation {

    private BluetoothDevice device;
    private VehicleActionCallback listener;


    public GattOperation(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Implementations only start an asynchronous request. Results come back through each
     * subclass's own methods, such as onRead or onRssi.
     */
    public abstract void execute(BluetoothGatt gatt);

    public final void setListener(VehicleActionCallback listener) {
        this.listener = listener;
    }

    public final BluetoothDevice getDevice() {
        return device;
    }
}
