// Stand-in for an omni bike lock (BLE peripheral), speaking the frames of de.alrilor.devices.ble.omni.packages.
package de.alrilor.devices.ble.omni;

import android.bluetooth.BluetoothGattCharacteristic;

import de.alrilor.devices.ble.FakeBlePeripheral;
import de.alrilor.devices.ble.omni.packages.KeyRequest;
import de.alrilor.devices.ble.omni.packages.KeyResponse;
import de.alrilor.devices.ble.omni.packages.LockResponse;
import de.alrilor.devices.ble.omni.packages.LockSideFrame;
import de.alrilor.devices.ble.omni.packages.StatusRequest;
import de.alrilor.devices.ble.omni.packages.StatusResponse;
import de.alrilor.devices.ble.omni.packages.UnlockRequest;
import de.alrilor.devices.ble.omni.packages.UnlockResponse;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * The lock hands out a session key for its device secret; status and unlock requests must carry that key, or
 * they are refused (unlock answers failure, status stays unanswered). The rider closes the shackle by hand,
 * which the lock reports with the ride's duration.
 */
public class FakeOmniLock extends FakeBlePeripheral {

    private final String secret;
    private final byte sessionKey;
    private boolean locked = true;
    private int batteryDeciVolts = 39;
    private int unlockTimestamp;

    public FakeOmniLock(String address, String secret, byte sessionKey) {
        super(address);
        this.secret = secret;
        this.sessionKey = sessionKey;
        characteristic(UUIDS.SERVICE, UUIDS.WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        characteristic(UUIDS.SERVICE, UUIDS.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setBatteryDeciVolts(int deciVolts) {
        batteryDeciVolts = deciVolts;
    }

    /** The rider pushes the shackle shut. */
    public void closeShackle() {
        if (locked) return;
        locked = true;
        int minutes = (int) (System.currentTimeMillis() / 1000 - unlockTimestamp) / 60;
        byte[] data = ByteBuffer.allocate(9).put((byte) 0x00).putInt(unlockTimestamp).putInt(minutes).array();
        send(new LockResponse(data));
    }

    private void send(de.alrilor.devices.ble.omni.packages.BasePackage pkg) {
        notifyValue(UUIDS.NOTIFY, LockSideFrame.answer(pkg, sessionKey));
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (!UUIDS.WRITE.equals(characteristic)) return;
        LockSideFrame frame = LockSideFrame.read(value);
        if (frame == null) return;
        if (frame.cmd == KeyRequest.CMD) {
            if (Arrays.equals(frame.data, secret.getBytes(StandardCharsets.UTF_8))) {
                send(new KeyResponse(new byte[]{sessionKey}));
            }
        } else if (frame.cmd == StatusRequest.CMD) {
            if (frame.key != sessionKey) return;
            byte[] data = ByteBuffer.allocate(7).put((byte) (locked ? 0x01 : 0x00)).put((byte) batteryDeciVolts)
                    .put((byte) 0x01).putInt((int) (System.currentTimeMillis() / 1000)).array();
            send(new StatusResponse(data));
        } else if (frame.cmd == UnlockRequest.CMD) {
            boolean accepted = frame.key == sessionKey && frame.data.length == 8;
            if (accepted) {
                locked = false;
                unlockTimestamp = ByteBuffer.wrap(frame.data, 4, 4).getInt();
            }
            byte[] data = ByteBuffer.allocate(5).put((byte) (accepted ? 0x00 : 0x01)).putInt(unlockTimestamp).array();
            send(new UnlockResponse(data));
        }
    }
}
