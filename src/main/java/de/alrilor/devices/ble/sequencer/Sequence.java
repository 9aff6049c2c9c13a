package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * One step of a queued GATT exchange; the Manager starts it, forwards callbacks to it and asks
 * after each whether it is done.
 */
public abstract class Sequence {

    private String annotation;
    /**
     * Null means no callback; each subclass checks for it before calling.
     */
    protected WithDataCallback withCallback;

    /**
     * Returns this so creating, annotating and enqueuing can be chained.
     */
    public Sequence with(WithDataCallback withCallback) {
        this.withCallback = withCallback;
        return this;
    }

    public Sequence annotate(String annotation) {
        this.annotation = annotation;
        return this;
    }

    /**
     * Used in log lines, for example "Read (battery)" for a Read annotated with "battery".
     */
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        if (annotation != null) {
            sb.append(" (").append(annotation).append(')');
        }
        return sb.toString();
    }

    /**
     * Starts this sequence.
     * @return True if the operation was started. False otherwise.
     */
    public abstract boolean execute(BluetoothGatt bluetoothGatt);

    /**
     * Called if finished - after `execute()` was called. Maybe directly.
     */
    public abstract void finished(BluetoothGatt bluetoothGatt);

    /**
     * Returns true once this sequence is done; checked before 'finished' is called.
     */
    public abstract boolean isFinished();

    /**
     * Triggered when a characteristic was changed asynchronously on the remote side
     */
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
    }

    /**
     * Triggered when a descriptor is written on the remote site
     */
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor) {
    }

    /**
     * Only sequences that return true get onCharacteristicChanged; it is checked once, when the
     * sequence starts.
     */
    public boolean requestsChangeListener() {return false;}
}
