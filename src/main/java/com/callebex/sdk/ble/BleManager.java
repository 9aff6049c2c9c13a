/*
 * Drives one Bluetooth LE link to a box found by its advertised name. startScan only looks for the
 * box, while connect scans and, once the scanner reports the device, registers characteristic
 * callbacks and queues a notification subscription on GattManager; GattManager's connection events
 * then move the state to CONNECTED or DISCONNECTED. Every GATT read, write and RSSI read goes
 * through GattManager's queue, and notified or read values go to CharacteristicChangeTask. State
 * is an atomic BluetoothState plus the actionInProgress flag, and every data call first requires
 * CONNECTED with a known device.
 */
package com.callebex.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.callebex.sdk.ble.gatt.CharacteristicCallback;
import com.callebex.sdk.ble.gatt.ConnectionListener;
import com.callebex.sdk.ble.gatt.GattManager;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.error.BleException;
import com.callebex.sdk.gatt.operation.CharacteristicReadOperation;
import com.callebex.sdk.gatt.operation.CharacteristicWriteOperation;
import com.callebex.sdk.gatt.operation.ReadRssiOperation;
import com.callebex.sdk.gatt.operation.SetNotificationOperation;
import com.callebex.sdk.internal.listener.BleCompletionListener;
import com.callebex.sdk.listener.BluetoothStateListener;
import com.callebex.sdk.listener.FloatPairCallback;
import com.callebex.sdk.listener.IntPairCallback;
import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.listener.ProgressCallback;
import com.callebex.sdk.listener.RtcTimeCallback;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.listener.VehicleSynthesisCallback;
import com.callebex.sdk.listener.VoidCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.uuid.GattUuids;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The link to the box of one virtual key: finds it by its Bluetooth name, keeps the GATT link
 * through GattManager and runs one vehicle action at a time. The listeners it reports to start
 * as the NoOp placeholders, which only log.
 */
public final class BleManager implements Scanner.ScanListener, ConnectionListener {

    /** A characteristic value the box notified, handed to CharacteristicChangeTask off the GATT thread. */
    static final class CharacteristicChange {
        private final UUID uuid;
        private final byte[] value;

        CharacteristicChange(UUID uuid, byte[] value) {
            this.uuid = uuid;
            this.value = value;
        }

        UUID getUuid() {
            return uuid;
        }

        byte[] getValue() {
            return value;
        }
    }

    /**
     * Main-looper handler: vehicle actions, RSSI results and action errors are posted through it,
     * so the callbacks they reach run on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final GattManager gattManager;
    /**
     * Starts DISCONNECTED; in this class it is written only through setState, so the event
     * listener hears of each transition.
     */
    final AtomicReference<BluetoothState> state = new AtomicReference<>(BluetoothState.DISCONNECTED);
    /** True while a vehicle action waits for events from the box. */
    final AtomicBoolean actionInProgress = new AtomicBoolean(false);
    final BleActionCallback idleActionCallback = new IdleActionCallback(this);

    private final Context context;
    private final String bluetoothName;
    private final GoogleApiClient googleApiClient;
    private final Scanner scanner;

    /**
     * Set by onDeviceFound and not cleared on disconnect; checkConnected still requires it to be
     * non-null.
     */
    BluetoothDevice device;
    /**
     * Signal strength from the scan that found the box, reported by onConnected and by connect
     * when already connected.
     */
    int rssi;
    /** The running action, or null. */
    BleActionCallback actionCallback;
    /**
     * The setters put a fresh placeholder in place of null, so the code here calls these listeners
     * without null checks.
     */
    BluetoothStateListener eventListener = new NoOpStateListener(this);
    ProgressCallback progressCallback = new NoOpConnectionCallback(this);
    RtcTimeCallback rtcTimeCallback = new NoOpRtcTimeCallback(this);
    /**
     * One-shot: onDisconnected calls it once and then puts a placeholder back.
     */
    NoArgCallback disconnectCallback = new NoOpDisconnectCallback(this);
    /**
     * Replaced on each readVehicleData call and put back to a placeholder by clearState.
     */
    SynthesisHandler synthesisHandler = new NoOpSynthesisHandler(this, null);
    /** Set when the application asked for the RTC challenge, so a box that has the time still answers it. */
    boolean rtcRequested;
    private Key key;
    /**
     * Non-null only between startScan and the end of that scan; the scan hooks use it to tell a
     * plain scan from a connect scan and clear it once used.
     */
    private VoidCallback scanCallback;
    /**
     * Running totals behind requestRssi's average; cleared by clearState and stopRssi.
     */
    private int rssiSum;
    private int rssiCount;

