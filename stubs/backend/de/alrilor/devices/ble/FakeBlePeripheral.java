// Stand-in for a Bluetooth LE vehicle box or bike lock (the peripheral side): it answers the app's GATT calls
// through Robolectric's Bluetooth shadows. Subclasses hold the device's own state and protocol.
package de.alrilor.devices.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A peripheral reachable at one address. When the app calls connectGatt on it, the peripheral takes the place of the
 * app's callback in the shadow GATT, accepts the link, serves its services and hands every answer back to the app
 * on the main looper, as the Bluetooth stack does from its own thread.
 */
public abstract class FakeBlePeripheral extends BluetoothGattCallback {

    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final BluetoothDevice device;
    private final Map<UUID, BluetoothGattService> services = new LinkedHashMap<>();
    private final Set<UUID> subscribed = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> written = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    protected FakeBlePeripheral(String address) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(this::onNewGattConnection);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Advertises once to every running LE scan, with these advertising data bytes (length, type, data ...). */
    public void advertise(byte[] advertisingData) {
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisingData), -60, SystemClock.elapsedRealtimeNanos());
        // Every running scan gets this result whatever ScanFilters it was started with, and always
        // at -60 dBm. Android passes a scan only the results that match its filters.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Adds a characteristic (and its service) to the GATT table; notifying ones get a CCCD. */
    protected BluetoothGattCharacteristic characteristic(UUID service, UUID uuid, int properties) {
        BluetoothGattService gattService = services.get(service);
        if (gattService == null) {
            gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            services.put(service, gattService);
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        gattService.addCharacteristic(characteristic);
        return characteristic;
    }

    private BluetoothGattCharacteristic find(UUID uuid) {
        for (BluetoothGattService service : services.values()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            if (characteristic != null) return characteristic;
        }
        throw new IllegalArgumentException("No characteristic " + uuid);
    }

    /** The value a read of this characteristic returns. */
    protected void setValue(UUID characteristic, byte[] value) {
        find(characteristic).setValue(value);
    }

    protected boolean isSubscribed(UUID characteristic) {
        return subscribed.contains(characteristic);
    }

    /** Sends a notification, if the app has enabled it on this characteristic. */
    protected void notifyValue(UUID characteristic, byte[] value) {
        if (!isSubscribed(characteristic)) return;
        BluetoothGattCharacteristic gattCharacteristic = find(characteristic);
        byte[] copy = value.clone();
        BluetoothGatt link = gatt;
        post(() -> {
            gattCharacteristic.setValue(copy);
            app.onCharacteristicChanged(link, gattCharacteristic, copy);
        });
    }

    /** Every value the app has written to this peripheral, in order. */
    public List<byte[]> getWritten() {
        return written;
    }

    public boolean isConnected() {
        return gatt != null && ((ShadowBluetoothGatt) Shadow.extract(gatt)).isConnected();
    }

    /** The peripheral ends the link (out of range, switched off, or by its own decision). */
    public void dropConnection() {
        if (gatt != null) {
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(device.getAddress());
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(this);
        for (BluetoothGattService service : services.values()) {
            shadowGatt.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadowGatt.allowCharacteristicNotification(characteristic);
            }
        }
        post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            subscribed.clear();
            onDisconnected();
        }
        post(() -> app.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        post(() -> app.onServicesDiscovered(gatt, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        post(() -> app.onCharacteristicRead(gatt, characteristic, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue().clone();
        written.add(value);
        post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
        onWrite(characteristic.getUuid(), value);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        UUID characteristic = descriptor.getCharacteristic().getUuid();
        boolean enable = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (enable) subscribed.add(characteristic);
        else subscribed.remove(characteristic);
        post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        if (enable) onSubscribed(characteristic);
    }

    /** The app wrote this value; the device answers here (after the write is acknowledged). */
    protected abstract void onWrite(UUID characteristic, byte[] value);

    /** The app enabled notifications on this characteristic. */
    protected void onSubscribed(UUID characteristic) {
    }

    /** The link is gone; the device forgets its session. */
    protected void onDisconnected() {
    }
}
