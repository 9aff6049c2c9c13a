package com.callebex.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.os.Build;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.OtaNotificationInterface;
import com.callebex.sdk.R;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.listener.IntPairCallback;
import com.callebex.sdk.listener.RtcTimeCallback;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.active.ActiveKey;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.service.ble.callback.BleErrorCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleReadRssiCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.exception.CoreException;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;
import java.util.HashMap;
import java.util.Iterator;

public class CalleBexService2 extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, BluetoothOffListener, NfcActionListener {

    /**
     * Control-flow state counters.
     */
    static int stateIndex;
    /**
     * Both counters are only ever assigned a value taken "% 128". Java's remainder keeps the sign
     * of the dividend, so they stay within -127..127. For example, stateIndex 120 plus 21 gives
     * 141, which is stored as 13.
     */
    static int flowState;
    /**
     * Lock guarding the creation of the BLE manager.
     *
     * @see #getBleManager()
     */
    private final Object locker = new Object();
    /**
     * The next commands will be blocked if this field is true. It should only be true during the
     * time needed to end a booking.
     */
    boolean endingBooking = false;
    /**
     * GoogleApiClient object instance, handed to the BLE manager.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Object to manage Bluetooth API calls, in order to manage BLE interaction with the rs
     * <p>
     * Usually, it's better to get it from {@link #getBleManager()}.
     *
     * @see #getBleManager()
     */
    BleManager mBleManager;
    /**
     * Key to be used.
     * <p>
     * Set through {@link #setUsedKey(Key)}
     */
    Key mUsedKey;
    /**
     * The listeners notified of bluetooth events
     */
    private HashMap<Integer, BleListener> mBleEventCallback = new HashMap<>();
    /**
     * Whether the CSM time has already been configured.
     */
    private boolean isTimeSet = false;

    /**
     * Class used to perform specific call back operations. usually just use the implemented {@link
     * #onComplete()} method in order to perform these operations.
     */
    public abstract static class ActionCallback {

        /**
         * Called on the RTC callback's thread once the time has been configured. It is never
         * called when configuration fails.
         */
        public abstract void onComplete();
    }

    /**
     * Origin of an entry written by the service log.
     */
    enum LogSource {
        CSM,
        EXTERNAL,
        INTERNAL
    }

