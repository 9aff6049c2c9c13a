package com.callebex.sdk.service;

import android.app.Service;
import android.os.Build;
import com.activeandroid.query.Select;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.listener.FloatPairCallback;
import com.callebex.sdk.listener.ProgressCallback;
import com.callebex.sdk.listener.RtcTimeCallback;
import com.callebex.sdk.listener.VoidCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.callback.SyncVehicleDataCallback;
import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Bound service behind the SDK's vehicle, clock and BLE operations. Most public entry points check
 * authentication first and throw CoreException when it fails, before touching any other state.
 */
public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {
    // Counters updated on every call path; their parity selects the branches taken below.
    static int flowCounter;
    static int flowMirror;

    Api mApi;
    Key mUsedKey;
    /**
     * Single-threaded, so queued database tasks run one at a time in submission order.
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * Returns null when no key is in use. When the key has no vehicle, null is passed to the
     * mapper instead of a stored synthesis, so the caller gets whatever the mapper makes of null.
     */
    protected OtaVehicleData getLastVehicleData() {
        int i = flowCounter;
        int i1 = i & 0x59;
        int i2 = (i ^ 0x59 | i1) << 1;
        int i3 = -((i | 0x59) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        flowMirror = i4 % 128;
        int i5 = i4 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        Key mUsedKey = this.mUsedKey;
        VehicleSynthesis vehicleSynthesis = null;
        if ((mUsedKey == null ? 1 : 0) != 0) {
            int i6 = flowMirror + 99;
            flowCounter = i6 % 128;
            if ((i6 % 2 != 0 ? 77 : 69) != 69) {
                OtaLogger.log(59, "CalleBexService", "No used key for now...");
            } else {
                OtaLogger.log(6, "CalleBexService", "No used key for now...");
            }
            return null;
        }
        int i6;
        if ((mUsedKey.getVehicle() == null ? 0 : 1) != 1) {
            int i7 = flowCounter;
            int i8 = (i7 ^ 0x73 | i7 & 0x73) << 1;
            int i9 = -(~i7 & 0x73 | i7 & ~0x73);
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            flowMirror = i10 % 128;
            int i11 = i10 % 2;
            OtaLogger.log(6, "VehicleSynthesisService", "Vehicle is null in Key object");
            int i12 = flowMirror;
            i6 = (i12 & ~0x5f | ~i12 & 0x5f) + ((i12 & 0x5f) << 1);
            flowCounter = i6 % 128;
        } else {
            long vehicleId = mUsedKey.getVehicle().getId();
            // Orders by _id descending and takes a single row, so the most recently inserted
            // synthesis for this vehicle wins.
            vehicleSynthesis = (VehicleSynthesis) new Select().from(VehicleSynthesis.class)
                    .where("Vehicle = ?", vehicleId)
                    .orderBy("_id DESC")
                    .executeSingle();
            int i7 = flowCounter;
            int i8 = i7 & ~7 | ~i7 & 7;
            int i9 = (i7 & 7) << 1;
            i6 = (i8 ^ i9) + ((i9 & i8) << 1);
            flowMirror = i6 % 128;
        }
        int i7 = i6 % 2;
        // Reached with vehicleSynthesis still null when the key carries no vehicle.
        OtaVehicleData otaVehicleData = VehicleMapper.toOtaVehicleData(vehicleSynthesis);
        int i8 = flowMirror;
        int i9 = (i8 ^ 0x23) + ((i8 & 0x23) << 1);
        flowCounter = i9 % 128;
        int i10 = i9 % 2;
        return otaVehicleData;
    }

    /**
     * The sync itself runs on databaseExecutor, so this returns before the work is done. The
     * callback fires later, off the caller's thread. Consecutive calls are processed in the order
     * they were queued.
     */
    protected synchronized void syncVehicleData(SyncVehicleDataCallback callback) {
        int i = flowCounter;
        int i1 = (i ^ 0x19) + ((i & 0x19) << 1);
        flowMirror = i1 % 128;
        int i2 = i1 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // SyncResultCallback receives this service and the caller's callback and reports the
        // outcome.
        databaseExecutor.execute(new SyncResultCallback(this, callback));
        int i3 = flowMirror;
        int i4 = ((i3 | 0x2b) << 1) - ~-(i3 ^ 0x2b) - 1;
        flowCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 66 : 64) != 66) {
            return;
        }
        int i5 = 2 / 0;
    }

    /**
     * Checks run in a fixed order: authentication first, then a null request, then isValid(). Only
     * page and size are copied into the API request.
     */
    protected void getVehicles(OtaVehicleRequest otaVehicleRequest, GetVehiclesCallback callback) {
        int i = flowMirror + 20;
        int i1 = ~i + ((i & ~0) << 1);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 0;
        l1: {
            if ((i2 != 0 ? 0 : 1) != 1) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int i4 = 53 / 0;
                if (!authenticated) {
                    break l1;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break l1;
            }
            if ((otaVehicleRequest != null ? 67 : 71) == 67) {
                int i4 = flowCounter;
                int i5 = (i4 ^ 0x2b | i4 & 0x2b) << 1;
                int i6 = -(~i4 & 0x2b | i4 & ~0x2b);
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                flowMirror = i7 % 128;
                int i8 = i7 % 2;
                if (otaVehicleRequest.isValid()) {
                    SdkVehicleRequest sdkVehicleRequest = new SdkVehicleRequest();
                    sdkVehicleRequest.setPage(otaVehicleRequest.getPage());
                    sdkVehicleRequest.setSize(otaVehicleRequest.getSize());
                    // Results arrive asynchronously through VehiclesResultCallback, never on the
                    // calling stack.
                    mApi.getVehicles(sdkVehicleRequest, new VehiclesResultCallback(this, callback));
                    int i9 = flowMirror;
                    int i10 = (i9 & ~0xb | ~i9 & 0xb) + ((i9 & 0xb) << 1);
                    flowCounter = i10 % 128;
                    if ((i10 % 2 != 0 ? 1 : i3) != 1) {
                        return;
                    }
                    throw null;
                }
            }
            String message;
            // A null request and an invalid request get different messages, so callers can tell
            // which check failed.
            if (otaVehicleRequest == null) {
                int i4 = flowCounter;
                int i5 = (i4 ^ 0x67) + ((i4 & 0x67) << 1);
                flowMirror = i5 % 128;
                int i6 = i5 % 2;
                message = "OtaVehicleRequest object cannot be null";
            } else {
                int i4 = flowCounter + 118 - 1;
                flowMirror = i4 % 128;
                int i5 = i4 % 2;
                message = "OtaVehicleRequest has missing mandatory fields";
            }
            throw new IllegalArgumentException(message);
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Three cases return without calling the callback: rtcTime is null, no key is in use, or the
     * key has no vehicle. The caller must not rely on a callback in these cases.
     */
    private void setSecuredRtcTime(RtcTime rtcTime, RtcTimeCallback callback) {
        int i = flowMirror;
        int i1 = i & ~0x31 | ~i & 0x31;
        int i2 = 1;
        int i3 = (i & 0x31) << 1;
        int i4 = ((i1 | i3) << 1) - (i1 ^ i3);
        int i5 = i4 % 128;
        flowCounter = i5;
        if ((i4 % 2 != 0 ? 67 : 20) == 20) {
            if (rtcTime == null) {
                int i6 = ((i ^ 0x2d | i & 0x2d) << 1) - (i & ~0x2d | ~i & 0x2d);
                flowCounter = i6 % 128;
                int i7 = i6 % 2;
                return;
            }
            Key mUsedKey = this.mUsedKey;
            if (mUsedKey == null) {
                int i6 = i5 & 0x35;
                int i7 = (i5 ^ 0x35 | i6) << 1;
                int i8 = -(~i6 & (i5 | 0x35));
                int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
                flowMirror = i9 % 128;
                if ((i9 % 2 == 0 ? 0 : i2) != 0) {
                    return;
                }
                throw null;
            }
            if (mUsedKey.getVehicle() == null) {
                int i6 = flowCounter + 36;
                int i7 = ~i6 + ((i6 & ~0) << 1);
                flowMirror = i7 % 128;
                if ((i7 % 2 != 0 ? 0 : i2) == 0) {
                    return;
                }
                super.hashCode();
                throw null;
            }
            // Sends the vehicle's OTA id together with the random value carried by rtcTime. The
            // answer is delivered through RtcTimeResultCallback.
            mApi.getSecuredRtcTime(this.mUsedKey.getVehicle().getOtaId(), rtcTime.getRandom(),
                    new RtcTimeResultCallback(this, callback));
            int i6 = flowCounter;
            int i7 = (i6 & 0x4d) + (i6 | 0x4d);
            flowMirror = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        throw null;
    }

    /**
     * Chooses the scan mode from the platform version. The mode stays 0 when the SDK_INT check
     * fails and becomes 2 when it passes.
     */
    protected void scan(BleScanCallback bleScanCallback) {
        int i = flowMirror + 67 - 1 - 1;
        flowCounter = i % 128;
        int i1 = i % 2 != 0 ? 16 : 38;
        int i2 = 0;
        if (i1 != 38 ? (Build.VERSION.SDK_INT >= 97 ? 27 : 45) != 45 : (Build.VERSION.SDK_INT >= 21 ? 52 : 37) == 52) {
            int i3 = flowMirror;
            int i4 = i3 | 0x61;
            int i5 = i4 << 1;
            int i6 = -(~(i3 & 0x61) & i4);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            flowCounter = i7 % 128;
            int i8 = i7 % 2;
            i2 = 2;
        }
        scan(i2, bleScanCallback);
        int i3 = flowCounter;
        int i4 = i3 & 5;
        int i5 = ((i3 | 5) & ~i4) + (i4 << 1);
        flowMirror = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Without a BLE manager the scan is not started. The callback, if given, receives TOKENS_EMPTY
     * instead.
     */
    protected void scan(int mode, BleScanCallback bleScanCallback) {
        int i1 = flowMirror;
        int i2 = i1 & 0x67;
        int i3 = i1 ^ 0x67 | i2;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        flowCounter = i4 % 128;
        int i5 = i4 % 2 != 0 ? 74 : 77;
        int i6 = 0;
        l1: {
            if (i5 != 77) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int i7 = 70 / 0;
                if (!authenticated) {
                    break l1;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break l1;
            }
            if ((getBleManager() == null ? 0 : 1) != 1) {
                int i7 = flowCounter;
                int i8 = ((i7 | 0x3f) << 1) - (i7 ^ 0x3f);
                flowMirror = i8 % 128;
                if ((i8 % 2 == 0 ? 0 : 1) != 0) {
                    // A null callback is allowed; the error is then dropped.
                    if ((bleScanCallback != null ? 1 : i6) == 1) {
                        bleScanCallback.onBleError(BleError.TOKENS_EMPTY);
                        int i9 = flowCounter;
                        int i10 = i9 ^ 0x15;
                        int i11 = (i9 & 0x15) << 1;
                        int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                        flowMirror = i12 % 128;
                        int i13 = i12 % 2;
                    }
                    int i9 = flowCounter;
                    int i10 = i9 & 0x1f;
                    int i11 = i9 ^ 0x1f | i10;
                    int i12 = (i10 & i11) + (i11 | i10);
                    flowMirror = i12 % 128;
                    int i13 = i12 % 2;
                    return;
                }
                throw null;
            }
            // Scan completion is reported as onDeviceFound. Both paths tolerate a null callback.
            getBleManager().startScan(new VoidCallback() {
                @Override
                public void onDone() {
                    if (bleScanCallback != null) {
                        bleScanCallback.onDeviceFound();
                    }
                }

                @Override
                public void onError(BleError bleError) {
                    if (bleScanCallback != null) {
                        bleScanCallback.onBleError(bleError);
                    }
                }
            });
            int i7 = flowCounter;
            int i8 = i7 & 0x55;
            int i9 = (i7 | 0x55) & ~i8;
            int i10 = i8 << 1;
            int i11 = (i9 & i10) + (i9 | i10);
            flowMirror = i11 % 128;
            int i12 = i11 % 2;
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Does nothing when no BLE manager exists yet, so calling it before any scan is harmless once
     * authenticated.
     */
    protected void stopScanning() {
        int i = flowCounter;
        int i1 = i & 0x73;
        int i2 = i1 - ~-(-(i ^ 0x73 | i1)) - 1;
        flowMirror = i2 % 128;
        l1: {
            if ((i2 % 2 == 0 ? 0 : 1) != 1) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int i3 = 64 / 0;
                if (!authenticated) {
                    break l1;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break l1;
            }
            if (getBleManager() == null) {
                int i3 = flowCounter;
                int i4 = ((i3 | 0x60) << 1) - (i3 ^ 0x60);
                int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
                flowMirror = i5 % 128;
                if ((i5 % 2 == 0 ? 4 : 85) != 4) {
                    return;
                }
                super.hashCode();
                throw null;
            }
            getBleManager().stopScan();
            int i3 = flowMirror;
            int i4 = i3 & 0x29;
            int i5 = i4 + (i3 ^ 0x29 | i4);
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Without a BLE manager the callback, if any, gets TOKENS_EMPTY and nothing else happens.
     * Otherwise ConnectionListener drives the rest of the sequence.
     */
    protected void connect(boolean showNotification, BleConnectionCallback callback) {
        int i = flowCounter;
        int i1 = 1;
        int i2 = ((i | 0x3f) << 1) - (i ^ 0x3f);
        flowMirror = i2 % 128;
        int i3 = i2 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        int i4 = getBleManager() == null ? 91 : 26;
        int i5 = 77;
        if (i4 != 91) {
            getBleManager().connect((ProgressCallback) new ConnectionListener(this, showNotification, callback));
            int i6 = flowCounter;
            int i7 = ((i6 | 0x4d) << 1) - (i6 ^ 0x4d);
            flowMirror = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
        int i6 = flowMirror + 30 - 0 - 1;
        flowCounter = i6 % 128;
        l1: {
            if ((i6 % 2 != 0 ? 29 : i5) != 29) {
                if ((callback != null ? 1 : 0) != 1) {
                    break l1;
                }
            } else {
                int i8 = 83 / 0;
                int i7 = callback != null ? 0 : 1;
                if (i7 == 1) {
                    break l1;
                }
            }
            callback.onBleError(BleError.TOKENS_EMPTY);
            int i7 = flowMirror;
            int i8 = ((i7 | 0x56) << 1) - (i7 ^ 0x56) - 0 - 1;
            flowCounter = i8 % 128;
            int i9 = i8 % 2;
        }
        int i7 = flowMirror;
        int i8 = ((i7 | 0xe) << 1) - (i7 ^ 0xe);
        int i9 = ((i8 | 0xffffffff) << 1) - ~i8;
        flowCounter = i9 % 128;
        if ((i9 % 2 != 0 ? 0 : i1) != 0) {
            return;
        }
        int i10 = 65 / 0;
    }

    /**
     * Shows the BLE notification by default.
     */
    protected void connect(BleConnectionCallback callback) {
        int i = flowCounter;
        int i1 = i & 5;
        int i2 = i1 - ~(i ^ 5 | i1) - 1;
        flowMirror = i2 % 128;
        connect(true, callback);
    }

    public abstract static class ActionCallback {
        public abstract void onComplete();
    }

    /**
     * Passed to logEvent to tag where a logged event came from; connection events use EXTERNAL.
     */
    enum LogSource {
        CSM,
        EXTERNAL,
        INTERNAL
    }

    /**
     * Follows one connection attempt. onProgress marks the link as up and starts a version read.
     * onValues completes the attempt and reports onConnected. onFailure reports the BLE error. The
     * caller's callback may be null throughout.
     */
    private class ConnectionListener implements ProgressCallback, FloatPairCallback {
        private CalleBexService2 service;
        private boolean showNotification;
        private BleConnectionCallback callback;

        ConnectionListener(CalleBexService2 calleBexService2, boolean z, BleConnectionCallback connectionCallback) {
            this.service = calleBexService2;
            this.showNotification = z;
            this.callback = connectionCallback;
        }

        @Override
        public final void onProgress(int progress) {
            // Clears versions from any earlier connection first, so stale values are not visible
            // while readVersions is pending.
            service.csmVersion = null;
            service.bleVersion = null;
            // The progress value is logged as the RSSI, and the event is flagged as successful.
            service.logEvent("connect", new StringBuilder("showNotification::").append(showNotification).toString(),
                    LogSource.EXTERNAL, "onConnected", "RSSI:".concat(String.valueOf(progress)), true);
            if (this.showNotification) {
                service.showBleNotification();
            }
            // This listener also receives the version result. onConnected is therefore only
            // signalled after the read answers, not when the link comes up.
            service.mBleEvent.readVersions((FloatPairCallback) this);
        }

        @Override
        public final void onFailure(int progress, BleError bleError) {
            // Logged with the success flag false, and the error text is embedded in the event name
            // before forwarding.
            service.logEvent("connect", new StringBuilder("showNotification::").append(showNotification).toString(),
                    LogSource.EXTERNAL, "onConnectionError::".concat(String.valueOf(bleError)),
                    "RSSI:".concat(String.valueOf(progress)), false);
            BleConnectionCallback bleConnectionCallback = this.callback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onBleError(bleError);
            }
        }

        @Override
        public final void onValues(Float csmVersion, Float bleVersion) {
            // Versions are stored before onConnected, so a callback reading them sees the new
            // values.
            service.csmVersion = csmVersion;
            service.bleVersion = bleVersion;
            BleConnectionCallback bleConnectionCallback = this.callback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onConnected();
            }
        }

        @Override
        public final void onError(BleError bleError) {
            BleConnectionCallback bleConnectionCallback = this.callback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onConnected();
            }
        }
    }
}
