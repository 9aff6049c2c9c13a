/*
 * A started service that scans over Bluetooth LE for a device with a given name and reports the
 * result by broadcast. onStartCommand checks the intent and may go foreground with a notification
 * supplied by the caller. It reads the name and timeout, stops any earlier scan, then posts
 * startScan on a Handler after a short delay. startScan begins the LE scan and arms
 * mTimeoutRunnable. Each scan result goes through foundDevice, which on a name match stops the
 * scan, broadcasts the address and stops the service. mRunningScan is shared between these steps
 * and keeps results that arrive after a stop from being reported.
 */
package de.torralix.inverscontrol;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public class BluetoothScanService extends Service {
    private static final String TAG = "BluetoothScanService";

    // Broadcast-Action sent if a device was found (argument: RESULT_EXTRA_DEVICE_ADDRESS)
    public static final String ACTION_FOUND_DEVICE = "de.torralix.inverscontrol.ACTION_FOUND_DEVICE";
    // Broadcast-Action sent if the scan was not successful because of timeout (no arguments)
    public static final String ACTION_SCAN_TIMEOUT = "de.torralix.inverscontrol.ACTION_SCAN_TIMEOUT";

    // Intent-Extra containing the device-name to scan for (String)
    public static final String EXTRA_DEVICE_NAME = "device_name";
    // Intent-Extra containing the timeout for the scan (Integer)
    public static final String EXTRA_SCAN_TIMEOUT = "timeout";
    // Result-Extra containing the MAC address of the found device (String)
    public static final String RESULT_EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * Milliseconds passed to Handler.postDelayed before startScan runs.
     */
    private static final int SCAN_START_DELAY = 100; // Start scan with a delay

    private String mDeviceName = null;
    /**
     * Scan timeout in milliseconds; 0 or less posts no timeout, so the scan runs until a match or
     * until the service is destroyed.
     */
    private int mTimeout = 0;
    private BluetoothAdapter mBluetoothAdapter = null;
    private Handler mHandler;
    /**
     * Set by startScan and cleared by stopScan; foundDevice ignores callbacks while it is false.
     */
    private boolean mRunningScan = false;
    /**
     * Armed by startScan and removed by stopScan; it sends the timeout both as a global and as a
     * local broadcast, then stopSelf leads to onDestroy, which stops the scan.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            log("Connection timed out");
            Intent intent = new Intent(ACTION_SCAN_TIMEOUT);
            sendBroadcast(intent);
            // The app's connection helper listens for the timeout on the local broadcasts, like for the log.
            LocalBroadcastManager.getInstance(BluetoothScanService.this).sendBroadcast(intent);
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null; // No binding
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is no name to scan for, so nothing is changed and the intent is
        // asked to be redelivered.
        if (intent == null) {
            return START_REDELIVER_INTENT;
        }

        // From Oreo on, the caller passes the notification under "service_notification"; it is
        // shown under BluetoothConnectService's connecting id. If it is missing, only an error is
        // logged and the scan still goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = intent.getParcelableExtra("service_notification");
            if (notification != null) {
                startForeground(BluetoothConnectService.NOTIFICATION_CONNECTING, notification);
            } else {
                Log.e(TAG, "Missing Notification for Android OS greater or equal to Oreo");
            }
        }

        mDeviceName = intent.getStringExtra(EXTRA_DEVICE_NAME);
        // START_NOT_STICKY here and below means the system does not restart the service after it
        // stops itself on bad input.
        if (mDeviceName == null) {
            Log.e(TAG, "Missing device name");
            log("Scan service stopped due to missing device name");
            stopSelf();
            return START_NOT_STICKY;
        }

        mTimeout = intent.getIntExtra(EXTRA_SCAN_TIMEOUT, 0);

        // The adapter is fetched once and reused by later start commands.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Could not retrieve bluetooth adapter");
            log("Scan service stopped due to missing bluetooth adapter");
            stopSelf();
            return START_NOT_STICKY;
        }

        // A new start command stops a running scan and drops the pending start and timeout before
        // the scan is started again on the same handler.
        stopScan();
        // The Handler is made on the first start and is tied to the looper of the thread running
        // onStartCommand. Later starts clear every pending runnable, including a delayed start
        // from an earlier command, so only one scan start is queued.
        if (mHandler == null) {
            mHandler = new Handler();
        } else {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        }, SCAN_START_DELAY);

        // If the process is killed, the last intent is redelivered, so the scan restarts with the
        // same name and timeout.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        stopScan();
        super.onDestroy();
    }


    private void startScan() {
        // Both are set in onStartCommand before this runnable is posted; the check only guards
        // against a call before that.
        if ((mBluetoothAdapter != null) && (mHandler != null)) {
            log("Start scanning for device " + mDeviceName);
            mRunningScan = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            if (mTimeout > 0) {
                // For example, a timeout of 10000 fires about 10.1 s after the start command: the
                // 100 ms start delay plus 10 s.
                mHandler.postDelayed(mTimeoutRunnable, mTimeout);
            }
        }
    }

    private void stopScan() {
        // The LE scan is stopped only while one is running, but the timeout is always removed.
        if ((mBluetoothAdapter != null) && (mRunningScan)) {
            log("Stop scanning for devices");
            mRunningScan = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }


    private void foundDevice(String name, String address) {
        // Names are compared exactly and case-sensitively; devices that report no name are
        // skipped.
        if (mRunningScan && (name != null) && name.equals(mDeviceName)) {
            Log.d(TAG, "Found device: " + mDeviceName);
            log("Device found " + mDeviceName);
            stopScan();

            Intent intent = new Intent(ACTION_FOUND_DEVICE);
            intent.putExtra(RESULT_EXTRA_DEVICE_ADDRESS, address);
            // Unlike the timeout, this result is sent only as a global broadcast, not as a local
            // one.
            sendBroadcast(intent);

            stopSelf();
        }
    }

    // Device scan callback.
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Runs once for each scan result; whether it matches is decided in foundDevice.
            foundDevice(device.getName(), device.getAddress());
        }
    };


    // Send log message via local broadcast
    private void log(String text) {
        // Appends the class name and hashCode so that lines from different service instances can
        // be told apart, e.g. "Device found X (BluetoothScanService#123)".
        ServicesHelper.log(this, String.format(Locale.getDefault(), "%s (%s)", text, getClass().getSimpleName() + "#" + hashCode()));
    }
}
