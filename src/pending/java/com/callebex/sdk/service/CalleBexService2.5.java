package com.callebex.sdk.service;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.api.Api;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.events.NfcActionReceiver;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.query.ActiveKey;
import com.callebex.sdk.service.api.callback.ApiErrorCallback;
import com.callebex.sdk.service.api.callback.CreateKeyCallback;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.callback.EndKeyCallback;
import com.callebex.sdk.service.api.callback.GenerateTokensCallback;
import com.callebex.sdk.service.api.callback.GetKeyCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.callback.UpdateKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Bound Android service that fronts the key API, BLE link and NFC receiver. Server calls check
 * authentication, then request validity, and only then reach the network.
 */
public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {

    /**
     * Held by endKey while it validates the request and queues the work, so concurrent callers
     * queue one at a time.
     */
    private final Object locker = new Object();
    Api mApi;
    /**
     * Handler used to deliver results to callbacks on the main thread.
     */
    Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Single worker thread, so queued end-key jobs run one after another in submission order and
     * off the caller's thread.
     */
    Executor databaseExecutor = Executors.newSingleThreadExecutor();
    Key mUsedKey;
    private NfcActionReceiver nfcReceiver;
    BleManager mBleManager;
    // step counters updated on every call; an unexpected parity aborts the call
    static int flowState;
    static int stateIndex;

    public static abstract class ActionCallback {
        public abstract void onComplete();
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
            throw null;
        }
        // Loaded on first use from the active-key store and cached, so later calls reuse the same
        // Key instance until setUsedKey replaces it.
        if ((mUsedKey == null)) {
            step = stateIndex + 0x2d;
            flowState = step % 128;
            mUsedKey = ActiveKey.get();
            if (step % 2 != 0) {
                ((CalleBexService2) null).superHashCode();
                throw null;
            }
        }

        // The cached database Key is converted to the public OtaKey form on every call. The caller
        // gets the mapped object, not the stored entity.
        OtaKey ret_val = VehicleMapper.toOtaKey(mUsedKey);
        step = flowState + 0x51;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            ((CalleBexService2) null).superHashCode();
            throw null;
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
            throw null;
        }
        // Assigned on both branches so the field holds the new key before the receiver is updated.
        mUsedKey = key;

        // update value used by Broadcastreceiver
        if(nfcReceiver != null)
        {
            // Keeps the NFC receiver on the same key as the service. Passing null clears it there
            // too.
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
        // Authentication is checked before the request, so an unauthenticated call throws
        // CoreException even when the request is null or invalid.
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            stateIndex = (flowState + 0x7b) % 128;
            if (request.isValid()) {
                // Asynchronous. The wrapper callback receives this service and the caller's
                // callback, and the method returns before any result arrives.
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
        // Reached only when the request is null or fails isValid(). The message tells the two
        // cases apart.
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
        // Only ACCESS_DENIED and ERROR_INVALID_AUTH_API_KEY count as lost authentication. Every
        // other code leaves the SDK state alone.
        boolean authLost = code == ApiCode.ACCESS_DENIED;
        if (!authLost) {
            stateIndex = (flowState + 0x13) % 128;
            authLost = code == ApiCode.ERROR_INVALID_AUTH_API_KEY;
        }
        if (authLost) {
            // The reset runs before the callback is posted, so the callback already sees the
            // cleared state.
            this.resetSdkValues();
            stateIndex = (flowState + 0x2b) % 128;
        }
        // A null callback still allows the reset above. Only the notification is skipped.
        if (callback != null) {
            // Posted to the main looper, so onApiError runs later on the UI thread rather than
            // inside this call.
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
            throw null;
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
            throw null;
        }
        // Same order as createKey: the authentication failure takes precedence over a null or
        // invalid request.
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            step = stateIndex + 0x51;
            flowState = step % 128;
            if (step % 2 != 0) {
                request.isValid();
                ((CalleBexService2) null).superHashCode();
                throw null;
            }
            if (request.isValid()) {
                // Asynchronous. GenerateTokensResultCallback relays the outcome to the caller's
                // callback.
                mApi.generateTokens(new SdkKeyRequest(request), new GenerateTokensResultCallback(this, callback));
                step = flowState + 0x2b;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    ((CalleBexService2) null).superHashCode();
                    throw null;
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
            ((CalleBexService2) null).superHashCode();
            throw null;
        }
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            stateIndex = (flowState + 0x61) % 128;
            if (request.isValid()) {
                // Asynchronous. EnableKeyResultCallback relays the outcome to the caller's
                // callback.
                mApi.enableKey(new SdkKeyRequest(request), new EnableKeyResultCallback(this, callback));
                step = stateIndex + 0x4b;
                flowState = step % 128;
                if (step % 2 != 0) {
                    throw null;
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
        // The authentication result is read first and acted on after the counter step.
        boolean authenticated = this.getSecurityManager().isAuthenticated();
        if (step % 2 != 0) {
            int trap = 30 / 0;
        }
        if (!authenticated)
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (request != null) {
            flowState = (stateIndex + 0x17) % 128;
            if (request.isValid()) {
                // Asynchronous. UpdateKeyResultCallback relays the outcome to the caller's
                // callback.
                mApi.updateKey(new SdkKeyRequest(request), new UpdateKeyResultCallback(this, callback));
                step = flowState + 0x43;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    ((CalleBexService2) null).superHashCode();
                    throw null;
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
        // Unlike the other server calls, this one does not go straight to the API. The work is
        // handed to the database executor.
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        else
        {
            synchronized (locker)
            {
                // Validation happens under the lock, so an invalid request throws before anything
                // is queued.
                if(request == null || !request.isValid())
                {
                    throw new IllegalArgumentException(request == null ? "OtaKeyRequest object cannot be null" : "OtaKeyRequest has missing mandatory fields");
                }
                else
                {
                    // The runnable gets the request and callback and runs on the single database
                    // thread, after any end-key jobs queued earlier.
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
                throw null;
            }
            if (request.isValid()) {
                // Asynchronous. GetKeyResultCallback relays the outcome to the caller's callback.
                mApi.getKey(new SdkKeyRequest(request), new GetKeyResultCallback(this, callback));
                step = stateIndex + 0x29;
                flowState = step % 128;
                if (step % 2 != 0) {
                    int trap = 93 / 0;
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
            throw null;
        }
        // Teardown only happens while a key is in use. With no used key, any BLE manager is left
        // as it is.
        if(mUsedKey != null)
        {
            flowState = (index + 0x13) % 128;
            // A key can be in use without a BLE manager. In that case only the used key is cleared
            // below.
            if(mBleManager != null)
            {
                flowState = (index + 1) % 128;

                OtaLogger.log(5, "CalleBexService", "killing bluetooth !");

                // release the BLE manager
                mBleManager.setListener(null);
                mBleManager.disconnect();
                // Cleared so a repeated call skips the BLE teardown.
                mBleManager = null;

                // The keep-alive stops only when a BLE manager was actually released.
                this.stopKeepServiceAlive();
                stateIndex = (flowState + 0x2f) % 128;
            }
            // Goes through setUsedKey so the NFC receiver's key is cleared too.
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
            throw null;
        }
        if(!this.getSecurityManager().isAuthenticated())
        {
            throw new CoreException("The SDK is not authenticated.");
        }
        // This call needs no request, so authentication is the only precondition. The result
        // arrives later through GetKeysResultCallback.
        mApi.getKeys(new GetKeysResultCallback(this, callback));
        stateIndex = (flowState + 0x17) % 128;
    }
}
