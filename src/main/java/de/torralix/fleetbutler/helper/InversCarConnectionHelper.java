/*
 * Drives a Bluetooth Low Energy link to a vehicle through BluetoothConnectService. It reaches the
 * service only through the intent that starts it and through local broadcasts in both directions.
 * Before register hands off to the base class, it checks BLE support and, for an Activity, asks
 * once each for Bluetooth permission, location permission and location services. connect starts
 * the service with the booking's drive token, and the receiver set up by initializeReceiver turns
 * the service's broadcasts into connection status and CarState updates; disconnect undoes both.
 * mBluetoothConnectionState is shared by connect, disconnect and the receiver, and it keeps a
 * second connect from starting while one is under way.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.workers.ReplayCarStateWorker;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.CloudBoxxData;
import de.torralix.fleetbutler_sdk.models.CloudBoxxToken;
import de.torralix.fleetbutler_sdk.models.EnumReplayReason;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.inverscontrol.BluetoothConnectService;
import de.torralix.inverscontrol.BluetoothConnection;
import de.torralix.inverscontrol.InversStateCard;
import de.torralix.inverscontrol.InversStateClosedOpen;
import de.torralix.inverscontrol.InversStateLockedUnlocked;
import de.torralix.inverscontrol.InversStateOffOn;
import de.torralix.inverscontrol.ServicesHelper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Specialises VehicleConnectionHelper for boxes reached through the de.torralix.inverscontrol
 * broadcast actions; lock, unlock and status all travel as LocalBroadcastManager intents.
 */
public class InversCarConnectionHelper extends VehicleConnectionHelper {

    /**
     * Last state reported by the service or set here; connect proceeds only while it is
     * DISCONNECTED, and disconnect and a scan timeout set it back.
     */
    private BluetoothConnection.State mBluetoothConnectionState = BluetoothConnection.State.DISCONNECTED;
    private final Context mContext;
    /**
     * Holds the drive token (uuid, token, session key, validity window) read by connect and by
     * both token-expiry checks; replaced by reloadFromBooking.
     */
    private CloudBoxxData mDeviceData;
    /**
     * Kept so disconnect can stop the same service this helper started; null before the first
     * start and after a stop.
     */
    private Intent mDeviceIntent;
    /**
     * Non-null only while registered with LocalBroadcastManager; initializeReceiver relies on this
     * to register once, and disconnect clears it after unregistering.
     */
    private BroadcastReceiver mCarBroadcastReceiver;

    // Logic helper variables that ask for permissions if needed
    private boolean mAskedForBluetoothPermissions;
    private boolean mAskedForPermissions;
    private boolean mAskedForLocationServices;

    /**
     * Package-private, so instances are created from inside the helper package; the token checks
     * and connect dereference mDeviceData directly, so a non-null deviceData is a precondition.
     */
    InversCarConnectionHelper(Context context, CloudBoxxData deviceData) {
        super(context);
        this.mContext = context;
        this.mDeviceData = deviceData;
    }

    @Override
    public void reloadFromBooking(Booking booking) {
        // A booking without Invers device data is ignored entirely: neither the base class nor
        // mDeviceData is updated, so the previous token stays in use.
        if (booking == null || booking.deviceData == null || booking.deviceData.invers == null) {
            return;
        }
        super.reloadFromBooking(booking);
        this.mDeviceData = booking.deviceData.invers;
        log("Invers device data got reloaded from booking " + booking.id);
        // The Play Services version is only logged, as "Not found!" when the helper returns null.
        Long playServicesVersion = ContextDataHelper.getDevicePlayServicesVersion(mContext);
        log("Play Services Version: " + (playServicesVersion != null ? Long.toString(playServicesVersion) : "Not found!"));
    }

    @Override
    public boolean isRenewAccessTokenNeeded() {
        // If the drive field is null, we will ask the server for new Cloudboxx data
        Calendar until = mDeviceData.drive != null && mDeviceData.drive.until != null
                ? mDeviceData.drive.until
                : Calendar.getInstance();
        // True while CalendarHelper reports fewer than one minute between now and the expiry, so a
        // refresh is requested shortly before the token lapses.
        return CalendarHelper.getDifferenceInMinutes(Calendar.getInstance(), until) < 1;
    }

