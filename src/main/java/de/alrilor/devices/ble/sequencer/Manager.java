/*
 * Runs BLE GATT operations one at a time. Enqueue adds a Sequence to a FIFO queue, and process
 * starts the next one only when no sequence is current. The GATT callbacks pass results to the
 * current sequence, or change events to every registered listener, and then call process. Process
 * finishes the current sequence once it reports done and starts the next queued one. Sequences
 * that ask for change events stay registered until clear().
 */
package de.alrilor.devices.ble.sequencer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import de.alrilor.devices.common.LogListener;

import java.util.LinkedList;
import java.util.Queue;

public class Manager {

    private final Queue<Sequence> sequences = new LinkedList<>();
    /**
     * Holds sequences that asked for change events when they were started. Nothing removes them
     * when they finish, so they keep receiving notifications until clear().
     */
    private final LinkedList<Sequence> sequencesWithChangeListener = new LinkedList<>();
    /**
     * The sequence that was started and has not yet finished; null when idle.
     */
    private Sequence currentSequence;
    private final LogListener logListener;

    public Manager(LogListener logListener) {
        this.logListener = logListener;
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (currentSequence != null) {
            // A non-success status is logged but not passed on, so the sequence never sees that
            // result.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                currentSequence.onCharacteristicWrite(gatt, characteristic);
            } else {
                log("Failed write (status " + status + ") on sequence " + currentSequence.getDescription());
            }
        }
        // Process runs even when there is no current sequence, so a callback can also start the
        // next queued sequence.
        process(gatt);
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (currentSequence != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                currentSequence.onCharacteristicRead(gatt, characteristic);
            } else {
                log("Failed read (status " + status + ") on sequence " + currentSequence.getDescription());
            }
        }
        process(gatt);
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (currentSequence != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                currentSequence.onDescriptorWrite(gatt, descriptor);
            } else {
                log("Failed descriptor write (status " + status + ") on sequence " + currentSequence.getDescription());
            }
        }
        process(gatt);
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (Sequence sequence : new LinkedList<Sequence>(sequencesWithChangeListener)) { // iterate over a copy so the list may be modified meanwhile
            sequence.onCharacteristicChanged(gatt, characteristic);
        }
        process(gatt);
    }

    public synchronized void clear() {
        currentSequence = null;
        sequencesWithChangeListener.clear();
        sequences.clear();
    }

    public synchronized void enqueue(BluetoothGatt gatt, Sequence sequence) {
        sequences.add(sequence);
        log("Enqueued " + sequence.getDescription());
        process(gatt);
    }

    private synchronized void process(BluetoothGatt gatt) {
        tryFinishCurrentSequence(gatt);

        // Only one GATT operation is outstanding at a time, and the queue waits until the current
        // sequence finishes.
        if(currentSequence != null) {
            // One already running
            return;
        }

        if (!sequences.isEmpty()) {
            executeNextSequence(gatt);
        }
    }

    private void executeNextSequence(BluetoothGatt gatt) {
        currentSequence = sequences.remove();

        if(currentSequence == null)
            return;

        // It is registered before execute, so its change events are delivered from the start.
        if(currentSequence.requestsChangeListener()) {
            sequencesWithChangeListener.add(currentSequence);
        }

        if (currentSequence.execute(gatt)) {
            log("Started " + currentSequence.getDescription());
            // This check runs right after starting, so sequences that are done without waiting for
            // a callback, such as Eventually, finish immediately.
            tryFinishCurrentSequence(gatt);
        } else {
            log("Failed to start " + currentSequence.getDescription());
        }
    }

    private void tryFinishCurrentSequence(BluetoothGatt gatt) {
        if(currentSequence != null && currentSequence.isFinished()) {
            currentSequence.finished(gatt);
            log("Finished " + currentSequence.getDescription());
            currentSequence = null;
        }
    }

    private void log(String msg) {
        if(logListener != null) {
            logListener.log(msg);
        }
    }
}
