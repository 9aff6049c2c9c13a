// Stand-in for the Nordic scanner compat library (no.nordicsemi.android.support.v18:scanner) in the
// obfuscated form com.callebex.sdk.ble.BleScanner was built against: the scanner.
// ˏ(): the scanner; ˋ(filters, settings, callback): start scanning; ˏ(callback): stop.
// It runs the platform BluetoothLeScanner.
package no.nordicsemi.android.support.v18.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u269 {

    private static final u269 INSTANCE = new u269();
    private final Map<u279, ScanCallback> callbacks = new HashMap<>();

    public static u269 ˏ() {
        return INSTANCE;
    }

    /**
     * Starting again with a callback that is already scanning replaces its map entry, so the first
     * platform scan can no longer be stopped. The Nordic library refuses such a call with an
     * IllegalArgumentException.
     */
    public synchronized void ˋ(List<ScanFilter> filters, ScanSettings settings, final u279 callback) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ScanCallback platformCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                callback.ˊ(new ScanResult(result));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> wrapped = new ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    wrapped.add(new ScanResult(result));
                }
                callback.ˊ(wrapped);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.ॱ(errorCode);
            }
        };
        List<android.bluetooth.le.ScanFilter> platformFilters = new ArrayList<>();
        for (ScanFilter filter : filters) {
            platformFilters.add(filter.platform);
        }
        callbacks.put(callback, platformCallback);
        scanner.startScan(platformFilters, settings.platform, platformCallback);
    }

    public synchronized void ˏ(u279 callback) {
        ScanCallback platformCallback = callbacks.remove(callback);
        if (platformCallback != null) {
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(platformCallback);
        }
    }
}
