package com.callebex.sdk.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Starts and stops a BLE scan for one device name; outcomes arrive through ScanListener.
 */
public interface Scanner {
    /**
     * Start scanning
     *
     * @param deviceNameFilter String, filter for device name
     * @param limitedTime boolean, for limited scan, false for unlimited
     * @return boolean, return true if scan is started, else false if Scan is already started
     */
    boolean startScan(String deviceNameFilter, boolean limitedTime);

    /**
     * Stop scanning, only available for unlimited scanner
     *
     * @return boolean, return true if scan is stopped, else false if scan has not been started, or if it's limited
     */
    boolean stopScan();

    /**
     * Receives a found device, the end of a limited or unlimited scan, or a scan failure code.
     */
    interface ScanListener {
        void onDeviceFound(BluetoothDevice btDevice, int rssi, int txPower, float distance);
        void onLimitedScanEnded();
        void onUnlimitedScanEnded();
        void onScanFailed(int error);
    }
}
