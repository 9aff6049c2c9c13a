// Stand-in for an AXA bike lock (BLE peripheral), speaking the frames of de.alrilor.devices.ble.axa.
package de.alrilor.devices.ble.axa;

import android.bluetooth.BluetoothGattCharacteristic;

import de.alrilor.devices.ble.FakeBlePeripheral;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.UUID;

/**
 * The lock answers a status trigger (00 C1) and a status read with 00 C1 [lockable] [locked]; it opens on the
 * unlock command signed with its secret (3FD100 + secret) and arms on the lockable command (3FD101 + secret).
 * An armed lock closes when the rider pushes the bolt.
 */
public class FakeAxaLock extends FakeBlePeripheral {

    private final String secret;
    private boolean locked = true;
    private boolean lockable = false;

    public FakeAxaLock(String address, String secret) {
        super(address);
        this.secret = secret;
        characteristic(UUIDS.SERVICE, UUIDS.WRITE, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(UUIDS.SERVICE, UUIDS.READ_TRIGGER, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(UUIDS.SERVICE, UUIDS.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        setValue(UUIDS.WRITE, status());
    }

    public boolean isLocked() {
        return locked;
    }

    /** The rider pushes the bolt in; it only catches when the lock has been armed. */
    public void pushBolt() {
        if (lockable) {
            locked = true;
            lockable = false;
            report();
        }
    }

    private byte[] status() {
        return new byte[]{0x00, (byte) 0xC1, (byte) (lockable ? 0x01 : 0x00), (byte) (locked ? 0x01 : 0x00)};
    }

    private byte[] command(String command) {
        return new BigInteger(command + secret, 16).toByteArray();
    }

    private void report() {
        setValue(UUIDS.WRITE, status());
        notifyValue(UUIDS.NOTIFY, status());
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (UUIDS.READ_TRIGGER.equals(characteristic) && Arrays.equals(value, new byte[]{0x00, (byte) 0xC1})) {
            notifyValue(UUIDS.NOTIFY, status());
        } else if (UUIDS.WRITE.equals(characteristic)) {
            if (Arrays.equals(value, command("3FD100"))) {
                locked = false;
                lockable = false;
            } else if (Arrays.equals(value, command("3FD101"))) {
                lockable = true;
            }
            // anything else (a wrong secret) leaves the lock as it is
            report();
        }
    }
}
