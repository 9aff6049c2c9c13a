/*
 * Waits for the remote side to change one characteristic, without starting any GATT operation
 * itself. Because it requests the change listener, Manager forwards change events to it, and it
 * counts as finished once a change matching the UUID arrives.
 */
package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class ExpectChange extends Sequence {

    private final UUID characteristicExpectedToBeChanged;
    private boolean characteristicChanged = false;

    public ExpectChange(UUID characteristicExpectedToBeChanged) {
        this.characteristicExpectedToBeChanged = characteristicExpectedToBeChanged;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Only changes seen after Manager has started this sequence arrive here, because
        // executeNextSequence is where it gets registered for change events.
        if(characteristicExpectedToBeChanged.equals(characteristic.getUuid())) {
            characteristicChanged = true;
        }
    }

    @Override
    public boolean isFinished() {
        return characteristicChanged;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        return true; // expect the change to occur
    }

    /**
     * No data is passed on here, so a callback set with with() is never called.
     */
    @Override
    public void finished(BluetoothGatt gatt) {

    }

    @Override
    public boolean requestsChangeListener() {
        return true;
    }
}
