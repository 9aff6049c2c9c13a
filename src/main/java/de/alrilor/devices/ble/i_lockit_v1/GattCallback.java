/*
 * Drives the older lock. On connect it writes the stored device secret, reads lock state and
 * battery level, subscribes to both, and signals readiness last; lock and unlock each write a
 * single command byte.
 */
package de.alrilor.devices.ble.i_lockit_v1;

import android.bluetooth.BluetoothGatt;
import android.util.Base64;

import de.alrilor.devices.ble.i_lockit_common.ILockitGattCallback;
import de.alrilor.devices.ble.sequencer.Eventually;
import de.alrilor.devices.ble.sequencer.Notify;
import de.alrilor.devices.ble.sequencer.Read;
import de.alrilor.devices.ble.sequencer.Write;

public class GattCallback extends ILockitGattCallback {

    private final byte[] deviceSecret;

    protected GattCallback(String b64deviceSecret) {
        deviceSecret = Base64.decode(b64deviceSecret, 0);
    }

    @Override
    protected void initialize(BluetoothGatt gatt) {
        // The secret is queued ahead of the reads and subscriptions that follow.
        enqueue(gatt, new Write(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.LOCK_AUTHENTICATION_CHARACTERISTICS, deviceSecret).annotate("Write device secret"));
        enqueue(gatt, new Read(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.LOCK_STATE_CHARACTERISTICS).with(this::interpretLockState).annotate("Read initial lock state"));
        enqueue(gatt, new Read(UUIDS.LOCK_BATTERY_SERVICE, UUIDS.LOCK_BATTERY_LEVEL_CHARACTERISTICS).with(this::interpretBatteryLevel).annotate("Read initial battery level"));
        enqueue(gatt, new Notify(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.LOCK_STATE_CHARACTERISTICS).with(this::interpretLockState).annotate("Listen for lock state updates"));
        enqueue(gatt, new Notify(UUIDS.LOCK_BATTERY_SERVICE, UUIDS.LOCK_BATTERY_LEVEL_CHARACTERISTICS).with(this::interpretBatteryLevel).annotate("Listen for battery level updates"));
        // Queued last, after the secret, the reads and the subscriptions.
        enqueue(gatt, new Eventually().with((g, v) -> connectionReady(g)));
    }

    @Override
    protected void setLockState(boolean lock) {
        // Command byte 2 locks and 1 unlocks; these calls omit gatt, unlike the ones in
        // initialize.
        if (lock) {
            enqueue(new Write(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.ACTIVATE_LOCK_CHARACTERISTICS, new byte[] {2}).annotate("Write lock command"));
        } else {
            enqueue(new Write(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.ACTIVATE_LOCK_CHARACTERISTICS, new byte[] {1}).annotate("Write unlock command"));
        }
    }
}
