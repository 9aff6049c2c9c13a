// Stand-in for the Nordic scanner compat library (no.nordicsemi.android.support.v18:scanner) in the
// obfuscated form com.callebex.sdk.ble.BleScanner was built against: a scan filter and its
// builder u131 (ˊ() builds; the caller sets nothing, so the filter lets every device through).
package no.nordicsemi.android.support.v18.scanner;

public final class ScanFilter {

    final android.bluetooth.le.ScanFilter platform;

    private ScanFilter(android.bluetooth.le.ScanFilter platform) {
        this.platform = platform;
    }

    public static final class u131 {
        public ScanFilter ˊ() {
            return new ScanFilter(new android.bluetooth.le.ScanFilter.Builder().build());
        }
    }
}