    /**
     * Forwards a performed action to every registered BLE listener.
     */
    private void dispatchBleActionPerformed(OtaOperation operation, OtaState state) {
        int i = flowState;
        int i1 = i & 0x37;
        int i2 = (i ^ 0x37 | i1) << 1;
        int i3 = -((i | 0x37) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        // The HashMap iterator is fail-fast. A listener that adds or removes a listener from
        // inside onActionPerformed makes the next iterator call throw
        // ConcurrentModificationException.
        Iterator<BleListener> iterator = mBleEventCallback.values().iterator();
        int i6 = stateIndex + 21;
        flowState = i6 % 128;
        int i7 = i6 % 2;
        while ((iterator.hasNext() ? 81 : 42) != 42) {
            int i8 = flowState;
            int i9 = i8 & 0x51;
            int i10 = ((i8 | 0x51) & ~i9) + (i9 << 1);
            stateIndex = i10 % 128;
            if ((i10 % 2 != 0 ? 61 : 62) == 62) {
                BleListener listener = iterator.next();
                // Null entries in the map are skipped, so a null listener never receives the
                // action.
                if ((listener != null ? 94 : 35) != 35) {
                    int i11 = stateIndex;
                    int i12 = ((i11 | 0x3d) << 1) - (0x3d ^ i11);
                    flowState = i12 % 128;
                    int i13 = i12 % 2;
                    listener.onActionPerformed(operation, state);
                    int i14 = stateIndex;
                    int i15 = (i14 ^ 0x52) + ((i14 & 0x52) << 1);
                    int i16 = ~i15 + ((i15 & ~0) << 1);
                    flowState = i16 % 128;
                    int i17 = i16 % 2;
                }
                int i11 = flowState;
                int i12 = (i11 & 0x11) + (i11 | 0x11);
                stateIndex = i12 % 128;
                int i13 = i12 % 2;
                continue;
            }
            iterator.next();
            throw null;
        }
        int i8 = stateIndex;
        int i9 = i8 & ~0x1b | ~i8 & 0x1b;
        int i10 = (i8 & 0x1b) << 1;
        int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
        flowState = i11 % 128;
        if ((i11 % 2 == 0 ? 33 : 15) == 15) {
            return;
        }
        throw null;
    }

    /**
     * Handle event sent from the {@link BleManager} when the bluetooth changed state.
     */
    private void dispatchBleStateChanged(BluetoothState previousState, BluetoothState newState) {
        int i = flowState;
        int i1 = i & 0x53;
        int i2 = ((i | 0x53) & ~i1) - ~-(-(i1 << 1)) - 1;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // The same HashMap rule applies here. Registering or unregistering a listener from inside
        // onBluetoothStateChanged breaks the iteration.
        Iterator<BleListener> iterator = mBleEventCallback.values().iterator();
        int i4 = flowState + 24 - 1;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int i6 = 0;
            if ((hasNext ? 0 : 1) != 1) {
                int i7 = flowState;
                int i8 = (i7 | 0x49) << 1;
                int i9 = -(~i7 & 0x49 | i7 & ~0x49);
                int i10 = (i8 & i9) + (i9 | i8);
                stateIndex = i10 % 128;
                if ((i10 % 2 != 0 ? 0 : 1) == 1) {
                    BleListener listener = iterator.next();
                    // Null listeners are skipped, and the others receive both the previous and the
                    // new state.
                    if ((listener != null ? 0 : 1) == 0) {
                        int i11 = stateIndex;
                        int i12 = (i11 ^ 0x23) + ((i11 & 0x23) << 1);
                        flowState = i12 % 128;
                        if ((i12 % 2 == 0 ? 1 : 0) != 0) {
                            listener.onBluetoothStateChanged(previousState, newState);
                            int i13 = 86 / 0;
                        } else {
                            listener.onBluetoothStateChanged(previousState, newState);
                        }
                    }
                    int i11 = flowState;
                    int i12 = ((i11 | 0x2e) << 1) - (i11 ^ 0x2e) - 0 - 1;
                    stateIndex = i12 % 128;
                    int i13 = i12 % 2;
                    continue;
                }
                iterator.next();
                throw null;
            }
            int i7 = stateIndex;
            int i8 = (i7 & 0x4f) + (i7 | 0x4f);
            flowState = i8 % 128;
            if ((i8 % 2 == 0 ? 1 : i6) != 1) {
                return;
            }
            ((CalleBexService2) null).super$hashCode();
            throw null;
        }
    }