    @Override
    public boolean isAccessTokenExpired() {
        // If the drive field or its expiry date is null, we consider the token to be expired
        Calendar until = mDeviceData.drive != null && mDeviceData.drive.until != null
                ? mDeviceData.drive.until
                : Calendar.getInstance();
        // Counts the token as expired once the minute difference to the expiry is zero or
        // negative.
        return CalendarHelper.getDifferenceInMinutes(Calendar.getInstance(), until) <= 0;
    }

    @Override
    public void register(Context context, VehicleConnectionListener listener, boolean autoConnectRegisteredList, boolean autoConnectFirst) {
        // Without BLE support nothing is registered and no permission is requested.
        if (!BluetoothConnectService.supportsBLE(context)) {
            log("BLE is not supported!");
            return;
        }

        // Only an Activity can show permission prompts; for any other context register returns
        // without calling super.register, so nothing is registered.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            if (isBluetoothPermissionsNeeded(activity, false)) {
                log("Bluetooth permission is needed.");
                // Each prompt is shown at most once until the flags are reset: on a later call
                // with the permission still missing, register stops here until a cleanup call to
                // one of the is...Needed methods clears the flags.
                if(mAskedForBluetoothPermissions){
                    return;
                }
                mAskedForBluetoothPermissions = true;
                // If the request could not be launched (false), the code falls through to the next
                // check instead of returning.
                if(requestBluetoothPermissions(activity)){
                    log("Asking for Bluetooth permission");
                    return;
                }
            }

            if (isLocationPermissionNeeded(activity, false)) {
                log("Location permission is needed.");
                if(mAskedForPermissions){
                    return;
                }
                mAskedForPermissions = true;
                if(requestLocationPermissions(activity)){
                    log("Asking for location permission");
                    return;
                }
            }

            if (isLocationServicesNeeded(activity, false)) {
                log("Enabling location services is needed.");
                if(mAskedForLocationServices){
                    return;
                }
                mAskedForLocationServices = true;
                if(requestLocationProvider(activity)){
                    log("Asking for enabling location services.");
                    return;
                }
            }

