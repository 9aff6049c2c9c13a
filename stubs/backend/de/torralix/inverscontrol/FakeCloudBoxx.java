// Stand-in for an Invers CloudBoxx car box (BLE peripheral), speaking the token, challenge and command frames of
// de.torralix.inverscontrol (the same box de.alrilor.devices.ble.cloudboxx talks to).
package de.torralix.inverscontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;

import de.alrilor.devices.ble.FakeBlePeripheral;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The box takes the phone's token in chunks (each led by the bytes still to come), then hands out a challenge;
 * each command must carry the HMAC over command and the latest challenge with the session key, and every accepted
 * command rolls the challenge. Status bytes: ignition, central lock, immobilizer, doors, windows, lights,
 * handbrake, central lock (CAN), board voltage (uint16, 1/10 V), charge, quick charge, charge adapter,
 * cruising range (uint16); 1 = off/locked/closed/out, 2 = on/unlocked/open/in.
 */
public class FakeCloudBoxx extends FakeBlePeripheral {

    private static final byte OFF = 1, ON = 2;

    private final byte[] token;
    private final byte[] session;
    private final SecureRandom random = new SecureRandom();
    private final ByteArrayOutputStream tokenReceived = new ByteArrayOutputStream();
    private int tokenLength;
    private boolean authenticated;
    private byte[] challenge = new byte[0];

    private boolean locked = true;
    private boolean ignition = false;
    private final byte[] cards = {OFF, ON, 0};
    private int fuelLevel = 42;
    private int mileageTenths = 123456;
    private float lat = 48.137f, lng = 11.575f;

    public FakeCloudBoxx(String address, String name, byte[] token, byte[] session) {
        super(address);
        ((ShadowBluetoothDevice) Shadow.extract(device)).setName(name);
        this.token = token;
        this.session = session;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        characteristic(UUIDHelper.CAR_CONTROL_SERVICE, UUIDHelper.CAR_CONTROL_AUTHENTICATION_PHONE, write);
        characteristic(UUIDHelper.CAR_CONTROL_SERVICE, UUIDHelper.CAR_CONTROL_COMMAND_PHONE, write);
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE;
        for (UUID uuid : new UUID[]{UUIDHelper.CAR_INFORMATION_AUTHENTICATION_CAR, UUIDHelper.CAR_INFORMATION_DRIVING_INFORMATION_1,
                UUIDHelper.CAR_INFORMATION_STATUS_1, UUIDHelper.CAR_INFORMATION_CARD_MONITORING, UUIDHelper.CAR_INFORMATION_GPS_1}) {
            characteristic(UUIDHelper.CAR_INFORMATION_SERVICE, uuid, notify);
        }
    }

    /** Advertises once to every running LE scan. */
    public void advertise() {
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(adapter.getLeScanCallbacks())) {
            callback.onLeScan(device, -60, new byte[0]);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setIgnition(boolean on) {
        ignition = on;
        report(UUIDHelper.CAR_INFORMATION_STATUS_1);
    }

    /** A card slot (0..2) changes: 0 not available, 1 out, 2 in. */
    public void setCard(int slot, int state) {
        cards[slot] = (byte) state;
        report(UUIDHelper.CAR_INFORMATION_CARD_MONITORING);
    }

    private byte[] value(UUID characteristic) {
        if (UUIDHelper.CAR_INFORMATION_AUTHENTICATION_CAR.equals(characteristic)) return challenge;
        if (UUIDHelper.CAR_INFORMATION_CARD_MONITORING.equals(characteristic)) return cards.clone();
        ByteBuffer buffer = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
        if (UUIDHelper.CAR_INFORMATION_DRIVING_INFORMATION_1.equals(characteristic)) {
            return buffer.putShort((short) fuelLevel).putInt(0).putInt(mileageTenths).array();
        }
        if (UUIDHelper.CAR_INFORMATION_GPS_1.equals(characteristic)) {
            return Arrays.copyOf(buffer.putFloat(lat).putFloat(lng).array(), 8);
        }
        byte lock = locked ? OFF : ON;
        // Apart from ignition and the lock bytes, every status field here is fixed: doors, windows
        // and lights read closed or off, the handbrake reads on, board voltage is 124 tenths (12.4
        // V), the three charge bytes read off and the cruising range is 0xFFFF, whatever happens.
        // A box fitted in a car reports these from the car itself.
        return buffer.put(ignition ? ON : OFF).put(lock).put(lock).put(OFF).put(OFF).put(OFF).put(ON).put(lock)
                .putShort((short) 124).put(OFF).put(OFF).put(OFF).putShort((short) 0xFFFF).array();
    }

    private void report(UUID characteristic) {
        if (authenticated) notifyValue(characteristic, value(characteristic));
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        report(characteristic);
    }

    @Override
    protected void onDisconnected() {
        authenticated = false;
        tokenReceived.reset();
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (UUIDHelper.CAR_CONTROL_AUTHENTICATION_PHONE.equals(characteristic) && value.length > 2) {
            int toCome = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
            if (tokenReceived.size() == 0 || tokenLength - tokenReceived.size() != toCome) {
                tokenReceived.reset();
                tokenLength = toCome;
            }
            tokenReceived.write(value, 2, value.length - 2);
            if (tokenReceived.size() >= tokenLength) {
                authenticated = Arrays.equals(tokenReceived.toByteArray(), token);
                tokenReceived.reset();
                if (authenticated) {
                    newChallenge();
                    for (UUID uuid : new UUID[]{UUIDHelper.CAR_INFORMATION_DRIVING_INFORMATION_1, UUIDHelper.CAR_INFORMATION_STATUS_1,
                            UUIDHelper.CAR_INFORMATION_CARD_MONITORING, UUIDHelper.CAR_INFORMATION_GPS_1}) {
                        report(uuid);
                    }
                }
            }
        } else if (UUIDHelper.CAR_CONTROL_COMMAND_PHONE.equals(characteristic) && authenticated && value.length == 20) {
            byte[] command = Arrays.copyOf(value, 4);
            if (!Arrays.equals(value, InversCommand.generateSafeCommand(command, challenge, session))) return;
            int bits = ByteBuffer.wrap(command).order(ByteOrder.LITTLE_ENDIAN).getInt();
            newChallenge();
            if ((bits & 0x400) != 0) {
                dropConnection();
                return;
            }
            if ((bits & 0x1) != 0) locked = true;
            if ((bits & 0x2) != 0) locked = false;
            report(UUIDHelper.CAR_INFORMATION_STATUS_1);
        }
    }

    private void newChallenge() {
        challenge = new byte[16];
        random.nextBytes(challenge);
        report(UUIDHelper.CAR_INFORMATION_AUTHENTICATION_CAR);
    }
}
