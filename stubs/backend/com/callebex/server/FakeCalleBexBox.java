// Stand-in for a CalleBex vehicle box (the peripheral side): it advertises under the Bluetooth name
// its virtual keys carry, in the iBeacon frame com.callebex.sdk.ble.BleScanner reads (distance as
// major.minor, then the tx power), through Robolectric's LE scanner shadow. It serves no GATT
// table: the SDK names the box's service and characteristics only through
// com.callebex.sdk.uuid.GattUuids, whose table is hidden, so nothing past the advertisement can be
// answered.
package com.callebex.server;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FakeCalleBexBox {

    private final BluetoothDevice device;
    private final String name;

    public FakeCalleBexBox(String address, String name) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Starts advertising: scans started from now on see the box at the given signal strength. */
    public void advertise(int rssi, int distanceMajor, int distanceMinor, int txPower) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.writeBytes(new byte[]{2, 0x01, 0x06});                      // flags
        frame.writeBytes(new byte[]{0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15}); // iBeacon header
        frame.writeBytes(new byte[16]);                                   // beacon id
        frame.writeBytes(new byte[]{(byte) (distanceMajor >> 8), (byte) distanceMajor,
                (byte) (distanceMinor >> 8), (byte) distanceMinor, (byte) txPower});
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        frame.write(nameBytes.length + 1);
        frame.write(0x09);                                                // complete local name
        frame.writeBytes(nameBytes);
        ScanRecord record = ScanRecord.parseFromBytes(frame.toByteArray());
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, record, rssi, System.nanoTime()));
    }
}
