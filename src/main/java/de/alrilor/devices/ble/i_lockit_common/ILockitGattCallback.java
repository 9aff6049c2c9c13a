/*
 * Shared base for the lock callbacks. Subclasses pass raw lock-state and battery bytes to the
 * interpret methods, which cache the decoded value and forward it to the overridable onLockUpdate
 * and onBatteryLevelUpdate hooks. requestCurrentStatus replays the cached values and clear forgets
 * them.
 */
package de.alrilor.devices.ble.i_lockit_common;

import android.bluetooth.BluetoothGatt;

import de.alrilor.devices.ble.BasicGattCallback;

import java.math.BigInteger;

public abstract class ILockitGattCallback extends BasicGattCallback {

    private LockState lastLockState;
    private Integer lastBatteryLevel;

    public void unlock() {
        setLockState(false);
    }

    public void lock() {
        setLockState(true);
    }

    protected abstract void setLockState(boolean lock);

    @Override
    protected void clear() {
        super.clear();
        lastLockState = null;
        lastBatteryLevel = null;
    }

    @Override
    protected void requestCurrentStatus() {
        // Nothing is replayed until a value has arrived since the last clear.
        if (lastLockState != null) {
            onLockUpdate(lastLockState);
        }

        if (lastBatteryLevel != null) {
            onBatteryLevelUpdate(lastBatteryLevel);
        }
    }

    protected void interpretLockState(BluetoothGatt gatt, byte[] data) {
        if (data.length < 1) {
            return;
        }

        log("Received LockState: " + data[0]);

        // Only the first byte counts; code 2 and codes above 5 are ignored and leave the cached
        // state and listeners untouched.
        switch (data[0]) {
            case 0:
                lastLockState = LockState.UNLOCKED;
                break;
            case 1:
                lastLockState = LockState.LOCKED;
                break;
            case 3:
                lastLockState = LockState.CANCELED_CLOSE_DUE_TO_MOVEMENT;
                break;
            case 4:
                lastLockState = LockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT;
                break;
            case 5:
                lastLockState = LockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT;
                break;
            default:
                return;
        }

        onLockUpdate(lastLockState);
    }

    protected void interpretBatteryLevel(BluetoothGatt gatt, byte[] data) {
        // The bytes are read as a signed big-endian number, so a single 0x64 gives 100 and 0xFF
        // gives -1; an empty array makes BigInteger throw.
        lastBatteryLevel = new BigInteger(data).intValue();

        onBatteryLevelUpdate(lastBatteryLevel);
    }

    protected void onLockUpdate(LockState lockState) {
        // interface
    }

    protected void onBatteryLevelUpdate(int batteryLevel) {
        // interface
    }
}
