/*
 * Runs one BLE session with the car box: connect, discover services, enable indications on five
 * car-information characteristics one at a time, write the token in chunks, then report CONNECTED
 * and turn incoming characteristic values into bundles. Control moves through the GATT callbacks:
 * each finished descriptor write starts the next registration, the last one starts authentication,
 * and each finished authentication write sends the next chunk. Every state change, status update
 * and log line leaves through the single ConnectionActionListener as an action string plus bundle.
 * Commands need a challenge from the authentication characteristic, because each one is built from
 * the latest challenge and the session bytes.
 */
package de.torralix.inverscontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

/**
 * Manages the BLE connection to the device.
 */
public class BluetoothConnection {

    /**
     * Action and extra names handed to the listener. A single ACTION_CAR_STATUS_UPDATED bundle
     * carries only the extras of the one characteristic that changed (for example only lat and
     * lng), so receivers must check which keys are present.
     */
    public static final String ACTION_STATE_CHANGED = "de.torralix.inverscontrol.ACTION_STATE_CHANGED";
    public static final String ACTION_CAR_STATUS_UPDATED = "de.torralix.inverscontrol.ACTION_CAR_STATUS_UPDATED";
    public static final String RESULT_EXTRA_STATE = "state";
    public static final String RESULT_EXTRA_CAR_SPEED = "car_speed";
    public static final String RESULT_EXTRA_CAR_MILEAGE = "car_mileage";
    public static final String RESULT_EXTRA_CAR_FUEL_LEVEL = "car_fuel_level";
    public static final String RESULT_EXTRA_CAR_LNG = "lng";
    public static final String RESULT_EXTRA_CAR_LAT = "lat";
    public static final String RESULT_EXTRA_CAR_IGNITION = "ignition";
    public static final String RESULT_EXTRA_CAR_CENTRAL_LOCK = "central_lock";
    public static final String RESULT_EXTRA_CAR_DOORS = "doors";
    public static final String RESULT_EXTRA_CAR_WINDOWS = "windows";
    public static final String RESULT_EXTRA_CAR_LIGHTS = "lights";
    public static final String RESULT_EXTRA_CAR_HANDBRAKE = "handbrake";
    public static final String RESULT_EXTRA_CAR_EV_CHARGING = "ev_charging";
    public static final String RESULT_EXTRA_CAR_CARD_1 = "card_1";
    public static final String RESULT_EXTRA_CAR_CARD_2 = "card_2";
    public static final String RESULT_EXTRA_CAR_CARD_3 = "card_3";
    public static final String RESULT_EXTRA_CAR_IMMOBILIZER = "immobilizer";
    /** Passed as autoConnect to connectGatt(). */
    private static final boolean AUTO_CONNECT = false;
    /** Delay in ms after authentication before the connected state is reported. */
    private static final int AUTHENTICATION_BACKOFF_TIME = 1000;

    private static final String TAG = "BluetoothConnection";

    /**
     * Receives every broadcast synchronously, on whatever thread raised it: GATT callback,
     * main-looper handler or the caller of a public method.
     */
    private final ConnectionActionListener mConnectionActionListener;

