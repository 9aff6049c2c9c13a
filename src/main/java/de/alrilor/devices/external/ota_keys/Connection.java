/*
 * Drives one digital vehicle key through the bound CalleBexService and reports the results to
 * subclass hooks. A call to connect, lock, unlock or requestCurrentStatus binds the service if
 * needed, then opens a session with the authenticated device token. It then enables and switches
 * to the key whose id is keyId and connects over BLE. Once connected, it runs the queued action.
 * Only one action runs at a time, with one further action held in nextAction. Each action's
 * callback converts vehicle data into a Status and starts the queued action. A class-wide cached
 * device token is read and reset through the static methods.
 */
package de.alrilor.devices.external.ota_keys;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.callebex.sdk.service.CalleBexService;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

import de.alrilor.devices.common.ConnectionState;
import de.alrilor.devices.common.LogListener;
import de.alrilor.devices.external.ota_keys.states.LockedUnlocked;
import de.alrilor.devices.external.ota_keys.states.OffOn;
import de.alrilor.devices.external.ota_keys.states.Status;

import java.util.Random;

public abstract class Connection implements LogListener {

    /**
     * Shared by every instance; filled on first getDeviceToken and cleared by resetDeviceToken.
     */
    private static String deviceToken;

    private final String keyId;
    private final String authenticatedDeviceToken;
    private CalleBexService service;
    /**
     * The action whose SDK callback is still pending; null means no action is running.
     */
    private Action currentActionInProgress;
    /**
     * A single slot, so a newer request overwrites an older one: lock and then unlock while a
     * status request runs leaves only UNLOCK queued.
     */
    private Action nextAction;

    private ConnectionState state = ConnectionState.PENDING;
    /**
     * Blocks a second bindService while a bind is still waiting for onServiceConnected.
     */
    private boolean initiatingService = false;
    /**
     * Set only by connect; onAuthenticated reads it to decide whether to go on to the vehicle
     * connection.
     */
    private boolean connectAfterAuthenticated = false;
    /**
     * Id under which bleListener is registered with the service, drawn per instance.
     */
    private final int bleListenerId;

    /**
     * Synchronized on the class, so concurrent first calls build only one EasyCalleBexService;
     * later calls return the cached value.
     */
    public static synchronized String getDeviceToken(Context context) {
        if (deviceToken == null) {
            deviceToken = new EasyCalleBexService(context).getAccessDeviceToken(false);
        }
        return deviceToken;
    }

    /**
     * Clears the cache first, so the next getDeviceToken fetches again, then binds a one-shot
     * ResetCalleBexService.
     */
    public static synchronized void resetDeviceToken(Context context) {
        deviceToken = null;
        new ResetCalleBexService().call(context);
    }

    /**
     * keyId must be a decimal long such as "12345"; connectToVehicle parses it and reports
     * authentication failure otherwise.
     */
    public Connection(String keyId, String authenticatedDeviceToken) {
        this.keyId = keyId;
        this.authenticatedDeviceToken = authenticatedDeviceToken;
        // The bound is exclusive, so ids fall in 0 to Integer.MAX_VALUE minus one.
        bleListenerId = new Random().nextInt(Integer.MAX_VALUE);
    }

    /**
     * Binds and authenticates without setting connectAfterAuthenticated, so the state settles at
     * PENDING.
     */
    public void initialize(Context context) {
        if (service != null) {
            return;
        }
        initializeService(context);
    }

    public void connect(Context context) {
        if (service == null) {
            connectAfterAuthenticated = true;
            initializeService(context);
        } else {
            connectToVehicle();
        }
    }

    /**
     * Does nothing unless the service exists and is authenticated; setting service to null makes
     * the next public call bind again.
     */
    public void disconnect(Context context) {
        if (service != null && service.isAuthenticated()) {
            try {
                service.disconnect(bleDisconnectionCallback);
            } catch (CoreException e) {
                log("Failed to disconnect: " + e.getMessage());
            }
            // The disconnect request is asynchronous; bleDisconnectionCallback moves the state to
            // DISCONNECTED later.
            context.unbindService(serviceConnection);
            service = null;
        }
    }

