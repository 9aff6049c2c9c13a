/*
 * Acts as a marker in the queue. Execute starts nothing and isFinished is always true, so Manager
 * finishes it at once and passes any callback an empty array.
 */
package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;

public class Eventually extends Sequence {

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public boolean execute(BluetoothGatt gatt) {
        return true;
    }

    @Override
    public void finished(BluetoothGatt gatt) {
        if(withCallback != null) {
            withCallback.onReceived(gatt, new byte[]{});
        }
    }
}
