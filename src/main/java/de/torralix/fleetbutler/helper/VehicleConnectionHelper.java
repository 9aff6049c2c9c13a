/*
 * Keeps one process-wide vehicle connection helper, chosen from a booking's device data, with the
 * connection status, last booking id and last device data held in static fields so they outlive a
 * swap of the helper. getInstance(context, booking) disconnects and replaces the helper when the
 * booking id changes or the current helper is the null helper, then pushes the booking and its car
 * state into it. UI elements register listeners, and each new listener triggers connect().
 * setConnected, updateCarState and the error methods pass events to every registered listener, and
 * setConnected calls connect again when auto-connect is on and the link drops while listeners
 * remain. A single connection notification is posted or cancelled along the way.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.DeviceData;
import de.torralix.fleetbutler_sdk.models.EnumExchangeType;
import de.torralix.fleetbutler_sdk.models.EnumReplayReason;
import de.torralix.fleetbutler_sdk.models.Location;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Home to different vehicle connection helpers. This is the parent class.
 */
public abstract class VehicleConnectionHelper {
    /**
     * Set by getInstance and reloadFromBooking through setBooking; updateCarState reads it to
     * decide on a generic replay.
     */
    protected Booking booking;
    /**
     * The shared helper; only getInstance(context, booking) replaces it, and the argument-less
     * getInstance only exposes it while connecting or connected.
     */
    private static VehicleConnectionHelper instance;
    /**
     * Static, so the status carries over when the helper instance is replaced.
     */
    private static ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;
    /**
     * Registration order is the order in which listeners receive callbacks; register may clear it,
     * and unregister disconnects once it becomes empty.
     */
    final ArrayList<VehicleConnectionListener> mListeners = new ArrayList<>();
    /**
     * Merged state: updateCarState only overwrites a field when the incoming value is non-null, so
     * values learned earlier persist.
     */
    CarState mCarState = new CarState();
    /**
     * Compared in getInstance to decide whether a new helper is needed; reloadFromBooking also
     * moves it to the reloaded booking's id.
     */
    private static Integer lastBookingId;
    /**
     * Backs the three device-data capability getters; it is replaced whenever getInstance builds a
     * new helper.
     */
    private static DeviceData mLastDeviceData;
    /**
     * Only used in the connect log message; it keeps the previous value when a new booking has no
     * car.
     */
    private static Integer mLastVehicleId;
    /**
     * Captured from isAutoConnectNeeded in connect and cleared in disconnect; setConnected reads
     * it to decide on a reconnect.
     */
    private boolean mAutoConnect = false;
    /**
     * Weakly held, so every user checks it for null and returns early (or reports CANCELED) once
     * it is gone.
     */
    private final WeakReference<Context> mContext;
    /**
     * One id for both notify and cancel, so the connecting and connected notifications replace
     * each other and a single cancel removes either.
     */
    private static final int NOTIFICATION_CONNECTION = 1;

