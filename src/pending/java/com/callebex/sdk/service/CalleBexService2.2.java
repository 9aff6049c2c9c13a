package com.callebex.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BleStateReceiver;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.events.NfcActionReceiver;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LastVehicleSynthesis;
import com.callebex.sdk.database.Vehicle;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.nfc.NfcStorage;
import com.callebex.sdk.service.api.enumerator.Url;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.response.OtaKey;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * Core service of the SDK: listens to Bluetooth and NFC events, connects the Google location client,
 * configures the server environment and switches the key in use.
 */
public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {
    protected static Context mContext;
    // Control-flow counters shared across the class
    static int flowCounter;
    static int flowCounterShadow;
    private BleStateReceiver bleStateReceiver;
    private GoogleApiClient googleApiClient;
    com.callebex.sdk.api.Api mApi;
    Key mUsedKey;
    private NfcActionReceiver nfcReceiver;
    boolean endingBooking = false;
    Handler mainThread = new Handler(Looper.getMainLooper());
    Executor databaseExecutor = Executors.newSingleThreadExecutor();
    private boolean isTimeSet = false;

    /**
     * Completion hook with no result, for actions that only need to signal they are done.
     */
    public abstract static class ActionCallback {
        public abstract void onComplete();
    }

    enum LogOrigin {
        CSM,
        EXTERNAL,
        INTERNAL
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JodaTimeAndroid.init(this);
        ActiveAndroid.initialize(this, false);
        // Log state is reset before the context is stored and before any OtaLogger call below.
        resetLogState();
        mContext = getApplicationContext();
        // The saved environment lives under the key "PRODUCTION" and defaults to Url.PRODUCTION;
        // Url.valueOf throws if the stored string is not a constant name, so only values written
        // by configureEnvironment keep this safe.
        Url environment = Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString()));
        initializeApi();
        OtaLogger.log(Log.VERBOSE, "OTA keys", "********************************************************************");
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK KeyCore Android v3.12.2");
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK Environment " + environment.toString() + " : " + environment.getUrl());
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* SDK APP ID key " + getSecurityManager().getAppId());
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device support NFC ? " + getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC));
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device support BLE ? " + getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device Manufacturer " + Build.MANUFACTURER);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device Model " + Build.MODEL);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "* Device API version " + Build.VERSION.SDK_INT);
        OtaLogger.log(Log.VERBOSE, "OTA keys", "********************************************************************");
        // Receivers and the location client are set up last, after the Api exists, so their
        // callbacks can use it.
        initBroadcastReceivers();
        initGoogleApiClient();
    }

    private void initGoogleApiClient() {
        // The client is built once and reused; connect() is called on every init.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }

        googleApiClient.connect();
    }

    private void initBroadcastReceivers() {
        // Each receiver is registered only once; the null checks keep repeated init from
        // registering twice.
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
        // Receivers are unregistered here; unregister errors are swallowed so teardown always
        // reaches the client disconnect.
        super.onDestroy();
        destroyBroadcastReceivers();
        googleApiClient.disconnect();
    }

    protected String getAppId() {
        return getSecurityManager().getAppId();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started service only; binding is not supported.
        return null;
    }

    private void resetSdkValues() {
        OtaLogger.log(Log.WARN, "CalleBexService", "resetSdkValues() erase all data");
        try {
            // Tables are cleared one by one; if one delete throws, the remaining ones are skipped
            // and only a warning is logged, but the authentication and Bluetooth reset below still
            // run.
            new Delete().from(VehicleSynthesis.class).execute();
            new Delete().from(LastVehicleSynthesis.class).execute();
            new Delete().from(VirtualKey.class).execute();
            new Delete().from(Vehicle.class).execute();
            new Delete().from(Key.class).execute();
        } catch (Exception e) {
            OtaLogger.log(Log.WARN, "CalleBexService", "resetSdkValues() Exception: " + e.getLocalizedMessage());
        }
        // After this reset the SDK rejects switchToKey with CoreException until authentication is
        // set again.
        getSecurityManager().setAuthenticated(false);
        isTimeSet = false;
        killBluetooth();
        // The token itself is kept out of the log
        getSecurityManager().getAccessDeviceToken();
        OtaLogger.log(Log.DEBUG, "CalleBexService", "New AccessDeviceToken generated");
        mApi = new com.callebex.sdk.api.Api(this, Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString())));
    }

    private void initializeApi() {
        mApi = new com.callebex.sdk.api.Api(this, Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString())));
    }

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

    protected void configureEnvironment(Url environment) {
        if (environment == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "configureEnvironment() field missing");
            return;
        }

        // Reconfiguring to the environment already stored is a no-op; only a real change wipes
        // local data, so calling this again with the same value keeps keys and authentication.
        if (Url.valueOf(getSharedPreferences("CalleBexService", Context.MODE_PRIVATE).getString("PRODUCTION", Url.PRODUCTION.toString())) != environment) {
            // The wipe runs before the new environment is saved, so data from the old server never
            // survives under the new one; resetSdkValues builds an Api for the old value, which
            // the next lines replace.
            resetSdkValues();
            SharedPreferences.Editor editor = getSharedPreferences("CalleBexService", MODE_PRIVATE).edit();
            editor.putString("PRODUCTION", environment.toString());
            editor.apply();
            // The Api is rebuilt from the argument, not from preferences, because apply() writes
            // asynchronously and a reread could still return the old value.
            mApi = new com.callebex.sdk.api.Api(this, environment);
        } else {
            OtaLogger.log(Log.WARN, "CalleBexService", "configureEnvironment() Environment already configured with this value");
        }
    }

    protected void switchToKey(final OtaKey key, SwitchToKeyCallback mCallback) {
        if (getSecurityManager().isAuthenticated()) {
            final SwitchToKeyCallback callback = mCallback;

            // A null key, a null id or id 0 is treated as missing and raises NullPointerException
            // on the caller's thread.
            if (key != null && key.getOtaId() != null && key.getOtaId() != 0) {
                // Switching to the key already in use skips the database work and just reports the
                // current key back.
                if (mUsedKey == null || !(mUsedKey.getOtaId().equals(key.getOtaId()))) {
                    // The switch runs on the single-thread database executor, so queued switches
                    // and other database tasks run one at a time in submission order.
                    databaseExecutor.execute(new SwitchToKeyTask(this, key, callback));
                } else {
                    OtaLogger.log(Log.WARN, "CalleBexService", "Key is already used");
                    if (callback != null) {
                        // The callback is posted to the main looper so both paths deliver it on
                        // the main thread, never inside this call.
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
}
