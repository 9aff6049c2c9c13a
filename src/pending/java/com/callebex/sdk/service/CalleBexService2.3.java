package com.callebex.sdk.service;

import android.app.Service;
import android.os.Build;

import com.activeandroid.query.Select;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.dao.ActiveKey;
import com.callebex.sdk.utility.OtaSecurityManager;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CalleBexService2 extends Service
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        BluetoothOffListener,
        NfcActionListener {
    /**
     * Counters stepped by every method; their parity selects the branch taken
     */
    static int stateIndex = 0;

    /**
     * Object to manage access to the database in another thread
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * Instance to manage access to the Ota REST Api
     */
    com.callebex.sdk.api.Api mApi;
    static int flowState = 0;
    /**
     * Instance of security manager
     */
    private OtaSecurityManager mOtaSecurityManager;

    /**
     * Open an SDK session with the Ota server.
     * If the SDK is already authenticated, the callback is notified right away.
     *
     * @param ota_session_request mandatory DTO parameter
     * @param authenticateCallback optional callback parameter
     */
    protected void openSession(OtaSessionRequest ota_session_request, AuthenticateCallback authenticateCallback) {
        int state = flowState;
        int next = (state & ~19 | ~state & 19) + ((state & 19) << 1);
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int fault = 22 / 0;
        }
        // A null request and a request with missing mandatory fields both end in
        // IllegalArgumentException below, each with its own message.
        if (ota_session_request != null) {
            next = ((state | 119) << 1) - (state ^ 119);
            stateIndex = next % 128;
            if (ota_session_request.isValid()) {
                // When the SDK is already authenticated, no network call is made: the optional
                // callback is notified at once and the method returns.
                if (getSecurityManager().isAuthenticated()) {
                    next = stateIndex + 13;
                    flowState = next % 128;
                    if (authenticateCallback != null) {
                        state = flowState;
                        next = (state & ~75 | ~state & 75) + ((state & 75) << 1);
                        stateIndex = next % 128;
                        if (next % 2 != 0) {
                            authenticateCallback.onAuthenticated();
                            throw null;
                        }
                        authenticateCallback.onAuthenticated();
                    }
                    state = flowState;
                    next = ((state & 77 | state ^ 77) << 1) - ~-(state ^ 77) - 1;
                    stateIndex = next % 128;
                    if (next % 2 != 0) {
                        int fault = 27 / 0;
                    }
                    return;
                }
                // Only reached for a valid request while the SDK is not authenticated.
                openInternalSession(ota_session_request, authenticateCallback);
                state = flowState;
                next = (state ^ 37) + ((state & 37) << 1);
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    int fault = 26 / 0;
                }
                return;
            }
        }
        // Reached for a null request and for a request that is not valid; both cases throw rather
        // than return.
        String errorMessage;
        if (ota_session_request != null) {
            next = flowState + 55;
            stateIndex = next % 128;
            errorMessage = "OtaSessionRequest has missing mandatory fields";
        } else {
            state = flowState;
            next = ((state | 41) << 1) - (state ^ 41);
            stateIndex = next % 128;
            errorMessage = "OtaSessionRequest object cannot be null";
        }
        throw new IllegalArgumentException(errorMessage);
    }

    /**
     * Builds the wire request from the caller's DTO and stamps it with the device's current
     * language, so the server sees the locale in force when the session is opened.
     */
    private void openInternalSession(OtaSessionRequest ota_session_request, final AuthenticateCallback authenticateCallback) {
        SdkSessionRequest sdk_session_request = new SdkSessionRequest(ota_session_request);
        sdk_session_request.setLocale(Locale.getDefault().getLanguage());

        // The device token is stored before the network call, so it is kept even when the server
        // later rejects the session; closeSession and getAccessDeviceToken read it back from here.
        getSecurityManager().saveDeviceToken(ota_session_request.getDeviceToken());

        // The result arrives asynchronously, so the caller is notified from the callback and not
        // when this method returns.
        mApi.openSession(sdk_session_request, new ResultCallback() {
            @Override
            public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
                CalleBexService2.notifyApiError(CalleBexService2.this, authenticateCallback, httpStatus, apiCode);
            }

            @Override
            public final void success(Object obj) {
                if (authenticateCallback != null) {
                    authenticateCallback.onAuthenticated();
                }
            }
        });
        int state = stateIndex;
        flowState = (((state | 99) & ~(state & 99)) - ~((state & 99) << 1) - 1) % 128;
    }

    /**
     * Close the current SDK session
     */
    protected void closeSession() {
        int state = flowState;
        stateIndex = ((state & 75) + (state ^ 75 | state & 75)) % 128;
        // Closing reuses the token getter with internal set to true, so the SDK values are reset
        // first; the returned token is discarded.
        getAccessDeviceToken(true);
        state = flowState;
        int next = ((state | 95) << 1) - (state ^ 95);
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int fault = 81 / 0;
        }
    }

    /**
     * Get the current access device token
     *
     * @return String The access_device_token
     */
    protected String getAccessDeviceToken() {
        int state = flowState;
        int next = (state & 43) - ~-(-(state | 43)) - 1;
        stateIndex = next % 128;
        String str = getAccessDeviceToken(next % 2 != 0);
        state = flowState;
        stateIndex = ((state & 15) + (state ^ 15 | state & 15)) % 128;
        return str;
    }

    /**
     * Get the current access device token
     *
     * @param internal true when the SDK values should be reset first, else false
     * @return String The access_device_token
     */
    protected String getAccessDeviceToken(boolean internal) {
        int state = flowState;
        int next = ((state ^ 83 | state & 83) << 1) - ~-(~(state & 83) & (state | 83)) - 1;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // When internal is true, resetSdkValues runs before the token is read, so the value
        // returned is whatever the security manager still holds after the reset.
        if (internal) {
            state += 85;
            next = ((state - 1) & ~0) + ((state - 1) | -1);
            stateIndex = next % 128;
            resetSdkValues();
            if (next % 2 != 0) {
                int fault = 58 / 0;
            }
            state = stateIndex;
            next = (state & 82) + (state | 82);
            flowState = (~next + ((next & ~0) << 1)) % 128;
        }
        // The token comes from the security manager, which is created on first use if needed.
        String deviceToken = getSecurityManager().getDeviceToken();
        state = stateIndex;
        next = ((state | 110) << 1) - (state ^ 110);
        next = (next & ~0) + (next | -1);
        flowState = next % 128;
        if (next % 2 == 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        return deviceToken;
    }

    /**
     * Returns the list of all the vehicle data history made with the security system of a vehicle,
     * most recent entry first. Be careful as it can be a very long list.
     *
     * @param ota_key mandatory DTO parameter
     * @return List of OtaVehicleData The ordered list of vehicle data history
     */
    protected List<OtaVehicleData> getVehicleDataHistory(OtaKey ota_key) {
        int state = stateIndex;
        int next = (state & 21) - ~(state ^ 21 | state & 21) - 1;
        flowState = next % 128;
        if (next % 2 == 0) {
            getSecurityManager().isAuthenticated();
            throw null;
        }
        // Authentication is checked before the argument, so an unauthenticated call throws
        // CoreException even when ota_key is null.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (ota_key == null) {
            throw new IllegalArgumentException("OtaKey input object parameter is not supposed to be null");
        }

        List<VehicleSynthesis> static_recentList;
        // A missing otaId, an unknown key and a key without a vehicle all log at level 6 and yield
        // an empty list rather than throwing.
        if (ota_key.getOtaId() == null) {
            OtaLogger.log(6, "VehicleSynthesisService", "otaId is null in given object, abort command");
            static_recentList = new ArrayList<>();
            state = flowState;
            stateIndex = ((state & ~1 | ~state & 1) - ~-(-((state & 1) << 1)) - 1) % 128;
        } else {
            Key active = ActiveKey.findByOtaId(ota_key.getOtaId());
            if (active == null) {
                OtaLogger.log(6, "VehicleSynthesisService", "No key found with given parameter, abort command");
                static_recentList = new ArrayList<>();
                state = flowState;
                stateIndex = ((state & ~1 | ~state & 1) + ((state & 1) << 1)) % 128;
            } else if (active.getVehicle() == null) {
                OtaLogger.log(6, "VehicleSynthesisService", "Vehicle is null in Key object");
                static_recentList = new ArrayList<>();
                state = stateIndex;
                flowState = (((state ^ 43 | state & 43) << 1) - ((state | 43) & ~(state & 43))) % 128;
            } else {
                long vehicleId = active.getVehicle().getId();
                // Rows are matched on the vehicle's database id, and "_id DESC" puts the most
                // recent entry first, as the method contract promises.
                static_recentList = new Select().from(VehicleSynthesis.class).where("Vehicle = ?", vehicleId).orderBy("_id DESC").execute();
                boolean hasHistory = false;
                // A null or empty query result is replaced with a new empty list, so the mapper
                // always receives a non-null list.
                if (static_recentList != null) {
                    state = flowState;
                    next = ((state | 123) << 1) - (state ^ 123);
                    stateIndex = next % 128;
                    int size = static_recentList.size();
                    if (next % 2 != 0) {
                        int fault = 45 / 0;
                    }
                    hasHistory = size != 0;
                }
                if (hasHistory) {
                    state = stateIndex;
                    flowState = ((state & 109) + (state | 109)) % 128;
                } else {
                    // An empty history is logged at level 5, a lower level than the lookup
                    // failures above, because it is not an input error.
                    OtaLogger.log(5, "VehicleSynthesisService", "No vehicle data history found");
                    static_recentList = new ArrayList<>();
                    state = stateIndex;
                    flowState = (((state | 115) << 1) - (state ^ 115)) % 128;
                }
            }
        }

        List<OtaVehicleData> ota_vehicle_datas = VehicleMapper.toOtaVehicleDataList(static_recentList);
        next = stateIndex + 57 - 1 - 1;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        return ota_vehicle_datas;
    }

    /**
     * Get the last vehicle data from an Ota Key
     *
     * @param ota_key mandatory DTO parameter
     * @return OtaLastVehicleData The Vehicle Data
     */
    protected OtaLastVehicleData getLastVehicleData(OtaKey ota_key) {
        int state = stateIndex;
        int next = ((state & 31 | (state ^ 31 | state & 31)) << 1) - ((state ^ 31 | state & 31) ^ (state & 31));
        flowState = next % 128;
        if (next % 2 == 0) {
            getSecurityManager().isAuthenticated();
            int fault = 73 / 0;
        }
        // Unlike the history query, a null key or null otaId here throws IllegalArgumentException
        // instead of returning an empty result.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (ota_key == null) {
            throw new IllegalArgumentException("OtaKey input object parameter is not supposed to be null");
        }
        if (ota_key.getOtaId() == null) {
            throw new IllegalArgumentException("otaId is null in given object, abort command");
        }
        // An unknown key only logs; static_last stays null and is still handed to the mapper
        // below.
        Key k = ActiveKey.findByOtaId(ota_key.getOtaId());
        LastVehicleSynthesis static_last = null;
        if (k == null) {
            state = stateIndex;
            next = ((state ^ 87 | state & 87) << 1) - ((state | 87) & ~(state & 87));
            flowState = next % 128;
            OtaLogger.log(next % 2 == 0 ? 113 : 6, "LastVehicleSynthesisService",
                    "No key found with given parameter, abort command");
        } else {
            boolean lastSynthesisAvailable = false;
            // Both the vehicle and its last synthesis must be present; otherwise the result is
            // mapped from null.
            if (k.getVehicle() != null) {
                state = stateIndex;
                next = (state ^ 49) + ((state & 49) << 1);
                flowState = next % 128;
                if (next % 2 == 0) {
                    k.getVehicle().getLastVehicleSynthesis();
                    int fault = 4 / 0;
                }
                lastSynthesisAvailable = k.getVehicle().getLastVehicleSynthesis() != null;
            }
            if (lastSynthesisAvailable) {
                static_last = k.getVehicle().getLastVehicleSynthesis();
                state = stateIndex;
                flowState = (((state ^ 59 | state & 59) << 1) - (~state & 59 | state & ~59)) % 128;
            } else {
                OtaLogger.log(5, "LastVehicleSynthesisService", "Last vehicle data not available");
                state = stateIndex;
                flowState = (((state & 5 | (5 ^ state | state & 5)) << 1) - ((5 ^ state | state & 5) ^ (state & 5))) % 128;
            }
        }
        // The mapper is always called, including with null, so what a missing synthesis returns
        // depends on toOtaLastVehicleData.
        OtaLastVehicleData ota_last = VehicleMapper.toOtaLastVehicleData(static_last);
        state = stateIndex;
        next = (state & 75) + (state ^ 75 | state & 75);
        flowState = next % 128;
        if (next % 2 == 0) {
            int fault = 53 / 0;
        }
        return ota_last;
    }

    /**
     * Loads the vehicle data history of a vehicle on the database executor
     * and hands it to the given loader.
     *
     * @param ota_key mandatory DTO parameter
     * @param data_loader loads the data
     */
    protected void getVehicleDataHistory(OtaKey ota_key, DataLoader<List<OtaVehicleData>> data_loader) {
        int next = stateIndex + 120;
        flowState = (((next | -1) << 1) - ~next) % 128;
        // Authentication is checked on the calling thread, so the exception reaches the caller
        // instead of being lost on the executor.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // The query runs on the single-thread database executor, so loads are serialized with
        // other database work, and this method returns before data_loader is called.
        databaseExecutor.execute(new VehicleDataHistoryTask(this, ota_key, data_loader));
        int state = stateIndex;
        next = ((state | 102) << 1) - (state ^ 102);
        next = (next & ~0) + (next | -1);
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Creates the security manager on first use
     *
     * @return the security manager
     */
    private OtaSecurityManager getSecurityManager() {
        int state = flowState;
        int next = (state & 89) + (state | 89);
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int fault = 60 / 0;
        }
        // Lazily created on first use and then reused; there is no locking, so callers are
        // expected to reach it from one thread.
        if (mOtaSecurityManager == null) {
            mOtaSecurityManager = new OtaSecurityManager();
            state = stateIndex;
            flowState = (((state | 95) & ~(state & 95)) + ((state & 95) << 1)) % 128;
        }
        state = flowState;
        stateIndex = (((state | 19) << 1) - (state ^ 19)) % 128;
        return mOtaSecurityManager;
    }

