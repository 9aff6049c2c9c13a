package com.callebex.sdk.service;

import android.app.Service;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.util.Log;
import com.activeandroid.query.Select;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.nfc.NfcStorage;
import com.callebex.sdk.nfc.error.NfcException;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.nfc.callback.LastNfcDataCallback;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.nfc.enumerator.NfcError;
import com.callebex.sdk.service.object.response.OtaKey;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings("PackageVisibleField")
public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {

    private static final String TAG = "CalleBexService";

    static int flowState;
    static int stateIndex;
    /**
     * One worker thread keeps database reads queued in submission order.
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();
    /**
     * Keys are caller-chosen ids; the map is not synchronized, so registration and removal are
     * expected on one thread.
     */
    private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();

    /**
     * True when the system reports a default NFC adapter, whether or not NFC is currently enabled.
     */
    public boolean isDeviceSupportNfc() {
        NfcManager manager = (NfcManager) getSystemService(NFC_SERVICE);
        NfcAdapter mDefaultAdapter = manager.getDefaultAdapter();
        if (mDefaultAdapter != null) {
            return true;
        }
        return false;
    }

    /**
     * The authentication check comes first and throws; every later failure is delivered through
     * callback.onNfcError when a callback is given.
     */
    protected void getLastNfcData(LastNfcDataCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        try {
            if (!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }

            Synthesis synthesis = getLastNfcVehicleData();
            VehicleSynthesis coreVehicle = new VehicleSynthesis();
            if (synthesis != null) {
                coreVehicle.setRawSynthesis(synthesis.getRawSynthesis());
            } else {
                // A missing synthesis leaves coreVehicle null so the check below rejects it and
                // reports NO_OPERATION.
                coreVehicle = null;
            }

            List<EventValue> events = getLastNfcEvents();
            // Both the vehicle data and at least one event are needed to report the last NFC operation
            if (coreVehicle != null && events != null && !events.isEmpty()) {
                if (callback != null) {
                    // Only the first stored event is reported, converted from its raw event byte;
                    // any further events are ignored.
                    callback.onNfcLastData(CsmEventConverter.toOtaEvent(events.get(0).getEventByte()),
                            VehicleMapper.toOtaVehicleData(coreVehicle));
                }
                return;
            }

            throw new NfcException("No NFC operation occurred", NfcError.NO_OPERATION);
        } catch (NfcException nfcException) {
            if (callback != null) {
                // Only NfcException is caught here; the CoreException for an unauthenticated SDK
                // propagates to the caller instead of reaching the callback.
                callback.onNfcError(nfcException.getError());
            }
        }

    }

    protected boolean registerNfcEvent(int id, NfcEventCallback callback) {
        boolean b = false;

        try {
            if (!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }
            if (callback != null) {
                if (mNfcEventCallback.get(id) != null) {
                    OtaLogger.log(Log.WARN, TAG, "register NFC Event on an existing one");
                }

                OtaLogger.log(Log.DEBUG, TAG, "register NFC listener with id ".concat(String.valueOf(id)));
                // A callback already registered under the same id is replaced after the warning,
                // so each id holds at most one listener.
                mNfcEventCallback.put(id, callback);

                // The flag becomes true only after a non-null callback is stored; a null callback
                // or a device without NFC returns false.
                b |= true;
            } else {
                OtaLogger.log(Log.ERROR, TAG, "NfcEventCallback can not be null");
            }
        } catch (NfcException nfcException) {
            OtaLogger.log(Log.ERROR, TAG, "Cannot register NFC listener because: " + nfcException.getMessage());
        }
        return b;
    }

    protected boolean unregisterNfcEvent(int id) {
        if (mNfcEventCallback.get(id) != null) {
            OtaLogger.log(Log.DEBUG, TAG, "Unregister NFC listener with id ".concat(String.valueOf(id)));
            // The entry was checked non-null above, so remove normally returns it and the method
            // reports true.
            boolean z = (mNfcEventCallback.remove(id) == null);
            return !z;
        }
        OtaLogger.log(Log.ERROR, TAG, "No NFC listener registered with the id ".concat(String.valueOf(id)));
        return false;
    }

    protected void debugSetAccessDevice(String name, String serial) {
        // Outside debug mode the access device is left unchanged and only an error is logged.
        if (!OtaLogger.isInDebugMode()) {
            OtaLogger.log(Log.ERROR, CalleBexService2.TAG,
                    "Not available in release mode, use CalleBexApplication#setDebugMode(boolean) to change this for debugging purposes");
            return;
        }

        OtaLogger.log(Log.WARN, CalleBexService2.TAG,
                "Only available for debugging purposes, do not forget to remove when releasing");
        getSecurityManager().setAccessDevice(name, serial);
    }

    protected void getLocalKeys(DataLoader<List<OtaKey>> dataLoader) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // The lookup runs on the single-thread database executor, so results reach dataLoader off
        // the calling thread and such requests run one after another.
        Runnable runnable = new GetLocalKeysRunnable(this, dataLoader);
        databaseExecutor.execute(runnable);
    }

    protected List<OtaKey> getLocalKeys() {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // This overload queries the database on the calling thread, unlike the DataLoader version.
        List<Key> keys = new Select()
                .from(Key.class)
                .execute();

        List<OtaKey> calleBex = VehicleMapper.toOtaKeyList(keys);

        return calleBex;
    }

    protected boolean isAuthenticated() {
        boolean authenticated = getSecurityManager().isAuthenticated();
        return authenticated;
    }

    private List<EventValue> getLastNfcEvents() {
        // A fresh NfcStorage is built per read; the event values and synthesis are fetched through
        // separate instances.
        NfcStorage storage = new NfcStorage(getApplicationContext());
        return storage.getEventValues();
    }

    private Synthesis getLastNfcVehicleData() {
        NfcStorage storage = new NfcStorage(getApplicationContext());
        return storage.getSynthesis();
    }

    public abstract static class ActionCallback {
        public abstract void onComplete();
    }

    enum LogSource {CSM, EXTERNAL, INTERNAL}
}