    private String mDeviceAddress;
    /**
     * Set only when the whole token has been written. Cleared by connect(). While false,
     * processCarStatus drops every notification.
     */
    private boolean mIsAuthenticated;
    private BluetoothGatt mGatt;
    /**
     * Latest value indicated on the car authentication characteristic, replaced on each
     * indication. sendCommand refuses to send while it is null.
     */
    private byte[] mLastChallenge;
    /**
     * Token chunks from InversCommand.divideArray. Each chunk becomes one write to the phone
     * authentication characteristic.
     */
    private List<byte[]> mTokenBytes;
    private byte[] mSessionBytes;
    /**
     * Chunks still to be written in the current authentication run. Refilled from mTokenBytes at
     * each start.
     */
    private final Queue<byte[]> mAuthenticationQueue = new LinkedList<>();
    private State mState = State.DISCONNECTED;
    /**
     * Bound to the main looper, so the delayed CONNECTED report runs on the main thread.
     */
    private Handler mHandler;

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // connected successfully
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                log("Connected to the device");
                BluetoothConnection.this.updateState(State.CONNECTING);
                // The state is already CONNECTING from connect(), so updateState sends no second
                // broadcast here. Only service discovery moves the session forward.
                gatt.discoverServices();
                log("Discovering services...");
            }
            // disconnected
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                log("Disconnected from the device");
                BluetoothConnection.this.updateState(State.DISCONNECTED);
                // Release the GATT connection
                if (mGatt != null) {
                    // Closing and clearing mGatt makes later sendCommand and
                    // commandForceDisconnect calls return early until connect() builds a new GATT.
                    mGatt.close();
                    mGatt = null;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "Services discovered, register notifications");
                log("Services discovered, registering notifications...");
                // Register for notifications
                BluetoothConnection.this.setCharacteristicNotification(gatt, UUIDHelper.CAR_INFORMATION_DRIVING_INFORMATION_1, true);
            } else {
                Log.e(TAG, "Failed to discover services");
                log("Failed to discover services");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // The chain goes on after a failed write too, so one rejected descriptor does not
                // stop authentication.
                Log.w(TAG, "Could not write descriptor (which seems to be ok here)");
            }
            // Register the notifications one after another
            if (UUIDHelper.CAR_INFORMATION_DRIVING_INFORMATION_1.equals(descriptor.getCharacteristic().getUuid())) {
                BluetoothConnection.this.setCharacteristicNotification(gatt, UUIDHelper.CAR_INFORMATION_STATUS_1, true);
            }
            if (UUIDHelper.CAR_INFORMATION_STATUS_1.equals(descriptor.getCharacteristic().getUuid())) {
                BluetoothConnection.this.setCharacteristicNotification(gatt, UUIDHelper.CAR_INFORMATION_CARD_MONITORING, true);
            }
            if (UUIDHelper.CAR_INFORMATION_CARD_MONITORING.equals(descriptor.getCharacteristic().getUuid())) {
                BluetoothConnection.this.setCharacteristicNotification(gatt, UUIDHelper.CAR_INFORMATION_GPS_1, true);
            }
            if (UUIDHelper.CAR_INFORMATION_GPS_1.equals(descriptor.getCharacteristic().getUuid())) {
                BluetoothConnection.this.setCharacteristicNotification(gatt, UUIDHelper.CAR_INFORMATION_AUTHENTICATION_CAR, true);
            }
            if (UUIDHelper.CAR_INFORMATION_AUTHENTICATION_CAR.equals(descriptor.getCharacteristic().getUuid())) {
                log("Finished registering for notifications.");
                // Authentication starts only once the car authentication characteristic is
                // registered, so the challenge indication can be received.
                BluetoothConnection.this.writeAuthentication(gatt); // authenticate afterwards
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Continue with authentication until queue is empty
            if (UUIDHelper.CAR_CONTROL_AUTHENTICATION_PHONE.equals(characteristic.getUuid())) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    BluetoothConnection.this.writeAuthenticationNextByte(gatt);
                } else {
                    Log.e(TAG, "Failed to write authentication byte");
                    log("Failed to write authentication byte");
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // remember challenge
            if (UUIDHelper.CAR_INFORMATION_AUTHENTICATION_CAR.equals(characteristic.getUuid())) {
                mLastChallenge = characteristic.getValue();
            } else {
                // process incoming car status informations
                BluetoothConnection.this.processCarStatus(characteristic);
            }
        }
    };

    public BluetoothConnection(ConnectionActionListener connectionActionListener, String deviceAddress, String token, String session) {
        mConnectionActionListener = connectionActionListener;
        mDeviceAddress = deviceAddress;
        // Base64.decode throws IllegalArgumentException on malformed input, so a bad token or
        // session fails here in the constructor.
        mTokenBytes = InversCommand.divideArray(Base64.decode(token, Base64.DEFAULT));
        mSessionBytes = Base64.decode(session, Base64.DEFAULT);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Disconnects the connection to the device (if connected). If the device is already disconnected, nothing happens.
     */
    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
        }
        // DISCONNECTED is reported at once. The later onConnectionStateChange finds the state
        // unchanged and only closes the GATT.
        updateState(State.DISCONNECTED);
    }

    /**
     * Connects to the device with the device address passed to the constructor.
     * @see #BluetoothConnection(ConnectionActionListener, String, String, String)
     */
    public void connect(Context context) {
        mIsAuthenticated = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            // Without an adapter the call returns with no state change and no broadcast.
            return;
        }
        updateState(State.CONNECTING);
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(mDeviceAddress);
        // The returned GATT is kept at once. Calls made before the connection callback fires then
        // see a non-null mGatt.
        mGatt = bluetoothDevice.connectGatt(context, AUTO_CONNECT, mGattCallback);
        Log.d(TAG, "Connecting to " + bluetoothDevice.getAddress());
        log("Connecting to device " + bluetoothDevice.getAddress());
    }

    /**
     * Gets the current connection state.
     */
    public State getState() {
        return mState;
    }

    private void updateState(State state, boolean force) {
        // Unchanged states are swallowed unless force is set. commandGetStatus uses force to
        // re-broadcast the current state.
        if (force || mState != state) {
            mState = state;
            Bundle result = new Bundle();
            result.putSerializable(RESULT_EXTRA_STATE, state);
            broadcastAction(ACTION_STATE_CHANGED, result);
        }
    }

    private void updateState(State state) {
        updateState(state, false);
    }

    private void broadcastAction(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Log.d(TAG, "Broadcast " + action + " with data " + (bundle != null ? bundle.toString() : "-"));
        // Only the action and bundle reach the listener. The bundle may be null.
        mConnectionActionListener.onAction(action, bundle);
    }
    private void setCharacteristicNotification(BluetoothGatt gatt, UUID characteristic, boolean enabled) {
        BluetoothGattService service =  gatt.getService(UUIDHelper.CAR_INFORMATION_SERVICE);
        if (service == null) {
            Log.e(TAG, "Could not retrieve car information service");
            return;
        }
        BluetoothGattCharacteristic character = service.getCharacteristic(characteristic);
        if (character == null) {
            Log.e(TAG, "Could not retrieve characteristic for UUID " + characteristic);
            return;
        }
        // Enabling only on the local side is not enough: the remote config descriptor must also be
        // written before the device sends indications.
        gatt.setCharacteristicNotification(character, enabled);
        // write descriptor
        BluetoothGattDescriptor descriptor = character.getDescriptor(UUIDHelper.CONFIG_DESCRIPTOR);
        // Enabling writes the indication value, not the notification value. All callers in this
        // class pass true.
        descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    private void writeAuthentication(BluetoothGatt gatt) {
        Log.d(TAG, "Start authentication");
        log("Start authenticating...");
        // The queue is cleared first, so a new run never mixes in chunks left from an earlier run.
        mAuthenticationQueue.clear();
        if (mTokenBytes != null) {
            mAuthenticationQueue.addAll(mTokenBytes);
        }
        // Write next authentication byte
        writeAuthenticationNextByte(gatt);
    }

    private void writeAuthenticationNextByte(BluetoothGatt gatt) {
        // Check if finished
        if (mAuthenticationQueue.isEmpty()) {
            // Whole token written. Authenticated
            onAuthenticated();
            return;
        }
        BluetoothGattCharacteristic characteristic = gatt.getService(UUIDHelper.CAR_CONTROL_SERVICE)
                .getCharacteristic(UUIDHelper.CAR_CONTROL_AUTHENTICATION_PHONE);
        byte[] bytes = mAuthenticationQueue.remove();
        characteristic.setValue(bytes);
        // Only one chunk is in flight. The next is sent from onCharacteristicWrite after this
        // write succeeds.
        gatt.writeCharacteristic(characteristic); // -> continues with onCharacteristicWrite() which calls this method again
    }

    private void onAuthenticated() {
        Log.d(TAG, "Authenticated");
        log("Successfully authenticated.");
        mIsAuthenticated = true;
        // Report the connected state with a delay
        if (mHandler == null) {
            return;
        }
        // CONNECTED is reported AUTHENTICATION_BACKOFF_TIME + 50 = 1050 ms after the last chunk,
        // and only if mIsAuthenticated is still true when the runnable runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsAuthenticated) {
                    updateState(State.CONNECTED);
                }
            }
        }, AUTHENTICATION_BACKOFF_TIME + 50);
    }

    private void sendCommand(InversCommand command) {
        if (mGatt == null) { // not connected
            return;
        }
        if (mLastChallenge == null) {
            Log.e(TAG, "Missing challenge bytes");
            log("Sending command canceled due to missing challenge bytes");
            return;
        }
        if (mSessionBytes == null) {
            Log.e(TAG, "Missing session bytes");
            log("Sending command canceled due to missing session bytes");
            return;
        }
        BluetoothGattCharacteristic characteristic = mGatt.getService(UUIDHelper.CAR_CONTROL_SERVICE).getCharacteristic(UUIDHelper.CAR_CONTROL_COMMAND_PHONE);
        // The command bytes are combined with the latest challenge and the session bytes by
        // generateSafeCommand, so every command depends on the challenge value held at send time.
        characteristic.setValue(InversCommand.generateSafeCommand(command.getCommand(), mLastChallenge, mSessionBytes));
        mGatt.writeCharacteristic(characteristic);
    }

    private void processCarStatus(BluetoothGattCharacteristic characteristic) {
        // Don't react to anything as long as device isnt authenticated
        if (!mIsAuthenticated) {
            return;
        }
        // Driving Information 1
        if (UUIDHelper.CAR_INFORMATION_DRIVING_INFORMATION_1.equals(characteristic.getUuid())) {
            Bundle result = new Bundle();
            // Layout read here: unsigned 16-bit fuel level at offset 0, unsigned 32-bit speed at
            // offset 2, unsigned 32-bit mileage at offset 6. The payload therefore needs at least
            // 10 bytes.
            result.putInt(RESULT_EXTRA_CAR_FUEL_LEVEL, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0));
            result.putInt(RESULT_EXTRA_CAR_SPEED, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 2));
            // Mileage is sent in tenths, so a raw value of 123456 becomes 12345.6.
            result.putFloat(RESULT_EXTRA_CAR_MILEAGE, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 6) / 10f);
            broadcastAction(ACTION_CAR_STATUS_UPDATED, result);
        }
        // Car status
        if (UUIDHelper.CAR_INFORMATION_STATUS_1.equals(characteristic.getUuid())) {
            // The bytes used are 0 to 6, 10 and 11, so the payload needs at least 12 bytes.
            byte[] data = characteristic.getValue();
            InversStateLockedUnlocked centralLock = InversStateLockedUnlocked.fromByte(data[1]);
            InversStateLockedUnlocked immobilizer = InversStateLockedUnlocked.fromByte(data[2]);

            Bundle result = new Bundle();
            result.putSerializable(RESULT_EXTRA_CAR_IGNITION, InversStateOffOn.fromByte(data[0]));
            result.putSerializable(RESULT_EXTRA_CAR_CENTRAL_LOCK, centralLock);
            result.putSerializable(RESULT_EXTRA_CAR_IMMOBILIZER, immobilizer);
            result.putSerializable(RESULT_EXTRA_CAR_DOORS, InversStateClosedOpen.fromByte(data[3]));
            result.putSerializable(RESULT_EXTRA_CAR_WINDOWS, InversStateClosedOpen.fromByte(data[4]));
            result.putSerializable(RESULT_EXTRA_CAR_LIGHTS, InversStateOffOn.fromByte(data[5]));
            result.putSerializable(RESULT_EXTRA_CAR_HANDBRAKE, InversStateLockedUnlocked.fromByte(data[6]));

            InversStateOffOn chargingCableLocked = InversStateOffOn.fromByte(data[10]);
            InversStateOffOn charging = InversStateOffOn.fromByte(data[11]);
            // While charging is ON, the EV extra reports ON whatever the cable-lock byte says.
            // Otherwise it reports the cable-lock state.
            chargingCableLocked = charging == InversStateOffOn.ON ? InversStateOffOn.ON : chargingCableLocked;
            result.putSerializable(RESULT_EXTRA_CAR_EV_CHARGING, chargingCableLocked);
            broadcastAction(ACTION_CAR_STATUS_UPDATED, result);
        }
        // Card monitoring
        if (UUIDHelper.CAR_INFORMATION_CARD_MONITORING.equals(characteristic.getUuid())) {
            byte[] data = characteristic.getValue();
            Bundle result = new Bundle();
            // Bytes 0, 1 and 2 hold the states of cards 1, 2 and 3.
            result.putSerializable(RESULT_EXTRA_CAR_CARD_1, InversStateCard.fromByte(data[0]));
            result.putSerializable(RESULT_EXTRA_CAR_CARD_2, InversStateCard.fromByte(data[1]));
            result.putSerializable(RESULT_EXTRA_CAR_CARD_3, InversStateCard.fromByte(data[2]));
            broadcastAction(ACTION_CAR_STATUS_UPDATED, result);
        }
        // GPS position
        if (UUIDHelper.CAR_INFORMATION_GPS_1.equals(characteristic.getUuid())) {
            byte[] latSubArray = Arrays.copyOfRange(characteristic.getValue(), 0, 4); // first four bytes
            byte[] lngSubArray = Arrays.copyOfRange(characteristic.getValue(), 4, 8); // next four bytes
            // Each coordinate is a 4-byte little-endian IEEE float.
            float latitude = ByteBuffer.wrap(latSubArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            float longitude = ByteBuffer.wrap(lngSubArray).order(ByteOrder.LITTLE_ENDIAN).getFloat();
            // NaN or infinite coordinates are logged and dropped, with no broadcast. Finite values
            // pass without any range check.
            if (!Float.isInfinite(latitude) && !Float.isNaN(latitude) && !Float.isInfinite(longitude) && !Float.isNaN(longitude)) {
                Bundle gpsData = new Bundle();
                gpsData.putFloat(RESULT_EXTRA_CAR_LAT, latitude);
                gpsData.putFloat(RESULT_EXTRA_CAR_LNG, longitude);
                broadcastAction(ACTION_CAR_STATUS_UPDATED, gpsData);
            } else {
                Log.w(TAG, "Received invalid gps position from device: " + latitude + ", " + longitude);
            }
        }
    }

    public void commandOpen() {
        log("Open command sent");
        sendCommand(InversCommand.CENTRAL_LOCK_OPEN_AND_IMMOBILIZER_UNLOCK);
    }

    public void commandClose() {
        log("Close command sent");
        sendCommand(InversCommand.CENTRAL_LOCK_CLOSE_AND_IMMOBILIZER_LOCK);
    }

    public void commandGetStatus() {
        // Forces a broadcast of the unchanged current state, so a listener can learn it without
        // waiting for a change.
        updateState(mState, true);
    }

    public void commandForceDisconnect() {
        // Acts only while CONNECTED. In any other state the request is ignored.
        if (mGatt != null && mState == State.CONNECTED) {
            if (mLastChallenge != null) {
                // Sending the trigger does not change the local state. DISCONNECTED is reported
                // only when onConnectionStateChange sees the link drop.
                sendCommand(InversCommand.TRIGGER_DISCONNECT);
            } else {
                // Without a challenge no trigger can be signed, so the link is closed from here.
                disconnect();
            }
        }
    }

    private void log(String message) {
        // Produces "message (BluetoothConnection#hash)". The hash tells apart lines from different
        // instances.
        String formattedString = String.format(Locale.getDefault(), "%s (%s)", message, this.getClass().getSimpleName() + "#" + this.hashCode());
        Bundle result = new Bundle();
        result.putString("RESULT_EXTRA_LOG_MESSAGE", formattedString);
        // This action string and the "RESULT_EXTRA_LOG_MESSAGE" key are matched literally by
        // BluetoothLeService.onAction.
        broadcastAction("de.torralix.inverscontrol.ACTION_LOG", result);
    }

    /**
     * States of the bluetooth gatt connection
     * @see BluetoothConnection#getState()
     */
    public enum State {
        /**
         * No Gatt connection to the device.
         */
        DISCONNECTED,
        /**
         * Connection to the device initiated, or connected but not yet authenticated.
         */
        CONNECTING,
        /**
         * Gatt connection to the device established and authenticated.
         */
        CONNECTED,
    }

    /**
     * Implemented by the owner of the connection, which decides how each action is delivered.
     */
    public interface ConnectionActionListener {
        /**
         * Callback whenever an action of this class occurs.
         * @param action one of BluetoothConnection#ACTION_*
         * @param bundle tags (also called extras). may be null
         */
        void onAction(String action, Bundle bundle);
    }
}
