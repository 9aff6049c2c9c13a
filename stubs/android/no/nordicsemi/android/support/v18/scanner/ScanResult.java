// Stand-in for the Nordic scanner compat library (no.nordicsemi.android.support.v18:scanner) in the
// obfuscated form com.callebex.sdk.ble.BleScanner was built against: one scan result.
// ˊ(): its scan record, ˎ(): the device, ˋ(): the signal strength.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothDevice;

public final class ScanResult {

    private final android.bluetooth.le.ScanResult platform;

    ScanResult(android.bluetooth.le.ScanResult platform) {
        this.platform = platform;
    }

    public ScanRecord ˊ() {
        return platform.getScanRecord() == null ? null : new ScanRecord(platform.getScanRecord());
    }

    public BluetoothDevice ˎ() {
        return platform.getDevice();
    }

    public int ˋ() {
        return platform.getRssi();
    }
}
