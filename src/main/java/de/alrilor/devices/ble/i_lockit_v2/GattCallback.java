/*
 * Drives the newer lock through a challenge exchange. After the seed is written, the first key
 * notification is decrypted with the stored key, its last byte is incremented, and the result is
 * re-encrypted and written back. Only then are lock state and battery read and subscribed. Lock
 * commands are 16-byte blocks passed through Bit.bitShift with a per-connection counter and
 * encrypted before writing.
 */
package de.alrilor.devices.ble.i_lockit_v2;

import android.bluetooth.BluetoothGatt;
import android.util.Base64;

import de.alrilor.devices.ble.i_lockit_common.ILockitGattCallback;
import de.alrilor.devices.ble.i_lockit_v2.utils.Bit;
import de.alrilor.devices.ble.i_lockit_v2.utils.Crypto;
import de.alrilor.devices.ble.sequencer.Eventually;
import de.alrilor.devices.ble.sequencer.Notify;
import de.alrilor.devices.ble.sequencer.Read;
import de.alrilor.devices.ble.sequencer.Write;

public class GattCallback extends ILockitGattCallback {

    private final byte[] key;
    private final byte[] seed;
    /**
     * Starts at 1, rises by one for each command built, and goes back to 1 on clear.
     */
    private int counter = 1;
    private boolean didReceiveKey;

    protected GattCallback(String b64key, String b64seed) {
        this.key = Base64.decode(b64key, 0);
        this.seed = Base64.decode(b64seed, 0);
    }

    @Override
    protected void initialize(BluetoothGatt gatt) {
        // Subscribes before the seed is written, so the reply notification has a listener in
        // place.
        enqueue(gatt, new Notify(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_AUTHENTICATION).with(this::receivedKey).annotate("Listen for key"));
        enqueue(gatt, new Write(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_AUTHENTICATION, seed).annotate("Write seed"));
    }

    private void receivedKey(BluetoothGatt gatt, byte[] receivedKey) {
        // Only the first notification per connection is handled; the flag stays set even if
        // authentication fails, until clear.
        if (didReceiveKey) {
            return;
        }
        didReceiveKey = true;

        byte[] decrypted = Crypto.decrypt(key, receivedKey);
        if (decrypted == null) {
            failedAuthentication();
            return;
        }
        // Byte arithmetic wraps, so a last byte of 0xFF becomes 0x00.
        decrypted[decrypted.length - 1]++;
        byte[] result = Crypto.encrypt(key, decrypted);
        if (result == null) {
            failedAuthentication();
            return;
        }

        enqueue(gatt, new Write(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_AUTHENTICATION, result).annotate("Confirm received key"));
        enqueue(gatt, new Read(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_LOCK_STATE).with(this::interpretLockState).annotate("Read initial lock state"));
        enqueue(gatt, new Read(UUIDS.SERVICE_BATTERY, UUIDS.CHARACTERISTIC_BATTERY_LEVEL).with(this::interpretBatteryLevel).annotate("Read initial battery level"));
        enqueue(gatt, new Notify(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_LOCK_STATE).with(this::interpretLockState).annotate("Listen for lock state updates"));
        enqueue(gatt, new Notify(UUIDS.SERVICE_BATTERY, UUIDS.CHARACTERISTIC_BATTERY_LEVEL).with(this::interpretBatteryLevel).annotate("Listen for battery level updates"));
        enqueue(gatt, new Eventually().with((g, v) -> connectionReady(g)));
    }

    @Override
    protected void setLockState(boolean lock) {
        byte[] command = new byte[16];

        if (lock) {
            // Byte 2 carries the action, 2 to lock and 1 to unlock; all other bytes stay zero.
            command[2] = 2;
        } else {
            command[2] = 1;
        }

        byte[] encrypted = encryptAndCount(command);
        if (encrypted != null) {
            enqueue(new Write(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_LOCK_CONTROL, encrypted).annotate("Write (un)lock command"));
        }
    }

    private byte[] encryptAndCount(byte[] data) {
        byte[] shiftedData = Bit.bitShift(data, counter);
        byte[] result = Crypto.encrypt(key, shiftedData);

        // The counter advances even when encryption returns null, and setLockState then drops the
        // command without writing.
        counter++;

        return result;
    }

    @Override
    protected void clear() {
        super.clear();

        // Resetting both lets the next connection redo the key exchange from a counter of 1.
        counter = 1;
        didReceiveKey = false;
    }
}