    /**
     * The manager registers itself with a new GattManager and BleScanner, so both can report back
     * before any call is made; googleApiClient may be null, which sendAction reads as not
     * connected.
     */
    public BleManager(Context context, String bluetoothName, GoogleApiClient googleApiClient) {
        this.context = context;
        this.bluetoothName = bluetoothName;
        this.googleApiClient = googleApiClient;
        this.gattManager = new GattManager(context);
        this.gattManager.registerConnectionListener(this);
        this.scanner = new BleScanner(this);
    }

    public void setListener(ProgressCallback listener) {
        progressCallback = listener != null ? listener : new NoOpConnectionCallback(this);
    }

    public void setEventListener(BluetoothStateListener listener) {
        eventListener = listener != null ? listener : new NoOpStateListener(this);
    }

    public BluetoothState getBluetoothState() {
        return state.get();
    }

    public boolean isOperationInProgress() {
        return actionInProgress.get();
    }

    /** Busy while an action runs or the link is being set up or taken down. */
    public boolean isBusy() {
        BluetoothState current = state.get();
        // CONNECTING and DISCONNECTING count as busy even with no action running.
        return actionInProgress.get() || current == BluetoothState.CONNECTING || current == BluetoothState.DISCONNECTING;
    }

    // ---- scanning and connecting ----

    public void startScan(VoidCallback callback) {
        // The callback is stored before the scan starts so onDeviceFound can answer it; if the
        // scanner does not start, the state stays as it was and nothing reports from here.
        try {
            checkBluetooth();
            scanCallback = callback;
            if (scanner.startScan(bluetoothName, true)) {
                setState(BluetoothState.SCANNING);
            }
        } catch (BleException e) {
            callback.onError(e.getError());
        }
    }

    public void stopScan() {
        // Falls back to DISCONNECTED only when the scanner really stopped and the state was
        // SCANNING, so stopping during a connect leaves CONNECTING in place.
        if (scanner.stopScan() && state.get() == BluetoothState.SCANNING) {
            setState(BluetoothState.DISCONNECTED);
        }
    }

    /** Finds the box by name, then subscribes to its events; progress reports the signal strength. */
    public void connect(ProgressCallback callback) {
        setListener(callback);
        try {
            checkBluetooth();
            // Already connected: reports the last known rssi at once instead of scanning again.
            if (state.get() == BluetoothState.CONNECTED) {
                progressCallback.onProgress(rssi);
                return;
            }
            // Clearing the scan callback marks this scan as a connect scan for onDeviceFound and
            // the other scan hooks.
            scanCallback = null;
            if (scanner.startScan(bluetoothName, true)) {
                setState(BluetoothState.CONNECTING);
            }
        } catch (BleException e) {
            // The code is 0 here, as in onLimitedScanEnded; only onScanFailed passes the scanner's
            // own code.
            progressCallback.onFailure(0, e.getError());
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice btDevice, int rssi, int txPower, float distance) {
        // Device and rssi are saved in both cases; a plain scan then ends at DISCONNECTED with
        // onDone, while a connect scan goes on to subscribe.
        this.device = btDevice;
        this.rssi = rssi;
        if (scanCallback != null) {
            setState(BluetoothState.DISCONNECTED);
            scanCallback.onDone();
            scanCallback = null;
            return;
        }
        // One callback serves both characteristics: each change is packed with its uuid and value
        // into a CharacteristicChange and handled by CharacteristicChangeTask instead of inside
        // the GATT callback.
        CharacteristicCallback changes = new CharacteristicCallback() {
            @Override
            public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
                new CharacteristicChangeTask(BleManager.this).execute(new CharacteristicChange(characteristic.getUuid(), characteristic.getValue()));
            }
        };
        gattManager.registerCharacteristicCallback(GattUuids.fourthUuid, changes);
        gattManager.registerCharacteristicCallback(GattUuids.ninthUuid, changes);
        // The subscription goes through GattManager's queue; connect never sets CONNECTED itself,
        // as that waits for onConnected.
        gattManager.enqueue(new SetNotificationOperation(device, GattUuids.fourthUuid, GattUuids.thirdUuid, GattUuids.tenthUuid));
    }

