// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): one remote device over android.bluetooth.
// GATT operations run one at a time, in order; each result goes to the peripheral callback on the manager's handler.
package com.welie.blessed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class BluetoothPeripheral {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler;
    private final Listener listener;
    private final Queue<Runnable> commands = new ArrayDeque<>();
    private boolean busy;
    private BluetoothGatt gatt;
    private BluetoothPeripheralCallback callback;
    private int state = BluetoothProfile.STATE_DISCONNECTED;

    /** The manager's side: link events. */
    interface Listener {
        void connected(BluetoothPeripheral peripheral);

        void connectionFailed(BluetoothPeripheral peripheral, HciStatus status);

        void disconnected(BluetoothPeripheral peripheral, HciStatus status);
    }

    BluetoothPeripheral(Context context, BluetoothDevice device, Handler handler, Listener listener) {
        this.context = context;
        this.device = device;
        this.handler = handler;
        this.listener = listener;
    }

    @NonNull
    public String getAddress() {
        return device.getAddress();
    }

    @NonNull
    public String getName() {
        String name = device.getName();
        return name == null ? "" : name;
    }

    @NonNull
    public List<BluetoothGattService> getServices() {
        return gatt == null ? Collections.emptyList() : gatt.getServices();
    }

    boolean isConnected() {
        return state == BluetoothProfile.STATE_CONNECTED;
    }

    void connect(BluetoothPeripheralCallback callback) {
        this.callback = callback;
        state = BluetoothProfile.STATE_CONNECTING;
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    void cancelConnection() {
        if (gatt != null) gatt.disconnect();
    }

    /**
     * Always writes the notification value to the descriptor. BLESSED writes the indication value
     * instead when the characteristic supports only indications, so an indicate-only
     * characteristic is not set up the same way here.
     */
    public boolean setNotify(@NonNull BluetoothGattCharacteristic characteristic, boolean enable) {
        return enqueue(() -> {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
            if (!gatt.setCharacteristicNotification(characteristic, enable) || descriptor == null) {
                completed();
                return;
            }
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) completed();
        });
    }

    /**
     * Completes right after asking, without waiting for the MTU exchange, so the next queued
     * command can start while it is pending. BLESSED waits for onMtuChanged and then reports the
     * granted MTU.
     */
    public boolean requestMtu(int mtu) {
        return enqueue(() -> {
            gatt.requestMtu(mtu);
            completed();
        });
    }

    public boolean requestConnectionPriority(@NonNull ConnectionPriority priority) {
        return enqueue(() -> {
            gatt.requestConnectionPriority(priority.value);
            completed();
        });
    }

    public boolean readCharacteristic(@NonNull BluetoothGattCharacteristic characteristic) {
        return enqueue(() -> {
            if (!gatt.readCharacteristic(characteristic)) completed();
        });
    }

    public boolean writeCharacteristic(@NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value,
            @NonNull WriteType writeType) {
        byte[] copy = value.clone();
        return enqueue(() -> {
            characteristic.setWriteType(writeType.value);
            characteristic.setValue(copy);
            if (!gatt.writeCharacteristic(characteristic)) completed();
        });
    }

    private boolean enqueue(Runnable command) {
        if (gatt == null || !isConnected()) return false;
        commands.add(command);
        next();
        return true;
    }

    private void next() {
        if (busy || commands.isEmpty() || !isConnected()) return;
        busy = true;
        handler.post(commands.poll());
    }

    private void completed() {
        busy = false;
        next();
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                int previous = state;
                state = newState;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    commands.clear();
                    busy = false;
                    g.close();
                    if (previous == BluetoothProfile.STATE_CONNECTING) {
                        listener.connectionFailed(BluetoothPeripheral.this, HciStatus.fromValue(status));
                    } else {
                        listener.disconnected(BluetoothPeripheral.this, HciStatus.fromValue(status));
                    }
                }
            });
        }

        // The status is ignored, so a failed service discovery still reports the peripheral as
        // connected, whereas BLESSED disconnects when discovery fails.
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                listener.connected(BluetoothPeripheral.this);
                callback.onServicesDiscovered(BluetoothPeripheral.this);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                callback.onNotificationStateUpdate(BluetoothPeripheral.this, descriptor.getCharacteristic(),
                        GattStatus.fromValue(status));
                completed();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            handler.post(() -> {
                callback.onCharacteristicUpdate(BluetoothPeripheral.this, value, characteristic,
                        GattStatus.fromValue(status));
                completed();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            handler.post(() -> {
                callback.onCharacteristicWrite(BluetoothPeripheral.this, value, characteristic,
                        GattStatus.fromValue(status));
                completed();
            });
        }

        // Only the Android 13 form with a value argument is overridden. Older Android versions
        // call the two-argument form, so there notifications never reach the callback, although
        // BLESSED delivers them on both.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] copy = value.clone();
            handler.post(() -> callback.onCharacteristicUpdate(BluetoothPeripheral.this, copy, characteristic,
                    GattStatus.SUCCESS));
        }
    };
}
