package com.callebex.sdk.service;

import android.app.Service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionOneCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;

/**
 * Each BLE action follows the same order: authentication check, manager check, virtual key lookup,
 * then sendAction with an action-specific callback wrapper.
 */
public class SdkService extends Service implements GoogleApiClient.ConnectionCallbacks,
                                                   GoogleApiClient.OnConnectionFailedListener,
                                                   BluetoothOffListener, NfcActionListener {

    static int flowState;
    static int stateIndex;

    /**
     * Every action looks up its virtual key from this key, so it must be set before any action is
     * sent.
     */
    Key mUsedKey;
    /**
     * Left null, this always selects the plain unlock action in the CSM-aware unlockDoors.
     */
    Float csmVersion;

    /**
     * Unlock the doors of the vehicle using BLE.
     * Throws a CoreException when the SDK is not authenticated; reports TOKENS_EMPTY to the
     * callback when no BLE manager or virtual key is available.
     *
     * @param callback The callback to notify the BLE status.
     */
    protected void unlockDoors(boolean useBle, final BleUnlockDoorsCallback callback) {
        // The authentication check throws rather than reporting through the callback, so callers
        // must be ready for a CoreException even when they pass a callback.
        if (!getSecurityManager().isAuthenticated()) {
            throw (new CoreException(
                    "The SDK is not authenticated."));
        }
        BleManager bleManager = getBleManager();
        // A missing BLE manager is reported as TOKENS_EMPTY, the same error as a missing virtual
        // key, so callers cannot tell the two cases apart.
        if (bleManager == null) {
            // Callbacks are optional; with a null callback both failure paths end silently and
            // nothing is reported.
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            return;
        }
        // The key lookup runs only after authentication and the manager check, so an
        // unauthenticated call throws before touching the repository or the callback.
        VirtualKey key = KeyRepository
                .findVirtualKey(mUsedKey, true);
        if (key != null) {
            // The manager is fetched again here rather than reusing the local checked above, so a
            // getBleManager that could turn null between the two calls is not guarded against.
            getBleManager().sendAction(useBle, getSecurityManager().getAuthToken(),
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
        // A null csmVersion keeps UNLOCK_DOORS; e.g. version 12.0 with withAuthStart false sends
        // UNLOCK_DOORS_NO_AUTH_START, while 11.9 or withAuthStart true sends UNLOCK_DOORS.
        if (this.csmVersion != null && this.csmVersion.floatValue() >= 12.0F && !withAuthStart) {
            action = VehicleAction.UNLOCK_DOORS_NO_AUTH_START;
        }

        VirtualKey key = KeyRepository.findVirtualKey(this.mUsedKey, true);
        if (key != null) {
            // withAuthStart is handed to the vehicle callback as well as used to pick the action,
            // so the callback learns which unlock variant was requested.
            this.getBleManager().sendAction(useBle, this.getSecurityManager().getAuthToken(), action,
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
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getAuthToken(),
                    VehicleAction.LOCK_DOORS, mUsedKey, key, new LockDoorsVehicleCallback(this,
                            callback, useBle));
            // This return keeps the TOKENS_EMPTY report below from firing after a successful send.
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
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getAuthToken(),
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
        if (key != null) {
            getBleManager().sendAction(useBle, getSecurityManager().getAuthToken(),
                    VehicleAction.UNNAMED_ACTION_TWO, mUsedKey, key, new UnnamedActionTwoVehicleCallback(this,
                            callback, useBle));
        } else if (callback != null) {
            callback.onBleError(BleError.TOKENS_EMPTY);
        }
    }

    /**
     * Subclasses supply onComplete as the single completion hook.
     */
    public abstract static class ActionCallback {
        public abstract void onComplete();
    }
}
