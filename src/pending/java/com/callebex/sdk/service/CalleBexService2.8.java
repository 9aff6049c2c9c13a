package com.callebex.sdk.service;
import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.listener.BluetoothStateListener;
import com.callebex.sdk.listener.VehicleSynthesisCallback;
import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import java.util.Arrays;
import java.util.HashMap;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {

    // <editor-fold desc="VARIABLES">
    private static final String TAG = "CalleBexService";

    // Control-flow state shared with the rest of the class
    static int sFlowCounter;
    static int sFlowToggle;
    // </editor-fold>

    public abstract static class ActionCallback {
        public abstract void onComplete();
    }

    /**
     * Marks where a logged message came from: the vehicle CSM, the application-facing API, or
     * internal processing.
     */
    enum LogSource {
        CSM,
        EXTERNAL,
        INTERNAL
    }

    protected void disableEngine(boolean isInMotion, final BleDisableEngineCallback callback) {
        if (getSecurityManager().isAuthenticated()) {
            if (getBleManager() != null) {

                // The virtual key looked up for the key in use must exist before the action can be
                // sent; without it the callback gets TOKENS_EMPTY.
                VirtualKey nfcKey = KeyRepository.findVirtualKey(mUsedKey, true);
                if (nfcKey != null) {
                    getBleManager().sendVehicleAction(isInMotion, getSecurityManager().getToken(),
                            VehicleAction.DISABLE_ENGINE, mUsedKey, nfcKey, new DisableEngineVehicleCallback(callback, isInMotion));
                } else if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                }
            } else if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
        } else {
            // Unlike the BLE errors, which only reach a non-null callback, a missing
            // authentication throws to the caller.
            throw new CoreException("The SDK is not authenticated.");
        }
    }


    final void handleCsmDataCallback(final String methodName, final BleVehicleDataCallback callback, final VehicleSynthesis vehicleData) {
        String rawData;
        // Missing data is logged as "Error" instead of failing on a null value.
        if (vehicleData == null || vehicleData.getRawSynthesis() == null) {
            rawData = "Error";
        } else {
            rawData = vehicleData.getRawSynthesis();
        }
        log(methodName, null, LogSource.EXTERNAL, "onCsmData::" + rawData, null, true);

        // Saving runs even when vehicleData or its raw synthesis is null, so the stored last
        // synthesis is updated before any callback is posted.
        final LastVehicleSynthesis lastSynthesis = saveSynthesis(vehicleData);

        if (callback != null) {
            if (vehicleData != null && vehicleData.getRawSynthesis() != null) {

                // Both posts go to the main looper in order, so the last-synthesis view always
                // reaches the callback before the fresh vehicle data view.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVehicleDataUpdated(VehicleMapper.toOtaLastVehicleData(lastSynthesis));
                    }
                });

                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onVehicleDataUpdated(VehicleMapper.toOtaVehicleData(vehicleData));
                    }
                });
            } else {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBleError(BleError.OPERATION_ABORTED);
                    }
                });
            }
        }
    }

    Handler mainThread = new Handler(Looper.getMainLooper());
    private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();

    BleManager mBleManager;
    Key mUsedKey;

    /**
     * Throws when the SDK is not authenticated, before the BLE manager is touched.
     */
    protected BluetoothState getBluetoothState() {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        BluetoothState result;
        // Any failure while reading the state is logged and returned as DISCONNECTED, so callers
        // always get a value once authenticated.
        try {
            result = getBleManager().getBluetoothState();
        } catch (Exception e) {
            OtaLogger.log(android.util.Log.ERROR, TAG, "getBluetoothState::Error::" + e.getMessage());
            return BluetoothState.DISCONNECTED;
        }

        return result;
    }

    protected boolean isConnectedToVehicle() {
        if (getSecurityManager().isAuthenticated()) {
            try {
                // Only CONNECTED counts; any other state or an exception gives false.
                if (getBluetoothState() == BluetoothState.CONNECTED) {
                    return true;
                }
            } catch (Exception e) {
                OtaLogger.log(android.util.Log.ERROR, TAG, "isConnectedToVehicle::Error::" + e.getMessage());
            }
            return false;
        } else {
            throw new CoreException("The SDK is not authenticated.");
        }
    }

    /**
     * Throws when not authenticated; a null BLE manager here is not caught.
     */
    protected boolean isOperationInProgress() {
        if (getSecurityManager().isAuthenticated()) {
            boolean result = getBleManager().isOperationInProgress();
            return result;
        } else {
            throw new CoreException("The SDK is not authenticated.");
        }
    }

    /**
     * Data arrives through handleCsmDataCallback on the main thread, while errors reach the
     * callback directly on the thread that reports them.
     */
    protected void getVehicleData(final BleVehicleDataCallback callback) {
        if (getSecurityManager().isAuthenticated()) {

            getBleManager().requestVehicleData(mUsedKey, true, getSecurityManager().getToken(), new VehicleSynthesisCallback() {

                @Override
                public void onSynthesis(VehicleSynthesis vehicleData) {
                    handleCsmDataCallback("getVehicleData", callback, vehicleData);
                }

                @Override
                public void onError(BleError error) {
                    log("getVehicleData", null, LogSource.EXTERNAL, "onSdkBleError::" + error, null, false);
                    if (callback != null) {
                        callback.onBleError(error);
                    }
                }
            });
        } else {
            throw new CoreException("The SDK is not authenticated.");
        }
    }

    /**
     * Installs the single event listener on the BLE manager and routes its events to the
     * registered BLE callbacks.
     */
    private void listenBleEvent() {
        mBleManager.setEventListener(new BluetoothStateListener() {
            @Override
            public void onEvent(final EventValue event) {
                OtaOperation op = CsmEventConverter.toOtaOperation(event.getEventByte());
                OtaState st = CsmEventConverter.toOtaState(event.getEventByte());

                // Log on debug console
                String msg = "General action event [" + op + ", " + st + "], registered callback: " + mBleEventCallback.size();
                OtaLogger.log(Log.DEBUG, TAG, msg);

                // Engine and door operations first refresh vehicle data and are dispatched only
                // after that request answers; every other operation is dispatched to listeners
                // straight away.
                if (Arrays.asList(OtaOperation.ENGINE_START, OtaOperation.ENGINE_STOP, OtaOperation.LOCK_DOORS, OtaOperation.UNLOCK_DOORS).contains(op)) {
                    getVehicleDataOnEvent(event);
                } else {
                    // Log on console the action performed
                    log("listenBleEvent", "Registered listeners:" + mBleEventCallback.size(), LogSource.CSM,
                            "onActionPerformed", "Op:" + op + ",St:" + st, true);

                    dispatchBleActionPerformed(op, st);
                }
            }

            @Override
            public void onBluetoothStateChanged(final BluetoothState newState, final BluetoothState oldState) {
                // Log on debug console
                String msg = "General bluetooth state changed event, registered callback: " + mBleEventCallback.size();
                OtaLogger.log(Log.INFO, TAG, msg);

                // Handling the disconnect and clearing the time flag run before listeners are
                // told, so they never see the old connection state.
                if (newState == BluetoothState.DISCONNECTED) {
                    handleDisconnection();
                    mIsTimeSet = false;
                }

                // Only these three transitions are written to the CSM log; every state change is
                // still dispatched below.
                if (newState == BluetoothState.CONNECTED && oldState == BluetoothState.CONNECTING
                        || newState == BluetoothState.DISCONNECTED && oldState == BluetoothState.CONNECTED
                        || newState == BluetoothState.DISCONNECTED && oldState == BluetoothState.DISCONNECTING) {
                    log("listenBleEvent", null, LogSource.CSM, "onBluetoothStateChanged::" + newState.toString(), null, true);
                }

                dispatchBluetoothStateChanged(newState, oldState);
            }
        });
    }

    /**
     * If the data request throws, the event is still dispatched with the same operation and state,
     * so listeners hear about the action whether or not the refresh succeeds.
     */
    final void getVehicleDataOnEvent(EventValue event) {
        try {
            getBleManager().requestVehicleData(mUsedKey, true, getSecurityManager().getToken(), new EventDataRunnable(event));
        } catch (Exception e) {
            OtaOperation op = CsmEventConverter.toOtaOperation(event.getEventByte());
            OtaState st = CsmEventConverter.toOtaState(event.getEventByte());
            // Log on console the action performed
            log("listenBleEvent", "Registered listeners:" + mBleEventCallback.size(), LogSource.CSM,
                    "onActionPerformed", "Op:" + op + ",St:" + st + ",Error:Exception", false);
            // Notify application that action was completed
            dispatchBleActionPerformed(op, st);
        }
    }
}
