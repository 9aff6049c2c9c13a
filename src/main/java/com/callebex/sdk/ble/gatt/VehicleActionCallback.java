/*
 * Holds GattOperations in the order they are added and sets itself as each one's listener;
 * GattManager.enqueueAll queues them in that order.
 */
package com.callebex.sdk.ble.gatt;

import com.callebex.sdk.gatt.operation.GattOperation;

import java.util.ArrayList;

public final class VehicleActionCallback {
    final ArrayList<GattOperation> operations;

    public final void addOperation(GattOperation operation) {
        this.operations.add(operation);
        operation.setListener(this);
    }

    public VehicleActionCallback() {
        this.operations = new ArrayList();
    }
}
