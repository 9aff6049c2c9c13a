package de.torralix.inverscontrol;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * This is the main service for the connection to the Bluetooth Device.
 * This class manages the standard Bluetooth service life cycle and the foreground service notification.
 * It also manages the child Bluetooth LE and Bluetooth Scan Services.
 */

public class BluetoothConnectService extends Service {

    private static final String TAG = "BluetoothConnectService";
    private BroadcastReceiver mBroadcastReceiver;

    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_DEVICE_TOKEN = "device_token";
    public static final String EXTRA_DEVICE_SESSION = "device_session";
    public static final String EXTRA_SERVICE_NOTIFICATION = "service_notification";
    public static final String EXTRA_SCAN_TIMEOUT = "timeout";

    public static final int NOTIFICATION_CONNECTING = 1;

    private String mDeviceAddress;
    private String mDeviceName;
    private String mDeviceToken;
    private String mDeviceSession;
    private Notification mServiceNotification;
    private int mConnectionTimeout = 0;
    private Intent mScanIntent;
    private  Intent mLeIntent;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent; it is skipped here so the stored
        // device fields stay as they were.
        if(intent== null) {
            return START_REDELIVER_INTENT;
        }

        // Try to set as long running foreground service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Oreo onward a service started with startForegroundService must call
            // startForeground soon after, so the caller has to pass the notification in the
            // intent.
            mServiceNotification = intent.getParcelableExtra(EXTRA_SERVICE_NOTIFICATION);
            if (mServiceNotification != null) {
                startForeground(NOTIFICATION_CONNECTING, mServiceNotification);
            } else {
                Log.e(TAG, "Missing Notification for Android OS greater or equal to Oreo");
            }
        }

        // Set all data received from the start intent
        if(intent.hasExtra(EXTRA_DEVICE_ADDRESS)) {
            mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        }

        if(intent.hasExtra(EXTRA_DEVICE_NAME)) {
            mDeviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
        }

        if(intent.hasExtra(EXTRA_DEVICE_TOKEN)) {
            mDeviceToken = intent.getStringExtra(EXTRA_DEVICE_TOKEN);
        }

        if(intent.hasExtra(EXTRA_DEVICE_SESSION)) {
            mDeviceSession = intent.getStringExtra(EXTRA_DEVICE_SESSION);
        }

        // Only extras that are present overwrite the fields, so a later start intent can change
        // one value and keep the rest.
        if(intent.hasExtra(EXTRA_SCAN_TIMEOUT)) {
            mConnectionTimeout = intent.getIntExtra(EXTRA_SCAN_TIMEOUT, 0);
        }

        // Register the broadcast receiver for the scan and le service
        registerBroadcastReceiver();

        // Run scan service depending on the device situation
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                startScanService();
            } else {
                log("Bluetooth: off");

                log("Turning on bluetooth...");
                // Switch on the bluetooth adapter but starting the scan service has to occur
                // in the broadcast receiver
                bluetoothAdapter.enable();
            }
        }

        // After a kill, the last start intent is delivered again, so the device and notification
        // extras come back.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopScanService();
        stopLeService();

        unregisterBroadcastReceiver();
        super.onDestroy();
    }


    /**
     * Check if Bluetooth LE is supported
     *
     * @return true if Bluetooth LE is supported
     */
    public static boolean supportsBLE(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
    }

    // Start the bluetooth scan service only if we don't have a device address to connect directly.
    private void startScanService() {
        // Any earlier scan is stopped first, so repeated start commands or STATE_ON broadcasts
        // leave at most one scan intent held.
        stopScanService();
        // A known address skips scanning entirely and goes straight to the LE connection.
        if (mDeviceAddress == null) {
            mScanIntent = new Intent(this, BluetoothScanService.class);
            mScanIntent.putExtra(EXTRA_DEVICE_NAME, mDeviceName);
            mScanIntent.putExtra(EXTRA_SCAN_TIMEOUT, mConnectionTimeout);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mScanIntent.putExtra(EXTRA_SERVICE_NOTIFICATION, mServiceNotification);
                ContextCompat.startForegroundService(this, mScanIntent);
            } else {
                startService(mScanIntent);
            }
        }else {
            Log.d(TAG, "Direct connect to already known device " + mDeviceAddress);
            log("Connecting directly to the already known device.");
            startLeService();
        }
    }

    private void stopScanService() {
        if (mScanIntent != null) {
            // stopService is only sent while the helper reports the service in the foreground;
            // mScanIntent is cleared either way.
            if (ServicesHelper.isServiceRunningInForeground(this, BluetoothScanService.class)) {
                log("Stop any previous running scan service.");
                stopService(mScanIntent);
            }
        }

        mScanIntent = null;
    }

    private void startLeService() {
        log("Starting BLE service");
        // Restarting replaces any running LE service, for example when a scan reports a device
        // after a direct connect has already begun.
        stopLeService();
        mLeIntent = new Intent(this, BluetoothLeService.class);
        mLeIntent.putExtra(EXTRA_DEVICE_ADDRESS, mDeviceAddress);
        mLeIntent.putExtra(EXTRA_DEVICE_TOKEN, mDeviceToken);
        mLeIntent.putExtra(EXTRA_DEVICE_SESSION, mDeviceSession);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same notification is passed on so the child service can also call
            // startForeground on Oreo and later.
            mLeIntent.putExtra(EXTRA_SERVICE_NOTIFICATION, mServiceNotification);
            ContextCompat.startForegroundService(this, mLeIntent);
        } else {
            startService(mLeIntent);
        }
    }

    private void stopLeService() {
        if (mLeIntent!= null) {
            if (ServicesHelper.isServiceRunningInForeground(this, BluetoothLeService.class)) {
                log("Stop any previous running BLE service.");
                stopService(mLeIntent);
            }
        }

        mLeIntent = null;
    }


    /**
     *
     * Broadcast receiver to:
     *  - make sure, the scan service is running, when the bluetooth adapter is enabled.
     *  - stop the scan and LE services when the bluetooth adapter is turned off.
     *  - set the discovered device address to the local variable "mDeviceAddress" and start the LeService
     */
    private void registerBroadcastReceiver() {
        // Register the receiver only once
        if (mBroadcastReceiver != null) return;
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // The 500 ms delay gives the adapter a short time after STATE_ON before the
                    // scan service is started.
                    if (state == BluetoothAdapter.STATE_ON) {
                        log("Bluetooth turned on");
                        // Start the scan service after a delay of 500ms.
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        startScanService();
                                    }
                                },
                                500);
                    }
                    // TURNING_OFF is handled as well, so the child services are stopped before the
                    // adapter is fully down.
                    if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                        log("Bluetooth turned off");
                        stopScanService();
                        stopLeService();
                    }

                }

                if ("de.torralix.inverscontrol.ACTION_FOUND_DEVICE".equals(intent.getAction())) {
                    if(intent.hasExtra(EXTRA_DEVICE_ADDRESS)) {
                        // The found address replaces mDeviceAddress, so a later startScanService
                        // connects directly instead of scanning again.
                        mDeviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
                        startLeService();
                    }
                }

                if ("de.torralix.inverscontrol.ACTION_SCAN_TIMEOUT".equals(intent.getAction())) {
                    log("Could not find device " + mDeviceName);
                    Log.e(TAG, "Could not find device " + mDeviceName);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("de.torralix.inverscontrol.ACTION_FOUND_DEVICE");
        filter.addAction("de.torralix.inverscontrol.ACTION_SCAN_TIMEOUT");

        // Not exported, so only broadcasts from inside this app reach the found-device and timeout
        // actions.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterBroadcastReceiver() {
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    /**
     * This method adds the class name and the hash code to the log message.
     * @param message The message we want to log
     */
    private void log(String message) {
        // The hash code tells apart log lines from separate instances of this service.
        ServicesHelper.log(this, String.format(Locale.getDefault(), "%s (%s)", message, getClass().getSimpleName() + "#" + hashCode()));
    }
}
