/*
 * Declares the Bluetooth operations a client can run against a vehicle: scanning, connecting and
 * disconnecting, two door actions, two engine actions and six further actions, plus RSSI reading
 * and a vehicle data request. Each operation reports through its own callback type, while the
 * connection flag, the operation flag and the Bluetooth state are read directly as return values.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleEnableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleReadRssiCallback;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFiveCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFourCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionOneCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

public interface Ble {
    void scan(BleScanCallback callback);
    /**
     * The int is passed as the scan timeout; its unit, and the timeout used by the one-argument
     * form, are left to the implementation.
     */
    void scan(int timeout, BleScanCallback callback);
    void stopScanning();
    void connect(boolean autoReconnection, BleConnectionCallback callback);
    void connect(BleConnectionCallback callback);

    /**
     * Listeners are keyed by a caller-chosen int id, which unregisterBleEvent takes to remove that
     * entry; both methods report their outcome as a boolean.
     */
    boolean registerBleEvents(int id, BleListener listener);
    boolean unregisterBleEvent(int id);

    void disconnect(BleDisconnectionCallback callback);
    /**
     * Every door, engine and unnamed action takes the withContract flag first and its own callback
     * type last; the second unlockDoors form adds startEngine between them.
     */
    void unlockDoors(boolean withContract, BleUnlockDoorsCallback callback);
    void unlockDoors(boolean withContract, boolean startEngine, BleUnlockDoorsCallback callback);
    void lockDoors(boolean withContract, BleLockDoorsCallback callback);
    void enableEngine(boolean withContract, BleEnableEngineCallback callback);
    void disableEngine(boolean withContract, BleDisableEngineCallback callback);
    void unnamedActionOne(boolean withContract, BleUnnamedActionOneCallback callback);
    void unnamedActionTwo(boolean withContract, BleUnnamedActionTwoCallback callback);
    void unnamedActionThree(boolean withContract, BleUnnamedActionThreeCallback callback);
    void unnamedActionFour(boolean withContract, BleUnnamedActionFourCallback callback);
    void unnamedActionFive(boolean withContract, BleUnnamedActionFiveCallback callback);
    void unnamedActionSix(boolean withContract, BleUnnamedActionSixCallback callback);

    void getVehicleData(BleVehicleDataCallback callback);

    void readRssi(BleReadRssiCallback callback);
    void stopReadRssi();
    /**
     * These three queries return at once instead of through a callback, so they can be checked
     * before starting an operation.
     */
    boolean isConnectedToVehicle();
    boolean isOperationInProgress();
    BluetoothState getBluetoothState();
}
