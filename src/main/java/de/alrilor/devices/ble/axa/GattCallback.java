/*
 * Drives a lock over BLE on top of BasicGattCallback. After service discovery it queues a status
 * subscription, a status trigger write, a read of the initial status and a final step that calls
 * connectionReady. Notified and read frames are decoded into a LockStatus, cached and passed to
 * onStatusUpdate; requestCurrentStatus replays the cache. unlock and lockable write a command with
 * the device secret appended.
 */
package de.alrilor.devices.ble.axa;

import android.bluetooth.BluetoothGatt;

import de.alrilor.devices.ble.BasicGattCallback;
import de.alrilor.devices.ble.sequencer.Eventually;
import de.alrilor.devices.ble.sequencer.Notify;
import de.alrilor.devices.ble.sequencer.Read;
import de.alrilor.devices.ble.sequencer.Write;

import java.math.BigInteger;

public class GattCallback extends BasicGattCallback {

    /**
     * Null until a valid frame is decoded, and reset on every clear.
     */
    private LockStatus lastLockStatus;
    private final String deviceSecret;

    protected GattCallback(String deviceSecret) {
        super();
        this.deviceSecret = deviceSecret;
    }

    public void unlock() {
        setLockState(false);
    }

    public void lockable() {
        setLockState(true);
    }

    @Override
    protected void requestCurrentStatus() {
        // Nothing is reported before the first status has been decoded.
        if(lastLockStatus != null) {
            onStatusUpdate(lastLockStatus);
        }
    }

    @Override
    protected void initialize(BluetoothGatt gatt) {
        // The steps run in queue order: subscribe, write the trigger, read, then mark ready.
        enqueue(gatt, new Notify(UUIDS.SERVICE, UUIDS.NOTIFY)
                .with(this::interpretStatus)
                .annotate("Listen for status updates"));
        enqueue(gatt, new Write(UUIDS.SERVICE, UUIDS.READ_TRIGGER, new byte[] { 0x00, (byte) 0xC1 })
                .annotate("Trigger status update (device only)"));
        enqueue(gatt, new Read(UUIDS.SERVICE, UUIDS.WRITE)
                .with(this::interpretStatus)
                .annotate("Read initial status"));
        // this marks the connection ready
        enqueue(gatt, new Eventually()
                .with((g, v) -> connectionReady(g)));
    }

    @Override
    protected void clear() {
        // Runs on each disconnect, so after a reconnect no status from the earlier link is
        // replayed.
        lastLockStatus = null;
        super.clear();
    }

    private void interpretStatus(BluetoothGatt gatt, byte[] data) {
        // Frames shorter than four bytes, or whose first two bytes differ from the trigger value
        // written in initialize, are ignored.
        if (data.length >= 4) {
            if(data[0] == 0x00 && data[1] == (byte) 0xC1) {
                boolean lockable = false;
                if(data[2] == 0x01) {
                    lockable = true;
                }
                boolean unlocked = false;
                if(data[3] == 0x00) {
                    unlocked = true;
                }
                boolean locked = false;
                if(data[3] == 0x01) {
                    locked = true;
                }

                // For example 00 C1 01 00 gives LOCKABLE, 00 C1 00 01 gives LOCKED, and a fourth
                // byte of 02 gives no status, so nothing is cached or reported.
                LockStatus status = null;
                if(lockable && unlocked) {
                    status = LockStatus.LOCKABLE;
                } else if(unlocked) {
                    status = LockStatus.UNLOCKED;
                } else if(locked) {
                    status = LockStatus.LOCKED;
                }

                if(status != null) {
                    lastLockStatus = status;
                    onStatusUpdate(status);
                }
            }
        }
    }

    private void setLockState(boolean lockable) {
        // The two commands differ only in their last byte. The hex secret is appended and the
        // whole string is parsed as one number; a leading 3F keeps toByteArray from adding a sign
        // byte, so 3FD101 plus AB gives the bytes 3F D1 01 AB. A secret with non-hex characters
        // makes BigInteger throw NumberFormatException.
        String command = lockable ? "3FD101" : "3FD100";
        String commandWithSecret = command + deviceSecret;
        byte[] lockValue = new BigInteger(commandWithSecret, 16).toByteArray();
        // Uses the stored gatt, so without a connection the command is dropped with a log line.
        enqueue(new Write(UUIDS.SERVICE, UUIDS.WRITE, lockValue)
                .annotate("Write lock command"));
    }

    /**
     * Called from interpretStatus and requestCurrentStatus; it does nothing by default.
     */
    protected void onStatusUpdate(LockStatus newStatus) {}

    public enum LockStatus {
        LOCKED, UNLOCKED, LOCKABLE
    }
}