    /**
     * Stores the application context rather than the passed one, so no activity is kept alive by
     * the helper.
     */
    VehicleConnectionHelper(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());
    }

    /**
     * Then getInstance has to be called by a booking, because in this design the device data (of the booking) defines from which helper our base class inherits.
     *
     * @param context application context
     * @param booking booking
     * @return vehicle connection helper instance (depending on device data of booking)
     */
    public static synchronized VehicleConnectionHelper getInstance(Context context, Booking booking) {
        // Subclass helpers built below receive the application context as well.
        context = context.getApplicationContext();

        // An incomplete booking tears down the current helper and installs a fresh null helper;
        // lastBookingId is left unchanged.
        if (booking == null || booking.deviceData == null || booking.id == null) {
            if (instance != null) {
                instance.disconnect();
            }
            instance = new NullCarConnectionHelper(context);
            return instance;
        }

        // Guarantees a non-null instance on the first call, so the rebuild check below and
        // setBooking can dereference it.
        if (instance == null) instance = new NullCarConnectionHelper(context);

        // Example: booking 5 followed by booking 5 keeps the same helper and only refreshes
        // booking and car state; booking 6, or booking 5 after a null helper was installed,
        // disconnects and builds a new helper.
        if (!booking.id.equals(lastBookingId) || instance instanceof NullCarConnectionHelper) {
            lastBookingId = booking.id;
            mLastDeviceData = booking.deviceData;
            if (booking.car != null) mLastVehicleId = booking.car.id;
            if (instance != null) {
                instance.disconnect();
            }

            // Depending on the booking the needed vehicle connection helper is created.
            if (booking.deviceData.demo != null) {
                // The checks run in this order and the first non-null device entry wins, e.g. a
                // booking with both demo and invers data gets the demo helper.
                instance = new DemoCarConnectionHelper(context, booking.deviceData.demo);
            } else if (booking.deviceData.invers != null) {
                instance = new InversCarConnectionHelper(context, booking.deviceData.invers);
            } else if (booking.deviceData.movelo != null) {
                instance = new ILockItV1ConnectionHelper(context, booking.deviceData.movelo);
            } else if (booking.deviceData.iLockItV2 != null) {
                instance = new ILockItV2ConnectionHelper(context, booking.deviceData.iLockItV2);
            } else if (booking.deviceData.omniBike != null) {
                instance = new OmniLockConnectionHelper(context, booking.deviceData.omniBike);
            } else if (booking.deviceData.axaLock != null) {
                instance = new AxaLockConnectionHelper(context, booking.deviceData.axaLock);
            } else if (booking.deviceData.calleBexCsm != null) {
                instance = new CalleBexConnectionHelper(context, booking.deviceData.calleBexCsm);
            } else if (booking.deviceData.landerel != null) {
                instance = new LanderelConnectionHelper(context, booking.deviceData.landerel);
            } else if (booking.car != null && booking.car.exchangeType == EnumExchangeType.EGO_MOVEMENT) {
                instance = new EgoBikeConnectionHelper(context);
            } else {
                // Falls back to the null helper when nothing matches.
                instance = new NullCarConnectionHelper(context);
            }
        }

        // Runs on every call, including when the helper is kept, so it always holds the latest
        // booking object; the car state is merged rather than replaced.
        instance.setBooking(booking);
        instance.setCarState(booking.carState);

        return instance;
    }

    /**
     * Never creates a helper; it returns null unless the status is CONNECTED or CONNECTING.
     */
    public static synchronized VehicleConnectionHelper getInstance() {
        if (mConnectionStatus != ConnectionStatus.CONNECTED && mConnectionStatus != ConnectionStatus.CONNECTING) return null;

        return instance;
    }

    /**
     * Calls the connect function of the vehicle connection needed for this booking (or registers the listening UI).
     *
     * @param context           application context
     * @param listener          the listening UI element
     * @param keepListeners     keep the already registered listeners
     * @param isForcedReconnect forced reconnect
     */
    public synchronized void register(Context context, VehicleConnectionListener listener, boolean keepListeners, boolean isForcedReconnect) {
        // With keepListeners false, earlier listeners are dropped before the new one is added.
        if (!keepListeners) {
            mListeners.clear();
        }

        // A listener that is already registered returns here without triggering another connect.
        if (mListeners.contains(listener)) {
            return;
        }

        mListeners.add(listener);

        // Each newly added listener starts a connect; the base connect only records the
        // auto-connect flag and logs.
        connect();
    }

    /**
     * Removes the registered function of the UI element.
     *
     * @param context  application context
     * @param listener the listening UI element
     */
    public synchronized void unregister(Context context, VehicleConnectionListener listener) {

        mListeners.remove(listener);

        // Removing the last listener disconnects the helper.
        if (mListeners.isEmpty()) {
            disconnect();
        }
    }

    synchronized void connect() {
        // The flag is re-read on each connect, so setConnected's retry follows the current
        // helper's answer.
        mAutoConnect = isAutoConnectNeeded();
        log(String.format(Locale.getDefault(), "Starting connection process to vehicleId %d", mLastVehicleId));
    }

    // Will be overwritten by the needed sub-vehicle connection Helper if needed.
    synchronized void disconnect() {
        // Clearing the flag keeps setConnected from reconnecting after an explicit disconnect.
        mAutoConnect = false;
    }

    protected abstract void replayState(Integer bookingId, Car car, EnumReplayReason reason, String offlineCode, Location location);

    public abstract Boolean clientStartReplayState(Integer bookingId, Car car, String offlineCode, Location location);
    public abstract void startReplayState(Integer bookingId, Car car, String offlineCode, Location location);
    public abstract void endReplayState(Integer bookingId, Car car, String offlineCode, Location location);
    public abstract void genericReplayState(Integer bookingId, Car car, String offlineCode, Location location);
    public synchronized void openCar(Context context) {
    }

    public synchronized void closeCar(Context context, boolean isEndingBooking) {
    }

    public synchronized void enableLockableMode(Context context) {
    }

    /**
     * Writes the shared status, updates the notification, informs every listener and may
     * reconnect, in that order.
     */
    public void setConnected(ConnectionStatus connectionStatus) {
        mConnectionStatus = connectionStatus;
        // Always passes CAR, and any status other than CONNECTED cancels the connection
        // notification.
        setNotification(isConnected(), EnumVehicleType.CAR);

        for (VehicleConnectionListener listener : mListeners) {
            listener.onCarConnectionChanged(mConnectionStatus);
        }

        // Example: auto-connect on, status DISCONNECTED and one listener still registered leads to
        // connect being called again; with no listeners, nothing happens.
        if (mAutoConnect && mConnectionStatus == ConnectionStatus.DISCONNECTED && !mListeners.isEmpty()) {
            // call the connect function again
            connect();
        }
    }

    public boolean isConnected() {
        return mConnectionStatus == ConnectionStatus.CONNECTED;
    }

    public boolean isDisconnected() {
        return mConnectionStatus == ConnectionStatus.DISCONNECTED;
    }

    public DeviceData getLastDeviceData() {
        return mLastDeviceData;
    }

    /**
     * Logs the id before storing it; a null booking is stored without a log line.
     */
    private void setBooking(final Booking booking) {
        if (booking != null) log(String.format(Locale.getDefault(), "BookingId is set to: %d", booking.id));
        this.booking = booking;
    }

    private void setCarState(CarState carState) {
        // A null state becomes an empty CarState, so the merge keeps every current value while
        // listeners are still notified.
        updateCarState(carState != null ? carState : new CarState(), false);
    }

    public CarState getCarState() {
        return mCarState;
    }

    /**
     * Calls back synchronously with the live merged object, not a copy.
     */
    public void getCarState(ReadCarStateListener carStateListener) {
        carStateListener.onReadCarState(mCarState);
    }

    public void setClientLocationOnCarState(Location location) {
        // Replaces the location object directly, bypassing the field-wise merge and without
        // notifying listeners.
        mCarState.location = location;
    }

    public BikeLockState getBikeLockState() {
        return BikeLockState.UNKNOWN;
    }

    /**
     * Merges the non-null fields of carState into mCarState, informs listeners, and may trigger a
     * generic replay when showMessage is true.
     */
    void updateCarState(CarState carState, boolean showMessage) {
        if (carState == null) {
            return;
        }

        if (carState.fuel != null) {
            mCarState.fuel = carState.fuel;
        }

        if (carState.mileage != null) {
            mCarState.mileage = carState.mileage;
        }

        if (carState.immobilizer != null) {
            mCarState.immobilizer = carState.immobilizer;
        }

        if (carState.centralLock != null) {
            mCarState.centralLock = carState.centralLock;
        }

        if (carState.handbrake != null) {
            mCarState.handbrake = carState.handbrake;
        }

        if (carState.evCharging != null) {
            mCarState.evCharging = carState.evCharging;
        }

        if (carState.doors != null) {
            mCarState.doors = carState.doors;
        }

        if (carState.ignition != null) {
            mCarState.ignition = carState.ignition;
        }

        if (carState.lights != null) {
            mCarState.lights = carState.lights;
        }

        if (carState.keyfob != null) {
            mCarState.keyfob = carState.keyfob;
        }

        if (carState.card1 != null) {
            mCarState.card1 = carState.card1;
        }

        if (carState.card2 != null) {
            mCarState.card2 = carState.card2;
        }

        if (carState.speed != null) {
            mCarState.speed = carState.speed;
        }

        // Coordinates merge one by one into a location created on demand; an update carrying only
        // lat keeps the previous lng.
        if (carState.location != null) {
            if (mCarState.location == null) {
                mCarState.location = new Location();
            }
            if (carState.location.lat != null) {
                mCarState.location.lat = carState.location.lat;
            }
            if (carState.location.lng != null) {
                mCarState.location.lng = carState.location.lng;
            }
        }

        // When showMessage is false, listeners receive an empty update, so they see the full state
        // without any field marked as changed.
        if (!showMessage) {
            carState = new CarState();
        }

        for (VehicleConnectionListener listener : mListeners) {
            listener.onUpdateCarState(mCarState, carState);
        }

        // A replay needs a subclass that requests it, a visible update and a booking with a car;
        // the booking's replaySecret is the offline code, and the location is null.
        if (isGenericReplayStateOnStateUpdateRequired() && showMessage && booking != null && booking.car != null) {
            final String offlineCode = booking.deviceData != null ? booking.deviceData.replaySecret : null;
            genericReplayState(booking.id, booking.car, offlineCode, null);
        }
    }

    void onClientAuthenticationError() {
        for (VehicleConnectionListener listener : mListeners) {
            listener.onClientAuthenticationError();
        }
    }

    void onBleActionError(EnumBleActionError enumBleActionError) {
        for (VehicleConnectionListener listener : mListeners) {
            listener.onBleActionError(enumBleActionError);
        }
    }

    /**
     * Updates the booking and lastBookingId without rebuilding the helper, so a later getInstance
     * with this id keeps the current helper.
     */
    public void reloadFromBooking(Booking bookingExtern) {
        if (bookingExtern != null) {
            setBooking(bookingExtern);
            lastBookingId = bookingExtern.id;
        }
    }

    /**
     * A null booking id returns without calling the listener, while a collected context reports
     * CANCELED.
     */
    public void renewAccessToken(final Integer bookingId, final RenewAccessTokenListener listener) {
        if (bookingId == null) return;

        final Context context = mContext.get();
        if (context == null) {
            listener.onFailure(Callback.Error.CANCELED);
            return;
        }

        // On success the refreshed booking is stored before the listener hears of it; the base
        // callback's handling runs first in both branches.
        Api.getInstance().renewCarAccessToken(context, bookingId, new BasicCallback<Booking>(context) {
            @Override
            public void success(Booking bookingData) {
                super.success(bookingData);
                reloadFromBooking(bookingData);
                listener.onSuccess(bookingData);
            }

            @Override
            public void failure(Callback.Error error, JSONObject errorData) {
                super.failure(error, errorData);
                listener.onFailure(error);
            }
        });
    }

    /**
     * Each static request/check helper delegates to another helper class and returns its answer
     * unchanged.
     */
    static boolean requestLocationProvider(Activity activity) {
        return LocationManagerHelper.requestLocationProvider(activity);
    }

    static boolean requestLocationPermissions(Activity activity) {
        return LocationManagerHelper.requestPermissions(activity);
    }

    static boolean requestBluetoothPermissions(Activity activity) {
        return BluetoothHelper.requestPermissions(activity);
    }

    /**
     * Only the icon differs between CAR and BIKE; the title and the connected text are the same
     * strings.
     */
    protected void setNotification(boolean enable, EnumVehicleType vehicleType) {
        final Context context = mContext.get();
        if (context == null) return;

        // These defaults are what handleNotification receives if vehicleType matches neither case.
        int drawableResId = 0;
        String title = "";
        String text = "";
        switch (vehicleType) {
            case CAR:
                drawableResId = R.drawable.ic_vehicle;
                title = context.getString(R.string.car_connection_notification_title);
                text = context.getString(R.string.car_connection_notification_connected_text);
                break;
            case BIKE:
                drawableResId = R.drawable.ic_bike;
                title = context.getString(R.string.car_connection_notification_title);
                text = context.getString(R.string.car_connection_notification_connected_text);
                break;
        }

        handleNotification(enable, drawableResId, title, text);
    }

    /**
     * Shares NOTIFICATION_CONNECTION, so it replaces a connected notification and setConnected can
     * cancel it.
     */
    void setConnectingNotification() {
        final Context context = mContext.get();
        if (context == null) return;

        handleNotification(true, R.drawable.ic_connection,
            context.getString(R.string.car_connection_notification_title),
            context.getString(R.string.car_connection_notification_connecting_text));
    }

    /**
     * Posts the notification when should is true, otherwise cancels it; a missing context or
     * notification service skips both.
     */
    private void handleNotification(boolean should, int drawableId, String title, String text) {
        final Context context = mContext.get();
        if (context == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        if (should) {
            // On Android 8 and later, a notification is shown only if a channel with this id
            // exists.
            Notification notification = new NotificationCompat.Builder(context, "CAR_CONNECTION_NOTIFICATIONS_CHANNEL")
                .setSmallIcon(drawableId)
                .setContentTitle(title)
                .setContentText(text)
                .build();

            notificationManager.notify(NOTIFICATION_CONNECTION, notification);
        } else {
            notificationManager.cancel(NOTIFICATION_CONNECTION);
        }
    }

    /**
     * Reports whether the device declares the Bluetooth Low Energy system feature.
     */
    static boolean supportsBLE(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    static boolean isLocationProviderNeeded(Activity activity) {
        return LocationManagerHelper.isLocationProviderNeeded(activity);
    }

    public boolean isClientOnlyLocationReadingRequired() {
        // Null-safe unboxing: a missing device data object or a null flag counts as false.
        return mLastDeviceData != null && mLastDeviceData.requiresClientLocation != null &&
            mLastDeviceData.requiresClientLocation;
    }

    public boolean isForceReturnSupported() {
        return mLastDeviceData != null && mLastDeviceData.allowIgnoreReturnRequirements != null &&
            mLastDeviceData.allowIgnoreReturnRequirements;
    }

    public boolean isManualProcessToLockRequired() {
        return mLastDeviceData != null && mLastDeviceData.requiresManualProcessToLock != null &&
            mLastDeviceData.requiresManualProcessToLock;
    }

    /**
     * The capability flags from here down are base defaults: false for each, except
     * isAbleToConnect and isAutoConnectNeeded, which answer true.
     */
    public boolean isClientAuthenticationRequired() {
        return false;
    }

    public boolean isAccessTokenExpired() {
        return false;
    }

    public boolean isRenewAccessTokenNeeded() {
        return false;
    }

    public boolean isBluetoothPermissionsNeeded(Activity activity, boolean alwaysCheck) {
        return false;
    }

    public boolean isLocationServicesNeeded(Activity activity, boolean alwaysCheck) {
        return false;
    }

    public boolean isLocationPermissionNeeded(Activity activity, boolean alwaysCheck) {
        return false;
    }

    public boolean isAbleToConnect(Context context) {
        return true;
    }

    public boolean isOfferingNonBleFunctions() {
        return false;
    }

    public boolean isSupportingLockableState() {
        return false;
    }

    public boolean isOnlyManualLockable() {
        return false;
    }

    public boolean isGenericReplayStateOnStateUpdateRequired() {
        return false;
    }

    public boolean isAutoConnectNeeded() {
        return true;
    }

    /**
     * Example: online gives 10000 ms; offline, or when the context has been collected, gives 30000
     * ms.
     */
    public int getWatchDogTimeout() {
        Context context = mContext.get();
        return context != null && ConnectivityHelper.isConnectedToInternet(context) ?
            connectedToInternetTimeoutValue() :
            notConnectedToInternetTimeoutValue();
    }

    protected int notConnectedToInternetTimeoutValue() {
        return 30 * 1000;
    }

    protected int connectedToInternetTimeoutValue() {
        return 10 * 1000;
    }

    /**
     * Tags each entry with the concrete class name and hashCode, so lines from replaced helper
     * instances can be told apart.
     */
    protected void log(String message) {
        RemoteLogHelper.log(Log.DEBUG, message, getClass().getSimpleName(), hashCode());
    }

    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
    }

    public enum EnumVehicleType {
        CAR,
        BIKE
    }

    public enum BikeLockState {
        UNLOCKED,
        LOCKED,
        LOCKABLE,

        CANCELED_CLOSE_DUE_TO_MOVEMENT,
        CANCELED_OPEN_DUE_TO_BLOCKED_BOLT,
        CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT,
        CANCELED_CLOSE_DUE_TO_LOCKABLE_BY_HAND_ONLY,
        UNKNOWN
    }

    public enum EnumBleActionError {
        IGNITION_IS_ON,

        KEYFOB_IS_OUT,
        CARD_1_IS_OUT,
        CARD_2_IS_OUT,
        CHARGE_CABLE_IS_OUT,
        KEY_REMOVED_ONCE,

        INTERNAL_ERROR
    }

    /**
     * Callbacks run on whatever thread calls setConnected, updateCarState or the error methods.
     */
    public interface VehicleConnectionListener {
        void onCarConnectionChanged(ConnectionStatus connectionStatus);

        // carState informs about the whole known car state (via api / booking or already known informations)
        // updateCarState informs about just the car state informations updated by this connection
        void onUpdateCarState(CarState carState, CarState updateCarState);

        /**
         * Not called by the base class; a subclass has to invoke it.
         */
        void onUpdateBikeLockBatteryState(int batteryInPercent);

        void onUpdateBikeLockState(BikeLockState bikeLockState);

        void onBleActionError(EnumBleActionError enumBleActionError);

        void onClientAuthenticationError();
    }

    public interface ReadCarStateListener {
        void onReadCarState(CarState carState);
    }

    /**
     * renewAccessToken calls exactly one of these methods, except when the booking id is null.
     */
    public interface RenewAccessTokenListener {
        void onSuccess(Booking bookingData);

        void onFailure(Callback.Error error);
    }
}
