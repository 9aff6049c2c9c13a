// Stand-in for an I LOCK IT (second generation) bike lock (BLE peripheral), speaking de.alrilor.devices.ble.i_lockit_v2.
package de.alrilor.devices.ble.i_lockit_v2;

import android.bluetooth.BluetoothGattCharacteristic;

import de.alrilor.devices.ble.FakeBlePeripheral;
import de.alrilor.devices.ble.i_lockit_v2.utils.Crypto;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

/**
 * On its seed the lock sends a challenge encrypted with its key; the app must send it back with the last byte
 * raised by one, encrypted again. A wrong answer ends the link. Commands are encrypted 16-byte blocks: a counter
 * (low byte first, from 1, one up per command) and the action in byte 2 (1 open, 2 close); a stale counter is
 * refused.
 */
public class FakeILockItV2 extends FakeBlePeripheral {

    private final byte[] key;
    private final byte[] seed;
    private byte[] challenge;
    private boolean authenticated;
    private int expectedCounter = 1;
    private byte state = 1;

    public FakeILockItV2(String address, byte[] key, byte[] seed, int batteryLevel) {
        super(address);
        this.key = key;
        this.seed = seed;
        int readNotify = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        characteristic(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_AUTHENTICATION,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        characteristic(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_LOCK_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(UUIDS.SERVICE, UUIDS.CHARACTERISTIC_LOCK_STATE, readNotify);
        characteristic(UUIDS.SERVICE_BATTERY, UUIDS.CHARACTERISTIC_BATTERY_LEVEL, readNotify);
        setValue(UUIDS.CHARACTERISTIC_LOCK_STATE, new byte[]{state});
        setValue(UUIDS.CHARACTERISTIC_BATTERY_LEVEL, new byte[]{(byte) batteryLevel});
    }

    public boolean isLocked() {
        return state == 1;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (UUIDS.CHARACTERISTIC_AUTHENTICATION.equals(characteristic)) {
            if (challenge == null) {
                if (!Arrays.equals(value, seed)) return;
                challenge = new byte[16];
                new SecureRandom().nextBytes(challenge);
                notifyValue(UUIDS.CHARACTERISTIC_AUTHENTICATION, Crypto.encrypt(key, challenge));
            } else if (!authenticated) {
                byte[] expected = challenge.clone();
                expected[15]++;
                authenticated = Arrays.equals(Crypto.decrypt(key, value), expected);
                if (!authenticated) dropConnection();
            }
        } else if (UUIDS.CHARACTERISTIC_LOCK_CONTROL.equals(characteristic) && authenticated) {
            byte[] command = Crypto.decrypt(key, value);
            int counter = (command[0] & 0xFF) | (command[1] & 0xFF) << 8;
            if (counter != expectedCounter) return;
            expectedCounter++;
            if (command[2] == 1) state = 0;
            else if (command[2] == 2) state = 1;
            else return;
            setValue(UUIDS.CHARACTERISTIC_LOCK_STATE, new byte[]{state});
            notifyValue(UUIDS.CHARACTERISTIC_LOCK_STATE, new byte[]{state});
        }
    }

    @Override
    protected void onDisconnected() {
        challenge = null;
        authenticated = false;
        expectedCounter = 1;
    }
}