    /**
     * Asks the CSM for a valid time reference, unless the time is already set or the given error
     * does not need a time configuration.
     *
     * @param logTag              tag of the caller, used in the logs
     * @param errorCallback       used to notify of the error that occurs during the process
     * @param errorReason         the reason of the error, typically provided with the error Callback
     * @param internalBleCallback called once the time has been configured
     */
    final void configureCsmTime(final String logTag, final BleErrorCallback errorCallback, BleError errorReason, final ActionCallback internalBleCallback) {
        int i1 = stateIndex + 91;
        int i2 = 1;
        int i3 = 0;
        int i4 = i1 - 1 - 0 - 1;
        flowState = i4 % 128;
        // When the time is already set, control leaves this block. The error is then only logged
        // as "Time already set" and forwarded unchanged to errorCallback.
        requestTime: {
            if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                if ((this.isTimeSet ? 1 : 0) != 0) {
                    break requestTime;
                }
            } else {
                boolean isTimeSet = this.isTimeSet;
                int i5;
                int i6 = 75 / 0;
                i5 = isTimeSet ? 0 : 1;
                if (i5 == 0) {
                    break requestTime;
                }
            }
            checkError: {
                // Only NO_TIME_SET, KEY_INVALID, KEY_TOO_EARLY and KEY_TOO_LATE lead to a time
                // request. Any other error is logged and handed straight to errorCallback without
                // touching the CSM.
                if ((errorReason != BleError.NO_TIME_SET ? 0 : 1) == 0) {
                    int i5 = stateIndex;
                    int i6 = (i5 & 0x53) + (i5 | 0x53);
                    flowState = i6 % 128;
                    int i7 = i6 % 2;
                    if ((errorReason != BleError.KEY_INVALID ? 4 : 84) == 4) {
                        int i8 = stateIndex;
                        int i9 = i8 & 0x4d;
                        int i10 = -(-(i8 ^ 0x4d | i9));
                        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                        flowState = i11 % 128;
                        if ((i11 % 2 == 0 ? 1 : 0) != 0) {
                            BleError keyTooEarly = BleError.KEY_TOO_EARLY;
                            throw null;
                        }
                        if ((errorReason != BleError.KEY_TOO_EARLY ? 1 : 0) == 1) {
                            int i12 = flowState;
                            int i13 = ((i12 | 1) << 1) - (i12 ^ 1);
                            stateIndex = i13 % 128;
                            if ((i13 % 2 != 0 ? 1 : 0) != 1) {
                                if ((errorReason != BleError.KEY_TOO_LATE ? 98 : 7) != 98) {
                                    break checkError;
                                }
                            } else {
                                BleError keyTooLate = BleError.KEY_TOO_LATE;
                                int i14;
                                int i15 = 35 / 0;
                                i14 = errorReason != keyTooLate ? 0 : 1;
                                if (i14 == 1) {
                                    break checkError;
                                }
                            }
                            int i14 = stateIndex;
                            int i15 = i14 & 0x51;
                            int i16 = (i14 | 0x51) & ~i15;
                            int i17 = i15 << 1;
                            int i18 = ((i16 | i17) << 1) - (i16 ^ i17);
                            flowState = i18 % 128;
                            int i19 = i18 % 2;
                            // When an error needs no time configuration, internalBleCallback is
                            // never called. Only errorCallback hears about it, and only when it is
                            // non-null.
                            log(logTag, "configureCsmTime", LogSource.EXTERNAL, "onSdkBleError::".concat(String.valueOf(errorReason)), "No need to set time for this error", true);
                            if ((errorCallback != null ? 0 : i2) == 0) {
                                int i20 = flowState + 67;
                                stateIndex = i20 % 128;
                                int i21 = i20 % 2;
                                errorCallback.onBleError(errorReason);
                                int i22 = flowState;
                                int i23 = i22 & 0xf;
                                int i24 = -(-(i22 ^ 0xf | i23));
                                int i25 = (i23 & i24) + (i24 | i23);
                                stateIndex = i25 % 128;
                                int i26 = i25 % 2;
                            }
                            int i20 = stateIndex;
                            int i21 = (i20 & 0x47) + (i20 | 0x47);
                            flowState = i21 % 128;
                            int i22 = i21 % 2;
                            return;
                        }
                    }
                }
            }
            // The anonymous callback needs the outer instance to log, record isTimeSet and forward
            // each RtcTime. This captured reference gives it that access.
            final CalleBexService2 service = this;
            // This goes through getBleManager, so it can throw IllegalStateException while a
            // booking is ending or when no key is enabled. That happens before any callback runs.
            getBleManager().requestRtcTime(new RtcTimeCallback() {
                @Override
                public final void onRtcTime(RtcTime rtcTime) {
                    OtaLogger.log(3, "CalleBexService",
                            "Rtc time revoked, Flag: " + rtcTime.getAction().toString() + ", random: "
                                    + rtcTime
                                    .getRandom() + ", time ok ? " + rtcTime.isTimeSet());
                    // Each RtcTime received is passed back together with this callback, so the
                    // follow-up exchange reports through the same success and error paths.
                    service.onRtcTime(rtcTime, this);
                }

                @Override
                public final void onSuccess() {
                    OtaLogger.log(4, "CalleBexService", "rtc time configured");
                    service.log(logTag + "::configureCsmTime", null,
                            LogSource.INTERNAL, "onRtcConfigured", "RTC has been configured next will be blocked",
                            true);
                    // The flag is set before internalBleCallback runs. Any configureCsmTime call
                    // made from inside that callback therefore sees the time as set and does not
                    // request it again.
                    service.isTimeSet = true;
                    if (internalBleCallback != null) {
                        internalBleCallback.onComplete();
                    }
                }

                @Override
                public final void onError(BleError errorReason) {
                    // The error given to errorCallback here comes from the RTC exchange, not the
                    // errorReason that started the configuration.
                    service.log(logTag + "::configureCsmTime", null,
                            LogSource.INTERNAL, "onSdkBleError::" + errorReason, null, false);
                    OtaLogger.log(4, "CalleBexService",
                            "Error during ask time validity ! " + errorReason);
                    if (errorCallback != null) {
                        errorCallback.onBleError(errorReason);
                    }
                }
            });
            int i5 = stateIndex;
            int i6 = i5 & 0x31;
            int i7 = (i5 | 0x31) & ~i6;
            int i8 = i6 << 1;
            int i9 = (i7 & i8) + (i7 | i8);
            flowState = i9 % 128;
            int i10 = i9 % 2;
            return;
        }
        // The original errorReason is still reported even though no time request is made. Callers
        // get exactly one error notification in this path.
        log(logTag, "configureCsmTime", LogSource.EXTERNAL, "onSdkBleError::".concat(String.valueOf(errorReason)), "Time already set", true);
        if ((errorCallback != null ? 33 : 65) == 33) {
            int i5 = stateIndex;
            int i6 = (i5 & 0x4a) + (i5 | 0x4a);
            int i7 = (i6 & ~0) + (i6 | 0xffffffff);
            flowState = i7 % 128;
            int i8 = i7 % 2 != 0 ? 1 : i3;
            errorCallback.onBleError(errorReason);
            if (i8 != 1) {
                throw null;
            }
        }
        int i5 = stateIndex;
        int i6 = (i5 ^ 0x4b) - ~((i5 & 0x4b) << 1) - 1;
        flowState = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Enable or disable the reading of the NFC.
     *
     * @param enable <code>true</code> means enable it, otherwise means disabling it.
     */
    protected void setNfcEnabled(final boolean enable) {
        int i = flowState;
        int i1 = i & 0x43;
        int i2 = i ^ 0x43 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        // This delegates straight to the security manager. Unlike readRssi, it has no
        // authentication check and does not touch the BLE manager.
        getSecurityManager().setNfcEnabled(enable);
        int i5 = flowState + 30 - 1;
        stateIndex = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * Ask for the current rssi between the key enabled and the device
     *
     * @param rssiCallback The handler used to return the result. If null, the method will not be
     *                     invoked. So the call will be useless.
     */
    protected void readRssi(final BleReadRssiCallback rssiCallback) {
        int i = stateIndex;
        int i1 = (i ^ 0x5f | i & 0x5f) << 1;
        int i2 = -(~i & 0x5f | i & ~0x5f);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowState = i3 % 128;
        int i4 = i3 % 2;
        // Authentication is checked before getBleManager. An unauthenticated call fails with
        // CoreException without creating the BLE manager or resolving a used key.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not " + "authenticated.");
        }
        // The request is sent even when rssiCallback is null. The readings are then dropped
        // because both callback methods check for null.
        getBleManager().requestRssi(new IntPairCallback() {
            @Override
            public final void onPair(int averageRssi, int rssi) {
                if (rssiCallback != null) {
                    // The average is passed first and the single reading second, in the same order
                    // the manager delivers them.
                    rssiCallback.onRssiRead(averageRssi, rssi);
                }
            }

            @Override
            public final void onError(BleError bleError) {
                if (rssiCallback != null) {
                    rssiCallback.onBleError(bleError);
                }
            }
        });
        int i5 = flowState;
        int i6 = i5 | 0x37;
        int i7 = i6 << 1;
        int i8 = -(~(i5 & 0x37) & i6);
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        stateIndex = i9 % 128;
        if ((i9 % 2 != 0 ? 5 : 35) == 35) {
            return;
        }
        ((CalleBexService2) null).super$hashCode();
        throw null;
    }