    @Override
    public void onLimitedScanEnded() {
        // Reported as OUT_OF_RANGE to whoever started the scan: the scan callback for startScan,
        // otherwise connect's progress callback.
        BleError error = BleError.OUT_OF_RANGE;
        setState(BluetoothState.DISCONNECTED);
        if (scanCallback != null) {
            scanCallback.onError(error);
            scanCallback = null;
        } else {
            progressCallback.onFailure(0, error);
        }
    }

    @Override
    public void onUnlimitedScanEnded() {
        OtaLogger.log(Log.DEBUG, "BleManager", "scan stopped");
    }

    @Override
    public void onScanFailed(int error) {
        // Same routing as onLimitedScanEnded, with BLE_NOT_AVAILABLE; only the connect path
        // receives the scanner's error code.
        setState(BluetoothState.DISCONNECTED);
        if (scanCallback != null) {
            scanCallback.onError(BleError.BLE_NOT_AVAILABLE);
            scanCallback = null;
        } else {
            progressCallback.onFailure(error, BleError.BLE_NOT_AVAILABLE);
        }
    }

    @Override
    public void onConnected() {
        setState(BluetoothState.CONNECTED);
        progressCallback.onProgress(rssi);
    }

    @Override
    public void onDisconnected() {
        // The running action is cleared first, so isOperationInProgress is already false when
        // listeners see DISCONNECTED.
        if (actionInProgress.get()) {
            setActionCallback(null);
        }
        clearState();
        setState(BluetoothState.DISCONNECTED);
        // Called before being replaced, so the callback given to disconnect is answered once.
        disconnectCallback.onFinished();
        disconnectCallback = new NoOpDisconnectCallback(this);
    }

    // ---- disconnecting ----

    public void disconnect() {
        disconnect(new NoOpDisconnectCallback(this));
    }

    public void disconnect(NoArgCallback callback) {
        // Runs on the caller's thread; the runnable is not posted to the handler.
        new DisconnectRunnable(this, callback).run();
    }

    /** Drops what belongs to the current link: the pending RTC request and the signal readings. */
    public void clearState() {
        rtcRequested = false;
        rssiSum = 0;
        rssiCount = 0;
        // A fresh placeholder means notifications arriving after this reach no earlier caller's
        // synthesis callback.
        synthesisHandler = new NoOpSynthesisHandler(this, null);
    }

    /** Forgets the link without asking the box, when a disconnect request could not be sent. */
    public void resetConnection() {
        // device is null when no box was ever found; then only the local state is reset.
        if (device != null) {
            gattManager.disconnect(device, true);
        }
        if (actionInProgress.get()) {
            setActionCallback(null);
        }
        clearState();
        setState(BluetoothState.DISCONNECTED);
    }

    // ---- vehicle actions and data ----

    public void sendAction(boolean withSynthesis, String token, VehicleAction action, Key key, VirtualKey virtualKey,
                           SynthesisCallbackAdapter callback) {
        // The action runs later on the main thread; the last argument captures whether the Google
        // API client is connected at the moment of this call, not when the action runs.
        handler.post(new VehicleActionRunnable(this, key, action, virtualKey, withSynthesis, callback, googleApiClient != null && googleApiClient.isConnected()));
    }

    public void requestVehicleData(Key key, boolean withGps, String token, VehicleSynthesisCallback callback) {
        // Always starts the synthesis; readVehicleData also lets package code pass false to
        // install the handler without starting it.
        readVehicleData(key, true, withGps, callback);
    }

    void readVehicleData(final Key key, boolean start, boolean withGps, final VehicleSynthesisCallback callback) {
        try {
            checkBluetooth();
            // Both checks throw before anything changes, so a failed call keeps the earlier key
            // and handler.
            checkConnected();
            setKey(key);
            synthesisHandler = new SynthesisHandler(key) {
                @Override
                public void onSynthesisReady(VehicleSynthesis vehicleSynthesis) {
                    callback.onSynthesis(vehicleSynthesis);
                }

                @Override
                public void onError(BleError error) {
                    callback.onError(error);
                }
            };
            if (start) {
                synthesisHandler.startSynthesis();
            }
        } catch (BleException e) {
            callback.onError(e.getError());
        }
    }

    /** The firmware versions of the box; the characteristic they are read from is not known here. */
    public void readVersions(FloatPairCallback callback) {
        try {
            checkConnected();
            // The callback always gets an error: NOT_CONNECTED without a link, UNAVAILABLE_FEATURE
            // otherwise.
            throw new BleException(BleError.UNAVAILABLE_FEATURE, "Version characteristic unknown");
        } catch (BleException e) {
            callback.onError(e.getError());
        }
    }

