// Stand-in for the Nordic scanner compat library (no.nordicsemi.android.support.v18:scanner) in the
// obfuscated form com.callebex.sdk.ble.BleScanner was built against: the scan callback.
// ˊ(ScanResult): one result, ˊ(List): a batch, ॱ(int): the scan failed with that error code.
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

public abstract class u279 {
    public void ˊ(ScanResult result) {
    }

    public void ˊ(List<ScanResult> results) {
    }

    public void ॱ(int errorCode) {
    }
}