    protected void stopReadRssi() {
        int i = flowState;
        int i1 = i & ~0x1d | ~i & 0x1d;
        int i2 = 1;
        int i3 = -(-((i & 0x1d) << 1));
        int i4 = ((i1 | i3) << 1) - (i3 ^ i1);
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        // The same authentication rule as readRssi applies. Stopping is refused with CoreException
        // when the SDK is not authenticated.
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not " + "authenticated.");
        }
        getBleManager().stopRssi();
        int i6 = flowState;
        int i7 = (i6 & 0x1f) + (i6 | 0x1f);
        stateIndex = i7 % 128;
        if ((i7 % 2 == 0 ? 0 : i2) == 0) {
            return;
        }
        throw null;
    }

    /**
     * This is the way to access to the {@link BleManager} related to the {@link
     * CalleBexService2}.<br> It creates the manager if not created yet.
     * <p>
     * This method also manage the usage of the {@link #mUsedKey}. If its <code>null</code> then it
     * seeks it from the active key db. Then if its still <code>null</code> an {@link
     * IllegalStateException} will be thrown.
     *
     * @return the BleManager object, or <code>null</code> if the used key has no virtual key
     * @throws IllegalStateException if a key is being ended, or if there is no {@link #mUsedKey}
     *                               provided and no active key enabled in the db
     * @throws RuntimeException      if the system does not support BLE
     */
    private BleManager getBleManager() {
        BleManager bleManager;
        synchronized (locker) {
            // The BLE support check comes first, so unsupported devices fail with RuntimeException
            // even while a booking is being ended.
            if (!isDeviceSupportBle()) {
                throw new RuntimeException(
                        "Trying to use a Bluetooth Low Energy feature on Android SDK API < 18");
            }
            // This check runs on every call, including when the manager already exists. It blocks
            // any new BLE command during the end of a booking, not only the creation of the
            // manager.
            if (endingBooking) {
                OtaLogger.log(6, "CalleBexService",
                        "Key is being ended, please " + "wait for response to this command " + "before"
                                + " any further operations");
                throw new IllegalStateException(
                        "Key is being ended, please wait for response to " + "this command before any "
                                + "further operations");
            }
            if (this.mBleManager == null) {
                // The enabled key from the active key store is used only when no key was set
                // explicitly. It is then stored through setUsedKey so later calls reuse it.
                if (mUsedKey == null) {
                    Key key = ActiveKey.getEnabledKey();
                    if (key == null) {
                        OtaLogger.log(6, "CalleBexService",
                                "No enabled and used key found, create and " + "enable a key first, or switch to an enabled key");
                        throw new IllegalStateException(
                                "No enabled and used key found, create and enable a key first, or " +
                                        "switch to an enabled key");
                    }
                    setUsedKey(key);
                }
                // The manager is named after the virtual key's bluetooth name, so it can only be
                // built once the used key resolves to a virtual key.
                final VirtualKey virtualKey = KeyRepository.findVirtualKey(mUsedKey, false);
                // When no virtual key is found, nothing is cached and null is returned. The next
                // call tries the lookup again.
                if (virtualKey != null) {
                    this.mBleManager = new BleManager(this, virtualKey.getBluetoothName(), this.googleApiClient);
                    // Listening starts only right after creation, so BLE events are subscribed
                    // once per manager.
                    listenBleEvent();
                } else {
                    OtaLogger.log(6, "CalleBexService", "The key used right now does not seems to be enabled");
                }
            }
            // The field is read while still holding the lock, so the returned value matches what
            // this call created or found.
            bleManager = this.mBleManager;
        }
        return bleManager;
    }

    /**
     * Starts the service in the foreground, with the notification given by the application, or a
     * default one when the application gives none.
     */
    private void startKeepServiceAlive() {
        int i = stateIndex;
        int i1 = i & 3;
        int i2 = i1 + (i ^ 3 | i1);
        flowState = i2 % 128;
        int i3 = i2 % 2;
        applicationNotification: {
            Notification notification;
            int i4;
            try {
                try {
                    // The Application must implement OtaNotificationInterface. Otherwise the cast
                    // throws ClassCastException and the default notification is used.
                    notification = ((OtaNotificationInterface) getApplication()).getNotification();
                    i4 = notification == null ? 15 : 22;
                } catch (ClassCastException e) {
                    OtaLogger.log(6, "CalleBexService",
                            "The Application class from the project does not implement the OtaNotificationInterface "
                                    + "class");
                    break applicationNotification;
                }
            } catch (Throwable th) {
                // For any other failure while obtaining the notification, the service is still put
                // in the foreground with the default notification before the failure is rethrown.
                OtaLogger.log(5, "CalleBexService",
                        "Notification was set to null, using Default notification object!");
                Notification defaultNotification;
                int i5;
                int i6;
                // On API 16 and lower, the default notification is built with the bare
                // constructor. Newer levels use Notification.Builder with the SDK launcher icon.
                if (Build.VERSION.SDK_INT <= 16) {
                    defaultNotification = new Notification();
                    int i7 = stateIndex;
                    int i8 = (i7 ^ 0x35 | i7 & 0x35) << 1;
                    int i9 = -(~i7 & 0x35 | i7 & ~0x35);
                    i5 = (i8 | i9) << 1;
                    i6 = i9 ^ i8;
                } else {
                    defaultNotification =
                        new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
                    int i7 = stateIndex;
                    int i8 = i7 ^ 0x2b;
                    int i9 = (i7 & 0x2b | i8) << 1;
                    int i10 = -i8;
                    i5 = (i9 | i10) << 1;
                    i6 = i9 ^ i10;
                }
                int i7 = i5 - i6;
                flowState = i7 % 128;
                int i8 = i7 % 2;
                // Every path uses the same id, 5198913. A repeated call replaces the existing
                // foreground notification instead of adding another one.
                startForeground(5198913, defaultNotification);
                throw th;
            }
            // A null notification from the Application is treated like a missing interface, and a
            // default notification takes its place.
            if (i4 == 15) {
                int i5 = flowState;
                int i6 = i5 ^ 0x2f;
                int i7 = (i5 & 0x2f | i6) << 1;
                int i8 = -i6;
                int i9 = (i7 & i8) + (i7 | i8);
                stateIndex = i9 % 128;
                int i10 = i9 % 2;
                OtaLogger.log(5, "CalleBexService",
                        "Notification was set to null, using Default notification object!");
                if (Build.VERSION.SDK_INT > 16) {
                    notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
                    int i11 = flowState;
                    int i12 = ((i11 | 0x13) << 1) - (i11 ^ 0x13);
                    stateIndex = i12 % 128;
                    int i13 = i12 % 2;
                } else {
                    notification = new Notification();
                    int i11 = stateIndex;
                    int i12 = i11 ^ 0x43;
                    int i13 = (i11 & 0x43) << 1;
                    int i14 = (i12 & i13) + (i13 | i12);
                    flowState = i14 % 128;
                    int i15 = i14 % 2;
                }
            }
            // The notification supplied by the Application is used as given. Only null is
            // replaced.
            startForeground(5198913, notification);
            int i5 = stateIndex;
            int i6 = i5 & 0x13;
            int i7 = i6 + (i5 ^ 0x13 | i6);
            flowState = i7 % 128;
            if ((i7 % 2 == 0 ? 0 : 1) == 1) {
                return;
            }
            throw null;
        }
        // This path is reached only when the Application does not implement
        // OtaNotificationInterface.
        OtaLogger.log(5, "CalleBexService",
                "Notification was set to null, using Default notification object!");
        Notification notification;
        if (Build.VERSION.SDK_INT > 16) {
            notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).build();
            int i4 = stateIndex;
            int i5 = (i4 & 0x4f) + (i4 | 0x4f);
            flowState = i5 % 128;
            int i6 = i5 % 2;
        } else {
            notification = new Notification();
            int i4 = stateIndex;
            int i5 = i4 & 0x27;
            int i6 = ((i4 | 0x27) & ~i5) - ~-(-(i5 << 1)) - 1;
            flowState = i6 % 128;
            int i7 = i6 % 2;
        }
        startForeground(5198913, notification);
        int i4 = flowState;
        int i5 = (i4 & ~0x47 | ~i4 & 0x47) - ~((i4 & 0x47) << 1) - 1;
        stateIndex = i5 % 128;
        if ((i5 % 2 != 0 ? 55 : 85) == 85) {
            return;
        }
        ((CalleBexService2) null).super$hashCode();
        throw null;
    }
}