    /** Reads the RTC challenge of the box; CharacteristicChangeTask hands it to the callback. */
    public void requestRtcTime(RtcTimeCallback callback) {
        try {
            checkConnected();
            // Both are set before the read is queued, so the result finds them when it reaches
            // CharacteristicChangeTask.
            rtcTimeCallback = callback;
            rtcRequested = true;
            gattManager.enqueue(new CharacteristicReadOperation(device, GattUuids.firstUuid, GattUuids.ninthUuid, new com.callebex.sdk.ble.gatt.SynthesisCallback() {
                @Override
                public void onBytesReceived(byte[] bytes) {
                    // The read result is wrapped as a change of ninthUuid so it takes the same
                    // path as a notification on that characteristic.
                    new CharacteristicChangeTask(BleManager.this).execute(new CharacteristicChange(GattUuids.ninthUuid, bytes));
                }
            }));
        } catch (BleException e) {
            callback.onError(e.getError());
        }
    }

    /** Writes the time the server signed for the box's challenge. */
    public void setTime(String secureTime, final BleCompletionListener listener) {
        try {
            checkConnected();
            // RtcTime turns the signed time string into the response bytes, written to the same
            // service and characteristic that requestRtcTime reads.
            RtcTime rtcTime = new RtcTime();
            rtcTime.setSecureTime(secureTime);
            gattManager.enqueue(new CharacteristicWriteOperation(device, GattUuids.firstUuid, GattUuids.ninthUuid,
                    rtcTime.getSecureTimeResponse(), listener::onComplete));
        } catch (BleException e) {
            listener.onError(e.getError());
        }
    }

    /** Reads the signal strength; the callback gets the running average and the reading. */
    public void requestRssi(final IntPairCallback callback) {
        try {
            checkConnected();
            gattManager.enqueue(new ReadRssiOperation(device, reading -> {
                // Sum and count change on whatever thread GattManager calls back on; only the
                // callback is posted to the main thread. Readings of -60 then -71 give a sum of
                // -131, a count of 2 and an average of -65, since integer division rounds -65.5
                // toward zero.
                rssiSum += reading;
                rssiCount++;
                final int average = rssiSum / rssiCount;
                handler.post(() -> callback.onPair(average, reading));
            }));
        } catch (BleException e) {
            callback.onError(e.getError());
        }
    }

    public void stopRssi() {
        // Only resets the average; any RSSI read already queued still reports and starts a new
        // sum.
        rssiSum = 0;
        rssiCount = 0;
    }

    // ---- checks and state, used by the runnables and callbacks of this package ----

    void checkBluetooth() throws BleException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth; a switched-off adapter
        // gives the same error.
        if (adapter == null || !adapter.isEnabled()) {
            throw new BleException(BleError.BLE_NOT_AVAILABLE, "Bluetooth is not available");
        }
    }

    void checkConnected() throws BleException {
        // Both a CONNECTED state and a known device are required; either one alone fails with
        // NOT_CONNECTED.
        if (state.get() != BluetoothState.CONNECTED || device == null) {
            throw new BleException(BleError.NOT_CONNECTED, "Not connected to the vehicle");
        }
    }

    /** Fails with error while the link is in the given state. */
    void failIfState(BluetoothState forbidden, BleError error) throws BleException {
        // Throws only for the one state given; every other state passes.
        if (state.get() == forbidden) {
            throw new BleException(error, "Operation not possible while " + forbidden);
        }
    }

    void setKey(Key key) {
        this.key = key;
    }

    void setActionCallback(BleActionCallback callback) {
        actionCallback = callback;
        // The flag follows the callback, so while both are set through here actionInProgress is
        // true exactly when actionCallback is non-null.
        actionInProgress.set(callback != null);
    }

    void setState(BluetoothState newState) {
        BluetoothState previous = state.getAndSet(newState);
        // A call that keeps the same state is silent, so a repeated setState(DISCONNECTED) reports
        // nothing; the listener gets the new state first, then the old one.
        if (previous != newState) {
            eventListener.onBluetoothStateChanged(newState, previous);
        }
    }

    /** Reports an action error to its caller on the main thread. */
    void reportError(String method, final SynthesisCallbackAdapter callback, final BleException e) {
        OtaLogger.log(Log.WARN, "BleManager", method + " :: " + e.getError() + ", " + e.getMessage());
        // The action is cleared before posting, so the caller's onError already sees
        // isOperationInProgress as false.
        setActionCallback(null);
        if (callback != null) {
            handler.post(() -> callback.onError(e.getError()));
        }
    }
}
