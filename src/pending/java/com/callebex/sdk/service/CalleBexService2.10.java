package com.callebex.sdk.service;
import android.app.Service;
import android.os.Bundle;
import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.listener.VehicleSynthesisCallback;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.cleanup.KeyRemover;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.database.repository.LogActionService;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CalleBexService2 extends Service
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {

    // Counters that drive the opaque branch conditions spread over the methods
    static int branchCounter;
    static int branchParity;
    com.callebex.sdk.api.Api mApi;

    /**
     * A single thread keeps database work such as log writes and sync-state resets strictly
     * ordered relative to each other.
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();
    /**
     * Callbacks are keyed by an integer, so registering again under the same key replaces the
     * earlier callback.
     */
    private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();

    enum LogSource {
        CSM,
        EXTERNAL,
        INTERNAL,
    }

    /**
     * Callback that is invoked once the requested action has finished.
     */
    public static abstract class ActionCallback {

        public abstract void onComplete();
    }

    /**
     * Stop foreground service and release persistent notification
     */
    private void stopKeepServiceAlive() {
        int i = branchParity;
        int i1 = ((i | 14) << 1) - (i ^ 14) + 0 - 1;
        branchCounter = i1 % 128;
        int i2 = i1 % 2;
        try {
            // Passing true also removes the foreground notification. If this throws, the method
            // simply returns.
            stopForeground(true);
        } catch (Exception e) {
            return;
        }
        int i3 = branchCounter + 70 - 1;
        branchParity = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Requires the SDK to be authenticated and at least one of the two identifiers to be present.
     *
     * @param otaId the key's OTA identifier, may be null
     * @param extId the key's external identifier, may be null
     * @return OtaKey
     */
    public OtaKey getOtaKey(Long otaId, String extId) {
        int i = branchCounter;
        int i1 = i ^ 71;
        int i2 = ((i & 71 | i1) << 1) - i1;
        branchParity = i2 % 128;
        if (i2 % 2 != 0) {
            // The authentication check comes before argument validation, so an unauthenticated
            // call fails with CoreException even when both ids are null.
            if (!getSecurityManager().isAuthenticated()) {
                throw new CoreException("The SDK is not authenticated.");
            }
            // Only rejects the case where both ids are null. Either id alone is passed to the
            // repository lookup.
            if (otaId == null) {
                int i3 = branchCounter;
                int i4 = i3 | 63;
                int i5 = (i4 << 1) - (~(i3 & 63) & i4);
                branchParity = i5 % 128;
                int i6 = i5 % 2;
                if (extId == null) {
                    throw new IllegalArgumentException("otaId or extId should be present");
                }
            }
            // The lookup result goes straight to the mapper, so an unknown key reaches toOtaKey as
            // whatever findKey returns for no match.
            OtaKey key = VehicleMapper.toOtaKey(KeyRepository.findKey(otaId, extId));
            int i3 = branchParity + 118 - 1;
            branchCounter = i3 % 128;
            int i4 = i3 % 2;
            return key;
        }
        getSecurityManager().isAuthenticated();
        throw null;
    }

    final synchronized void log(String componentName, String info, LogSource source, String action, String location, boolean success) {
        // Log writes run on the single database thread. They are stored in submission order and
        // never block the caller.
        this.databaseExecutor.execute(new LogEventRunnable(this, info, source, location, componentName, action, success));
        int i3 = branchCounter;
        int i5 = (i3 & 71) + (i3 | 71);
        branchParity = i5 % 128;
        int i6 = i5 % 2;
    }

    private void resetLogState() {
        this.databaseExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Marks every stored LogAction as NEW, whatever its current state. An empty
                    // table or a failure in the query or update is silently ignored.
                    List<LogAction> changes = new Select().from(LogAction.class).execute();
                    if (changes != null) {
                        if (!changes.isEmpty()) {
                            LogActionService.updateSyncState(changes, SyncState.NEW);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        int i2 = branchCounter;
        int i3 = (i2 & 43) + (i2 | 43);
        branchParity = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 96 / 0;
        }
    }

    @Override
    public void onBluetoothOff() {
        int i3 = branchCounter + 24;
        int i31 = (i3 & ~0) + (i3 | -1);
        branchParity = i31 % 128;
        boolean z = false;
        if (i31 % 2 == 0) {
            z = true;
        }
        try {
            if (!z) {
                // The BLE connection is dropped before the foreground state is released. Any
                // exception from either step ends the method quietly.
                getBleManager().disconnect();
                stopKeepServiceAlive();
            } else {
                getBleManager().disconnect();
                stopKeepServiceAlive();
                int i5 = 85 / 0;
            }
        } catch (Exception ignored) {
            return;
        }
        int i4 = branchCounter;
        int i42 = i4 & 119;
        int i43 = -(-(i4 ^ 119 | i42));
        int i41 = (i42 ^ i43) + ((i43 & i42) << 1);
        branchParity = i41 % 128;
        if (i41 % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public void onNfcAction(EventValue event, VehicleSynthesis synthesis) {
        int i2 = branchCounter;
        int i3 = i2 & 43;
        int i4 = ((i2 ^ 43 | i3) << 1) - ((i2 | 43) & ~i3);
        branchParity = i4 % 128;
        int i7 = i4 % 2;
        // The event and synthesis are converted once and the same objects go to every registered
        // callback. Null entries in the map are skipped.
        OtaEvent otaEvent = CsmEventConverter.toOtaEvent(event.getEventByte());
        OtaVehicleData ota = VehicleMapper.toOtaVehicleData(synthesis);
        // HashMap iteration order is unspecified, so callbacks must not depend on being called in
        // registration order.
        Iterator<NfcEventCallback> it = this.mNfcEventCallback.values().iterator();
        int i8 = branchParity;
        int i9 = i8 & 59;
        int i10 = (i8 | 59) & ~i9;
        int i11 = -(-(i9 << 1));
        int i12 = (i10 ^ i11) + ((i10 & i11) << 1);
        branchCounter = i12 % 128;
        int i13 = i12 % 2;
        while (it.hasNext()) {
            int i14 = branchParity + 6;
            int i15 = ((i14 | -1) << 1) - ~i14;
            branchCounter = i15 % 128;
            if (i15 % 2 == 0) {
                NfcEventCallback callback = it.next();
                if (callback != null) {
                    int i16 = branchCounter;
                    int i17 = i16 & 109;
                    int i18 = ((i16 ^ 109 | i17) << 1) - ~-((i16 | 109) & ~i17) - 1;
                    branchParity = i18 % 128;
                    if (i18 % 2 == 0) {
                        callback.onNfcEvent(otaEvent, ota);
                        int i19 = 15 / 0;
                    } else {
                        callback.onNfcEvent(otaEvent, ota);
                    }
                }
                int i16 = branchParity;
                int i17 = i16 & 57;
                int i18 = (i16 ^ 57 | i17) << 1;
                int i19 = -((i16 | 57) & ~i17);
                int i20 = ((i18 | i19) << 1) - (i19 ^ i18);
                branchCounter = i20 % 128;
                int i21 = i20 % 2;
                continue;
            }
            it.next();
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        // The synthesis is saved only after all callbacks have run. An exception thrown by a
        // callback prevents the save.
        saveSynthesis(synthesis);
        int i22 = branchCounter;
        int i23 = ((i22 | 16) << 1) - (i22 ^ 16) - 1;
        branchParity = i23 % 128;
        int i24 = i23 % 2;
    }

    /**
     * Stores and applies new connect and read timeouts, each expected between 8 and 60.
     * Nothing is changed when both values equal the stored ones.
     *
     * @param connectTimeoutInMicroSeconds the connect timeout
     * @param readTimeoutInMicroSeconds    the read timeout
     * @return True if configuration well done, false in other cases
     */
    public boolean configureNetworkTimeouts(int connectTimeoutInMicroSeconds, int readTimeoutInMicroSeconds) {
        int i2 = branchCounter + 66;
        int i3 = (i2 & ~0) + (i2 | -1);
        branchParity = i3 % 128;
        if (i3 % 2 != 0) {
            long storedReadTimeout = this.getSecurityManager().getTimeoutLong(20L);
            // The early exit needs both values to match what is stored. The read timeout is
            // compared first, then the connect timeout. If only one value differs, both are
            // validated and written again.
            if (storedReadTimeout == readTimeoutInMicroSeconds) {
                int i5 = branchCounter;
                int i6 = (i5 ^ 89) + ((i5 & 89) << 1);
                branchParity = i6 % 128;
                int i7 = i6 % 2;
                if (this.getSecurityManager().getTimeout(10L) == connectTimeoutInMicroSeconds) {
                    int i8 = branchParity;
                    int i9 = i8 & 47;
                    int i10 = ((i8 ^ 47 | i9) << 1) - ~-((i8 | 47) & ~i9) - 1;
                    branchCounter = i10 % 128;
                    int i11 = i10 % 2;
                    OtaLogger.log(5, "CalleBexService", "Same value referenced for timeouts, no need to initialize again!");
                    int i12 = branchParity;
                    int i13 = i12 & 23;
                    int i14 = -(-(i12 ^ 23 | i13));
                    int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
                    branchCounter = i15 % 128;
                    int i16 = i15 % 2;
                    // Returning false here means "nothing changed", not "invalid input". Callers
                    // cannot tell it apart from a range error by the return value alone.
                    return false;
                }
            }
            // Both bounds are inclusive. For example, 8 and 60 pass, while 7 or 61 are rejected
            // and nothing is stored.
            long connectTimeout = connectTimeoutInMicroSeconds;
            if (connectTimeout <= 60L) {
                int i5 = branchCounter;
                int i6 = (i5 | 9) << 1;
                int i7 = -(i5 ^ 9);
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                int i9 = i8 % 128;
                branchParity = i9;
                int i10 = i8 % 2;
                // The read timeout is only checked once the connect timeout is in range. A bad
                // connect value therefore logs only the connect message, even if the read value is
                // also bad.
                if (connectTimeout >= 8L) {
                    long readTimeout = readTimeoutInMicroSeconds;
                    if (readTimeout <= 60L) {
                        int i11 = i9 | 97;
                        int i12 = (i11 << 1) - ~-(~(i9 & 97) & i11) - 1;
                        branchCounter = i12 % 128;
                        int i13 = i12 % 2;
                        if (readTimeout >= 8L) {
                            // The security manager is updated before mApi. Both values are written
                            // together, so a stored pair is never half updated by a valid call.
                            this.getSecurityManager().setReadTimeout(readTimeout);
                            this.getSecurityManager().setConnectTimeout(connectTimeout);
                            this.mApi.configureNetworkTimeouts(connectTimeoutInMicroSeconds, readTimeoutInMicroSeconds);
                            int i14 = branchCounter;
                            int i15 = i14 & 83;
                            int i16 = -(-(i14 ^ 83 | i15));
                            int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                            branchParity = i17 % 128;
                            int i18 = i17 % 2;
                            return true;
                        }
                    }
                    // Reached for a read timeout above 60 or below 8 while the connect timeout is
                    // valid. Nothing has been stored at this point.
                    OtaLogger.log(5, "CalleBexService", "Read timeout not in min max value (8<<Value<<60");
                    int i11 = branchParity;
                    int i12 = i11 & 49;
                    int i13 = i11 ^ 49 | i12;
                    int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                    branchCounter = i14 % 128;
                    if (i14 % 2 == 0) {
                        return false;
                    }
                    ((CalleBexService2) null).superHashCode();
                    throw null;
                }
            }
            // Reached for a connect timeout outside 8..60. The read timeout is not examined on
            // this path.
            OtaLogger.log(5, "CalleBexService", "Connect timeout not in min max value (8<<Value<<60");
            int i5 = branchParity;
            int i6 = (i5 & 25) - ~-(-(i5 | 25)) - 1;
            branchCounter = i6 % 128;
            int i7 = i6 % 2;
            return false;
        }
        this.getSecurityManager().getTimeoutLong(20L);
        ((CalleBexService2) null).superHashCode();
        throw null;
    }

    protected void enablePhoneGpsPosition(boolean enable) {
        int i2 = branchParity;
        int i3 = (i2 ^ 65 | i2 & 65) << 1;
        int i4 = -(~i2 & 65 | i2 & ~65);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        branchCounter = i5 % 128;
        int i6 = i5 % 2;
        getSecurityManager().setPhoneGpsEnabled(enable);
        int i7 = branchCounter;
        int i8 = ((i7 | 125) << 1) - (~i7 & 125 | i7 & ~125);
        branchParity = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * @param ota a nullable ota key
     * @return the number (not the ID) of the remaining tokens stored for this key, 0 when the query returns
     * nothing, -1 when the key is null or unknown
     */
    protected int getRemainingTokenAmount(OtaKey ota) {
        int i = branchCounter;
        int i1 = i & 111;
        int i2 = ((i ^ 111 | i1) << 1) - ((i | 111) & ~i1);
        int i3 = i2 % 128;
        branchParity = i3;
        int i4 = i2 % 2;
        if (ota != null) {
            // The key is looked up by both ids. The VirtualKey rows are then matched on the local
            // database id, not on the OTA id.
            Model findKey = KeyRepository.findKey(ota.getOtaId(), ota.getExtId());
            if (findKey != null) {
                long id = findKey.getId().longValue();
                // Counts the VirtualKey rows whose Key column holds this id. For example, three
                // stored tokens give 3 and no rows give 0.
                List<VirtualKey> findVirtualKeys = new Select().from(VirtualKey.class).where("Key = ?", Long.valueOf(id)).execute();
                if (findVirtualKeys == null) {
                    int i5 = branchCounter + 10;
                    int i6 = ((i5 | -1) << 1) - ~i5;
                    branchParity = i6 % 128;
                    int i7 = i6 % 2;
                    return 0;
                }
                int size = findVirtualKeys.size();
                int i5 = branchParity + 104 - 1;
                branchCounter = i5 % 128;
                if (i5 % 2 == 0) {
                    return size;
                }
                int i6 = 21 / 0;
                return size;
            }
            int i5 = branchParity;
            int i6 = (i5 ^ 44) + ((i5 & 44) << 1) - 1;
            branchCounter = i6 % 128;
            int i7 = i6 % 2;
            int i8 = i5 | 31;
            int i9 = (i8 << 1) - (~(i5 & 31) & i8);
            branchCounter = i9 % 128;
            int i10 = i9 % 2;
            return -1;
        }
        int i5 = i3 & 27;
        int i6 = i3 ^ 27 | i5;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        branchCounter = i7 % 128;
        if (i7 % 2 == 0) {
            return -1;
        }
        ((CalleBexService2) null).superHashCode();
        throw null;
    }

    protected boolean cleanTokens(OtaKey ota) {
        int i = branchParity;
        int i1 = i & 19;
        int i2 = ((i | 19) & ~i1) + (i1 << 1);
        int i3 = i2 % 128;
        branchCounter = i3;
        int i4 = i2 % 2;
        // A null key returns false without touching the database.
        if (ota != null) {
            Model findKey = KeyRepository.findKey(ota.getOtaId(), ota.getExtId());
            if (findKey != null) {
                // Removal uses the local database id of the key that was found. The method returns
                // true only when that key exists.
                KeyRemover.remove(findKey.getId().longValue());
                int i5 = branchCounter;
                int i6 = (i5 & 6) + (i5 | 6) - 1;
                branchParity = i6 % 128;
                int i7 = i6 % 2;
                return true;
            }
            int i5 = branchParity;
            int i6 = i5 ^ 61;
            int i7 = (i5 & 61) << 1;
            int i8 = (i6 & i7) + (i7 | i6);
            branchCounter = i8 % 128;
            return i8 % 2 != 0;
        }
        int i5 = i3 & 19;
        int i6 = ((i3 | 19) & ~i5) - ~-(-(i5 << 1)) - 1;
        int i7 = i6 % 128;
        branchParity = i7;
        int i8 = i6 % 2;
        int i9 = (i7 ^ 16) + ((i7 & 16) << 1);
        int i10 = ~i9 + ((i9 & ~0) << 1);
        branchCounter = i10 % 128;
        int i11 = i10 % 2;
        return false;
    }

    @Override
    public void onConnected(Bundle bundle) {
        int i6 = branchParity + 109 - 1 + 0 - 1;
        branchCounter = i6 % 128;
        int i7 = i6 % 2;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        int i2 = branchCounter;
        int i7 = (i2 & 54) + (i2 | 54);
        int i8 = ~i7 + ((i7 & ~0) << 1);
        branchParity = i8 % 128;
        if (i8 % 2 == 0) {
            int i9 = 76 / 0;
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        int i6 = branchCounter;
        int i7 = i6 & 91;
        int i8 = i7 - ~(i6 ^ 91 | i7) - 1;
        branchParity = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Reads the vehicle synthesis after a BLE event and reports the event's operation and state to
     * listeners. It is also a Runnable so that it can retry itself when the BLE link is busy.
     */
    final class EventDataRunnable implements VehicleSynthesisCallback, Runnable {
        final EventValue event;

        private EventDataRunnable(EventValue event) {
            this.event = event;
        }

        @Override
        public final void onError(BleError error) {
            // A busy link is not treated as a failure. A new thread runs run(), which waits until
            // the BLE manager is idle and then posts this object back through mHandler. Listeners
            // are only notified once that retry produces a result.
            if (error == BleError.OPERATION_IN_PROGRESS) {
                new Thread(this).start();
                return;
            }
            // Every other error ends the action. Operation and state are still decoded from the
            // event byte, so listeners get notified even though no synthesis was read.
            OtaLogger.log(3, "CalleBexService", "Cannot read synthesis because: " + error.toString());
            OtaOperation operation = CsmEventConverter.toOtaOperation(this.event.getEventByte());
            OtaState state = CsmEventConverter.toOtaState(this.event.getEventByte());
            CalleBexService2.this.log("listenBleEvent", "Registered listeners:" + CalleBexService2.this.listeners.size(), LogSource.CSM, "onActionPerformed", "Op:" + operation + ",St:" + state + ",Error:" + error, false);
            CalleBexService2.this.notifyActionDone(operation, state);
        }

        @Override
        public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
            OtaLogger.log(3, "CalleBexService", "Vehicle synthesis read, saving...");
            OtaOperation operation = CsmEventConverter.toOtaOperation(this.event.getEventByte());
            OtaState state = CsmEventConverter.toOtaState(this.event.getEventByte());
            // The synthesis is only enriched and saved when both the object and its raw data are
            // present. The log entry and the listener notification below happen in every case.
            if (!(vehicleSynthesis == null || vehicleSynthesis.getRawSynthesis() == null)) {
                // The doors state comes from the decoded synthesis and the event byte together.
                DoorsState doorsState = CsmEventConverter.getDoorsState(vehicleSynthesis.getSynthesis(), this.event.getEventByte());
                vehicleSynthesis.setOperationCode(operation);
                vehicleSynthesis.setOperationState(state);
                vehicleSynthesis.setDoorsState(doorsState);
                // intValue() unboxes the action id, so a null id throws here before anything is
                // saved.
                vehicleSynthesis.setActionId(this.event.getActionId().intValue());
                boolean z = false;
                // The engine is marked running only for a successful ENGINE_START. Every other
                // event, including a failed start, stores false and overwrites the earlier value.
                if (operation == OtaOperation.ENGINE_START && state == OtaState.OK) {
                    z = true;
                }
                vehicleSynthesis.getSynthesis().setEngineRunning(z);
                CalleBexService2.this.saveSynthesis(vehicleSynthesis);
            }
            StringBuilder stringBuilder = new StringBuilder("Op:");
            stringBuilder.append(operation);
            stringBuilder.append(",St:");
            stringBuilder.append(state);
            stringBuilder.append(",Synth:");
            // When no raw synthesis was read, the literal "Error" is logged instead of the data.
            stringBuilder.append(vehicleSynthesis != null && vehicleSynthesis.getRawSynthesis() != null ? vehicleSynthesis.getRawSynthesis() : "Error");
            CalleBexService2.this.log("listenBleEvent", "Registered listeners:" + CalleBexService2.this.listeners.size(), LogSource.CSM, "onActionPerformed", stringBuilder.toString(), false);
            CalleBexService2.this.notifyActionDone(operation, state);
        }

        @Override
        public final void run() {
            // Polls every 200 ms with no upper limit, so this thread lives as long as the BLE
            // manager reports busy. An interrupt is swallowed and does not stop the wait.
            while (CalleBexService2.this.getBleManager().isBusy()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException unused) {

                }
            }
            // The retry is posted through mHandler instead of being called here, so it runs on the
            // handler's thread and not on this polling thread.
            CalleBexService2.this.mHandler.post(new ServiceCallRunnable(this));
        }

        /**
         * Delegates to the single-argument constructor; the byte parameter is not used.
         */
        EventDataRunnable(EventValue eventValue, byte b) {
            this(eventValue);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