    /**
     * Without a service the action is queued first, so connectToVehicle keeps it instead of
     * defaulting to a status request.
     */
    public void unlock(Context context) {
        if (service == null) {
            nextAction = Action.UNLOCK;
            connect(context);
        } else {
            unlock();
        }
    }

    public void lock(Context context) {
        if (service == null) {
            nextAction = Action.LOCK;
            connect(context);
        } else {
            lock();
        }
    }

    public void requestCurrentStatus(Context context) {
        if (service == null) {
            nextAction = Action.REQUEST_STATUS;
            connect(context);
        } else {
            requestCurrentStatus();
        }
    }

    /**
     * A repeat of the running action is dropped; any other running action makes this one wait in
     * nextAction.
     */
    private void unlock() {
        if (currentActionInProgress == Action.UNLOCK) {
            return;
        }
        if (currentActionInProgress != null) {
            nextAction = Action.UNLOCK;
            return;
        }

        currentActionInProgress = Action.UNLOCK;
        // A synchronous failure clears the running action and starts the queued one, so a failed
        // call never blocks later ones.
        try {
            service.unlockDoors(true, true, bleUnlockDoorsCallback);
        } catch (CoreException | IllegalStateException e) {
            finishCurrentAction();
            log("Failed to unlock: " + e.getMessage());
        }
    }

    private void lock() {
        if (currentActionInProgress == Action.LOCK) {
            return;
        }
        if (currentActionInProgress != null) {
            nextAction = Action.LOCK;
            return;
        }

        currentActionInProgress = Action.LOCK;
        try {
            service.lockDoors(true, bleLockDoorsCallback);
        } catch (CoreException | IllegalStateException e) {
            finishCurrentAction();
            log("Failed to lock: " + e.getMessage());
        }
    }

    private void requestCurrentStatus() {
        if (currentActionInProgress == Action.REQUEST_STATUS) {
            return;
        }
        if (currentActionInProgress != null) {
            nextAction = Action.REQUEST_STATUS;
            return;
        }

        currentActionInProgress = Action.REQUEST_STATUS;

        // As with lock and unlock, a synchronous failure clears currentActionInProgress.
        try {
            // The callback finishes the action before delivering data, so a queued action is
            // already issued when onStatusUpdate runs.
            service.getVehicleData(new BleVehicleDataCallback() {
                @Override
                public void onVehicleDataUpdated(OtaLastVehicleData otaLastVehicleData) {
                    finishCurrentAction();
                    vehicleDataReceived(otaLastVehicleData);
                }

                @Override
                public void onBleError(BleError bleError) {
                    finishCurrentAction();
                    log("BLE Error on data update: " + bleError.toString());
                }
            });
        } catch (CoreException | IllegalStateException e) {
            finishCurrentAction();
            log("Failed to request status: " + e.getMessage());
        }
    }

    /**
     * Every action path, success or error, ends here; this is what moves the queue forward.
     */
    private void finishCurrentAction() {
        currentActionInProgress = null;
        processNextAction();
    }