            // Reached only when every check either passes or its request could not be made.
            super.register(context, listener, autoConnectRegisteredList, autoConnectFirst);
        }
    }

    @Override
    synchronized void connect() {
        // The base class is notified first, even when the guard below then aborts.
        super.connect();
        // Any state other than DISCONNECTED means a service session is already pending or active.
        if (mBluetoothConnectionState != BluetoothConnection.State.DISCONNECTED) {
            log("Aborting the connection due to another connection in progress.");
            return;
        }

        // Get token
        CloudBoxxToken token = mDeviceData.drive;
        // The token must exist and the current time must lie within its from..until window;
        // otherwise no service is started and the state stays DISCONNECTED.
        if (token == null || !CalendarHelper.isWithinRange(Calendar.getInstance(), token.from, token.until)) {
            log("Aborting the connection due to null or invalid token.");
            return;
        }

        // Set before the service starts so that a repeated connect call hits the guard above.
        mBluetoothConnectionState = BluetoothConnection.State.CONNECTING;
        // The receiver is registered before the service is started, so broadcasts sent during
        // startup are not missed.
        initializeReceiver(mContext);
        mDeviceIntent = new Intent(mContext, BluetoothConnectService.class);
        mDeviceIntent.putExtra("device_name", token.uuid);
        mDeviceIntent.putExtra("device_token", token.token);
        mDeviceIntent.putExtra("device_session", token.sessionKey);
        // 1000 * 60 * 30 = 1,800,000, thirty minutes counted in milliseconds.
        mDeviceIntent.putExtra("timeout", 1000 * 60 * 30);
        // From Android 8 a background app must use startForegroundService, after which the service
        // has to post a foreground notification promptly; the notification built here travels in
        // the intent extras.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mDeviceIntent.putExtra("service_notification", getServiceNotification());
            ContextCompat.startForegroundService(mContext, mDeviceIntent);
        } else {
            mContext.startService(mDeviceIntent);
        }
    }

    private Notification getServiceNotification() {
        // The channel id must name a notification channel created elsewhere in the app, because on
        // Android 8 and later a notification without a valid channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "CAR_CONNECTION_NOTIFICATIONS_CHANNEL")
                .setSmallIcon(R.drawable.ic_connection)
                .setContentTitle(mContext.getString(R.string.car_connection_notification_title))
                .setContentText(mContext.getString(R.string.car_connection_notification_connecting_text));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Show the foreground service notification right away
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }

        return builder.build();
    }

    @Override
    synchronized void disconnect() {
        super.disconnect();
        // If there is an old connection, we have to disconnect it
        Intent disconnectIntent = new Intent("de.torralix.inverscontrol.ACTION_FORCE_DISCONNECT");
        // The force-disconnect broadcast is sent even when this helper never started a service.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(disconnectIntent);
        // The service is stopped only when this helper holds the intent that started it and the
        // service is running in the foreground; otherwise mDeviceIntent is left as is.
        if (mDeviceIntent != null && ServicesHelper.isServiceRunningInForeground(mContext, BluetoothConnectService.class)) {
            mContext.stopService(mDeviceIntent);
            mDeviceIntent = null;
        }

        if (mCarBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCarBroadcastReceiver);
            mCarBroadcastReceiver = null;
        }

        // The state is reset unconditionally so that a later connect passes its guard.
        mBluetoothConnectionState = BluetoothConnection.State.DISCONNECTED;
        setConnected(ConnectionStatus.DISCONNECTED);
    }

    @Override
    public boolean isAbleToConnect(Context context) {
        // Only BLE support is required here; permissions are checked separately in register.
        return BluetoothConnectService.supportsBLE(context);
    }

    @Override
    public boolean isBluetoothPermissionsNeeded(Activity activity, boolean cleanup) {
        // When cleanup is true and the permission is still missing, all three asked flags are
        // cleared so the next register call may prompt again; when nothing is needed, the flags
        // are left untouched.
        if(BluetoothHelper.checkIfNeedsBluetoothPermission(activity)){

            if(cleanup){
                mAskedForBluetoothPermissions = false;
                mAskedForPermissions = false;
                mAskedForLocationServices = false;
            }

            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public boolean isLocationPermissionNeeded(Activity activity, boolean cleanup) {
        // Same flag reset as isBluetoothPermissionsNeeded, here keyed on the location permission.
        if(LocationManagerHelper.isLocationPermissionNeeded(activity)){

            if(cleanup){
                mAskedForBluetoothPermissions = false;
                mAskedForPermissions = false;
                mAskedForLocationServices = false;
            }

            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public boolean isLocationServicesNeeded(Activity activity, boolean cleanup) {
        // Same flag reset again, keyed on isLocationProviderNeeded.
        if(isLocationProviderNeeded(activity)){

            if(cleanup){
                mAskedForBluetoothPermissions = false;
                mAskedForPermissions = false;
                mAskedForLocationServices = false;
            }

            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public synchronized void openCar(Context context) {
        super.openCar(context);
        // The unlock command is fire-and-forget: it reaches only receivers registered with
        // LocalBroadcastManager in this process, and nothing here waits for a result.
        Intent carIntent = new Intent("de.torralix.inverscontrol.ACTION_CAR_COMMAND_OPEN");
        LocalBroadcastManager.getInstance(context).sendBroadcast(carIntent);
        log("Unlock Vehicle");
    }

    @Override
    public synchronized void closeCar(Context context, boolean lockChargingConnection) {
        // lockChargingConnection is passed only to the base class; the close broadcast itself
        // carries no extras.
        super.closeCar(context, lockChargingConnection);
        Intent carIntent = new Intent("de.torralix.inverscontrol.ACTION_CAR_COMMAND_CLOSE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(carIntent);
        log("Lock Vehicle");
    }

    @Override
    public Boolean clientStartReplayState(Integer bookingId, Car car, String secret, Location location) {
        // Always answers false without scheduling anything.
        return false;
    }

    @Override
    public void startReplayState(Integer bookingId, Car car, String secret, Location location) {
        // Start and end replays both use CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED and pass null for
        // the location.
        replayState(bookingId, car, EnumReplayReason.CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED, secret, null);
    }

    @Override
    public void endReplayState(Integer bookingId, Car car, String secret, Location location) {
        replayState(bookingId, car, EnumReplayReason.CENTRAL_LOCK_AND_IMMOBILIZER_CHANGED, secret, null);
    }

    @Override
    public void genericReplayState(Integer bookingId, Car car, String secret, Location location) {
        replayState(bookingId, car, EnumReplayReason.GENERIC_UPDATE, secret, location);
    }

    @Override
    protected void replayState(Integer bookingId, Car car, EnumReplayReason replayReason, String secret, Location location) {
        // car.id is required because it is stored as an int in the work input; bookingId may be
        // null and is then left out of the data.
        if (car.id == null) {
            log("❗ Scheduling replay state canceled: BookingId is null");
            return;
        }

        Data.Builder inputData = new Data.Builder();
        inputData.putInt("ARGUMENT_CAR_ID_INTEGER", car.id);
        if (bookingId != null)
            inputData.putInt("ARGUMENT_BOOKING_ID_INTEGER", bookingId);
        // The timestamp records when the replay was scheduled, not when the worker runs.
        inputData.putLong("ARGUMENT_TIMESTAMP", Calendar.getInstance().getTimeInMillis());
        inputData.putString("ARGUMENT_REPLAY_REASON_STRING", replayReason.toString());
        inputData.putString("ARGUMENT_REPLAY_SECRET", secret);
        // mCarState is serialised now, so the job carries the state as it was at scheduling time.
        inputData.putString("ARGUMENT_CAR_STATE_JSON", mCarState.toJSON());

        // The job waits for any network connection and runs no sooner than two seconds after being
        // enqueued; each call enqueues a separate one-time job, with no uniqueness check.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest replayCarRequest = new OneTimeWorkRequest.Builder(ReplayCarStateWorker.class)
                .setInputData(inputData.build())
                .setConstraints(constraints)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();

        log("\uD83D\uDD01 Replay state scheduled for: " + replayReason.toString());
        WorkManager.getInstance(mContext).enqueue(replayCarRequest);
    }

    private void initializeReceiver(Context context) {
        // While a receiver exists, later connect calls reuse it instead of registering a second
        // one.
        if (mCarBroadcastReceiver != null)
            return;

        mCarBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each action goes to its own handler; a scan timeout resets the state directly so
                // that connect can be retried.
                if ("de.torralix.inverscontrol.ACTION_CAR_STATUS_UPDATED".equals(intent.getAction())) {
                    updateCarState(intent.getExtras());
                }

                if ("de.torralix.inverscontrol.ACTION_STATE_CHANGED".equals(intent.getAction())) {
                    updateConnection(intent.getExtras());
                }

                if ("de.torralix.inverscontrol.ACTION_LOG".equals(intent.getAction())) {
                    log(intent.getStringExtra("RESULT_EXTRA_LOG_MESSAGE"));
                }

                if ("de.torralix.inverscontrol.ACTION_SCAN_TIMEOUT".equals(intent.getAction())) {
                    mBluetoothConnectionState = BluetoothConnection.State.DISCONNECTED;
                    setConnected(ConnectionStatus.DISCONNECTED);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("de.torralix.inverscontrol.ACTION_STATE_CHANGED");
        intentFilter.addAction("de.torralix.inverscontrol.ACTION_CAR_STATUS_UPDATED");
        intentFilter.addAction("de.torralix.inverscontrol.ACTION_LOG");
        intentFilter.addAction("de.torralix.inverscontrol.ACTION_SCAN_TIMEOUT");
        LocalBroadcastManager.getInstance(context).registerReceiver(mCarBroadcastReceiver, intentFilter);

        // Get the current status to be up to date if the BluetoothConnectService is already running
        Intent getStatusIntent = new Intent("de.torralix.inverscontrol.ACTION_GET_STATUS");
        // Sent after registration so that the reply is caught by the receiver above.
        LocalBroadcastManager.getInstance(context).sendBroadcast(getStatusIntent);
    }

    private void updateConnection(Bundle extras) {
        if (extras == null)
            return;

        // A missing or null "state" extra leaves both the stored state and the reported connection
        // status unchanged.
        BluetoothConnection.State state = (BluetoothConnection.State)extras.getSerializable("state");
        if (state == null)
            return;

        mBluetoothConnectionState = state;

        ConnectionStatus status;
        // For example, CONNECTED maps to ConnectionStatus.CONNECTED, while DISCONNECTED and any
        // other value fall to the default and report DISCONNECTED.
        switch (mBluetoothConnectionState) {
            case CONNECTING:
                status = ConnectionStatus.CONNECTING;
                break;
            case CONNECTED:
                status = ConnectionStatus.CONNECTED;
                break;
            default:
                status = ConnectionStatus.DISCONNECTED;
                break;
        }
        setConnected(status);
    }

    private void updateCarState(Bundle extras) {
        if (extras == null)
            return;

        // A fresh CarState is filled only from the keys present in the extras, so absent fields
        // keep their CarState defaults; location is always a new object, even without lat or lng.
        CarState carGS = new CarState();
        carGS.location = new Location();

        if (extras.containsKey("car_fuel_level"))
            carGS.fuel = extras.getInt("car_fuel_level");

        if (extras.containsKey("car_mileage"))
            carGS.mileage = extras.getFloat("car_mileage");

        if (extras.containsKey("immobilizer"))
            carGS.immobilizer = InversStateConverter.convertLockState((InversStateLockedUnlocked)extras.getSerializable("immobilizer"));

        if (extras.containsKey("central_lock"))
            carGS.centralLock = InversStateConverter.convertLockState((InversStateLockedUnlocked)extras.getSerializable("central_lock"));

        if (extras.containsKey("handbrake"))
            carGS.handbrake = InversStateConverter.convertLockState((InversStateLockedUnlocked)extras.getSerializable("handbrake"));

        if (extras.containsKey("ev_charging"))
            carGS.evCharging = InversStateConverter.convertOnOffState((InversStateOffOn)extras.getSerializable("ev_charging"));

        if (extras.containsKey("doors"))
            carGS.doors = InversStateConverter.convertClosedOpenState((InversStateClosedOpen)extras.getSerializable("doors"));

        if (extras.containsKey("ignition"))
            carGS.ignition = InversStateConverter.convertOnOffState((InversStateOffOn)extras.getSerializable("ignition"));

        if (extras.containsKey("lights"))
            carGS.lights = InversStateConverter.convertOnOffState((InversStateOffOn)extras.getSerializable("lights"));

        // The service's card numbering is shifted: card_1 fills keyfob, card_2 fills card1 and
        // card_3 fills card2.
        if (extras.containsKey("card_1"))
            carGS.keyfob = InversStateConverter.convertInOutState((InversStateCard)extras.getSerializable("card_1"));

        if (extras.containsKey("card_2"))
            carGS.card1 = InversStateConverter.convertInOutState((InversStateCard)extras.getSerializable("card_2"));

        if (extras.containsKey("card_3"))
            carGS.card2 = InversStateConverter.convertInOutState((InversStateCard)extras.getSerializable("card_3"));

        if (extras.containsKey("car_speed"))
            carGS.speed = extras.getInt("car_speed");

        if (extras.containsKey("lat"))
            carGS.location.lat = extras.getFloat("lat");

        if (extras.containsKey("lng"))
            carGS.location.lng = extras.getFloat("lng");

        // updatedAt is the time the broadcast was received on the phone, not a time sent by the
        // service.
        carGS.updatedAt = Calendar.getInstance();
        updateCarState(carGS, true);
    }
}