//--------------------------------------------------------------------------------------------------
// Tools
//--------------------------------------------------------------------------------------------------

    /**
     * Check if the current Android device supports LE BLE
     *
     * @return boolean true if feature is supported, else false
     */
    public boolean isDeviceSupportBle() {
        int state = stateIndex;
        flowState = (((state | 23) & ~(state & 23)) + ((state & 23) << 1)) % 128;
        // BLE needs API level 18 or higher; on older devices the feature check is skipped and
        // false is returned.
        if (Build.VERSION.SDK_INT >= 18) {
            state = stateIndex;
            flowState = ((state & 105) + (state | 105)) % 128;
            // The device must both run API 18 or higher and declare the bluetooth_le system
            // feature; failing either check returns false.
            if (getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                state = flowState;
                int next = ((state | 62) << 1) - (state ^ 62);
                stateIndex = ((next & ~0) + (next | -1)) % 128;
                state = stateIndex;
                flowState = ((state & ~123 | ~state & 123) + ((123 & state) << 1)) % 128;
                return true;
            }
        }
        state = stateIndex;
        flowState = ((state ^ 39) + ((state & 39) << 1)) % 128;
        return false;
    }

    /**
     * Callers extend this to be told when an action has finished; onComplete takes no result.
     */
    public static abstract class ActionCallback {
        public abstract void onComplete();
    }
}
