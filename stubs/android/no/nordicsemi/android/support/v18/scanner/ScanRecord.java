// Stand-in for the Nordic scanner compat library (no.nordicsemi.android.support.v18:scanner) in the
// obfuscated form com.callebex.sdk.ble.BleScanner was built against: the advertisement of a
// scan result. ॱ(): the advertised device name, ˊ(): the raw advertisement bytes.
package no.nordicsemi.android.support.v18.scanner;

public final class ScanRecord {

    private final android.bluetooth.le.ScanRecord platform;

    ScanRecord(android.bluetooth.le.ScanRecord platform) {
        this.platform = platform;
    }

    public String ॱ() {
        return platform.getDeviceName();
    }

    public byte[] ˊ() {
        return platform.getBytes();
    }
}
