/*
 * Runs one BLE session with a lock: it subscribes to notifications, writes the device secret, and
 * treats the first key reply as authentication, after which it requests status and marks the
 * connection ready. The key from that reply is kept and stamped on later requests such as unlock.
 * Status, unlock and lock replies update cached lock and battery values, which go to two empty
 * protected hooks; clear resets this state.
 */
package de.alrilor.devices.ble.omni;

import android.bluetooth.BluetoothGatt;

import de.alrilor.devices.ble.BasicGattCallback;
import de.alrilor.devices.ble.omni.packages.BasePackage;
import de.alrilor.devices.ble.omni.packages.KeyRequest;
import de.alrilor.devices.ble.omni.packages.KeyResponse;
import de.alrilor.devices.ble.omni.packages.LockResponse;
import de.alrilor.devices.ble.omni.packages.StatusRequest;
import de.alrilor.devices.ble.omni.packages.StatusResponse;
import de.alrilor.devices.ble.omni.packages.UnlockRequest;
import de.alrilor.devices.ble.omni.packages.UnlockResponse;
import de.alrilor.devices.ble.sequencer.Eventually;
import de.alrilor.devices.ble.sequencer.ExpectChange;
import de.alrilor.devices.ble.sequencer.Notify;
import de.alrilor.devices.ble.sequencer.Write;

import java.util.Arrays;

public class GattCallback extends BasicGattCallback {
    private static final byte INITIAL_CONNECTION_KEY = 0;
    private final String deviceSecret;

    /**
     * Holds the initial key 0 until the first key reply, so an unlock sent before then carries 0.
     */
    private byte connectionKey = INITIAL_CONNECTION_KEY;
    /**
     * Null until a matching reply arrives; requestCurrentStatus replays only non-null values.
     */
    private Boolean lastUnlocked;
    private Float lastBatteryVoltage;

    private boolean didAuthenticate = false;

    protected GattCallback(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public void unlock(int durationInSecs) {
        var unlockRequest = new UnlockRequest(connectionKey, durationInSecs, getCurrentTimestamp());
        enqueue(
                new Write(UUIDS.SERVICE, UUIDS.WRITE, unlockRequest.toWire())
                        .annotate("Write unlock command")
        );
    }

    @Override
    protected void requestCurrentStatus() {
        if (lastUnlocked != null) onLockUpdate(lastUnlocked);
        if (lastBatteryVoltage != null)
            onBatteryUpdate(lastBatteryVoltage, getEstimatedBatteryPercent(lastBatteryVoltage));
    }

    @Override
    public void initialize(BluetoothGatt gatt) {
        // Notifications are queued before the secret write so the key reply reaches
        // onDataReceived.
        enqueue(gatt,
                new Notify(UUIDS.SERVICE, UUIDS.NOTIFY, UUIDS.DESCRIPTOR)
                        .with(this::onDataReceived)
                        .annotate("Listen for packages")
        );

        // Authenticate by writing the device secret
        var deviceSecretWire = new KeyRequest(deviceSecret).toWire();
        enqueue(gatt,
                new Write(UUIDS.SERVICE, UUIDS.WRITE, deviceSecretWire)
                        .annotate("Write device secret")
        );
    }

    private void onDataReceived(BluetoothGatt gatt, byte[] bytes) {
        var pkg = BasePackage.fromWire(bytes);
        // For example, a 10-byte notification that fails to parse is parsed once more as 9 bytes;
        // an empty array is not retried.
        if (pkg == null && bytes.length > 0) {
            // Retry without the trailing byte.
            pkg = BasePackage.fromWire(Arrays.copyOf(bytes, bytes.length - 1));
        }
        if (pkg == null) return;

        // Only the first key reply authenticates; its key (0 unless the reply has exactly one data
        // byte) is stored before the follow-up requests are queued.
        if (!didAuthenticate && pkg instanceof KeyResponse) {
            didAuthenticate = true;
            connectionKey = ((KeyResponse) pkg).getKey();
            onAuthenticated(gatt);
        } else {
            onPackageReceived(pkg);
        }
    }

    private void onAuthenticated(BluetoothGatt gatt) {
        // Queued in order: status request, a wait for a notify change, then connectionReady.
        enqueue(gatt,
                new Write(UUIDS.SERVICE, UUIDS.WRITE, new StatusRequest(connectionKey).toWire())
                        .annotate("Write status request command")
        );

        enqueue(gatt, new ExpectChange(UUIDS.NOTIFY).annotate("Waiting for initial status update"));

        enqueue(gatt,
                new Eventually()
                        .with((g, b) -> connectionReady(g))
        );
    }

    private void onPackageReceived(BasePackage pkg) {
        log(pkg.toString());
        // Each branch caches the value before calling the hook; a lock reply stores the inverse of
        // isLocked.
        if (pkg instanceof UnlockResponse)
            onLockUpdate(lastUnlocked = ((UnlockResponse) pkg).isUnlocked());
        if (pkg instanceof LockResponse)
            onLockUpdate(lastUnlocked = !((LockResponse) pkg).isLocked());
        if (pkg instanceof StatusResponse) {
            var status = ((StatusResponse) pkg);
            onLockUpdate(lastUnlocked = status.isUnlocked());
            onBatteryUpdate(lastBatteryVoltage = status.getBatteryVoltage(), getEstimatedBatteryPercent(lastBatteryVoltage));
        }
    }

    /**
     * For example, 3.7 V gives 50, 3.0 V gives -20 clamped to 0, and 4.5 V gives 130 clamped to
     * 100.
     */
    private float getEstimatedBatteryPercent(float voltage) {
        // Linear estimate: 3.2 V maps to 0 %, 4.2 V to 100 %
        return Math.min(Math.max((voltage - 3.2f) * 100, 0), 100);
    }

    @Override
    protected void clear() {
        // Resets session state so the next connection authenticates again from the initial key.
        connectionKey = INITIAL_CONNECTION_KEY;
        lastUnlocked = null;
        lastBatteryVoltage = null;
        didAuthenticate = false;
        super.clear();
    }

    private int getCurrentTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    protected void onBatteryUpdate(float voltage, float percent) {
    }

    protected void onLockUpdate(boolean isUnlocked) {
    }
}
