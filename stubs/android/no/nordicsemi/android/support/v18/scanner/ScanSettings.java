// Stand-in for the Nordic scanner compat library (no.nordicsemi.android.support.v18:scanner) in the
// obfuscated form com.callebex.sdk.ble.BleScanner was built against: scan settings and their
// builder u269, whose steps the caller makes without arguments: ॱ() low-latency scanning,
// ˎ() every advertisement reported, ˋ() build.
package no.nordicsemi.android.support.v18.scanner;

public final class ScanSettings {

    final android.bluetooth.le.ScanSettings platform;

    private ScanSettings(android.bluetooth.le.ScanSettings platform) {
        this.platform = platform;
    }

    public static final class u269 {
        private final android.bluetooth.le.ScanSettings.Builder builder = new android.bluetooth.le.ScanSettings.Builder();

        public u269 ॱ() {
            builder.setScanMode(android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY);
            return this;
        }

        public u269 ˎ() {
            builder.setCallbackType(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            return this;
        }

        public ScanSettings ˋ() {
            return new ScanSettings(builder.build());
        }
    }
}
