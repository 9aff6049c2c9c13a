/*
 * A started, never-bound service that owns at most one BluetoothConnection at a time. It creates
 * the connection from the address, token and session extras of each start intent and acts as its
 * listener. It forwards log actions to ServicesHelper and re-sends every other action as a local
 * broadcast. A local-broadcast receiver, registered once, turns open, close, status and
 * force-disconnect requests into calls on the current connection. onDestroy disconnects it and
 * removes the receiver.
 */
package de.torralix.inverscontrol;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

/**
 * A service that communicates with the device via BLE.
 */
public class BluetoothLeService extends Service implements BluetoothConnection.ConnectionActionListener {
    private static final String TAG = "BluetoothLeService";

    public static final String  ACTION_CAR_COMMAND_OPEN = "de.torralix.inverscontrol.ACTION_CAR_COMMAND_OPEN";
    public static final String  ACTION_CAR_COMMAND_CLOSE = "de.torralix.inverscontrol.ACTION_CAR_COMMAND_CLOSE";
    public static final String  ACTION_GET_STATUS = "de.torralix.inverscontrol.ACTION_GET_STATUS";
    public static final String  ACTION_FORCE_DISCONNECT = "de.torralix.inverscontrol.ACTION_FORCE_DISCONNECT";
    public static final String  EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String  EXTRA_DEVICE_TOKEN = "device_token";
    public static final String  EXTRA_DEVICE_SESSION = "device_session";

    private BroadcastReceiver mCommandBroadcastReceiver;
    private BluetoothConnection mBluetoothConnection;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent does nothing. START_REDELIVER_INTENT asks the system to restart the
            // service with the last delivered intent.
            return START_REDELIVER_INTENT;
        }

        // For Android OS Oreo and greater, services need to be used as foreground services
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = intent.getParcelableExtra("service_notification");
            if (notification != null) {
                // The notification comes from the start intent under the "service_notification"
                // key and is shown with the NOTIFICATION_CONNECTING id.
                startForeground(BluetoothConnectService.NOTIFICATION_CONNECTING, notification);
            } else {
                Log.e(TAG, "Missing Notification for Android OS greater or equal to Oreo");
            }
        }

        // Get extras from intent
        String deviceAddress = null;
        String deviceToken = null;
        String deviceSession = null;
        if (intent.hasExtra(EXTRA_DEVICE_ADDRESS)) {
            deviceAddress = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        }
        if (intent.hasExtra(EXTRA_DEVICE_TOKEN)) {
            deviceToken = intent.getStringExtra(EXTRA_DEVICE_TOKEN);
        }
        if (intent.hasExtra(EXTRA_DEVICE_SESSION)) {
            deviceSession = intent.getStringExtra(EXTRA_DEVICE_SESSION);
        }
        // Any missing extra ends the call before the connection is touched, so an earlier
        // connection stays as it was.
        if (deviceAddress == null || deviceToken == null || deviceSession == null) {
            Log.e(TAG, "Missing device, token or session!");
            log("BLE service stopped due to missing device, token or session!");
            return START_REDELIVER_INTENT;
        }

        // Try to connect to device
        if (mBluetoothConnection != null) {
            // A repeated start replaces the connection. Disconnecting the old one first broadcasts
            // its DISCONNECTED, if it was not already in that state, before the new one reports
            // CONNECTING.
            mBluetoothConnection.disconnect();
        }
        mBluetoothConnection = new BluetoothConnection(this, deviceAddress, deviceToken, deviceSession);
        mBluetoothConnection.connect(this);


        // Safe to call on every start, because registration is skipped once a receiver exists.
        registerCommandBroadcastReceiver();
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (mBluetoothConnection != null) {
            mBluetoothConnection.disconnect();
        }
        unregisterCommandBroadcastReceiver();

        super.onDestroy();
    }

    private void registerCommandBroadcastReceiver() {
        if (mCommandBroadcastReceiver != null) {
            return;
        }
        mCommandBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Commands arriving before the first valid start are dropped.
                if (BluetoothLeService.this.mBluetoothConnection == null) {
                    return;
                }
                String action = intent.getAction();
                // Each action is checked on its own, and at most one matches a given intent.
                if (ACTION_CAR_COMMAND_OPEN.equals(action)) {
                    BluetoothLeService.this.mBluetoothConnection.commandOpen();
                }
                if (ACTION_CAR_COMMAND_CLOSE.equals(action)) {
                    BluetoothLeService.this.mBluetoothConnection.commandClose();
                }
                if (ACTION_GET_STATUS.equals(action)) {
                    BluetoothLeService.this.mBluetoothConnection.commandGetStatus();
                }
                if (ACTION_FORCE_DISCONNECT.equals(action)) {
                    BluetoothLeService.this.mBluetoothConnection.commandForceDisconnect();
                }
            }
        };
        // Listens for: Car commands, status request
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CAR_COMMAND_OPEN);
        filter.addAction(ACTION_CAR_COMMAND_CLOSE);
        filter.addAction(ACTION_GET_STATUS);
        filter.addAction(ACTION_FORCE_DISCONNECT);
        LocalBroadcastManager.getInstance(this).registerReceiver(mCommandBroadcastReceiver, filter);
    }

    private void unregisterCommandBroadcastReceiver() {
        if (mCommandBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mCommandBroadcastReceiver);
        }
        // Cleared so a later start registers a fresh receiver.
        mCommandBroadcastReceiver = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // this service is not bound
        return null;
    }

    /**
     * Uses the same "message (Class#hash)" format as BluetoothConnection.log.
     */
    private void log(String message) {
        String formattedString = String.format(Locale.getDefault(), "%s (%s)", message, this.getClass().getSimpleName() + "#" + this.hashCode());
        ServicesHelper.log(this, formattedString);
    }

    @Override
    public void onAction(String action, Bundle bundle) {
        // Log actions are written through ServicesHelper instead of being broadcast.
        if (action.equals("de.torralix.inverscontrol.ACTION_LOG") && bundle != null) {
            ServicesHelper.log(this, bundle.getString("RESULT_EXTRA_LOG_MESSAGE"));
        } else {
            // Every other action is re-sent locally with the same action string and extras, so
            // receivers use the BluetoothConnection constants.
            Intent intent = new Intent(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

}
