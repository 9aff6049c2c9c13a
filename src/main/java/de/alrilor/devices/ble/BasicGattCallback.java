/*
 * Turns Android's BLE GATT callbacks into a connection lifecycle plus a queue of sequenced
 * operations run by a Manager. A STATE_CONNECTED event stores the gatt weakly, moves to CONNECTING
 * and starts service discovery. Successful discovery hands the gatt to the subclass's initialize,
 * which enqueues its setup sequences and later calls connectionReady to reach CONNECTED. Read,
 * write, descriptor and change events are forwarded to the Manager so it can advance its queue. A
 * STATE_DISCONNECTED event closes the gatt, empties the Manager and, through setState, calls clear
 * to drop the stored gatt.
 */
package de.alrilor.devices.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import de.alrilor.devices.ble.sequencer.Manager;
import de.alrilor.devices.ble.sequencer.Sequence;
import de.alrilor.devices.common.ConnectionState;
import de.alrilor.devices.common.LogListener;

import java.lang.ref.WeakReference;

public abstract class BasicGattCallback extends BluetoothGattCallback implements LogListener {

    /**
     * One Manager serves every enqueue call and callback for the life of this object; it is
     * emptied on each disconnect rather than replaced.
     */
    private final Manager manager = new Manager(this);
    /**
     * Held weakly, so getBluetoothGatt can return null after clear or once the gatt is collected;
     * every reader checks for null.
     */
    private WeakReference<BluetoothGatt> weakBluetoothGatt = new WeakReference<>(null);

    /**
     * Starts as PENDING and is changed only by setState.
     */
    protected ConnectionState state = ConnectionState.PENDING;

    protected void onConnectionStateChanged(ConnectionState newState) {}

    /**
     * Without a stored gatt there is nothing to tear down, so the state is set to DISCONNECTED at
     * once, which still notifies. With one, the state changes later, when the system reports
     * STATE_DISCONNECTED.
     */
    public void disconnect() {
        BluetoothGatt gatt = getBluetoothGatt();
        if (gatt != null) {
            disconnect(gatt);
        } else {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private void disconnect(BluetoothGatt gatt) {
        gatt.disconnect();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        log("Connection state changed, status(" + status + "), state: " + newState);
        // Other states, such as connecting or disconnecting, are only logged.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.weakBluetoothGatt = new WeakReference<>(gatt);
            setState(ConnectionState.CONNECTING);
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            setState(ConnectionState.DISCONNECTED);
            // Closing the gatt and emptying the Manager here drops any pending sequences along
            // with the link.
            gatt.close();
            manager.clear();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        log("Services Discovered");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            initialize(gatt);
        } else {
            // A failed discovery ends the link; cleanup then happens in the STATE_DISCONNECTED
            // callback.
            disconnect(gatt);
        }
    }

    /**
     * Called once per successful discovery; an implementation that never calls connectionReady
     * leaves the state at CONNECTING.
     */
    protected abstract void initialize(BluetoothGatt gatt);

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        manager.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        manager.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        manager.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.onCharacteristicChanged(gatt, characteristic);
    }

    /**
     * Takes the gatt explicitly, unlike enqueue(Sequence), which depends on the stored weak
     * reference.
     */
    protected void enqueue(BluetoothGatt gatt, Sequence sequence) {
        manager.enqueue(gatt, sequence);
    }

    /**
     * Discards messages by default; subclasses override it to see the log lines written throughout
     * this class.
     */
    @Override
    public void log(String message) {
    }

    private void setState(ConnectionState newState) {
        ConnectionState oldState = this.state;

        log("Connection State: " + oldState + " -> " + newState);

        this.state = newState;
        // notify only on transitions into CONNECTING / CONNECTED, always on DISCONNECTED
        if (oldState != ConnectionState.CONNECTING && newState == ConnectionState.CONNECTING) {
            onConnectionStateChanged(newState);
        }
        if (oldState != ConnectionState.CONNECTED && newState == ConnectionState.CONNECTED) {
            onConnectionStateChanged(newState);
        }
        // Unlike the two transitions above, DISCONNECTED notifies even when the state was already
        // DISCONNECTED, and clear runs before the listener is told.
        if (newState == ConnectionState.DISCONNECTED) {
            clear();
            onConnectionStateChanged(newState);
        }
    }

    /**
     * Subclasses that override this to reset their own state must call super.clear, or the gatt
     * reference outlives the disconnect.
     */
    protected void clear() {
        weakBluetoothGatt.clear();
    }

    private BluetoothGatt getBluetoothGatt() {
        return weakBluetoothGatt.get();
    }

    /**
     * Goes through the public disconnect, so it also works when no gatt is stored.
     */
    protected void failedAuthentication() {
        log("failedAuthentication");
        disconnect();
    }

    /**
     * A second call while already CONNECTED updates the gatt but does not notify again.
     */
    protected void connectionReady(BluetoothGatt gatt) {
        this.weakBluetoothGatt = new WeakReference<>(gatt);
        setState(ConnectionState.CONNECTED);
    }

    protected void enqueue(Sequence sequence) {
        BluetoothGatt bleGatt = getBluetoothGatt();

        // Without a gatt the sequence is dropped with only a log line; the caller gets no error.
        if (bleGatt == null) {
            log("Could not enqueue sequence, no GATT present: " + sequence.getDescription());
            return;
        }

        manager.enqueue(bleGatt, sequence);
    }

    protected abstract void requestCurrentStatus();
}