    /**
     * Synchronized with the initiatingService flag, so overlapping calls bind once; the result
     * arrives in serviceConnection.
     */
    private synchronized void initializeService(Context context) {
        if (initiatingService || service != null) {
            return;
        }

        initiatingService = true;
        setState(ConnectionState.INITIALIZING);
        Intent intent = new Intent(context, CalleBexService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The listener is registered before the session opens, so Bluetooth drops are seen from the
     * start.
     */
    private void onServiceConnected() {
        service.registerBleEvents(bleListenerId, bleListener);
        onDeviceTokenAuthenticated(authenticatedDeviceToken);
    }

    /**
     * The parameter shadows the static deviceToken; the session uses the token given to the
     * constructor.
     */
    private void onDeviceTokenAuthenticated(String deviceToken) {
        OtaSessionRequest otaSession = new OtaSessionRequest.AccessDeviceBuilder(deviceToken).create();
        service.openSession(otaSession, new AuthenticateCallback() {
            @Override
            public void onAuthenticated() {
                Connection.this.onAuthenticated();
            }

            @Override
            public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
                log("Failed to open session, status: " + httpStatus.name() + ", api code: " + apiCode.name());
                onAuthenticationFailed();
            }
        });
    }

    /**
     * PENDING marks a session ready but no vehicle link yet.
     */
    private void onAuthenticated() {
        setState(ConnectionState.PENDING);
        if (connectAfterAuthenticated) {
            connectToVehicle();
        }
    }

    /**
     * Converts SDK vehicle data to Status and hands it to onStatusUpdate.
     */
    private void vehicleDataReceived(OtaLastVehicleData otaLastVehicleData) {
        Status status = new Status();
        status.lat = otaLastVehicleData.getGpsLatitude();
        status.lng = otaLastVehicleData.getGpsLongitude();
        status.mileage = otaLastVehicleData.getMileage();
        status.fuelLevel = otaLastVehicleData.getEnergyLevel();
        // A negative energy level such as -1 becomes null; 0 is kept as a real reading.
        if (status.fuelLevel != null && status.fuelLevel < 0) {
            status.fuelLevel = null;
        }
        status.ignition = otaLastVehicleData.isEngineRunning() ? OffOn.ON : OffOn.OFF;
        status.charge = otaLastVehicleData.isConnectedToCharger() ? OffOn.ON : OffOn.OFF;
        status.batteryVoltage = otaLastVehicleData.getBatteryVoltage();

        // Door states other than LOCKED and ALL_UNLOCKED leave centralLock untouched here.
        switch (otaLastVehicleData.getDoorsState()) {
            case LOCKED:
                status.centralLock = LockedUnlocked.LOCKED;
                break;
            case ALL_UNLOCKED:
                status.centralLock = LockedUnlocked.UNLOCKED;
                break;
        }

        onStatusUpdate(status);
    }

    private void connectToVehicle() {
        if (service == null) {
            log("Service not available on connect to vehicle");
            return;
        }

        // "12345" parses to 12345; a value like "abc" ends the attempt through
        // onAuthenticationFailed without changing the state.
        Long otaId;
        try {
            otaId = Long.parseLong(keyId);
        } catch (NumberFormatException e) {
            log("Failed to parse keyId into long");
            onAuthenticationFailed();
            return;
        }

        setState(ConnectionState.CONNECTING);
        // A plain connect therefore always finishes with a status request once the link is up.
        if (nextAction == null) {
            nextAction = Action.REQUEST_STATUS;
        }

        // Reuses the key already active in the service when it is enabled and has the same id.
        // This skips the enableKey request; the Long ids are compared by value.
        OtaKey usedKey = service.getUsedKey();
        if (usedKey != null && usedKey.isEnabled() && usedKey.getOtaId().equals(otaId)) {
            onKeyEnabled(usedKey);
            return;
        }

        OtaKeyRequest otaKeyRequest = new OtaKeyRequest.EnableKeyBuilder(otaId).create();
        service.enableKey(otaKeyRequest, new EnableKeyCallback() {
            @Override
            public void onEnableKey(OtaKey otaKey) {
                Connection.this.onKeyEnabled(otaKey);
            }

            @Override
            public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
                // Handled like a BLE connect error: the state drops to DISCONNECTED.
                log("Failed to enable key, status: " + httpStatus.name() + ", api code: " + apiCode.name());
                setState(ConnectionState.DISCONNECTED);
            }
        });
    }

    /**
     * Switching to the key must finish before the BLE connect in onKeySwitched.
     */
    private void onKeyEnabled(OtaKey otaKey) {
        if (service == null) {
            log("Service not available after key enabled");
            return;
        }

        // The null checks here and in onKeySwitched cover disconnect or service loss between the
        // asynchronous steps.
        service.switchToKey(otaKey, otaKey1 -> onKeySwitched());
    }

    private void onKeySwitched() {
        if (service == null) {
            log("Service not available after key switched");
            return;
        }

        try {
            service.connect(false, bleConnectionCallback);
        } catch (IllegalStateException e) {
            log("Failed to connect: " + e.getMessage());
            setState(ConnectionState.DISCONNECTED);
        }
    }

