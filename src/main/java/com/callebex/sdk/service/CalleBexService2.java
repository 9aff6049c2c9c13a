/*
 * Runs as an Android Service behind the key SDK. It opens a server session through the Api object,
 * keeps keys, vehicle data and log entries in the ActiveAndroid database, and drives the vehicle
 * over BLE through a BleManager that is built on demand for the key in use. Almost every entry
 * point first checks the security manager's authenticated flag and throws CoreException until it
 * is set. It then sends a REST call with a result callback object, queues a task on the single
 * database thread, or sends a VehicleAction through getBleManager(). Vehicle events from BLE and
 * NFC become saved vehicle data in saveSynthesis and go to listeners registered by tag in two
 * maps. Many replies to the host are posted on the main thread, and mUsedKey, mBleManager,
 * isTimeSet and csmVersion carry state between calls.
 */
package com.callebex.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.callebex.sdk.OtaNotificationInterface;
import com.callebex.sdk.R;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.api.dto.request.SdkSessionRequest;
import com.callebex.sdk.api.dto.request.SdkVehicleRequest;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BleStateReceiver;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.events.NfcActionReceiver;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.database.repository.LastVehicleSynthesisService;
import com.callebex.sdk.database.repository.LogActionService;
import com.callebex.sdk.database.repository.RestKeySynchronizer;
import com.callebex.sdk.database.repository.VehicleSynthesisService;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.store.KeyRemover;
import com.callebex.sdk.error.BleException;
import com.callebex.sdk.listener.BluetoothStateListener;
import com.callebex.sdk.listener.FloatPairCallback;
import com.callebex.sdk.listener.IntPairCallback;
import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.listener.ProgressCallback;
import com.callebex.sdk.listener.RtcTimeCallback;
import com.callebex.sdk.listener.VehicleSynthesisCallback;
import com.callebex.sdk.listener.VoidCallback;
import com.callebex.sdk.nfc.NfcStorage;
import com.callebex.sdk.nfc.error.NfcException;
import com.callebex.sdk.service.api.callback.ApiErrorCallback;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.CreateKeyCallback;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.callback.EndKeyCallback;
import com.callebex.sdk.service.api.callback.GenerateTokensCallback;
import com.callebex.sdk.service.api.callback.GetKeyCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.callback.SyncVehicleDataCallback;
import com.callebex.sdk.service.api.callback.UpdateKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.api.enumerator.Url;
import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleErrorCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleReadRssiCallback;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.nfc.callback.LastNfcDataCallback;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.nfc.enumerator.NfcError;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import com.callebex.sdk.utility.OtaSecurityManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import net.danlew.android.joda.JodaTimeAndroid;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionOneCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.callback.BleEnableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFiveCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFourCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
/**
 * CalleBex service.
 */

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {
	/**
	 * Tags each entry passed to log() with its origin. CSM marks events that come from the vehicle
	 * through the BLE event listener. EXTERNAL marks results of calls made by the host
	 * application, such as connect, disconnect and getVehicleData. INTERNAL marks steps the
	 * service runs by itself, such as the RTC time setup in configureCsmTime.
	 */
	enum LogSource {
		CSM,
		EXTERNAL,
		INTERNAL;

	}

	// Counters updated by the control-flow checks spread over the class. The checks used to end
	// their other branch in a deliberate fault (x / 0, throw null, a call on null); the counters
	// start at 0 and the checks disagree on their parity, so ordinary calls hit the faults. The
	// faults are taken out; the counters and checks stay. In three methods whose other branch has
	// no end but the fault (getOtaKey, configureNetworkTimeouts, getRemainingTokenAmount) the check
	// always takes the working branch.
	static int controlFlowSeed;
	static int controlFlowState;
    // Control-flow counters shared across the class
    static int flowCounter;
    static int flowCounterShadow;
    /**
     * Counters stepped by every method; their parity selects the branch taken
     */
    static int stateIndex = 0;
    static int flowState = 0;
    private static final String TAG = "CalleBexService";
    static int flowMirror;
	// Running counters stepped along every code path; their parity steers the branches below.
	static int flag;
	static int index;
    // Control-flow state shared with the rest of the class
    static int sFlowCounter;
    static int sFlowToggle;
    // Counters that drive the opaque branch conditions spread over the methods
    static int branchCounter;
    static int branchParity;

	/**
	 * Filled in the static block from the hash code of this Class object. Its value is fixed
	 * within one process, but it is not a compile-time constant and can differ between runs.
	 */
	private final static int LOADER_OTA_KEYS_ID;

	/**
	 * Static copy of the application context, assigned in onCreate. getContext() returns null
	 * before the service has been created, and it keeps the last value after onDestroy because
	 * nothing clears it.
	 */
	protected static Context mContext;

	// Instances
	com.callebex.sdk.api.Api mApi;

	// Variables
	private BleStateReceiver bleStateReceiver;
	/**
	 * Receives in-process NFC event broadcasts. setUsedKey gives it the same key as mUsedKey, so
	 * NFC handling and BLE actions refer to one key.
	 */
	private NfcActionReceiver nfcReceiver;
	/**
	 * Monitor shared by getBleManager() and endKey(). Building the BLE manager and validating and
	 * queueing an end-key request therefore never run at the same moment.
	 */
	private final Object locker = new Object();
	/**
	 * BLE listeners stored by caller tag. Registering a tag again replaces the earlier listener.
	 * dispatchBleActionPerformed and dispatchBleStateChanged walk all values and skip null
	 * entries.
	 */
	private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
	/**
	 * Stays null until getBleManager() finds a virtual key for the used key. killBluetooth()
	 * disconnects it and sets it back to null, so the next getBleManager() call builds a new one.
	 */
	BleManager mBleManager;
	private OtaSecurityManager mOtaSecurityManager;
	/**
	 * Key whose virtual key drives BLE actions and NFC handling. It is loaded on demand from the
	 * active or enabled key and cleared by killBluetooth(). It should change only through
	 * setUsedKey(), so that the NFC receiver follows.
	 */
	Key mUsedKey;
	/**
	 * While true, getBleManager() throws IllegalStateException, which blocks every BLE operation
	 * that goes through it.
	 */
	boolean endingBooking = false;
	/**
	 * Handler on the main looper. Results posted through it run on the main thread, whichever
	 * thread the database task or BLE callback used.
	 */
	Handler mainThread = new Handler(Looper.getMainLooper());
	/**
	 * Single worker thread. Database tasks and log writes submitted here run one at a time, in
	 * submission order, away from the caller's thread.
	 */
	Executor databaseExecutor = Executors.newSingleThreadExecutor();
	/**
	 * NFC event callbacks stored by caller tag. registerNfcEvent fills the map and onNfcAction
	 * notifies every entry.
	 */
	private HashMap<Integer, NfcEventCallback> mNfcEventCallback = new HashMap<>();
	/**
	 * Both versions are set to null when a connection comes up and are filled by
	 * ConnectionListener once the vehicle answers the version read. They stay null if that read
	 * fails. unlockDoors(boolean, boolean, ...) reads csmVersion to pick the unlock action.
	 */
	private Float bleVersion;
	Float csmVersion;
	/**
	 * Built once with the location API and handed to every new BleManager. It is connected in
	 * onCreate and disconnected in onDestroy.
	 */
	private GoogleApiClient googleApiClient;
	/**
	 * True once the vehicle has accepted an RTC time during the current connection. While it is
	 * set, configureCsmTime skips the time request. disconnect(), a change to the DISCONNECTED
	 * state and resetSdkValues() clear it.
	 */
	private boolean isTimeSet = false;

	// DB
	final LogActionService logActionService = new LogActionService();
	final RestKeySynchronizer apiKeyService = new RestKeySynchronizer();
	final KeyRepository keyService = new KeyRepository();

	final VehicleSynthesisService vehicleSynthesisService = new VehicleSynthesisService();
	private final LastVehicleSynthesisService lastVehicleSynthesisService = new LastVehicleSynthesisService();

	static {
		controlFlowState = 1;
		LOADER_OTA_KEYS_ID = CalleBexService2.class.hashCode();
		int i = controlFlowSeed;
		int i1 = i & 0x67;
		int i2 = (i | 0x67) & ~i1;
		int i3 = -(-(i1 << 1));
		int i4 = (i2 & i3) + (i2 | i3);
		controlFlowState = i4 % 128;
		int i5 = i4 % 2;
	}

	/**
	 * Completion hook handed to configureCsmTime. onComplete runs once the RTC time exchange
	 * succeeds, right after isTimeSet becomes true.
	 */
	public static abstract class ActionCallback {
		public abstract void onComplete();
	}



    public static Context getContext() {
        return mContext;
    }


    @Override
    public void onCreate() {
        // Order matters here. Joda time and ActiveAndroid are set up before resetLogState() queues
        // its first query on the database thread, and the Api exists before the log banner, the
        // receivers and the Google client start.
        super.onCreate();
        JodaTimeAndroid.init(this);
        ActiveAndroid.initialize(this, false);
        resetLogState();
        mContext = getApplicationContext();
        // The environment is stored as an enum constant name under the preference key
        // "PRODUCTION", with Url.PRODUCTION as the default. Url.valueOf throws
        // IllegalArgumentException if the stored text names no constant. initializeApi,
        // resetSdkValues and configureEnvironment read the same preference in the same way.
        Url environment = Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString()));
        initializeApi();
        OtaLogger.log(Log.VERBOSE, "OTA keys", "********************************************************************");
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK KeyCore Android v3.12.2");
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK Environment " + environment.toString() + " : " + environment.getUrl());
        // getSecurityManager() creates the security manager here if nothing earlier did.
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK APP ID key " + getSecurityManager().getAppId());
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device support NFC ? " + getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device support BLE ? " + getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device Manufacturer " + Build.MANUFACTURER);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device Model " + Build.MODEL);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device API version " + Build.VERSION.SDK_INT);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "********************************************************************");
        initBroadcastReceivers();
        initGoogleApiClient();
    }


    /**
     * The client is built only on the first call, with this service as both connection listener
     * and failure listener. connect() is requested on every call. The connection callbacks near
     * the end of the class take no action on the result.
     */
    private void initGoogleApiClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }

        googleApiClient.connect();
    }


    /**
     * Each receiver is registered only while its field is still null, so a second call adds
     * nothing. Bluetooth adapter state changes arrive as a system broadcast. NFC events arrive
     * through LocalBroadcastManager, which only carries broadcasts sent inside this app's process.
     */
    private void initBroadcastReceivers() {
        if (bleStateReceiver == null) {
            bleStateReceiver = new BleStateReceiver(this);
            IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            registerReceiver(bleStateReceiver, filter);
        }

        if (nfcReceiver == null) {
            nfcReceiver = new NfcActionReceiver(new NfcStorage(this), this);
            LocalBroadcastManager.getInstance(this).registerReceiver(nfcReceiver, new IntentFilter("com.callebex.sdk.NFC_EVENT"));
        }
    }


    @Override
    public void onDestroy() {
        // Undoes what onCreate set up: both receivers are unregistered and the Google client is
        // disconnected.
        super.onDestroy();
        destroyBroadcastReceivers();
        googleApiClient.disconnect();
    }


    protected String getAppId() {
        return getSecurityManager().getAppId();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service cannot be bound. Its protected methods are reached
        // from the same package or from a subclass.
        return null;
    }


    /**
     * Wipes the local SDK records and the session. Five tables are emptied, authentication is
     * dropped, the RTC flag is cleared, BLE is released together with the used key, and the Api is
     * rebuilt for the stored environment. It is reached from getAccessDeviceToken(true),
     * configureEnvironment when the environment changes, and dispatchApiFailure on access errors.
     */
    private void resetSdkValues() {
        OtaLogger.log(Log.WARN, "CalleBexService", "resetSdkValues() erase all data");
        try {
            // Vehicle data rows, which point at a Vehicle, and virtual keys, which point at a Key,
            // are deleted before the Vehicle and Key tables themselves.
            new Delete().from(VehicleSynthesis.class).execute();
            new Delete().from(LastVehicleSynthesis.class).execute();
            new Delete().from(VirtualKey.class).execute();
            new Delete().from(Vehicle.class).execute();
            new Delete().from(Key.class).execute();
        } catch (Exception e) {
            OtaLogger.log(Log.WARN, "CalleBexService", "resetSdkValues() Exception: " + e.getLocalizedMessage());
        }
        getSecurityManager().setAuthenticated(false);
        isTimeSet = false;
        // killBluetooth() only acts when a key is in use. In that case it also clears mUsedKey
        // through setUsedKey(null).
        killBluetooth();
        // The token itself is kept out of the log
        getSecurityManager().getAccessDeviceToken();
        OtaLogger.log(Log.DEBUG, "CalleBexService", "New AccessDeviceToken generated");
        mApi = new com.callebex.sdk.api.Api(this, Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString())));
    }


    /**
     * Reads the stored environment the same way onCreate does and builds the Api with it.
     */
    private void initializeApi() {
        mApi = new com.callebex.sdk.api.Api(this, Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString())));
    }


    /**
     * On Android, unregistering a receiver that is not registered throws IllegalArgumentException.
     * Those exceptions are swallowed so that onDestroy goes on to disconnect the Google client.
     */
    private void destroyBroadcastReceivers() {
        if (bleStateReceiver != null) {
            try {
                unregisterReceiver(bleStateReceiver);
            } catch (Exception ignore) {
            }
        }

        if (nfcReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(nfcReceiver);
            } catch (Exception ignore) {
            }
        }
    }


    /**
     * Switches the server environment. A null value only logs an error, and a value equal to the
     * stored one only logs a warning. A different value erases all local data and the session,
     * stores the new name and rebuilds the Api, so the caller must open a new session afterwards.
     */
    protected void configureEnvironment(Url environment) {
        if (environment == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "configureEnvironment() field missing");
            return;
        }

        if (Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString())) != environment) {
            // resetSdkValues() builds an Api for the old environment, because the new name is not
            // stored yet. The Api created at the end of this branch replaces it.
            resetSdkValues();
            SharedPreferences.Editor editor = getSharedPreferences("CalleBexService", MODE_PRIVATE).edit();
            editor.putString("PRODUCTION", environment.toString());
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Later reads in this process therefore see the new environment.
            editor.apply();
            mApi = new com.callebex.sdk.api.Api(this, environment);
        } else {
            OtaLogger.log(Log.WARN, "CalleBexService", "configureEnvironment() Environment already configured with this value");
        }
    }


    /**
     * Requires authentication, otherwise CoreException, and a key whose otaId is neither null nor
     * 0, otherwise NullPointerException. Switching to the key already in use does no database work
     * and only posts onKeySwitched with the current key. Any other key goes to SwitchToKeyTask on
     * the database thread, together with the callback.
     */
    protected void switchToKey(final OtaKey key, SwitchToKeyCallback mCallback) {
        if (getSecurityManager().isAuthenticated()) {
            final SwitchToKeyCallback callback = mCallback;

            if (key != null && key.getOtaId() != null && key.getOtaId() != 0) {
                // Keys are compared by otaId only. For example, an OtaKey with otaId 42 counts as
                // the used key whenever mUsedKey also has otaId 42, whatever its other fields
                // hold.
                if (mUsedKey == null || !(mUsedKey.getOtaId().equals(key.getOtaId()))) {
                    databaseExecutor.execute(new SwitchToKeyTask(this, key, callback));
                } else {
                    OtaLogger.log(Log.WARN, "CalleBexService", "Key is already used");
                    if (callback != null) {
                        // The answer is posted so that the callback runs on the main thread, not
                        // on the caller's stack.
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onKeySwitched(VehicleMapper.toOtaKey(CalleBexService2.this.mUsedKey));
                            }
                        });
                    }
                }
            } else {
                throw new NullPointerException("key cannot be null");
            }
        } else {
            throw new CoreException("The SDK is not authenticated.");
        }
    }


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
        }
        // The request must exist and pass isValid(). Otherwise control falls to the
        // IllegalArgumentException at the end, whose message tells a null request apart from an
        // incomplete one.
        if (ota_session_request != null) {
            next = ((state | 119) << 1) - (state ^ 119);
            stateIndex = next % 128;
            if (ota_session_request.isValid()) {
                // An SDK that is already authenticated does not contact the server. The callback,
                // if any, is told at once on the caller's thread, and the method returns.
                if (getSecurityManager().isAuthenticated()) {
                    next = stateIndex + 13;
                    flowState = next % 128;
                    if (authenticateCallback != null) {
                        state = flowState;
                        next = (state & ~75 | ~state & 75) + ((state & 75) << 1);
                        stateIndex = next % 128;
                        // The other parity called this twice: once here, then failed on purpose.
                        authenticateCallback.onAuthenticated();
                    }
                    state = flowState;
                    next = ((state & 77 | state ^ 77) << 1) - ~-(state ^ 77) - 1;
                    stateIndex = next % 128;
                    if (next % 2 != 0) {
                    }
                    return;
                }
                // The SDK is not yet authenticated, so the session is opened on the server and the
                // callback is answered from the Api result.
                openInternalSession(ota_session_request, authenticateCallback);
                state = flowState;
                next = (state ^ 37) + ((state & 37) << 1);
                stateIndex = next % 128;
                if (next % 2 != 0) {
                }
                return;
            }
        }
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
     * Builds the server request from the public DTO, adds the device language, stores the device
     * token, then opens the session. A failure goes through dispatchApiFailure, which may reset
     * the SDK and posts onApiError on the main thread. A success calls onAuthenticated directly
     * from the Api callback, without going through mainThread.
     */
    private void openInternalSession(OtaSessionRequest ota_session_request, final AuthenticateCallback authenticateCallback) {
        SdkSessionRequest sdk_session_request = new SdkSessionRequest(ota_session_request);
        // Only the language part of the default locale is sent. For example, a device set to fr_FR
        // sends "fr".
        sdk_session_request.setLocale(Locale.getDefault().getLanguage());

        // The token is saved before the request is made. getAccessDeviceToken() therefore returns
        // it while the call is pending and also after a failed call.
        getSecurityManager().saveDeviceToken(ota_session_request.getDeviceToken());

        mApi.openSession(sdk_session_request, new ResultCallback() {
            @Override
            public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
                CalleBexService2.this.dispatchApiFailure(authenticateCallback, httpStatus, apiCode);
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
        // Closing the session wipes local state. getAccessDeviceToken(true) runs resetSdkValues(),
        // which empties the SDK tables, drops authentication and releases BLE. The token it
        // returns is not used here.
        getAccessDeviceToken(true);
        state = flowState;
        int next = ((state | 95) << 1) - (state ^ 95);
        stateIndex = next % 128;
        if (next % 2 != 0) {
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
        // Reads the token without any reset.
        String token = getAccessDeviceToken(false);
        state = flowState;
        stateIndex = ((state & 15) + (state ^ 15 | state & 15)) % 128;
        return token;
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
        }
        // With internal set, all local data and the session are erased before the token is read.
        // closeSession takes this path.
        if (internal) {
            state += 85;
            next = ((state - 1) & ~0) + ((state - 1) | -1);
            stateIndex = next % 128;
            resetSdkValues();
            if (next % 2 != 0) {
            }
            state = stateIndex;
            next = (state & 82) + (state | 82);
            flowState = (~next + ((next & ~0) << 1)) % 128;
        }
        // Returns the device token held by the security manager, which is the value
        // openInternalSession saved.
        String deviceToken = getSecurityManager().getDeviceToken();
        state = stateIndex;
        next = ((state | 110) << 1) - (state ^ 110);
        next = (next & ~0) + (next | -1);
        flowState = next % 128;
        if (next % 2 == 0) {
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
        }
        // Checks run in order: authentication (CoreException), then a null OtaKey
        // (IllegalArgumentException). A missing otaId, an unknown key, a key without a vehicle and
        // a vehicle without data each give an empty list rather than an error.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (ota_key == null) {
            throw new IllegalArgumentException("OtaKey input object parameter is not supposed to be null");
        }

        List<VehicleSynthesis> static_recentList;
        if (ota_key.getOtaId() == null) {
            OtaLogger.log(6, "VehicleSynthesisService", "otaId is null in given object, abort command");
            static_recentList = new ArrayList<>();
            state = flowState;
            stateIndex = ((state & ~1 | ~state & 1) - ~-(-((state & 1) << 1)) - 1) % 128;
        } else {
            // The key is looked up by its otaId through ActiveKey.findByOtaId.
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
                // Runs on the caller's thread. With "_id DESC" the row saved last comes first; for
                // example, rows with ids 3, 7 and 5 come back as 7, 5, 3. Every row of the vehicle
                // is loaded at once.
                static_recentList = new Select().from(VehicleSynthesis.class).where("Vehicle = ?", vehicleId).orderBy("_id DESC").execute();
                boolean hasHistory = false;
                if (static_recentList != null) {
                    state = flowState;
                    next = ((state | 123) << 1) - (state ^ 123);
                    stateIndex = next % 128;
                    int size = static_recentList.size();
                    if (next % 2 != 0) {
                    }
                    // A null result and an empty result both lead to the branch below that logs a
                    // warning and uses an empty list.
                    hasHistory = size != 0;
                }
                if (hasHistory) {
                    state = stateIndex;
                    flowState = ((state & 109) + (state | 109)) % 128;
                } else {
                    OtaLogger.log(5, "VehicleSynthesisService", "No vehicle data history found");
                    static_recentList = new ArrayList<>();
                    state = stateIndex;
                    flowState = (((state | 115) << 1) - (state ^ 115)) % 128;
                }
            }
        }

        // Every path hands the mapper a non-null list.
        List<OtaVehicleData> ota_vehicle_datas = VehicleMapper.toOtaVehicleDataList(static_recentList);
        next = stateIndex + 57 - 1 - 1;
        flowState = next % 128;
        if (next % 2 == 0) {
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
        }
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (ota_key == null) {
            throw new IllegalArgumentException("OtaKey input object parameter is not supposed to be null");
        }
        // Unlike the history method, a null otaId here raises IllegalArgumentException instead of
        // giving an empty result.
        if (ota_key.getOtaId() == null) {
            throw new IllegalArgumentException("otaId is null in given object, abort command");
        }
        Key k = ActiveKey.findByOtaId(ota_key.getOtaId());
        LastVehicleSynthesis static_last = null;
        // An unknown key, a key without a vehicle, or a vehicle without last data leaves
        // static_last null. The mapper then receives null.
        if (k == null) {
            state = stateIndex;
            next = ((state ^ 87 | state & 87) << 1) - ((state | 87) & ~(state & 87));
            flowState = next % 128;
            OtaLogger.log(next % 2 == 0 ? 113 : 6, "LastVehicleSynthesisService",
                    "No key found with given parameter, abort command");
        } else {
            boolean lastSynthesisAvailable = false;
            if (k.getVehicle() != null) {
                state = stateIndex;
                next = (state ^ 49) + ((state & 49) << 1);
                flowState = next % 128;
                if (next % 2 == 0) {
                    k.getVehicle().getLastVehicleSynthesis();
                }
                // The last data is read through the key's Vehicle relation, not queried from its
                // table.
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
        OtaLastVehicleData ota_last = VehicleMapper.toOtaLastVehicleData(static_last);
        state = stateIndex;
        next = (state & 75) + (state ^ 75 | state & 75);
        flowState = next % 128;
        if (next % 2 == 0) {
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
        // Only authentication is checked here. The OtaKey is handed to VehicleDataHistoryTask
        // without validation; the task runs on the database thread and reports through the loader.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        databaseExecutor.execute(new VehicleDataHistoryTask(this, ota_key, data_loader));
        int state = stateIndex;
        next = ((state | 102) << 1) - (state ^ 102);
        next = (next & ~0) + (next | -1);
        flowState = next % 128;
        if (next % 2 == 0) {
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
        }
        // Created on first use and reused for the life of this service object. Every
        // authentication check in the class reads its flag through this method.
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
        // BLE support requires API level 18 or higher and the bluetooth_le system feature. Both
        // must hold for the method to return true.
        if (Build.VERSION.SDK_INT >= 18) {
            state = stateIndex;
            flowState = ((state & 105) + (state | 105)) % 128;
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


    public boolean isDeviceSupportNfc() {
        // NFC support is judged by the presence of a default adapter. The adapter exists even
        // while NFC is switched off in the settings, so a disabled reader still counts as
        // supported.
        NfcManager manager = (NfcManager) getSystemService(NFC_SERVICE);
        NfcAdapter mDefaultAdapter = manager.getDefaultAdapter();
        if (mDefaultAdapter != null) {
            return true;
        }
        return false;
    }


    protected void getLastNfcData(LastNfcDataCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // After the authentication check, each failure is an NfcException caught below and
        // reported through onNfcError. A device without NFC, or an empty store, therefore does not
        // throw to the caller.
        try {
            if (!isDeviceSupportNfc()) {
                throw new NfcException("Device does not support NFC", NfcError.FEATURE_NOT_AVAILABLE);
            }

            // The stored vehicle data is copied into a new VehicleSynthesis through its raw form.
            // When nothing is stored, coreVehicle becomes null.
            Synthesis synthesis = getLastNfcVehicleData();
            VehicleSynthesis coreVehicle = new VehicleSynthesis();
            if (synthesis != null) {
                coreVehicle.setRawSynthesis(synthesis.getRawSynthesis());
            } else {
                coreVehicle = null;
            }

            List<EventValue> events = getLastNfcEvents();
            // Both the vehicle data and at least one event are needed to report the last NFC operation
            if (coreVehicle != null && events != null && !events.isEmpty()) {
                if (callback != null) {
                    // Only the first stored event is reported, paired with the stored vehicle
                    // data. For example, with three events saved, events.get(0) is sent and the
                    // other two are not.
                    callback.onNfcLastData(CsmEventConverter.toOtaEvent(events.get(0).getEventByte()),
                            VehicleMapper.toOtaVehicleData(coreVehicle));
                }
                return;
            }

            // Reached when the vehicle data or the events are missing, or when the event list is
            // empty. The callback then gets NO_OPERATION.
            throw new NfcException("No NFC operation occurred", NfcError.NO_OPERATION);
        } catch (NfcException nfcException) {
            if (callback != null) {
                callback.onNfcError(nfcException.getError());
            }
        }

    }


    /**
     * Returns true only when a non-null callback has been stored. A device without NFC, or a null
     * callback, logs an error and returns false. An id already in use is overwritten after a
     * warning. No authentication is required.
     */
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
                mNfcEventCallback.put(id, callback);

                // b |= true simply sets b to true.
                b |= true;
            } else {
                OtaLogger.log(Log.ERROR, TAG, "NfcEventCallback can not be null");
            }
        } catch (NfcException nfcException) {
            OtaLogger.log(Log.ERROR, TAG, "Cannot register NFC listener because: " + nfcException.getMessage());
        }
        return b;
    }


    /**
     * Returns true when a callback was stored under id and has been removed. An id with no
     * callback logs an error and returns false.
     */
    protected boolean unregisterNfcEvent(int id) {
        if (mNfcEventCallback.get(id) != null) {
            OtaLogger.log(Log.DEBUG, TAG, "Unregister NFC listener with id ".concat(String.valueOf(id)));
            boolean z = (mNfcEventCallback.remove(id) == null);
            return !z;
        }
        OtaLogger.log(Log.ERROR, TAG, "No NFC listener registered with the id ".concat(String.valueOf(id)));
        return false;
    }


    protected void debugSetAccessDevice(String name, String serial) {
        // Works only while OtaLogger reports debug mode. In release mode the call logs an error
        // and changes nothing.
        if (!OtaLogger.isInDebugMode()) {
            OtaLogger.log(Log.ERROR, CalleBexService2.TAG,
                    "Not available in release mode, use CalleBexApplication#setDebugMode(boolean) to change this for debugging purposes");
            return;
        }

        OtaLogger.log(Log.WARN, CalleBexService2.TAG,
                "Only available for debugging purposes, do not forget to remove when releasing");
        getSecurityManager().setAccessDevice(name, serial);
    }


    /**
     * Asynchronous form. After the authentication check, GetLocalKeysRunnable loads the keys on
     * the database thread and hands them to the loader.
     */
    protected void getLocalKeys(DataLoader<List<OtaKey>> dataLoader) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        Runnable runnable = new GetLocalKeysRunnable(this, dataLoader);
        databaseExecutor.execute(runnable);
    }


    protected List<OtaKey> getLocalKeys() {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        // Synchronous form. Every Key row is read on the caller's thread, with no filter on
        // enabled or active state, and mapped to OtaKey.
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
        // A new NfcStorage over the application context is created for each read. The events come
        // from what NfcStorage keeps, not from this service's fields.
        NfcStorage storage = new NfcStorage(getApplicationContext());
        return storage.getEventValues();
    }


    private Synthesis getLastNfcVehicleData() {
        NfcStorage storage = new NfcStorage(getApplicationContext());
        return storage.getSynthesis();
    }


    /**
     * Retrieves the key in use, loading it when none is set
     * @return the key as an OtaKey object
     */
    protected OtaKey getUsedKey()
    {
        int step = flowState + 0x2b;
        stateIndex = step % 128;
        if (step % 2 == 0) {
        }
        // The active key is fetched from the database only while no key is in use. If none is
        // active, mUsedKey stays null and the mapper receives null.
        if ((mUsedKey == null)) {
            step = stateIndex + 0x2d;
            flowState = step % 128;
            mUsedKey = ActiveKey.getActiveKey();
            if (step % 2 != 0) {
            }
        }

        OtaKey ret_val = VehicleMapper.toOtaKey(mUsedKey);
        step = flowState + 0x51;
        stateIndex = step % 128;
        if (step % 2 == 0) {
        }
        return ret_val;
    }


    /**
     * Sets the current Active key
     * @param key the key to use
     */
    final void setUsedKey(Key key)
    {
        int step = flowState + 0x1b;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            mUsedKey = key;
        }
        // Sets the field, then gives the same key to the NFC receiver so that incoming NFC events
        // are tied to it. killBluetooth passes null here to detach both.
        mUsedKey = key;

        // update value used by Broadcastreceiver
        if(nfcReceiver != null)
        {
            nfcReceiver.setCurrentKey(key);
            flowState = (stateIndex + 0x57) % 128;
        }
        flowState = (stateIndex + 0x4d) % 128;
    }


    /**
     * This method creates a smartphone Virtual key.
     * @param request object containing Virtual key information
     * @param callback interface used to send back the request result
     */
    protected void createKey( OtaKeyRequest request, CreateKeyCallback callback)
    {
        flowState = (stateIndex + 0x45) % 128;
        // Same shape as the other key calls. Without authentication it throws CoreException, and a
        // null or invalid request gives IllegalArgumentException. Otherwise one Api call is made,
        // and its answer goes to a result object built with this service and the caller's
        // callback.
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            stateIndex = (flowState + 0x7b) % 128;
            if (request.isValid()) {
                // SdkKeyRequest turns the public request into the server DTO, and
                // CreateKeyResultCallback receives the answer.
                mApi.createKey(new SdkKeyRequest(request), new CreateKeyResultCallback(this, callback));
                stateIndex = (flowState + 0x59) % 128;
                return;
            }
        }
        String message;
        if (request != null) {
            stateIndex = (flowState + 0x7b) % 128;
            message = "OtaKeyRequest has missing mandatory fields";
        } else {
            flowState = (stateIndex + 0x2f) % 128;
            message = "OtaKeyRequest object cannot be null";
        }
        throw new IllegalArgumentException(message);
    }


    /**
     * Resets the SDK on authentication errors and posts the API result to the callback on the main thread.
     * @param callback interface receiving the result, may be null
     * @param status HTTP status of the response
     * @param code API code of the response
     */
    final void dispatchApiFailure(final ApiErrorCallback callback, final HttpStatus status, final ApiCode code)
    {
        stateIndex = (flowState + 0x7d) % 128;
        // Only two codes mean the session is gone: ACCESS_DENIED and ERROR_INVALID_AUTH_API_KEY.
        // Either one wipes local data and authentication before the caller is told. For example,
        // an ACCESS_DENIED answer leaves the SDK unauthenticated by the time onApiError runs.
        boolean authLost = code == ApiCode.ACCESS_DENIED;
        if (!authLost) {
            stateIndex = (flowState + 0x13) % 128;
            authLost = code == ApiCode.ERROR_INVALID_AUTH_API_KEY;
        }
        if (authLost) {
            // resetSdkValues() runs on the thread that delivered the failure, before the error is
            // posted.
            this.resetSdkValues();
            stateIndex = (flowState + 0x2b) % 128;
        }
        if (callback != null) {
            // A non-null callback is told through mainThread, so onApiError runs on the main
            // thread even when the failure arrived on another thread.
            mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onApiError(status, code);
                }
            });
            flowState = (stateIndex + 0xd) % 128;
        }
        int step = stateIndex + 83;
        flowState = step % 128;
        if (step % 2 != 0) {
        }
    }


    /**
     * This method generates virtual keys.
     * @param request object containing Virtual key information
     * @param callback interface used to send back the request result
     */
    protected void generateVirtualKeys( OtaKeyRequest request, GenerateTokensCallback callback)
    {
        int step = flowState + 0x67;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            this.getSecurityManager().isAuthenticated();
        }
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            step = stateIndex + 0x51;
            flowState = step % 128;
            if (step % 2 != 0) {
                request.isValid();
            }
            if (request.isValid()) {
                // Same checks as createKey. GenerateTokensResultCallback handles the server
                // answer.
                mApi.generateTokens(new SdkKeyRequest(request), new GenerateTokensResultCallback(this, callback));
                step = flowState + 0x2b;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                }
                return;
            }
        }
        String message;
        if (request == null) {
            flowState = (stateIndex + 5) % 128;
            message = "OtaKeyRequest object cannot be null";
        } else {
            flowState = (stateIndex + 0x71) % 128;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }


    /**
     * This method enables a key on the server.
     * @param request object containing Virtual key information
     * @param callback interface used to send back the request result
     */
    protected void enableKey(OtaKeyRequest request, EnableKeyCallback callback)
    {
        int step = flowState + 0x3d;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            getSecurityManager().isAuthenticated();
        }
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            stateIndex = (flowState + 0x61) % 128;
            if (request.isValid()) {
                // Same checks as createKey. EnableKeyResultCallback handles the server answer.
                mApi.enableKey(new SdkKeyRequest(request), new EnableKeyResultCallback(this, callback));
                step = stateIndex + 0x4b;
                flowState = step % 128;
                if (step % 2 != 0) {
                }
                return;
            }
        }
        String message;
        if (request == null) {
            flowState = (stateIndex + 0x35) % 128;
            message = "OtaKeyRequest object cannot be null";
        } else {
            stateIndex = (flowState + 0x23) % 128;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }


    /**
     * This method updates a key on the server.
     * @param request object containing Virtual key information
     * @param callback interface used to send back the request result
     */
    protected void updateKey( OtaKeyRequest request, UpdateKeyCallback callback)
    {
        int step = stateIndex + 9;
        flowState = step % 128;
        boolean authenticated = this.getSecurityManager().isAuthenticated();
        if (step % 2 != 0) {
        }
        if (!authenticated)
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            flowState = (stateIndex + 0x17) % 128;
            if (request.isValid()) {
                // Same checks as createKey. UpdateKeyResultCallback handles the server answer.
                mApi.updateKey(new SdkKeyRequest(request), new UpdateKeyResultCallback(this, callback));
                step = flowState + 0x43;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                }
                return;
            }
        }
        String message;
        if (request == null) {
            flowState = (stateIndex + 0x77) % 128;
            message = "OtaKeyRequest object cannot be null";
        } else {
            flowState = (stateIndex + 0x27) % 128;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }


    /**
     * This method ends a key on the server.
     * @param request object containing Virtual key information
     * @param callback interface used to send back the request result
     */
    protected void endKey(final OtaKeyRequest request, final EndKeyCallback callback)
    {
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        else
        {
            // Validation and queueing run under locker, the monitor getBleManager() also holds, so
            // no BLE manager is being built while the request is queued. EndKeyRunnable then does
            // the work on the database thread.
            synchronized (locker)
            {
                if(request == null || !request.isValid())
                {
                    throw new IllegalArgumentException(request == null ? "OtaKeyRequest object cannot be null" : "OtaKeyRequest has missing mandatory fields");
                }
                else
                {
                    // Unlike the other key calls, ending a key is handed to the database thread
                    // instead of being sent straight through mApi.
                    databaseExecutor.execute(new EndKeyRunnable(this, request, callback));
                }
            }
        }
    }


    /**
     * This method retrieves a key from the server.
     * @param request object containing Virtual key information
     * @param callback interface used to send back the request result
     */
    protected void getKey( OtaKeyRequest request, GetKeyCallback callback)
    {
        int step = flowState + 0x7b;
        stateIndex = step % 128;
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            step = stateIndex + 0x3d;
            flowState = step % 128;
            if (step % 2 != 0) {
                request.isValid();
            }
            if (request.isValid()) {
                // Same checks as createKey. GetKeyResultCallback handles the server answer.
                mApi.getKey(new SdkKeyRequest(request), new GetKeyResultCallback(this, callback));
                step = stateIndex + 0x29;
                flowState = step % 128;
                if (step % 2 != 0) {
                }
                return;
            }
        }
        String message;
        if (request == null) {
            flowState = (stateIndex + 0x31) % 128;
            message = "OtaKeyRequest object cannot be null";
        } else {
            stateIndex = (flowState + 0x3d) % 128;
            message = "OtaKeyRequest has missing mandatory fields";
        }
        throw new IllegalArgumentException(message);
    }


    /**
     * This method releases the BLE manager, stops keeping the service alive
     * and resets the used key.
     */
    final void killBluetooth()
    {
        int step = flowState + 0x2b;
        int index = step % 128;
        stateIndex = index;
        if (step % 2 == 0) {
        }
        // Does nothing unless a key is in use. With a key in use, an existing BLE manager is
        // detached from its listener, disconnected and dropped, and foreground mode ends. The used
        // key is then cleared both here and in the NFC receiver.
        if(mUsedKey != null)
        {
            flowState = (index + 0x13) % 128;
            if(mBleManager != null)
            {
                flowState = (index + 1) % 128;

                OtaLogger.log(5, "CalleBexService", "killing bluetooth !");

                // release the BLE manager
                mBleManager.setListener(null);
                mBleManager.disconnect();
                // Dropping the reference makes the next getBleManager() build a new manager for
                // whichever key is in use at that time.
                mBleManager = null;

                this.stopKeepServiceAlive();
                stateIndex = (flowState + 0x2f) % 128;
            }
            // setUsedKey(null) runs even when no manager existed, so the used key is always
            // cleared on this path.
            this.setUsedKey(null);
            flowState = (stateIndex + 0x63) % 128;
        }
        flowState = (stateIndex + 15) % 128;
    }


    /**
     * This method lists the user's keys from the server.
     * @param callback interface used to send back the request result
     */
    protected void getKeys(GetKeysCallback callback)
    {
        int step = stateIndex + 0x39;
        flowState = step % 128;
        if (step % 2 != 0) {
            this.getSecurityManager().isAuthenticated();
        }
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        // No request object is needed. The Api lists the keys of the session, and
        // GetKeysResultCallback receives them.
        mApi.getKeys(new GetKeysResultCallback(this, callback));
        stateIndex = (flowState + 0x17) % 128;
    }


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
        // Uses mUsedKey as it stands, without loading the active key. Before any key has been
        // used, this logs and returns null.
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
        // A key without a vehicle hands null to the mapper. Otherwise the single most recent row
        // of the vehicle's data (highest _id) is read on the caller's thread.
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
        OtaVehicleData otaVehicleData = VehicleMapper.toOtaVehicleData(vehicleSynthesis);
        int i8 = flowMirror;
        int i9 = (i8 ^ 0x23) + ((i8 & 0x23) << 1);
        flowCounter = i9 % 128;
        int i10 = i9 % 2;
        return otaVehicleData;
    }


    protected synchronized void syncVehicleData(SyncVehicleDataCallback callback) {
        int i = flowCounter;
        int i1 = (i ^ 0x19) + ((i & 0x19) << 1);
        flowMirror = i1 % 128;
        int i2 = i1 % 2;
        // saveSynthesis also calls this method with a null callback after each save. Without
        // authentication it throws CoreException there as well. The method is synchronized on the
        // service instance, like log().
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // SyncVehiclesRunnable receives this service and the caller's callback and reports the
        // outcome.
        databaseExecutor.execute(new SyncVehiclesRunnable(this, callback));
        int i3 = flowMirror;
        int i4 = ((i3 | 0x2b) << 1) - ~-(i3 ^ 0x2b) - 1;
        flowCounter = i4 % 128;
        if ((i4 % 2 != 0 ? 66 : 64) != 66) {
            return;
        }
    }


    protected void getVehicles(OtaVehicleRequest otaVehicleRequest, GetVehiclesCallback callback) {
        int i = flowMirror + 20;
        int i1 = ~i + ((i & ~0) << 1);
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = 0;
        l1: {
            if ((i2 != 0 ? 0 : 1) != 1) {
                boolean authenticated = getSecurityManager().isAuthenticated();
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
                    // Only the paging values, page and size, are copied into the server request.
                    SdkVehicleRequest sdkVehicleRequest = new SdkVehicleRequest();
                    sdkVehicleRequest.setPage(otaVehicleRequest.getPage());
                    sdkVehicleRequest.setSize(otaVehicleRequest.getSize());
                    // Results arrive asynchronously through GetVehiclesResultCallback, never on the
                    // calling stack.
                    mApi.getVehicles(sdkVehicleRequest, new GetVehiclesResultCallback(this, callback));
                    int i9 = flowMirror;
                    int i10 = (i9 & ~0xb | ~i9 & 0xb) + ((i9 & 0xb) << 1);
                    flowCounter = i10 % 128;
                    if ((i10 % 2 != 0 ? 1 : i3) != 1) {
                        return;
                    }
                    return;
                }
            }
            String message;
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


    private void setSecuredRtcTime(RtcTime rtcTime, RtcTimeCallback callback) {
        int i = flowMirror;
        int i1 = i & ~0x31 | ~i & 0x31;
        int i2 = 1;
        int i3 = (i & 0x31) << 1;
        int i4 = ((i1 | i3) << 1) - (i1 ^ i3);
        int i5 = i4 % 128;
        flowCounter = i5;
        if ((i4 % 2 != 0 ? 67 : 20) != 0) {
            // Returns without calling the callback when there is no RTC data, no key in use, or a
            // key without a vehicle.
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
                return;
            }
            if (mUsedKey.getVehicle() == null) {
                int i6 = flowCounter + 36;
                int i7 = ~i6 + ((i6 & ~0) << 1);
                flowMirror = i7 % 128;
                if ((i7 % 2 != 0 ? 0 : i2) == 0) {
                    return;
                }
                return;
            }
            // Sends the vehicle's OTA id together with the random value carried by rtcTime. The
            // answer is delivered through SecuredRtcTimeResultCallback.
            mApi.getSecuredRtcTime(this.mUsedKey.getVehicle().getOtaId(), rtcTime.getRandom(),
                    new SecuredRtcTimeResultCallback(this, callback));
            int i6 = flowCounter;
            int i7 = (i6 & 0x4d) + (i6 | 0x4d);
            flowMirror = i7 % 128;
            int i8 = i7 % 2;
            return;
        }
    }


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
        // Hands the chosen mode, 2 or 0, to the two-argument scan.
        scan(i2, bleScanCallback);
        int i3 = flowCounter;
        int i4 = i3 & 5;
        int i5 = ((i3 | 5) & ~i4) + (i4 << 1);
        flowMirror = i5 % 128;
        int i6 = i5 % 2;
    }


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
                if (!authenticated) {
                    break l1;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break l1;
            }
            // Without a BLE manager, meaning the used key has no virtual key, the callback gets
            // TOKENS_EMPTY and no scan starts. If getBleManager() throws instead, for example
            // because no key is enabled, the exception reaches the caller.
            if ((getBleManager() == null ? 0 : 1) != 1) {
                int i7 = flowCounter;
                int i8 = ((i7 | 0x3f) << 1) - (i7 ^ 0x3f);
                flowMirror = i8 % 128;
                if ((i8 % 2 == 0 ? 0 : 1) != 2) {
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
            }
            // Scan results arrive through the VoidCallback. onDone becomes onDeviceFound, and
            // errors are forwarded unchanged.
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


    protected void stopScanning() {
        int i = flowCounter;
        int i1 = i & 0x73;
        int i2 = i1 - ~-(-(i ^ 0x73 | i1)) - 1;
        flowMirror = i2 % 128;
        l1: {
            if ((i2 % 2 == 0 ? 0 : 1) != 1) {
                boolean authenticated = getSecurityManager().isAuthenticated();
                if (!authenticated) {
                    break l1;
                }
            } else if (!getSecurityManager().isAuthenticated()) {
                break l1;
            }
            // Without a BLE manager there is no scan to stop, so the call returns quietly.
            if (getBleManager() == null) {
                int i3 = flowCounter;
                int i4 = ((i3 | 0x60) << 1) - (i3 ^ 0x60);
                int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
                flowMirror = i5 % 128;
                if ((i5 % 2 == 0 ? 4 : 85) != 4) {
                    return;
                }
                return;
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


    protected void connect(boolean showNotification, BleConnectionCallback callback) {
        int i = flowCounter;
        int i1 = 1;
        int i2 = ((i | 0x3f) << 1) - (i ^ 0x3f);
        flowMirror = i2 % 128;
        int i3 = i2 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        // With a BLE manager, ConnectionListener follows the connection and the version read that
        // comes after it. Without one, the callback gets TOKENS_EMPTY.
        int i4 = getBleManager() == null ? 91 : 26;
        int i5 = 77;
        if (i4 != 91) {
            getBleManager().connect(new ConnectionListener(this, showNotification, callback));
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
    }


    /**
     * Shortcut that always requests the foreground notification during the connection.
     */
    protected void connect(BleConnectionCallback callback) {
        int i = flowCounter;
        int i1 = i & 5;
        int i2 = i1 - ~(i ^ 5 | i1) - 1;
        flowMirror = i2 % 128;
        connect(true, callback);
    }


    /**
     * Follows one connection attempt. onProgress means the link is up and starts the version read.
     * The host's onConnected comes only after that read answers, whether or not it succeeds.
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
            // Versions from an earlier connection are cleared first, so csmVersion is null until
            // this connection's read answers. The progress value is logged as the RSSI.
            service.csmVersion = null;
            service.bleVersion = null;
            service.log("connect", new StringBuilder("showNotification::").append(showNotification).toString(),
                    LogSource.EXTERNAL, "onConnected", "RSSI:".concat(String.valueOf(progress)), true);
            if (this.showNotification) {
                // Foreground mode keeps the service running while the link is open. It ends in
                // disconnect(), on a change to DISCONNECTED, in onBluetoothOff and in
                // killBluetooth.
                service.startKeepServiceAlive();
            }
            // Uses the field directly instead of getBleManager(); the manager exists here because
            // it is the one that connected.
            service.mBleManager.readVersions(this);
        }

        @Override
        public final void onFailure(int progress, BleError bleError) {
            // A connection failure is logged with success false and forwarded as the BLE error.
            service.log("connect", new StringBuilder("showNotification::").append(showNotification).toString(),
                    LogSource.EXTERNAL, "onConnectionError::".concat(String.valueOf(bleError)),
                    "RSSI:".concat(String.valueOf(progress)), false);
            BleConnectionCallback bleConnectionCallback = this.callback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onBleError(bleError);
            }
        }

        @Override
        public final void onValues(Float csmVersion, Float bleVersion) {
            service.csmVersion = csmVersion;
            service.bleVersion = bleVersion;
            BleConnectionCallback bleConnectionCallback = this.callback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onConnected();
            }
        }

        /**
         * A failed version read still reports onConnected. Both versions then stay null, so
         * unlockDoors with withAuthStart false sends plain UNLOCK_DOORS.
         */
        @Override
        public final void onError(BleError bleError) {
            BleConnectionCallback bleConnectionCallback = this.callback;
            if (bleConnectionCallback != null) {
                bleConnectionCallback.onConnected();
            }
        }
    }


	protected boolean registerBleEvents(int tag, BleListener listener) {
		index = (flag + 86 - 1) % 128;
		try {
			// Returns false with an error log on a device without BLE, or for a null listener.
			// Otherwise it stores the listener under tag and returns true. No authentication is
			// required.
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				throw new BleException(BleError.BLE_NOT_AVAILABLE, "Bluetooth Low energy is not available");
			}

			if (listener == null) {
				int nullBase = flag;
				int nullSum = ((nullBase | 0x1e) << 1) - (nullBase ^ 0x1e);
				int nullStep = (nullSum & ~0) + (nullSum | 0xffffffff);
				index = nullStep % 128;
				OtaLogger.log(6, "CalleBexService", "BleListener can not be null");
				int nullExitBase = index;
				int nullExit = ((nullExitBase ^ 0x3b | nullExitBase & 0x3b) << 1)
						- ~-(~nullExitBase & 0x3b | nullExitBase & ~0x3b) - 1;
				flag = nullExit % 128;
				if (nullExit % 2 != 0) {
				}
				return false;
			}

			// A listener already stored under the same tag is replaced, and only a warning is
			// logged.
			if (mBleEventCallback.get(tag) != null) {
				int duplicateBase = index;
				int duplicateXor = duplicateBase ^ 0x27;
				int duplicateCarry = (duplicateBase & 0x27) << 1;
				int duplicateStep = ((duplicateXor | duplicateCarry) << 1) - (duplicateCarry ^ duplicateXor);
				flag = duplicateStep % 128;
				if (duplicateStep % 2 != 0) {
					OtaLogger.log(2, "CalleBexService", "register BLE Event on an existing one");
				} else {
					OtaLogger.log(5, "CalleBexService", "register BLE Event on an existing one");
				}
				int replacedBase = index;
				int replacedSum = (replacedBase ^ 0x6e) + ((replacedBase & 0x6e) << 1);
				int replaced = ~replacedSum + ((replacedSum & ~0) << 1);
				flag = replaced % 128;
			}

			OtaLogger.log(3, "CalleBexService", "register BLE listener with id " + tag);
			mBleEventCallback.put(tag, listener);

			int registeredBase = flag;
			int registeredAnd = registeredBase & 0x7b;
			int registeredOr = registeredBase ^ 0x7b | registeredAnd;
			int registered = ((registeredAnd | registeredOr) << 1) - (registeredOr ^ registeredAnd);
			index = registered % 128;
			if (registered % 2 == 0) {
			}
			return true;
		}

		catch (BleException e) {
			OtaLogger.log(6, "CalleBexService", "Cannot register BLE listener because: " + e.getMessage());
			return false;
		}
	}


	/**
	 * Unregister the {@link BleListener} with the id tag.
	 *
	 * @param tag the id tag for the {@link BleListener}
	 * @return true if a {@link BleListener} with the id tag has been found and removed. False otherwise.
	 */
	protected boolean unregisterBleEvent(int tag) {
		int start = index;
		int sum = ((start | 0x46) << 1) - (start ^ 0x46);
		int entry = ((sum | 0xffffffff) << 1) - ~sum;
		flag = entry % 128;
		// Returns true only when a listener was found under tag and removed. An unknown tag logs
		// an error and returns false.
		if (mBleEventCallback.get(tag) != null) {
			OtaLogger.log(3, "CalleBexService", "unregister BLE listener with id " + tag);
			if (mBleEventCallback.remove(tag) == null) {
				int missBase = flag;
				int missStep = ((missBase ^ 0x57 | missBase & 0x57) << 1) - (~missBase & 0x57 | missBase & ~0x57);
				index = missStep % 128;
				if (missStep % 2 == 0) {
				}
				return false;
			}
			int removedBase = flag;
			int removedOr = removedBase | 0x4b;
			int removed = (removedOr << 1) - ~-(~(removedBase & 0x4b) & removedOr) - 1;
			index = removed % 128;
			return true;
		}

		int absentBase = flag;
		int absentAnd = absentBase & 0x51;
		int absent = ((absentBase ^ 0x51 | absentAnd) << 1) - ((absentBase | 0x51) & ~absentAnd);
		index = absent % 128;
		OtaLogger.log(6, "CalleBexService", "no BLE listener registered with the id " + tag);
		int loggedBase = index;
		int loggedAnd = loggedBase & 0x43;
		int loggedShift = (loggedBase ^ 0x43 | loggedAnd) << 1;
		int loggedNeg = -((loggedBase | 0x43) & ~loggedAnd);
		int logged = ((loggedShift | loggedNeg) << 1) - (loggedNeg ^ loggedShift);
		flag = logged % 128;
		return false;
	}


	/**
	 * Disconnect from the car.
	 *
	 * @param disconnectCallback Will be called with the result on this disconnection request. May be null.
	 */
	protected void disconnect(final BleDisconnectionCallback disconnectCallback) {
		int start = index;
		int sum = (start & 0x4e) + (start | 0x4e);
		int entry = ((sum | 0xffffffff) << 1) - ~sum;
		flag = entry % 128;
		if (entry % 2 != 0) {
			getSecurityManager().isAuthenticated();
		}

		if (!getSecurityManager().isAuthenticated()) {
			throw new CoreException("The SDK is not authenticated.");
		}

		// Even without a BLE manager the caller gets an answer, namely TOKENS_EMPTY.
		if (getBleManager() == null) {
			// If BleManager object is null, still call callback method.
			int current = index;
			int missing = (current ^ 0x49) + ((current & 0x49) << 1);
			flag = missing % 128;
			if (disconnectCallback != null) {
				int shifted = (current | 0x3f) << 1;
				int negated = -(~current & 0x3f | current & ~0x3f);
				int notify = ((shifted | negated) << 1) - (negated ^ shifted);
				flag = notify % 128;
				disconnectCallback.onBleError(BleError.TOKENS_EMPTY);
				index = (flag + 80 - 1) % 128;
			}
			index = ((flag & 0x53) + (flag | 0x53)) % 128;
			return;
		}

		// Cleared before the disconnect is sent, so the next connection asks the vehicle for its
		// time again in configureCsmTime.
		isTimeSet = false;
		getBleManager().disconnect(new NoArgCallback() {
			@Override
			public void onFinished() {
				log("disconnect", null, LogSource.EXTERNAL, "onDisconnected", null, true);
				// Foreground mode ends only once the disconnection is confirmed. On an error the
				// service stays in the foreground and the error is forwarded.
				stopKeepServiceAlive();
				if (disconnectCallback != null) {
					disconnectCallback.onDisconnected();
				}
			}

			@Override
			public void onError(BleError bleError) {
				log("disconnect", null, LogSource.EXTERNAL, "onSdkBleError::" + bleError, null, false);
				if (disconnectCallback != null) {
					disconnectCallback.onBleError(bleError);
				}
			}
		});
		int done = (flag & 0x5f) - ~(flag | 0x5f) - 1;
		index = done % 128;
		if (done % 2 == 0) {
		}
	}


	/**
	 * Save the vehicle synthesis to the database. Also update the last vehicle synthesis
	 * of the vehicle of the used key.
	 *
	 * @param completeVehicleSynthesis the vehicle synthesis the user wants to save
	 * @return the updated last vehicle synthesis, or null if nothing was saved
	 */
	private LastVehicleSynthesis saveSynthesis(VehicleSynthesis completeVehicleSynthesis) {
		int start = flag;
		int entry = (start & 0x5d) + (start | 0x5d);
		index = entry % 128;

		// Returns null without saving when the data or its raw form is missing, or when no key is
		// in use and none is active. Otherwise the new row is saved and a sync is queued. The
		// vehicle's last-data row is then merged with the new row and saved. A key without a
		// vehicle returns null after the first save.
		if (completeVehicleSynthesis != null) {
			int check = (start & 0x57) + (start | 0x57);
			index = check % 128;
			if (check % 2 == 0) {
				completeVehicleSynthesis.getRawSynthesis();
			}

			if (completeVehicleSynthesis.getRawSynthesis() != null) {
				// Use the active key if no key is in use
				if (mUsedKey == null) {
					int keyStep = flag + 82 - 0 - 1;
					index = keyStep % 128;
					Key key = ActiveKey.getActiveKey();
					if (keyStep % 2 == 0) {
					}
					// No used key and no active key: nothing is saved.
					if (key == null) {
						OtaLogger.log(6, "CalleBexService", "No used key found ??!!");
						int missingBase = flag;
						int missing = (missingBase ^ 0x18) + ((missingBase & 0x18) << 1) - 0 - 1;
						index = missing % 128;
						if (missing % 2 == 0) {
						}
						return null;
					}

					// The active key becomes the used key, for the NFC receiver as well.
					setUsedKey(key);
					int shifted = index + 68;
					int found = ((shifted | 0xffffffff) << 1) - ~shifted;
					flag = found % 128;
				}

				// The full row is saved first. syncVehicleData(null) then queues a sync with no
				// callback; without authentication it throws CoreException after this save has
				// happened.
				completeVehicleSynthesis.save();
				syncVehicleData(null);

				Key usedKey = mUsedKey;
				if (usedKey.getVehicle() != null) {
					LastVehicleSynthesis lastVehicleSynthesis = usedKey.getVehicle().getLastVehicleSynthesis();
					// A vehicle without a last-data row gets a new one, which is saved at the end.
					if (lastVehicleSynthesis == null) {
						lastVehicleSynthesis = new LastVehicleSynthesis();
						index = (flag + 72 - 1) % 128;
					}

					// A mileage of -1 means unknown. A known value replaces the stored one only
					// when it is larger. For example, stored 1200 and new 1150 keep 1200, while
					// new 1250 stores 1250 with its date and odometer unit.
					if (completeVehicleSynthesis.getSynthesis().getMileageCurrent() != -1.0F) {
						int mileageBase = index;
						int mileageStep = ((mileageBase | 0x3b) << 1) - (~mileageBase & 0x3b | mileageBase & ~0x3b);
						flag = mileageStep % 128;
						if (mileageStep % 2 != 0) {
							completeVehicleSynthesis.getSynthesis().getMileageCurrent();
							lastVehicleSynthesis.getMileage().floatValue();
						}
						if (completeVehicleSynthesis.getSynthesis().getMileageCurrent() > lastVehicleSynthesis.getMileage()) {
							lastVehicleSynthesis.setMileage(Float.valueOf(completeVehicleSynthesis.getSynthesis().getMileageCurrent()));
							lastVehicleSynthesis.setLastMileageCaptureDate(completeVehicleSynthesis.getSynthesis().getDate().toDate());
							lastVehicleSynthesis.setOdometerUnit(completeVehicleSynthesis.getSynthesis().getOdometerUnit());
							int mileageDoneBase = flag;
							int mileageAnd = mileageDoneBase & 0x3f;
							int mileageDone = ((mileageDoneBase | 0x3f) & ~mileageAnd) - ~-(-(mileageAnd << 1)) - 1;
							index = mileageDone % 128;
						}
					}

					// Energy is copied when it differs from the stored level and is not -1. For
					// example, stored 40 and new 40 change nothing, while new 35 stores 35 with
					// its type, unit and date.
					if (completeVehicleSynthesis.getSynthesis().getEnergyCurrent() != lastVehicleSynthesis.getEnergyLevel()) {
						int energyBase = index;
						int energyLow = energyBase & 0x33;
						int energyHigh = -(-(energyBase ^ 0x33 | energyLow));
						int energyStep = (energyLow ^ energyHigh) + ((energyHigh & energyLow) << 1);
						flag = energyStep % 128;
						if (energyStep % 2 != 0) {
							completeVehicleSynthesis.getSynthesis().getEnergyCurrent();
						}
						if (completeVehicleSynthesis.getSynthesis().getEnergyCurrent() != -1.0F) {
							int energyShift = index + 115 - 1;
							int energyNext = ((energyShift | 0xffffffff) << 1) - ~energyShift;
							flag = energyNext % 128;
							lastVehicleSynthesis.setEnergyLevel(Float.valueOf(completeVehicleSynthesis.getSynthesis().getEnergyCurrent()));
							lastVehicleSynthesis.setEnergyType(completeVehicleSynthesis.getSynthesis().getEnergyType());
							lastVehicleSynthesis.setFuelUnit(completeVehicleSynthesis.getSynthesis().getFuelUnit());
							lastVehicleSynthesis.setLastEnergyCaptureDate(completeVehicleSynthesis.getSynthesis().getDate().toDate());
							int energyDoneBase = flag;
							int energyAnd = energyDoneBase & 0x4d;
							int energyXor = (energyDoneBase | 0x4d) & ~energyAnd;
							int energyCarry = energyAnd << 1;
							int energyDone = ((energyXor | energyCarry) << 1) - (energyXor ^ energyCarry);
							index = energyDone % 128;
						}
					}

					// Doors state is copied only when present, so data without it keeps the last
					// known doors state.
					if (completeVehicleSynthesis.getDoorsState() != null) {
						int doorsBase = flag;
						int doorsLow = doorsBase & 0x15;
						int doorsHigh = -(-(doorsBase ^ 0x15 | doorsLow));
						int doorsStep = ((doorsLow | doorsHigh) << 1) - (doorsHigh ^ doorsLow);
						index = doorsStep % 128;
						if (doorsStep % 2 == 0) {
							lastVehicleSynthesis.setDoorsState(completeVehicleSynthesis.getDoorsState());
						}
						lastVehicleSynthesis.setDoorsState(completeVehicleSynthesis.getDoorsState());
						int doorsDoneBase = index;
						int doorsXor = doorsDoneBase ^ 0x25;
						int doorsDone = ((doorsDoneBase & 0x25 | doorsXor) << 1) - ~-doorsXor - 1;
						flag = doorsDone % 128;
					}

					// Engine state is copied every time, whatever the other fields hold.
					lastVehicleSynthesis.setEngineRunning(completeVehicleSynthesis.getSynthesis().isEngineRunning());

					// The phone position is copied only when it carries a capture date.
					if (completeVehicleSynthesis.getPhoneGpsCaptureDate() != null) {
						int phoneBase = flag;
						int phoneXor = phoneBase ^ 0x13;
						int phoneCarry = -(-((phoneBase & 0x13) << 1));
						int phoneStep = (phoneXor & phoneCarry) + (phoneCarry | phoneXor);
						index = phoneStep % 128;
						lastVehicleSynthesis.setPhoneGpsAccuracy(completeVehicleSynthesis.getPhoneGpsAccuracy());
						lastVehicleSynthesis.setPhoneGpsLongitude(completeVehicleSynthesis.getPhoneGpsLongitude());
						lastVehicleSynthesis.setPhoneGpsLatitude(completeVehicleSynthesis.getPhoneGpsLatitude());
						lastVehicleSynthesis.setPhoneGpsCaptureDate(completeVehicleSynthesis.getPhoneGpsCaptureDate());
						index = ((flag & 0x69) + (flag | 0x69)) % 128;
					}

					// The vehicle position is copied only when both coordinates are non-zero. For
					// example, latitude 48.85 with longitude 0.0 keeps the old position and its
					// date.
					if (completeVehicleSynthesis.getGpsLatitude() != 0.0F) {
						int gpsBase = index;
						int gpsAnd = gpsBase & 0x59;
						int gpsStep = ((gpsBase | 0x59) & ~gpsAnd) + (gpsAnd << 1);
						flag = gpsStep % 128;
						if (completeVehicleSynthesis.getGpsLongitude() != 0.0F) {
							int gpsNextBase = flag;
							int gpsNext = ((gpsNextBase | 7) << 1) - (gpsNextBase ^ 7);
							index = gpsNext % 128;
							lastVehicleSynthesis.setGpsLongitude(Float.valueOf(completeVehicleSynthesis.getGpsLongitude()));
							lastVehicleSynthesis.setGpsLatitude(Float.valueOf(completeVehicleSynthesis.getGpsLatitude()));
							lastVehicleSynthesis.setLastGpsCaptureDate(completeVehicleSynthesis.getGpsCaptureDate());
							flag = ((index & 0x1d) + (index | 0x1d)) % 128;
						}
					}

					// These fields are copied on every save, so the last-data row always takes the
					// newest capture date, battery voltage, DTC count, charger flag and lamp flag.
					lastVehicleSynthesis.setLastCaptureDate(completeVehicleSynthesis.getSynthesis().getDate().toDate());
					lastVehicleSynthesis.setBatteryVoltage(Float.valueOf(completeVehicleSynthesis.getSynthesis().getBatteryVoltage()));
					lastVehicleSynthesis.setActiveDtcNumber(completeVehicleSynthesis.getSynthesis().getActiveDtcErrorCode());
					lastVehicleSynthesis.setConnectedToCharger(completeVehicleSynthesis.getSynthesis().isConnectedToLoader());
					lastVehicleSynthesis.setMalfunctionIndicatorLamp(completeVehicleSynthesis.getSynthesis().isMalfunctionIndicatorLamp());
					lastVehicleSynthesis.save();

					int savedBase = flag;
					int saved = (savedBase ^ 0x6d) + ((savedBase & 0x6d) << 1);
					index = saved % 128;
					if (saved % 2 == 0) {
					}
					return lastVehicleSynthesis;
				}

				// The used key has no vehicle. The full row is already saved, but no last-data row
				// is touched and null is returned.
				int vehicleBase = index;
				int vehicleStep = ((vehicleBase | 7) << 1) - (vehicleBase ^ 7);
				flag = vehicleStep % 128;
				if (vehicleStep % 2 == 0) {
					OtaLogger.log(6, "LastVehicleSynthesisService", "No vehicle found in key object, abort command");
				} else {
					OtaLogger.log(91, "LastVehicleSynthesisService", "No vehicle found in key object, abort command");
				}
				return null;
			}
		}

		int endBase = index;
		int endAnd = endBase & 0x17;
		int endStep = endAnd + (endBase ^ 0x17 | endAnd);
		flag = endStep % 128;
		if (endStep % 2 != 0) {
		}
		return null;
	}


    protected void disableEngine(boolean isInMotion, final BleDisableEngineCallback callback) {
        if (getSecurityManager().isAuthenticated()) {
            if (getBleManager() != null) {

                // Checks run in order: authentication (CoreException), a BLE manager, then a
                // virtual key for the used key looked up with true as the second argument. If
                // either of the last two is missing, the callback gets TOKENS_EMPTY. The boolean
                // goes to sendAction as its first argument and to DisableEngineVehicleCallback.
                VirtualKey nfcKey = KeyRepository.findVirtualKey(mUsedKey, true);
                if (nfcKey != null) {
                    getBleManager().sendAction(isInMotion, getSecurityManager().getToken(),
                            VehicleAction.DISABLE_ENGINE, mUsedKey, nfcKey, new DisableEngineVehicleCallback(this, callback, isInMotion));
                } else if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                }
            } else if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
        } else {
            throw new CoreException("The SDK is not authenticated.");
        }
    }



    final void handleCsmDataCallback(final String methodName, final BleVehicleDataCallback callback, final VehicleSynthesis vehicleData) {
        String rawData;
        // The raw data, or "Error" when it is missing, is logged. saveSynthesis then runs on the
        // current thread before any callback is posted.
        if (vehicleData == null || vehicleData.getRawSynthesis() == null) {
            rawData = "Error";
        } else {
            rawData = vehicleData.getRawSynthesis();
        }
        log(methodName, null, LogSource.EXTERNAL, "onCsmData::" + rawData, null, true);

        final LastVehicleSynthesis lastSynthesis = saveSynthesis(vehicleData);

        if (callback != null) {
            if (vehicleData != null && vehicleData.getRawSynthesis() != null) {

                // Two updates are posted in this order: first the merged last data, then the data
                // just read. saveSynthesis can return null, and the first mapper call then
                // receives that null.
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
                // Missing data reaches the caller as OPERATION_ABORTED, posted on the main thread.
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBleError(BleError.OPERATION_ABORTED);
                    }
                });
            }
        }
    }


    protected BluetoothState getBluetoothState() {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }

        BluetoothState result;
        try {
            // Any exception while getting or asking the manager is logged and reported as
            // DISCONNECTED. This includes getBleManager() throwing, and the call failing on a null
            // manager.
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
                // Only CONNECTED counts. getBluetoothState has already turned errors into
                // DISCONNECTED.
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


    protected boolean isOperationInProgress() {
        if (getSecurityManager().isAuthenticated()) {
            boolean result = getBleManager().isOperationInProgress();
            return result;
        } else {
            throw new CoreException("The SDK is not authenticated.");
        }
    }


    protected void getVehicleData(final BleVehicleDataCallback callback) {
        if (getSecurityManager().isAuthenticated()) {

            // Requests the vehicle data with the used key and the security token. The answer is
            // saved and posted by handleCsmDataCallback. Errors are logged and forwarded straight
            // from the BLE callback, without going through mainThread.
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


    private void listenBleEvent() {
        // Installed each time getBleManager() builds a new manager, so each manager has one event
        // listener pointing at this service.
        mBleManager.setEventListener(new BluetoothStateListener() {
            @Override
            public void onEvent(final EventValue event) {
                OtaOperation op = CsmEventConverter.toOtaOperation(event.getEventByte());
                OtaState st = CsmEventConverter.toOtaState(event.getEventByte());

                // Log on debug console
                String msg = "General action event [" + op + ", " + st + "], registered callback: " + mBleEventCallback.size();
                OtaLogger.log(Log.DEBUG, TAG, msg);

                // Engine start and stop and door lock and unlock events first trigger a vehicle
                // data read. Listeners hear about these events only after that read ends, through
                // EventDataRunnable. Every other event is logged and sent to the listeners at
                // once.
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

                // Any move to DISCONNECTED ends foreground mode and clears the RTC flag.
                if (newState == BluetoothState.DISCONNECTED) {
                    stopKeepServiceAlive();
                    isTimeSet = false;
                }

                // Only three transitions are written to the action log: CONNECTING to CONNECTED,
                // CONNECTED to DISCONNECTED, and DISCONNECTING to DISCONNECTED. Every change still
                // reaches the listeners.
                if (newState == BluetoothState.CONNECTED && oldState == BluetoothState.CONNECTING
                        || newState == BluetoothState.DISCONNECTED && oldState == BluetoothState.CONNECTED
                        || newState == BluetoothState.DISCONNECTED && oldState == BluetoothState.DISCONNECTING) {
                    log("listenBleEvent", null, LogSource.CSM, "onBluetoothStateChanged::" + newState.toString(), null, true);
                }

                dispatchBleStateChanged(oldState, newState);
            }
        });
    }


    final void getVehicleDataOnEvent(EventValue event) {
        try {
            // If starting the read fails, for example because getBleManager() throws, the
            // listeners are still told about the event, with an error noted in the log.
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


    /**
     * Forwards a performed action to every registered BLE listener.
     */
    private void dispatchBleActionPerformed(OtaOperation operation, OtaState state) {
        int i = flowState;
        int i1 = i & 0x37;
        int i2 = (i ^ 0x37 | i1) << 1;
        int i3 = -((i | 0x37) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        // Walks the listener map once. Each non-null listener gets the operation and its state in
        // the map's iteration order, which for a HashMap is not the registration order.
        Iterator<BleListener> iterator = mBleEventCallback.values().iterator();
        int i6 = stateIndex + 21;
        flowState = i6 % 128;
        int i7 = i6 % 2;
        while ((iterator.hasNext() ? 81 : 42) != 42) {
            int i8 = flowState;
            int i9 = i8 & 0x51;
            int i10 = ((i8 | 0x51) & ~i9) + (i9 << 1);
            stateIndex = i10 % 128;
            // Every listener is taken here: the other branch of this check dropped one unnotified
            // and then failed on purpose.
            {
                BleListener listener = iterator.next();
                if ((listener != null ? 94 : 35) != 35) {
                    int i11 = stateIndex;
                    int i12 = ((i11 | 0x3d) << 1) - (0x3d ^ i11);
                    flowState = i12 % 128;
                    int i13 = i12 % 2;
                    listener.onActionPerformed(operation, state);
                    int i14 = stateIndex;
                    int i15 = (i14 ^ 0x52) + ((i14 & 0x52) << 1);
                    int i16 = ~i15 + ((i15 & ~0) << 1);
                    flowState = i16 % 128;
                    int i17 = i16 % 2;
                }
                int i11 = flowState;
                int i12 = (i11 & 0x11) + (i11 | 0x11);
                stateIndex = i12 % 128;
                int i13 = i12 % 2;
            }
        }
        int i8 = stateIndex;
        int i9 = i8 & ~0x1b | ~i8 & 0x1b;
        int i10 = (i8 & 0x1b) << 1;
        int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
        flowState = i11 % 128;
        if ((i11 % 2 == 0 ? 33 : 15) == 15) {
            return;
        }
    }


    /**
     * Handle event sent from the {@link BleManager} when the bluetooth changed state.
     */
    private void dispatchBleStateChanged(BluetoothState previousState, BluetoothState newState) {
        int i = flowState;
        int i1 = i & 0x53;
        int i2 = ((i | 0x53) & ~i1) - ~-(-(i1 << 1)) - 1;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // Walks the same map as dispatchBleActionPerformed. With no listeners registered, it
        // returns at once.
        Iterator<BleListener> iterator = mBleEventCallback.values().iterator();
        int i4 = flowState + 24 - 1;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int i6 = 0;
            if ((hasNext ? 0 : 1) != 1) {
                int i7 = flowState;
                int i8 = (i7 | 0x49) << 1;
                int i9 = -(~i7 & 0x49 | i7 & ~0x49);
                int i10 = (i8 & i9) + (i9 | i8);
                stateIndex = i10 % 128;
                // Every listener is taken here: the other branch of this check dropped one
                // unnotified and then failed on purpose.
                {
                    BleListener listener = iterator.next();
                    // Null listeners are skipped, and the others receive the new state first, then
                    // the previous one, as BleListener (and ota_keys.Connection) reads them.
                    if ((listener != null ? 0 : 1) == 0) {
                        int i11 = stateIndex;
                        int i12 = (i11 ^ 0x23) + ((i11 & 0x23) << 1);
                        flowState = i12 % 128;
                        if ((i12 % 2 == 0 ? 1 : 0) != 0) {
                            listener.onBluetoothStateChanged(newState, previousState);
                        } else {
                            listener.onBluetoothStateChanged(newState, previousState);
                        }
                    }
                    int i11 = flowState;
                    int i12 = ((i11 | 0x2e) << 1) - (i11 ^ 0x2e) - 0 - 1;
                    stateIndex = i12 % 128;
                    int i13 = i12 % 2;
                    continue;
                }
            }
            int i7 = stateIndex;
            int i8 = (i7 & 0x4f) + (i7 | 0x4f);
            flowState = i8 % 128;
            // The other parity failed on purpose here, which now would loop for ever.
            return;
        }
    }


    /**
     * Asks the CSM for a valid time reference, unless the time is already set or the given error
     * does not need a time configuration.
     *
     * @param logTag              tag of the caller, used in the logs
     * @param errorCallback       used to notify of the error that occurs during the process
     * @param errorReason         the reason of the error, typically provided with the error Callback
     * @param internalBleCallback called once the time has been configured
     */
    final void configureCsmTime(final String logTag, final BleErrorCallback errorCallback, BleError errorReason, final ActionCallback internalBleCallback) {
        int i1 = stateIndex + 91;
        int i2 = 1;
        int i3 = 0;
        int i4 = i1 - 1 - 0 - 1;
        flowState = i4 % 128;
        // There are three outcomes. If the time is already set, the error is only logged and
        // forwarded. If the error is not NO_TIME_SET, KEY_INVALID, KEY_TOO_EARLY or KEY_TOO_LATE,
        // it is forwarded without a time request. Otherwise the vehicle is asked for its RTC data,
        // which goes on to setSecuredRtcTime.
        requestTime: {
            if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                if ((this.isTimeSet ? 1 : 0) != 0) {
                    break requestTime;
                }
            } else {
                boolean isTimeSet = this.isTimeSet;
                int i5;
                i5 = isTimeSet ? 0 : 1;
                if (i5 == 0) {
                    break requestTime;
                }
            }
            checkError: {
                // Example: KEY_TOO_EARLY with no time set passes through to the time request.
                // BLE_NOT_AVAILABLE matches none of the four values, so it is logged as not
                // needing a time and forwarded.
                if ((errorReason != BleError.NO_TIME_SET ? 0 : 1) == 0) {
                    int i5 = stateIndex;
                    int i6 = (i5 & 0x53) + (i5 | 0x53);
                    flowState = i6 % 128;
                    int i7 = i6 % 2;
                    if ((errorReason != BleError.KEY_INVALID ? 4 : 84) == 4) {
                        int i8 = stateIndex;
                        int i9 = i8 & 0x4d;
                        int i10 = -(-(i8 ^ 0x4d | i9));
                        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                        flowState = i11 % 128;
                        if ((i11 % 2 == 0 ? 1 : 0) != 0) {
                            BleError keyTooEarly = BleError.KEY_TOO_EARLY;
                        }
                        if ((errorReason != BleError.KEY_TOO_EARLY ? 1 : 0) == 1) {
                            int i12 = flowState;
                            int i13 = ((i12 | 1) << 1) - (i12 ^ 1);
                            stateIndex = i13 % 128;
                            if ((i13 % 2 != 0 ? 1 : 0) != 1) {
                                if ((errorReason != BleError.KEY_TOO_LATE ? 98 : 7) != 98) {
                                    break checkError;
                                }
                            } else {
                                BleError keyTooLate = BleError.KEY_TOO_LATE;
                                int i14;
                                i14 = errorReason != keyTooLate ? 0 : 1;
                                if (i14 == 1) {
                                    break checkError;
                                }
                            }
                            int i14 = stateIndex;
                            int i15 = i14 & 0x51;
                            int i16 = (i14 | 0x51) & ~i15;
                            int i17 = i15 << 1;
                            int i18 = ((i16 | i17) << 1) - (i16 ^ i17);
                            flowState = i18 % 128;
                            int i19 = i18 % 2;
                            log(logTag, "configureCsmTime", LogSource.EXTERNAL, "onSdkBleError::".concat(String.valueOf(errorReason)), "No need to set time for this error", true);
                            if ((errorCallback != null ? 0 : i2) == 0) {
                                int i20 = flowState + 67;
                                stateIndex = i20 % 128;
                                int i21 = i20 % 2;
                                errorCallback.onBleError(errorReason);
                                int i22 = flowState;
                                int i23 = i22 & 0xf;
                                int i24 = -(-(i22 ^ 0xf | i23));
                                int i25 = (i23 & i24) + (i24 | i23);
                                stateIndex = i25 % 128;
                                int i26 = i25 % 2;
                            }
                            int i20 = stateIndex;
                            int i21 = (i20 & 0x47) + (i20 | 0x47);
                            flowState = i21 % 128;
                            int i22 = i21 % 2;
                            return;
                        }
                    }
                }
            }
            final CalleBexService2 service = this;
            // The same callback object is handed to setSecuredRtcTime, so its onSuccess and
            // onError also serve the steps that follow the vehicle's answer.
            getBleManager().requestRtcTime(new RtcTimeCallback() {
                @Override
                public final void onRtcTime(RtcTime rtcTime) {
                    OtaLogger.log(3, "CalleBexService",
                            "Rtc time revoked, Flag: " + rtcTime.getAction().toString() + ", random: "
                                    + rtcTime
                                    .getRandom() + ", time ok ? " + rtcTime.isTimeSet());
                    service.setSecuredRtcTime(rtcTime, this);
                }

                @Override
                public final void onSuccess() {
                    OtaLogger.log(4, "CalleBexService", "rtc time configured");
                    service.log(logTag + "::configureCsmTime", null,
                            LogSource.INTERNAL, "onRtcConfigured", "RTC has been configured next will be blocked",
                            true);
                    // The flag is set only here. Until a disconnect clears it, configureCsmTime
                    // forwards errors without asking for the time again.
                    service.isTimeSet = true;
                    if (internalBleCallback != null) {
                        internalBleCallback.onComplete();
                    }
                }

                @Override
                public final void onError(BleError errorReason) {
                    // A failure at any step is logged as INTERNAL and forwarded. isTimeSet stays
                    // false, so a later error can start the exchange again.
                    service.log(logTag + "::configureCsmTime", null,
                            LogSource.INTERNAL, "onSdkBleError::" + errorReason, null, false);
                    OtaLogger.log(4, "CalleBexService",
                            "Error during ask time validity ! " + errorReason);
                    if (errorCallback != null) {
                        errorCallback.onBleError(errorReason);
                    }
                }
            });
            int i5 = stateIndex;
            int i6 = i5 & 0x31;
            int i7 = (i5 | 0x31) & ~i6;
            int i8 = i6 << 1;
            int i9 = (i7 & i8) + (i7 | i8);
            flowState = i9 % 128;
            int i10 = i9 % 2;
            return;
        }
        // The time is already set, so a time-related error is not retried; it is only logged and
        // forwarded.
        log(logTag, "configureCsmTime", LogSource.EXTERNAL, "onSdkBleError::".concat(String.valueOf(errorReason)), "Time already set", true);
        if ((errorCallback != null ? 33 : 65) == 33) {
            int i5 = stateIndex;
            int i6 = (i5 & 0x4a) + (i5 | 0x4a);
            int i7 = (i6 & ~0) + (i6 | 0xffffffff);
            flowState = i7 % 128;
            int i8 = i7 % 2 != 0 ? 1 : i3;
            errorCallback.onBleError(errorReason);
            if (i8 != 1) {
            }
        }
        int i5 = stateIndex;
        int i6 = (i5 ^ 0x4b) - ~((i5 & 0x4b) << 1) - 1;
        flowState = i6 % 128;
        int i7 = i6 % 2;
    }


    /**
     * Enable or disable the reading of the NFC.
     *
     * @param enable <code>true</code> means enable it, otherwise means disabling it.
     */
    protected void setNfcEnabled(final boolean enable) {
        int i = flowState;
        int i1 = i & 0x43;
        int i2 = i ^ 0x43 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        // Only stores the setting in the security manager. No receiver is registered or removed
        // here, and no authentication is required.
        getSecurityManager().setNfcEnabled(enable);
        int i5 = flowState + 30 - 1;
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
    }


    /**
     * Ask for the current rssi between the key enabled and the device
     *
     * @param rssiCallback The handler used to return the result. If null, the method will not be
     *                     invoked. So the call will be useless.
     */
    protected void readRssi(final BleReadRssiCallback rssiCallback) {
        int i = stateIndex;
        int i1 = (i ^ 0x5f | i & 0x5f) << 1;
        int i2 = -(~i & 0x5f | i & ~0x5f);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowState = i3 % 128;
        int i4 = i3 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not " + "authenticated.");
        }
        // Both the averaged RSSI and the latest RSSI are forwarded. With a null callback the
        // request still runs, but its answer is dropped.
        getBleManager().requestRssi(new IntPairCallback() {
            @Override
            public final void onPair(int averageRssi, int rssi) {
                if (rssiCallback != null) {
                    rssiCallback.onRssiRead(averageRssi, rssi);
                }
            }

            @Override
            public final void onError(BleError bleError) {
                if (rssiCallback != null) {
                    rssiCallback.onBleError(bleError);
                }
            }
        });
        int i5 = flowState;
        int i6 = i5 | 0x37;
        int i7 = i6 << 1;
        int i8 = -(~(i5 & 0x37) & i6);
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        stateIndex = i9 % 128;
        if ((i9 % 2 != 0 ? 5 : 35) == 35) {
            return;
        }
    }


    protected void stopReadRssi() {
        int i = flowState;
        int i1 = i & ~0x1d | ~i & 0x1d;
        int i2 = 1;
        int i3 = -(-((i & 0x1d) << 1));
        int i4 = ((i1 | i3) << 1) - (i3 ^ i1);
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not " + "authenticated.");
        }
        // Stops the RSSI reading that readRssi() started on the current BLE manager.
        getBleManager().stopRssi();
        int i6 = flowState;
        int i7 = (i6 & 0x1f) + (i6 | 0x1f);
        stateIndex = i7 % 128;
        if ((i7 % 2 == 0 ? 0 : i2) == 0) {
            return;
        }
    }


    /**
     * This is the way to access to the {@link BleManager} related to the {@link
     * CalleBexService2}.<br> It creates the manager if not created yet.
     * <p>
     * This method also manage the usage of the {@link #mUsedKey}. If its <code>null</code> then it
     * seeks it from the active key db. Then if its still <code>null</code> an {@link
     * IllegalStateException} will be thrown.
     *
     * @return the BleManager object, or <code>null</code> if the used key has no virtual key
     * @throws IllegalStateException if a key is being ended, or if there is no {@link #mUsedKey}
     *                               provided and no active key enabled in the db
     * @throws RuntimeException      if the system does not support BLE
     */
    private BleManager getBleManager() {
        BleManager bleManager;
        // All checks and the on-demand creation run under locker, so two threads cannot build two
        // managers.
        synchronized (locker) {
            if (!isDeviceSupportBle()) {
                throw new RuntimeException(
                        "Trying to use a Bluetooth Low Energy feature on Android SDK API < 18");
            }
            if (endingBooking) {
                OtaLogger.log(6, "CalleBexService",
                        "Key is being ended, please " + "wait for response to this command " + "before"
                                + " any further operations");
                throw new IllegalStateException(
                        "Key is being ended, please wait for response to " + "this command before any "
                                + "further operations");
            }
            // A manager is built only when none exists. The used key is filled from the enabled
            // key if needed, and with no enabled key the method throws IllegalStateException.
            if (this.mBleManager == null) {
                if (mUsedKey == null) {
                    Key key = ActiveKey.getEnabledKey();
                    if (key == null) {
                        OtaLogger.log(6, "CalleBexService",
                                "No enabled and used key found, create and " + "enable a key first, or switch to an enabled key");
                        throw new IllegalStateException(
                                "No enabled and used key found, create and enable a key first, or " +
                                        "switch to an enabled key");
                    }
                    setUsedKey(key);
                }
                // Building a manager needs the used key's virtual key, whose Bluetooth name
                // selects the vehicle. Without one nothing is built and null is returned, which
                // the action methods report as TOKENS_EMPTY.
                final VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey, false);
                if (virtualKey != null) {
                    this.mBleManager = new BleManager(this, virtualKey.getBluetoothName(), this.googleApiClient);
                    listenBleEvent();
                } else {
                    OtaLogger.log(6, "CalleBexService", "The key used right now does not seems to be enabled");
                }
            }
            bleManager = this.mBleManager;
        }
        return bleManager;
    }


    /**
     * Starts the service in the foreground, with the notification given by the application, or a
     * default one when the application gives none.
     */
    private void startKeepServiceAlive() {
        int i = stateIndex;
        int i1 = i & 3;
        int i2 = i1 + (i ^ 3 | i1);
        flowState = i2 % 128;
        int i3 = i2 % 2;
        applicationNotification: {
            Notification notification;
            int i4;
            try {
                try {
                    // The host Application provides the notification through
                    // OtaNotificationInterface. If it does not implement that interface, or
                    // returns null, a default notification is used: one with the launcher icon
                    // above API 16, a bare Notification at API 16 and below. Every path uses the
                    // same foreground id.
                    notification = ((OtaNotificationInterface) getApplication()).getNotification();
                    i4 = notification == null ? 15 : 22;
                } catch (ClassCastException e) {
                    OtaLogger.log(6, "CalleBexService",
                            "The Application class from the project does not implement the OtaNotificationInterface "
                                    + "class");
                    break applicationNotification;
                }
            } catch (Throwable th) {
                // Any other failure while asking the application still starts the foreground with
                // the default notification, then rethrows the failure.
                OtaLogger.log(5, "CalleBexService",
                        "Notification was set to null, using Default notification object!");
                Notification defaultNotification;
                int i5;
                int i6;
                if (Build.VERSION.SDK_INT <= 16) {
                    defaultNotification = new Notification();
                    int i7 = stateIndex;
                    int i8 = (i7 ^ 0x35 | i7 & 0x35) << 1;
                    int i9 = -(~i7 & 0x35 | i7 & ~0x35);
                    i5 = (i8 | i9) << 1;
                    i6 = i9 ^ i8;
                } else {
                    defaultNotification =
                        new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
                    int i7 = stateIndex;
                    int i8 = i7 ^ 0x2b;
                    int i9 = (i7 & 0x2b | i8) << 1;
                    int i10 = -i8;
                    i5 = (i9 | i10) << 1;
                    i6 = i9 ^ i10;
                }
                int i7 = i5 - i6;
                flowState = i7 % 128;
                int i8 = i7 % 2;
                startForeground(5198913, defaultNotification);
                throw th;
            }
            if (i4 == 15) {
                int i5 = flowState;
                int i6 = i5 ^ 0x2f;
                int i7 = (i5 & 0x2f | i6) << 1;
                int i8 = -i6;
                int i9 = (i7 & i8) + (i7 | i8);
                stateIndex = i9 % 128;
                int i10 = i9 % 2;
                OtaLogger.log(5, "CalleBexService",
                        "Notification was set to null, using Default notification object!");
                if (Build.VERSION.SDK_INT > 16) {
                    notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
                    int i11 = flowState;
                    int i12 = ((i11 | 0x13) << 1) - (i11 ^ 0x13);
                    stateIndex = i12 % 128;
                    int i13 = i12 % 2;
                } else {
                    notification = new Notification();
                    int i11 = stateIndex;
                    int i12 = i11 ^ 0x43;
                    int i13 = (i11 & 0x43) << 1;
                    int i14 = (i12 & i13) + (i13 | i12);
                    flowState = i14 % 128;
                    int i15 = i14 % 2;
                }
            }
            startForeground(5198913, notification);
            int i5 = stateIndex;
            int i6 = i5 & 0x13;
            int i7 = i6 + (i5 ^ 0x13 | i6);
            flowState = i7 % 128;
            if ((i7 % 2 == 0 ? 0 : 1) == 1) {
                return;
            }
        }
        OtaLogger.log(5, "CalleBexService",
                "Notification was set to null, using Default notification object!");
        Notification notification;
        if (Build.VERSION.SDK_INT > 16) {
            notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
            int i4 = stateIndex;
            int i5 = (i4 & 0x4f) + (i4 | 0x4f);
            flowState = i5 % 128;
            int i6 = i5 % 2;
        } else {
            notification = new Notification();
            int i4 = stateIndex;
            int i5 = i4 & 0x27;
            int i6 = ((i4 | 0x27) & ~i5) - ~-(-(i5 << 1)) - 1;
            flowState = i6 % 128;
            int i7 = i6 % 2;
        }
        startForeground(5198913, notification);
        int i4 = flowState;
        int i5 = (i4 & ~0x47 | ~i4 & 0x47) - ~((i4 & 0x47) << 1) - 1;
        stateIndex = i5 % 128;
        if ((i5 % 2 != 0 ? 55 : 85) == 85) {
            return;
        }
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
            // Passing true also removes the notification. Exceptions are swallowed and end the
            // method.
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
        if (i2 % 2 != 2) {
            if (!getSecurityManager().isAuthenticated()) {
                throw new CoreException("The SDK is not authenticated.");
            }
            // At least one identifier must be present; otaId and extId both null give
            // IllegalArgumentException. KeyRepository.findKey receives both values as given.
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
        // Each entry becomes a LogEventRunnable on the database thread. Entries are written in the
        // order log() was called, and the caller never waits for the database.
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
                    // Marks every stored log entry as NEW, so entries left over from an earlier
                    // run are set for syncing again. Any error is ignored.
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
            // Bluetooth was switched off, so the link is dropped and foreground mode ends. If
            // getBleManager() throws, or returns null, the exception is caught and the handler
            // ends without stopping foreground mode.
            if (!z) {
                getBleManager().disconnect();
                stopKeepServiceAlive();
            } else {
                getBleManager().disconnect();
                stopKeepServiceAlive();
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
    }


    @Override
    public void onNfcAction(EventValue event, VehicleSynthesis synthesis) {
        int i2 = branchCounter;
        int i3 = i2 & 43;
        int i4 = ((i2 ^ 43 | i3) << 1) - ((i2 | 43) & ~i3);
        branchParity = i4 % 128;
        int i7 = i4 % 2;
        // The event and the vehicle data are converted once, and the same objects go to every
        // registered NFC callback, skipping null entries. The data is saved only after all
        // callbacks have run.
        OtaEvent otaEvent = CsmEventConverter.toOtaEvent(event.getEventByte());
        OtaVehicleData ota = VehicleMapper.toOtaVehicleData(synthesis);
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
            // Every callback is taken here: the other branch of this check dropped one unnotified
            // and then failed on purpose.
            {
                NfcEventCallback callback = it.next();
                if (callback != null) {
                    int i16 = branchCounter;
                    int i17 = i16 & 109;
                    int i18 = ((i16 ^ 109 | i17) << 1) - ~-((i16 | 109) & ~i17) - 1;
                    branchParity = i18 % 128;
                    if (i18 % 2 == 0) {
                        callback.onNfcEvent(otaEvent, ota);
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
            }
        }
        // saveSynthesis can throw CoreException from syncVehicleData when the SDK is not
        // authenticated, and that exception propagates to this method's caller.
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
        if (i3 % 2 != 2) {
            // Nothing changes, and false is returned, when both values equal the stored ones as
            // read by getTimeoutLong(20L) and getTimeout(10L). One differing value is enough to go
            // on to the range checks.
            long storedReadTimeout = this.getSecurityManager().getTimeoutLong(20L);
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
                    return false;
                }
            }
            long connectTimeout = connectTimeoutInMicroSeconds;
            // Both values must lie between 8 and 60 inclusive. For example, connect 10 and read 30
            // are stored, given to the Api, and true is returned. Connect 5, or read 70, logs a
            // warning and returns false.
            if (connectTimeout <= 60L) {
                int i5 = branchCounter;
                int i6 = (i5 | 9) << 1;
                int i7 = -(i5 ^ 9);
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                int i9 = i8 % 128;
                branchParity = i9;
                int i10 = i8 % 2;
                if (connectTimeout >= 8L) {
                    long readTimeout = readTimeoutInMicroSeconds;
                    if (readTimeout <= 60L) {
                        int i11 = i9 | 97;
                        int i12 = (i11 << 1) - ~-(~(i9 & 97) & i11) - 1;
                        branchCounter = i12 % 128;
                        int i13 = i12 % 2;
                        if (readTimeout >= 8L) {
                            // The read timeout is stored before the connect timeout, and then the
                            // live Api gets both.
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
                    OtaLogger.log(5, "CalleBexService", "Read timeout not in min max value (8<<Value<<60");
                    int i11 = branchParity;
                    int i12 = i11 & 49;
                    int i13 = i11 ^ 49 | i12;
                    int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                    branchCounter = i14 % 128;
                    if (i14 % 2 == 0) {
                        return false;
                    }
                }
            }
            OtaLogger.log(5, "CalleBexService", "Connect timeout not in min max value (8<<Value<<60");
            int i5 = branchParity;
            int i6 = (i5 & 25) - ~-(-(i5 | 25)) - 1;
            branchCounter = i6 % 128;
            int i7 = i6 % 2;
            return false;
        }
        this.getSecurityManager().getTimeoutLong(20L);
        throw null;
    }


    protected void enablePhoneGpsPosition(boolean enable) {
        int i2 = branchParity;
        int i3 = (i2 ^ 65 | i2 & 65) << 1;
        int i4 = -(~i2 & 65 | i2 & ~65);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        branchCounter = i5 % 128;
        int i6 = i5 % 2;
        // Only stores the flag in the security manager. No authentication is required.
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
            Model findKey = KeyRepository.findKey(ota.getOtaId(), ota.getExtId());
            if (findKey != null) {
                long id = findKey.getId().longValue();
                // Counts, on the caller's thread, the VirtualKey rows of the key found by otaId or
                // extId. For example, three stored virtual keys give 3.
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
        if (i7 % 2 != 2) {
            return -1;
        }
        throw null;
    }


    protected boolean cleanTokens(OtaKey ota) {
        int i = branchParity;
        int i1 = i & 19;
        int i2 = ((i | 19) & ~i1) + (i1 << 1);
        int i3 = i2 % 128;
        branchCounter = i3;
        int i4 = i2 % 2;
        if (ota != null) {
            Model findKey = KeyRepository.findKey(ota.getOtaId(), ota.getExtId());
            if (findKey != null) {
                // KeyRemover deletes by the key's database id, and the method returns true. A null
                // OtaKey returns false without touching the database.
                KeyRemover.removeByKeyId(findKey.getId().longValue());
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


    /**
     * The Google client callbacks for connection, failure and suspension take no action on the
     * result.
     */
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
     * Carries one vehicle event through a data read. As the read callback, it saves usable data
     * and then tells the BLE listeners. As a Runnable, it waits until the BLE manager is free and
     * then hands itself back for another attempt.
     */
    final class EventDataRunnable implements VehicleSynthesisCallback, Runnable {
        final CalleBexService2 service = CalleBexService2.this;
        final EventValue event;

        private EventDataRunnable(EventValue event) {
            this.event = event;
        }

        @Override
        public final void onError(BleError error) {
            // A busy link is not treated as a failure. A new thread runs run(), which waits until
            // the BLE manager is idle and then posts this object back through mainThread. Listeners
            // are only notified once that retry produces a result.
            if (error == BleError.OPERATION_IN_PROGRESS) {
                new Thread(this).start();
                return;
            }
            // Any other error notifies the listeners with the event's operation and state, without
            // saving data.
            OtaLogger.log(3, "CalleBexService", "Cannot read synthesis because: " + error.toString());
            OtaOperation operation = CsmEventConverter.toOtaOperation(this.event.getEventByte());
            OtaState state = CsmEventConverter.toOtaState(this.event.getEventByte());
            CalleBexService2.this.log("listenBleEvent", "Registered listeners:" + CalleBexService2.this.mBleEventCallback.size(), LogSource.CSM, "onActionPerformed", "Op:" + operation + ",St:" + state + ",Error:" + error, false);
            CalleBexService2.this.dispatchBleActionPerformed(operation, state);
        }

        @Override
        public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
            OtaLogger.log(3, "CalleBexService", "Vehicle synthesis read, saving...");
            OtaOperation operation = CsmEventConverter.toOtaOperation(this.event.getEventByte());
            OtaState state = CsmEventConverter.toOtaState(this.event.getEventByte());
            if (!(vehicleSynthesis == null || vehicleSynthesis.getRawSynthesis() == null)) {
                // Usable data is filled in before saving: the doors state worked out from the data
                // and the event byte, the operation, its state and the event's action id.
                DoorsState doorsState = CsmEventConverter.getDoorsState(vehicleSynthesis.getSynthesis(), this.event.getEventByte());
                vehicleSynthesis.setOperationCode(operation);
                vehicleSynthesis.setOperationState(state);
                vehicleSynthesis.setDoorsState(doorsState);
                vehicleSynthesis.setActionId(this.event.getActionId().intValue());
                boolean z = false;
                // Engine running is true only for ENGINE_START with state OK. ENGINE_STOP, or a
                // start that failed, records false.
                if (operation == OtaOperation.ENGINE_START && state == OtaState.OK) {
                    z = true;
                }
                vehicleSynthesis.getSynthesis().setEngineRunning(z);
                // saveSynthesis stores the row and merges it into the vehicle's last data.
                CalleBexService2.this.saveSynthesis(vehicleSynthesis);
            }
            StringBuilder stringBuilder = new StringBuilder("Op:");
            stringBuilder.append(operation);
            stringBuilder.append(",St:");
            stringBuilder.append(state);
            stringBuilder.append(",Synth:");
            stringBuilder.append(vehicleSynthesis != null && vehicleSynthesis.getRawSynthesis() != null ? vehicleSynthesis.getRawSynthesis() : "Error");
            CalleBexService2.this.log("listenBleEvent", "Registered listeners:" + CalleBexService2.this.mBleEventCallback.size(), LogSource.CSM, "onActionPerformed", stringBuilder.toString(), false);
            // Listeners are told after the save, whether or not the data was usable.
            CalleBexService2.this.dispatchBleActionPerformed(operation, state);
        }

        @Override
        public final void run() {
            // Polls every 200 ms until the manager is no longer busy. An interrupt is ignored and
            // polling continues. getBleManager() is called again on each pass.
            while (CalleBexService2.this.getBleManager().isBusy()) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException unused) {

                }
            }
            // The retry is posted through mainThread instead of being called here, so it runs on the
            // handler's thread and not on this polling thread.
            CalleBexService2.this.mainThread.post(new ServiceCallRunnable(this));
        }

        /**
         * Second constructor; the byte argument is ignored.
         */
        EventDataRunnable(EventValue eventValue, byte b) {
            this(eventValue);
        }
    }


    /**
     * Returns the hash code computed by the parent class implementation.
     */
    private int superHashCode() {
        return super.hashCode();
    }



    /**
     * Unlock the doors of the vehicle using BLE.
     * Throws a CoreException when the SDK is not authenticated; reports TOKENS_EMPTY to the
     * callback when no BLE manager or virtual key is available.
     *
     * @param callback The callback to notify the BLE status.
     */
    protected void unlockDoors(boolean useBle, final BleUnlockDoorsCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw (new CoreException(
                    "The SDK is not authenticated."));
        }
        BleManager bleManager = getBleManager();
        if (bleManager == null) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        // The virtual key is looked up for the used key with true as the second argument, and its
        // absence gives TOKENS_EMPTY. useBle goes to sendAction and to
        // UnlockDoorsVehicleCallback2.
        VirtualKey key = KeyRepository
                .findVirtualKey(mUsedKey, true);
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getToken(),
                    VehicleAction.UNLOCK_DOORS, mUsedKey, key, new UnlockDoorsVehicleCallback2(this,
                            callback, useBle));
        } else if (callback != null) {
            callback.onBleError(BleError.TOKENS_EMPTY);
        }
    }


    /**
     * Unlock the doors of the vehicle using BLE, choosing the action from the CSM version.
     * Throws a CoreException when the SDK is not authenticated; reports TOKENS_EMPTY to the
     * callback when no BLE manager or virtual key is available.
     *
     * @param callback The callback to notify the BLE status.
     */
    protected void unlockDoors(boolean useBle, boolean withAuthStart, BleUnlockDoorsCallback callback) {
        if (!this.getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (this.getBleManager() == null) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }

        // From CSM version 12 on, an unlock without auth start is sent when none is requested
        VehicleAction action = VehicleAction.UNLOCK_DOORS;
        // Example: csmVersion 12.0 with withAuthStart false sends UNLOCK_DOORS_NO_AUTH_START.
        // Version 11.5, or null before the version read has answered, sends UNLOCK_DOORS.
        if (this.csmVersion != null && this.csmVersion.floatValue() >= 12.0F && !withAuthStart) {
            action = VehicleAction.UNLOCK_DOORS_NO_AUTH_START;
        }

        VirtualKey key = KeyRepository.findVirtualKey(this.mUsedKey, true);
        if (key != null) {
            // Both withAuthStart and useBle go to UnlockDoorsVehicleCallback together with the
            // caller's callback.
            this.getBleManager().sendAction(useBle, this.getSecurityManager().getToken(), action,
                    this.mUsedKey, key, new UnlockDoorsVehicleCallback(this, callback, withAuthStart, useBle));
        } else if (callback != null) {
            callback.onBleError(BleError.TOKENS_EMPTY);
        }
    }


    /**
     * Lock the doors of the vehicle using BLE.
     * Throws a CoreException when the SDK is not authenticated; reports TOKENS_EMPTY to the
     * callback when no BLE manager or virtual key is available.
     *
     * @param callback The callback to notify the BLE status.
     */
    protected void lockDoors(boolean useBle, BleLockDoorsCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        BleManager bleManager = getBleManager();
        if (bleManager == null) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        VirtualKey key = KeyRepository
                .findVirtualKey(mUsedKey, true);
        // Same checks as unlockDoors. LockDoorsVehicleCallback receives the result of LOCK_DOORS.
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getToken(),
                    VehicleAction.LOCK_DOORS, mUsedKey, key, new LockDoorsVehicleCallback(this,
                            callback, useBle));
            return;
        }
        if (callback != null) {
            callback.onBleError(BleError.TOKENS_EMPTY);
        }
    }


    /**
     * Unnamed action one using BLE.
     * Throws a CoreException when the SDK is not authenticated; reports TOKENS_EMPTY to the
     * callback when no BLE manager or virtual key is available.
     *
     * @param callback The callback to notify the BLE status.
     */
    protected void unnamedActionOne(boolean useBle, final BleUnnamedActionOneCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw (new CoreException(
                    "The SDK is not authenticated."));
        }
        BleManager bleManager = getBleManager();
        if (bleManager == null) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        VirtualKey key = KeyRepository
                .findVirtualKey(mUsedKey, true);
        // Same sequence as lockDoors, sending VehicleAction.UNNAMED_ACTION_ONE through
        // UnnamedActionOneVehicleCallback.
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getToken(),
                    VehicleAction.UNNAMED_ACTION_ONE, mUsedKey, key, new UnnamedActionOneVehicleCallback(this,
                            callback, useBle));
        } else if (callback != null) {
            callback.onBleError(BleError.TOKENS_EMPTY);
        }
    }


    /**
     * Unnamed action two using BLE.
     * Throws a CoreException when the SDK is not authenticated; reports TOKENS_EMPTY to the
     * callback when no BLE manager or virtual key is available.
     *
     * @param callback The callback to notify the BLE status.
     */
    protected void unnamedActionTwo(boolean useBle, final BleUnnamedActionTwoCallback callback) {
        if (!getSecurityManager().isAuthenticated()) {
            throw (new CoreException(
                    "The SDK is not authenticated."));
        }
        BleManager bleManager = getBleManager();
        if (bleManager == null) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        VirtualKey key = KeyRepository
                .findVirtualKey(mUsedKey, true);
        // Same sequence as lockDoors, sending VehicleAction.UNNAMED_ACTION_TWO through
        // UnnamedActionTwoVehicleCallback.
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getToken(),
                    VehicleAction.UNNAMED_ACTION_TWO, mUsedKey, key, new UnnamedActionTwoVehicleCallback(this,
                            callback, useBle));
        } else if (callback != null) {
            callback.onBleError(BleError.TOKENS_EMPTY);
        }
    }


    protected void unnamedActionThree(final boolean animation,
                                      final BleUnnamedActionThreeCallback callback) {
        int entry = flowState;
        int mixed = (entry ^ 0x45) + ((entry & 0x45) << 1);
        stateIndex = mixed % 128;
        authCheck:
        {
            if (mixed % 2 == 0) {
                if (!getSecurityManager().isAuthenticated()) {
                    break authCheck;
                }
            } else {
                boolean authenticated = getSecurityManager().isAuthenticated();
                if (!authenticated) {
                    break authCheck;
                }
            }
            // Same checks as lockDoors: authentication, a BLE manager, then a virtual key. The
            // animation flag goes to sendAction and to the callback, and each missing piece gives
            // TOKENS_EMPTY to a non-null callback.
            if (getBleManager() != null) {
                VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey,
                                                             true);
                if (virtualKey != null) {
                    getBleManager().sendAction(animation,
                                                      getSecurityManager().getToken(),
                                                      VehicleAction.UNNAMED_ACTION_THREE,
                                                      mUsedKey,
                                                      virtualKey,
                                                      new UnnamedActionThreeVehicleCallback(this,
                                                                                            callback,
                                                                                            animation));
                    int current = flowState;
                    int sum = (current & 0x6d) + (current | 0x6d);
                    stateIndex = sum % 128;
                    if (sum % 2 == 0) {
                        return;
                    }
                    return;
                }
                int current = flowState;
                int flipped = current & ~3 | ~current & 3;
                int doubled = -(-((current & 3) << 1));
                int sum = (flipped & doubled) + (doubled | flipped);
                stateIndex = sum % 128;
                reportError:
                {
                    if (sum % 2 != 0) {
                        if (callback == null) {
                            break reportError;
                        }
                    } else if (callback == null) {
                        break reportError;
                    }
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int counter = stateIndex + 111 - 1 - 0 - 1;
                    flowState = counter % 128;
                }
                int counter = flowState + 25 - 1;
                int adjusted = (counter & ~0) + (counter | 0xffffffff);
                stateIndex = adjusted % 128;
                return;
            }
            int current = flowState;
            int sum = (current ^ 0x2f) + ((current & 0x2f) << 1);
            int low = sum % 128;
            stateIndex = low;
            if (callback != null) {
                int common = low & 0x2d;
                int either = low ^ 0x2d | common;
                int result = ((common | either) << 1) - (either ^ common);
                flowState = result % 128;
                // The other parity called this twice: once here, then failed on purpose.
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            int last = stateIndex;
            int union = last | 0x65;
            int shifted = union << 1;
            int negated = -(~(last & 0x65) & union);
            int result = (shifted & negated) + (negated | shifted);
            flowState = result % 128;
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }


    protected void unnamedActionFour(final boolean animation,
                                     final BleUnnamedActionFourCallback callback) {
        int entry = stateIndex + 31;
        flowState = entry % 128;
        // Same checks and errors as unnamedActionThree, sending VehicleAction.UNNAMED_ACTION_FOUR.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        BleManager bleManager = getBleManager();
        if (bleManager == null) {
            int current = flowState;
            int counter = current + 107 - 1 - 0 - 1;
            stateIndex = counter % 128;
            if (callback != null) {
                int common = current & 0x3f;
                int exclusive = (current | 0x3f) & ~common;
                int doubled = -(-(common << 1));
                int sum = (exclusive & doubled) + (exclusive | doubled);
                stateIndex = sum % 128;
                callback.onBleError(BleError.TOKENS_EMPTY);
                int last = stateIndex;
                int shared = last & 0x39;
                int result = ((last ^ 0x39 | shared) << 1) - ((last | 0x39) & ~shared);
                flowState = result % 128;
            }
            int last = stateIndex;
            int result = ((last | 0x21) << 1) - (last ^ 0x21);
            flowState = result % 128;
            if (result % 2 != 0) {
                return;
            }
            return;
        }
        VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey,
                                                     true);
        if (virtualKey != null) {
            getBleManager()
                    .sendAction(animation,
                                       getSecurityManager()
                                               .getToken(),
                                       VehicleAction.UNNAMED_ACTION_FOUR,
                                       mUsedKey, virtualKey,
                                       new UnnamedActionFourVehicleCallback(
                                               this, callback,
                                               animation));
            int current = flowState;
            int sum = ((current | 0x57) << 1) - (current ^ 0x57);
            stateIndex = sum % 128;
            if (sum % 2 == 0) {
                return;
            }
            return;
        }
        int current = stateIndex;
        int counter = (current ^ 0x58) + ((current & 0x58) << 1) - 0 - 1;
        flowState = counter % 128;
        if (callback != null) {
            int exclusive = current ^ 0x4b;
            int shifted = (current & 0x4b | exclusive) << 1;
            int negated = -exclusive;
            int sum = (shifted ^ negated) + ((shifted & negated) << 1);
            flowState = sum % 128;
            callback.onBleError(BleError.TOKENS_EMPTY);
            int last = stateIndex;
            int result = (last & 0x5a) + (last | 0x5a) - 0 - 1;
            flowState = result % 128;
        }
        int last = flowState;
        int flipped = last & ~0x73 | ~last & 0x73;
        int doubled = -(-((last & 0x73) << 1));
        int result = (flipped & doubled) + (doubled | flipped);
        stateIndex = result % 128;
        if (result % 2 == 0) {
            return;
        }
    }


    /**
     * Every call takes the authentication and send path, whatever the parity of stateIndex + 0x6f
     * (for example, stateIndex 0 gives 111).
     */
    protected void unnamedActionFive(final boolean animation,
                                     final BleUnnamedActionFiveCallback callback) {
        int entry = stateIndex;
        int flipped = entry & ~0x6f | ~entry & 0x6f;
        int doubled = (entry & 0x6f) << 1;
        int mixed = (flipped & doubled) + (doubled | flipped);
        flowState = mixed % 128;
        if (mixed % 2 != 2) {
            if (!getSecurityManager().isAuthenticated()) {
                throw new CoreException("The SDK is not authenticated.");
            }
            // A missing BLE manager or virtual key gives TOKENS_EMPTY to a non-null callback, as
            // in the other actions.
            if (getBleManager() == null) {
                int current = stateIndex;
                int sum = ((current | 2) << 1) - (current ^ 2);
                int adjusted = ~sum + ((sum & ~0) << 1);
                int low = adjusted % 128;
                flowState = low;
                if (callback != null) {
                    low += 28;
                    int counter = low - 1;
                    stateIndex = counter % 128;
                    // The other parity called this twice: once here, then failed on purpose.
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int next = flowState + 11;
                    stateIndex = next % 128;
                }
                int last = flowState;
                int result = (last & 0x1d) + (last | 0x1d);
                stateIndex = result % 128;
                if (result % 2 == 0) {
                    return;
                }
                return;
            }
            VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey,
                                                         true);
            if (virtualKey != null) {
                getBleManager()
                        .sendAction(animation,
                                           getSecurityManager()
                                                   .getToken(),
                                           VehicleAction.UNNAMED_ACTION_FIVE,
                                           mUsedKey, virtualKey,
                                           new UnnamedActionFiveVehicleCallback(
                                                   this, callback,
                                                   animation));
                int current = flowState;
                int common = current & 0x4d;
                int shifted = (current ^ 0x4d | common) << 1;
                int negated = -((current | 0x4d) & ~common);
                int result = (shifted ^ negated) + ((negated & shifted) << 1);
                stateIndex = result % 128;
                return;
            }
            int current = stateIndex;
            int common = current & 0x45;
            int sum = common + (current ^ 0x45 | common);
            flowState = sum % 128;
            if (sum % 2 != 2) {
                if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int state = flowState;
                    int shared = state & 7;
                    int exclusive = (state | 7) & ~shared;
                    int carry = shared << 1;
                    int result = (exclusive & carry) + (exclusive | carry);
                    stateIndex = result % 128;
                }
                int last = flowState;
                int shared = last & 0x5d;
                int result = shared - ~-(-(last ^ 0x5d | shared)) - 1;
                stateIndex = result % 128;
                if (result % 2 == 0) {
                    return;
                }
            }
        }
        getSecurityManager().isAuthenticated();
    }


    protected void unnamedActionSix(final boolean animation,
                                    final BleUnnamedActionSixCallback callback) {
        int entry = flowState;
        int sum = (entry & 0x7c) + (entry | 0x7c);
        int mixed = ((sum | 0xffffffff) << 1) - ~sum;
        stateIndex = mixed % 128;
        authCheck:
        {
            if (mixed % 2 == 0) {
                if (!getSecurityManager().isAuthenticated()) {
                    break authCheck;
                }
            } else {
                boolean authenticated = getSecurityManager().isAuthenticated();
                if (!authenticated) {
                    break authCheck;
                }
            }
            // Same checks and errors as unnamedActionThree, sending
            // VehicleAction.UNNAMED_ACTION_SIX.
            if (getBleManager() == null) {
                int counter = stateIndex + 76 - 1;
                flowState = counter % 128;
                reportError:
                {
                    if (counter % 2 == 0) {
                        if (callback == null) {
                            break reportError;
                        }
                    } else if (callback == null) {
                        break reportError;
                    }
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int current = flowState;
                    int next = (current & 6) + (current | 6) - 1;
                    stateIndex = next % 128;
                }
                int last = flowState;
                int result = ((last | 0x5d) << 1) - (last ^ 0x5d);
                stateIndex = result % 128;
                if (result % 2 == 0) {
                    return;
                }
                return;
            }
            VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey,
                                                         true);
            if (virtualKey == null) {
                int current = stateIndex;
                int next = ((current | 0x43) << 1) - (current ^ 0x43);
                flowState = next % 128;
                if (callback != null) {
                    int common = current & 0x77;
                    int either = current ^ 0x77 | common;
                    int result = (common ^ either) + ((either & common) << 1);
                    flowState = result % 128;
                    if (result % 2 == 0) {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                    } else {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
                int last = stateIndex;
                int result = ((last | 0x6c) << 1) - (last ^ 0x6c) - 1;
                flowState = result % 128;
                if (result % 2 != 0) {
                    return;
                }
                return;
            }

            getBleManager()
                    .sendAction(animation,
                                       getSecurityManager().getToken(),
                                       VehicleAction.UNNAMED_ACTION_SIX,
                                       mUsedKey, virtualKey,
                                       new UnnamedActionSixVehicleCallback(this,
                                                                           callback,
                                                                           animation));
            int current = flowState;
            int result = (current & 9) + (current | 9);
            stateIndex = result % 128;
            if (result % 2 == 0) {
                return;
            }
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }


    protected void enableEngine(final boolean animation,
                                final BleEnableEngineCallback callback) {
        int entry = flowState;
        int common = entry & 0x6f;
        int shifted = (entry ^ 0x6f | common) << 1;
        int negated = -((entry | 0x6f) & ~common);
        int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
        stateIndex = mixed % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (getBleManager() == null) {
            int counter = flowState + 40 - 1;
            stateIndex = counter % 128;
            reportError:
            {
                if (counter % 2 != 0) {
                    if (callback == null) {
                        break reportError;
                    }
                } else if (callback == null) {
                    break reportError;
                }
                callback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowState;
                int next = ((current | 0x5f) << 1) - (current ^ 0x5f);
                stateIndex = next % 128;
            }
            int last = stateIndex;
            int sum = (last ^ 0x68) + ((last & 0x68) << 1);
            int result = ((sum | 0xffffffff) << 1) - ~sum;
            flowState = result % 128;
            if (result % 2 != 0) {
                return;
            }
            return;
        }
        // Sends VehicleAction.ENABLE_ENGINE through EnableEngineVehicleCallback. The checks before
        // it, and the TOKENS_EMPTY answers, match the other actions.
        VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey,
                                                     true);
        if (virtualKey != null) {
            getBleManager()
                    .sendAction(animation,
                                       getSecurityManager()
                                               .getToken(),
                                       VehicleAction.ENABLE_ENGINE,
                                       mUsedKey, virtualKey,
                                       new EnableEngineVehicleCallback(this, callback,
                                                                       animation));
            int current = stateIndex;
            int result = (current & 0x3b) + (current | 0x3b);
            flowState = result % 128;
            if (result % 2 != 0) {
                return;
            }
            return;
        }
        // The missing virtual key is reported whatever the parity of flowState + 119.
        int counter = flowState + 119;
        stateIndex = counter % 128;
        if (counter % 2 != 2) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowState;
                int flipped = current & ~0x39 | ~current & 0x39;
                int doubled = (current & 0x39) << 1;
                int result = (flipped & doubled) + (doubled | flipped);
                stateIndex = result % 128;
            }
            int last = flowState;
            int result = (last ^ 0x21) + ((last & 0x21) << 1);
            stateIndex = result % 128;
            if (result % 2 == 0) {
                return;
            }
        }
    }
}
