// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): scans, connects and tracks peripherals
// through android.bluetooth; every event reaches the callback on the given handler.
package com.welie.blessed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothCentralManager {

    private final Context context;
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    private final BluetoothAdapter adapter;
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();
    private ScanCallback activeScan;

    public BluetoothCentralManager(@NonNull Context context, @NonNull BluetoothCentralManagerCallback callback,
            @NonNull Handler handler) {
        this.context = context;
        this.callback = callback;
        this.handler = handler;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                handler.post(() -> callback.onBluetoothAdapterStateChanged(state));
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    private BluetoothPeripheral peripheral(String address) {
        BluetoothPeripheral peripheral = peripherals.get(address);
        if (peripheral == null) {
            peripheral = new BluetoothPeripheral(context, adapter.getRemoteDevice(address), handler, links);
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    @NonNull
    public List<BluetoothPeripheral> getConnectedPeripherals() {
        List<BluetoothPeripheral> connected = new ArrayList<>();
        for (BluetoothPeripheral peripheral : peripherals.values()) {
            if (peripheral.isConnected()) connected.add(peripheral);
        }
        return connected;
    }

    public void scanForPeripheralsWithServices(@NonNull UUID[] serviceUUIDs) {
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : serviceUUIDs) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        stopScan();
        // Only onScanResult is overridden, so a failed scan goes unreported here, while BLESSED
        // passes scan failures to its callback's onScanFailed.
        activeScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (!matches(filters, result)) return;
                handler.post(() -> callback.onDiscoveredPeripheral(peripheral(result.getDevice().getAddress()), result));
            }
        };
        scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                activeScan);
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        for (ScanFilter filter : filters) {
            if (filter.matches(result)) return true;
        }
        return filters.isEmpty();
    }

    public void stopScan() {
        if (activeScan != null) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) scanner.stopScan(activeScan);
            activeScan = null;
        }
    }

    /**
     * Connects again even when the peripheral is already connected or connecting, which replaces
     * its gatt, whereas BLESSED ignores a connect request for a peripheral it already has
     * connected.
     */
    public void connectPeripheral(@NonNull BluetoothPeripheral peripheral,
            @NonNull BluetoothPeripheralCallback peripheralCallback) {
        peripheral.connect(peripheralCallback);
    }

    public void cancelConnection(@NonNull BluetoothPeripheral peripheral) {
        peripheral.cancelConnection();
    }

    private final BluetoothPeripheral.Listener links = new BluetoothPeripheral.Listener() {
        @Override
        public void connected(BluetoothPeripheral peripheral) {
            callback.onConnectedPeripheral(peripheral);
        }

        @Override
        public void connectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
            callback.onConnectionFailed(peripheral, status);
        }

        @Override
        public void disconnected(BluetoothPeripheral peripheral, HciStatus status) {
            callback.onDisconnectedPeripheral(peripheral, status);
        }
    };
}