    /**
     * The cast relies on the binder being CalleBexService's own binder class.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the binder comes from CalleBexService in this process.
            CalleBexService.SekorBinder binder = (CalleBexService.SekorBinder) iBinder;
            service = binder.getService();
            initiatingService = false;
            Connection.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the service reference is dropped; the state is left as it was, and the next
            // public call binds again.
            service = null;
            initiatingService = false;
        }
    };

    private final BleListener bleListener = new BleListener() {
        @Override
        public void onBluetoothStateChanged(BluetoothState state, BluetoothState previousState) {
            // Only a drop while CONNECTED is reported; a Bluetooth change in other states leaves
            // the state alone.
            if (Connection.this.state == ConnectionState.CONNECTED && state == BluetoothState.DISCONNECTED) {
                setState(ConnectionState.DISCONNECTED);
            }
        }

        @Override
        public void onActionPerformed(OtaOperation otaOperation, OtaState otaState) {
        }
    };

    /**
     * The hook runs only on a real change and before the field is updated, so inside it this.state
     * still holds the old value.
     */
    private void setState(ConnectionState state) {
        if (this.state != state) {
            onConnectionStateChanged(state);
        }

        this.state = state;
    }

    /**
     * A failed BLE connect goes straight to DISCONNECTED; any queued action stays in nextAction
     * for the next connection.
     */
    private final BleConnectionCallback bleConnectionCallback = new BleConnectionCallback() {
        @Override
        public void onConnected() {
            onVehicleConnected();
        }

        @Override
        public void onBleError(BleError bleError) {
            log("BLE Error on connect: " + bleError.toString());
            setState(ConnectionState.DISCONNECTED);
        }
    };

    private final BleDisconnectionCallback bleDisconnectionCallback = new BleDisconnectionCallback() {
        @Override
        public void onDisconnected() {
            setState(ConnectionState.DISCONNECTED);
        }

        @Override
        public void onBleError(BleError bleError) {
            log("BLE Error on disconnect: " + bleError.toString());
        }
    };

    /**
     * Unlock and lock share one pattern: finish the action, which starts the queued one, then
     * report the returned data.
     */
    private final BleUnlockDoorsCallback bleUnlockDoorsCallback = new BleUnlockDoorsCallback() {
        @Override
        public void onVehicleDataUpdated(OtaLastVehicleData otaLastVehicleData) {
            finishCurrentAction();
            vehicleDataReceived(otaLastVehicleData);
        }

        @Override
        public void onBleError(BleError bleError) {
            finishCurrentAction();
            log("BLE Error on unlock: " + bleError.toString());
        }
    };

    private final BleLockDoorsCallback bleLockDoorsCallback = new BleLockDoorsCallback() {
        @Override
        public void onVehicleDataUpdated(OtaLastVehicleData otaLastVehicleData) {
            finishCurrentAction();
            vehicleDataReceived(otaLastVehicleData);
        }

        @Override
        public void onBleError(BleError bleError) {
            finishCurrentAction();
            log("BLE Error on lock: " + bleError.toString());
        }
    };

    /**
     * Runs the queued action, which is REQUEST_STATUS unless a lock or unlock was queued.
     */
    private void onVehicleConnected() {
        setState(ConnectionState.CONNECTED);
        processNextAction();
    }

    /**
     * The slot is cleared before dispatch so the called method can refill it if another action is
     * still running.
     */
    private void processNextAction() {
        if (nextAction == null) {
            return;
        }

        Action action = nextAction;
        nextAction = null;

        switch (action) {
            case REQUEST_STATUS:
                requestCurrentStatus();
                break;
            case LOCK:
                lock();
                break;
            case UNLOCK:
                unlock();
                break;
        }
    }

    private enum Action {
        REQUEST_STATUS,
        LOCK,
        UNLOCK
    }

    /**
     * No-op hooks; subclasses override the ones they need.
     */
    protected void onConnectionStateChanged(ConnectionState state) {}

    protected void onStatusUpdate(Status status) {}

    protected void onAuthenticationFailed() {}
}
