// Stand-in for an I LOCK IT (first generation) bike lock (BLE peripheral), speaking de.alrilor.devices.ble.i_lockit_v1.
package de.alrilor.devices.ble.i_lockit_v1;

import android.bluetooth.BluetoothGattCharacteristic;

import de.alrilor.devices.ble.FakeBlePeripheral;

import java.util.Arrays;
import java.util.UUID;

/**
 * The lock takes commands only after its device secret was written on the authentication characteristic:
 * 1 opens, 2 closes. Its state byte is 0 unlocked, 1 locked, 5 when closing was stopped by a blocked bolt.
 */
public class FakeILockItV1 extends FakeBlePeripheral {

    private final byte[] secret;
    private boolean authenticated;
    private boolean boltBlocked;
    private byte state = 1;

    public FakeILockItV1(String address, byte[] secret, int batteryLevel) {
        super(address);
        this.secret = secret;
        int readNotify = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        characteristic(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.LOCK_STATE_CHARACTERISTICS, readNotify);
        characteristic(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.ACTIVATE_LOCK_CHARACTERISTICS, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(UUIDS.LOCK_CONTROL_SERVICE, UUIDS.LOCK_AUTHENTICATION_CHARACTERISTICS, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(UUIDS.LOCK_BATTERY_SERVICE, UUIDS.LOCK_BATTERY_LEVEL_CHARACTERISTICS, readNotify);
        setValue(UUIDS.LOCK_STATE_CHARACTERISTICS, new byte[]{state});
        setValue(UUIDS.LOCK_BATTERY_LEVEL_CHARACTERISTICS, new byte[]{(byte) batteryLevel});
    }

    public boolean isLocked() {
        return state == 1;
    }

    /** Something sits in the bolt's way: closing is stopped. */
    public void blockBolt() {
        boltBlocked = true;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (UUIDS.LOCK_AUTHENTICATION_CHARACTERISTICS.equals(characteristic)) {
            authenticated = Arrays.equals(value, secret);
        } else if (UUIDS.ACTIVATE_LOCK_CHARACTERISTICS.equals(characteristic) && authenticated && value.length == 1) {
            if (value[0] == 1) state = 0;
            else if (value[0] == 2) state = boltBlocked ? (byte) 5 : 1;
            else return;
            setValue(UUIDS.LOCK_STATE_CHARACTERISTICS, new byte[]{state});
            notifyValue(UUIDS.LOCK_STATE_CHARACTERISTICS, new byte[]{state});
        }
    }

    @Override
    protected void onDisconnected() {
        authenticated = false;
    }
}
