/*
 * Runs a modal screen where the user locks or unlocks the booked vehicle over a Bluetooth
 * connection and, where the booking allows it, through a cellular API call as a fallback. A button
 * press records which action was chosen, shows a progress overlay and starts a WatchDog timer. It
 * then either sends the command on a live connection or re-registers the connection helper, so
 * that a later CONNECTED event runs the same method again. Results come back through the helper's
 * listener callbacks or API callbacks and meet in shared success and error handlers, which reset
 * the flags and buttons. When the overlay's progress completes, the overlay is hidden and the
 * final dialog is shown.
 */
package de.torralix.fleetbutler.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.api.WatchDog;
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.LanderelConnectionHelper;
import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.RemoteLogHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.helper.VehicleConnectionHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.CarState;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.EnumNearVehicleState;
import de.torralix.fleetbutler_sdk.models.Location;

import org.json.JSONObject;

/**
 * Activity that lets the user execute all necessary steps to lock or unlock a car.
 *
 * Can be started for client-only, remote-only & remote+client cars.
 *
 * When starting the Activity, the calling activity needs to:
 * - add the booking via IntermediateActionActivity.ARGUMENT_BOOKING to allow connecting to the proper car
 */
public class IntermediateActionActivity extends ModalActivity implements VehicleConnectionHelper.VehicleConnectionListener {
    /**
     * Intent extra key. onCreate reads a parcelable Booking under it and finishes at once if the
     * booking or its car is missing.
     */
    public static final String ARGUMENT_BOOKING = "ARGUMENT_BOOKING";
    /**
     * Replaced by the server's booking after each successful remote call, so later reads such as
     * the replay state and the lockable timeout see the updated data.
     */
    private Booking mBooking;

    /**
     * Obtained for this booking in onCreate. It is registered in onCreate and onResume and
     * unregistered in onStop.
     */
    private VehicleConnectionHelper mVehicleConnectionHelper;
    /**
     * Fallback timer for the current action; each new action cancels the previous one first. After
     * a Bluetooth action error it is set to null, so later failure handling no longer waits on it.
     */
    private WatchDog mWatchDog;
    /**
     * Last Bluetooth error of the current attempt, cleared when a new lock or unlock starts. A
     * later remote failure shows this error instead of the generic message.
     */
    private VehicleConnectionHelper.EnumBleActionError mLastBleActionError;

    /**
     * Best known device position, filled from the cached or a fresh location. It may stay null, in
     * which case no coordinates are sent.
     */
    private Location mDeviceLocation;
    /**
     * Pending Bluetooth actions to run again on the next CONNECTED event; only one is re-run per
     * event, and a pending unlock takes priority.
     */
    private boolean mShouldUnlockOnConnect;
    private boolean mShouldLockOnConnect;
    private boolean mShouldEnableLockableOnConnect;
    /**
     * Set only once a command has actually been sent on a live connection, so vehicle or lock
     * state updates complete an action only while it is awaited.
     */
    private boolean mListenForOpenEvent;
    private boolean mListenForCloseEvent;
    private boolean mListenForLockableEvent;
    /**
     * False between onPause and onResume; reRegisterConnectionHelper only registers again while
     * this is true.
     */
    private boolean mIsRunning = false;
    /**
     * True while a remote API call is in flight. setConnectionLogFailedState uses these flags to
     * keep the buttons busy until the call answers.
     */
    private boolean mRemoteIntermediateLockIsRunning = false;
    private boolean mRemoteIntermediateUnlockIsRunning = false;
    /**
     * The action the user last chose. It selects the button that shows progress, the success text
     * and the error message, and it is cleared by resetFlags and by the success dialog.
     */
    private boolean mIsUnlockIntended;
    private boolean mIsLockIntended;
    /**
     * Read when the overlay's progress finishes and when the overlay hides, to choose between the
     * success and the failed end state.
     */
    private boolean mIsActionSucceeded;

    private TextView mLockDescription;
    private Button mLockActionButton;
    private ProgressBar mLockActionProgress;

    private TextView mUnlockDescription;
    private Button mUnlockActionButton;
    private ProgressBar mUnlockActionProgress;

    /**
     * Container that is faded in and out around each action; while it is visible, back presses are
     * ignored.
     */
    private FrameLayout mConnectionProgressFrame;
    private ConnectionProgressFragment mConnectionProgressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intermediate_action);
        mIsRunning = true;

        mBooking = getIntent().getParcelableExtra(ARGUMENT_BOOKING);
        if (mBooking != null && mBooking.car != null) {
            // Starts reading the location early so it is likely known before the first command.
            // Passing false means no replay state is sent when the location arrives.
            requestCurrentLocation(false);

            mConnectionProgressFrame = (FrameLayout) findViewById(R.id.connection_overlay_frame);
            // The third argument is true only if the car has a non-empty usage instructions URL;
            // an empty string, for example, yields false.
            mConnectionProgressFragment = ConnectionProgressFragment.newInstance(getConnectionProgressListener(),
                    false,
                    mBooking == null ||
                            mBooking.car == null ||
                            TextUtils.isEmpty(mBooking.car.vehicleUsageInstructionsUrl) ? false : true);
            getSupportFragmentManager().beginTransaction().replace(R.id.connection_overlay_frame, mConnectionProgressFragment).commit();

            // Must be set before setDefaultUIState, which asks this helper about lockable and
            // manual-lock support.
            mVehicleConnectionHelper = VehicleConnectionHelper.getInstance(this, mBooking);
            mVehicleConnectionHelper.register(this, this, false, false);

            mLockDescription = (TextView) findViewById(R.id.lock_description);
            mLockActionButton = (Button) findViewById(R.id.lock_action_button);
            mLockActionProgress = (ProgressBar) findViewById(R.id.lock_action_progress);

            mUnlockDescription = (TextView) findViewById(R.id.unlock_description);
            mUnlockActionButton = (Button) findViewById(R.id.unlock_action_button);
            mUnlockActionProgress = (ProgressBar) findViewById(R.id.unlock_action_progress);

            setDefaultUIState();

            mLockActionButton.setOnClickListener(view -> intermediateLock());
            mUnlockActionButton.setOnClickListener(view -> intermediateUnlock());

            findViewById(R.id.close).setOnClickListener(view -> finishActivity());
        } else {
            // Without a booking or car nothing is initialised, so the views, the fragment and the
            // helper stay null.
            finishActivity();
        }
    }

    /**
     * Tints both buttons gray and disables them while any action runs, so a second action cannot
     * start. Only the button for the given action swaps its label for a spinner; a text scale X of
     * 0 hides the label without changing the button's size. A hidden button is left untouched, so
     * its spinner never appears.
     */
    private void handleProgressOnAction(final boolean isLock, final boolean isInProgress) {
        ViewCompat.setBackgroundTintList(mLockActionButton, ContextCompat.getColorStateList(this, isInProgress ? R.color.colorLightGray : R.color.colorAccentLight));
        ViewCompat.setBackgroundTintList(mUnlockActionButton, ContextCompat.getColorStateList(this, !isInProgress ? R.color.colorAccentLight : R.color.colorLightGray));
        mLockActionButton.setEnabled(!isInProgress);
        mUnlockActionButton.setEnabled(!isInProgress);

        if (isLock) {
            if (mLockActionButton.getVisibility() == View.VISIBLE) {
                mLockActionButton.setTextScaleX(isInProgress ? 0 : 1);
                mLockActionProgress.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
            }
        } else {
            if (mUnlockActionButton.getVisibility() == View.VISIBLE) {
                mUnlockActionButton.setTextScaleX(isInProgress ? 0 : 1);
                mUnlockActionProgress.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Derives each button's visibility and description from the booking's capabilities. Example: a
     * booking with Bluetooth and client lock but no remote lock, whose helper is only manually
     * lockable and does not support the lockable state, gets a hidden lock button and the manual
     * lock description.
     */
    private void setDefaultUIState() {
        String lockDescription = getString(R.string.intermediate_lock_generic_description_text);
        String unlockDescription = getString(R.string.intermediate_unlock_generic_description_text);

        // Check lock visibility
        boolean isLockSupported = (BookingHelper.supportsBleConnection(mBooking) && BookingHelper.supportsClientLock(mBooking)) || BookingHelper.supportsRemoteLock(mBooking);
        // Lockable mode is the only lock path the app offers for such a vehicle, so without it the
        // lock button is hidden even if client lock is supported.
        if (mVehicleConnectionHelper.isOnlyManualLockable() && !mVehicleConnectionHelper.isSupportingLockableState()) {
            isLockSupported = false;
        }
        lockDescription = !isLockSupported ? getString(R.string.intermediate_lock_manual_description_text) : lockDescription;

        // Check unlock visibility
        boolean isUnlockSupported = (BookingHelper.supportsBleConnection(mBooking) && BookingHelper.supportsClientUnlock(mBooking)) || BookingHelper.supportsRemoteUnlock(mBooking);
        unlockDescription = !isUnlockSupported ? getString(R.string.intermediate_unlock_manual_description_text) : unlockDescription;

        setUIData(lockDescription, isLockSupported, unlockDescription, isUnlockSupported);
    }

    private void setUIData(final String lockDescription, final boolean isLockSupported, final String unlockDescription, final boolean isUnlockSupported) {
        mLockActionButton.setVisibility(isLockSupported ? View.VISIBLE : View.GONE);
        mUnlockActionButton.setVisibility(isUnlockSupported ? View.VISIBLE : View.GONE);

        mLockDescription.setText(lockDescription);
        mUnlockDescription.setText(unlockDescription);

        // The manual lock hint is only ever made visible here and is never hidden again.
        if (mVehicleConnectionHelper.isManualProcessToLockRequired())
            findViewById(R.id.manual_lock_hint_text).setVisibility(View.VISIBLE);

    }

    /**
     * Runs when the button is pressed and again from onCarConnectionChanged once a pending unlock
     * connects. On the second run the overlay is already visible and mShouldUnlockOnConnect is
     * set, so the log is kept and only the watchdog and the command are renewed.
     */
    private void intermediateUnlock() {
        log("☝️ [User-Interaction] intermediateUnlock");
        mLastBleActionError = null;
        mIsLockIntended = false;
        mIsUnlockIntended = true;
        setConnectionLogStartState(false);
        changeConnectionLogOverlayVisibility(true, false);
        handleProgressOnAction(false, true);
        mIsActionSucceeded = false;
        logConnectionChange(getString(R.string.booking_connection_log_overlay_via_bluetooth_title), ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_searching));
        // Initial progress step: value 20 with a duration of 3000 ms, passed on to the overlay
        // fragment.
        logConnectionProgress(20, 3000);

        if (mWatchDog != null) {
            mWatchDog.cancel();
        }

        // Bluetooth unlock is preferred. Remote unlock is used directly only when the booking has
        // no client unlock; otherwise the watchdog may start it later.
        if (BookingHelper.supportsClientUnlock(mBooking)) {
            mShouldUnlockOnConnect = true;
            if (BookingHelper.supportsRemoteUnlock(mBooking)) {
                // With remote support the watchdog's timeout starts the cellular unlock; without
                // it, the timeout only shows a failure after 30 seconds.
                mWatchDog = getRemoteSupportingUnlockWatchDog();
            } else {
                mWatchDog = getClientOnlyWatchDog();
            }
            mWatchDog.start();

            if (mVehicleConnectionHelper != null) {
                // If the helper is neither connected nor disconnected, nothing is sent now; the
                // pending flag lets the next CONNECTED event call this method again.
                if (mVehicleConnectionHelper.isConnected()) {
                    // Set before openCar so the resulting UNLOCKED state, from either the car or
                    // the bike lock callback, completes the action.
                    mListenForOpenEvent = true;
                    mVehicleConnectionHelper.openCar(this);
                } else if (mVehicleConnectionHelper.isDisconnected()) {
                    reRegisterConnectionHelper();
                }
            }
        } else if (BookingHelper.supportsRemoteUnlock(mBooking)) {
            handleRemoteIntermediateUnlockAction(mBooking);
        }
        else {
            showGenericFailureState();
        }
    }

    /**
     * Unregistering and registering again starts a new connection attempt. While the activity is
     * paused it only unregisters, and onResume registers later.
     */
    private void reRegisterConnectionHelper() {
        // Retry to reconnect by registering again
        if (mVehicleConnectionHelper != null) {
            mVehicleConnectionHelper.unregister(this, this);
            if (mIsRunning) {
                mVehicleConnectionHelper.register(this, this, false, false);
            }
        }
    }

    /**
     * Mirrors intermediateUnlock and is likewise re-entered from onCarConnectionChanged when a
     * lock or lockable request is pending.
     */
    private void intermediateLock() {
        log("☝️ [User-Interaction] intermediateLock");
        mLastBleActionError = null;
        mIsUnlockIntended = false;
        mIsLockIntended = true;
        setConnectionLogStartState(true);
        changeConnectionLogOverlayVisibility(true, true);
        handleProgressOnAction(true, true);
        mIsActionSucceeded = false;
        logConnectionChange(getString(R.string.booking_connection_log_overlay_via_bluetooth_title), ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_searching));
        logConnectionProgress(20, 3000);

        if (mWatchDog != null) {
            mWatchDog.cancel();
        }

        if (BookingHelper.supportsClientLock(mBooking)) {
            if (BookingHelper.supportsRemoteLock(mBooking)) {
                mWatchDog = getRemoteSupportingLockWatchDog();
            } else {
                mWatchDog = getClientOnlyWatchDog();
            }
            mWatchDog.start();

            // For lockable-capable vehicles the helper is asked for lockable mode instead of
            // closeCar; success is then reported as a LOCKABLE bike lock state rather than LOCKED.
            if(mVehicleConnectionHelper.isSupportingLockableState()) {
                // Try to enable lockable mode
                mShouldEnableLockableOnConnect = true;
                // Like the close path, a disconnected helper is re-registered here. The
                // lockable request is then sent on a later CONNECTED event.
                if (mVehicleConnectionHelper.isConnected()) {
                    mListenForLockableEvent = true;
                    mVehicleConnectionHelper.enableLockableMode(this);
                } else if (mVehicleConnectionHelper.isDisconnected()) {
                    reRegisterConnectionHelper();
                }
            } else {
                // Try to close car
                mShouldLockOnConnect = true;
                if (mVehicleConnectionHelper.isConnected()) {
                    mListenForCloseEvent = true;
                    mVehicleConnectionHelper.closeCar(this, false);
                } else if (mVehicleConnectionHelper.isDisconnected()) {
                    reRegisterConnectionHelper();
                }
            }
        } else if (BookingHelper.supportsRemoteLock(mBooking)) {
            // A remote-only lock goes straight to the API without starting a watchdog.
            handleRemoteIntermediateLockAction(mBooking);
        }
        else {
            showGenericFailureState();
        }
    }

    /**
     * The timeout comes from the helper. If it fires before any Bluetooth result arrives, the lock
     * is retried over the API with the current booking.
     */
    private WatchDog getRemoteSupportingLockWatchDog() {
        return new WatchDog(mVehicleConnectionHelper.getWatchDogTimeout()) {
            @Override
            public void onReset() {
                log("\uD83D\uDC36 Watchdog fired");
                handleRemoteIntermediateLockAction(mBooking);
            }
        };
    }

    private WatchDog getRemoteSupportingUnlockWatchDog() {
        return new WatchDog(mVehicleConnectionHelper.getWatchDogTimeout()) {
            @Override
            public void onReset() {
                log("\uD83D\uDC36 Watchdog fired");
                handleRemoteIntermediateUnlockAction(mBooking);
            }
        };
    }

    /**
     * Without remote support there is no fallback, so a timeout after 30 * 1000 = 30000 ms only
     * shows the failure for the current intent.
     */
    private WatchDog getClientOnlyWatchDog() {
        return new WatchDog(30 * 1000) {
            @Override
            public void onReset() {
                log("\uD83D\uDC36 Watchdog fired");
                showGenericFailureState();
            }
        };
    }

    private void handleRemoteIntermediateLockAction(Booking booking) {
        // Without a booking id the method returns before touching the UI or sending anything.
        if (booking.id == null) {
            return;
        }
        log("📡 Starting remote intermediate-lock");

        // Showing is a no-op if the overlay is already visible, for example when the watchdog
        // fires during a Bluetooth attempt; the log then gains a cellular entry.
        changeConnectionLogOverlayVisibility(true, true);
        mIsActionSucceeded = false;
        logConnectionChange(getString(R.string.booking_connection_log_overlay_via_cellular_title), ContextCompat.getDrawable(this, R.drawable.ic_wifi_bars_24dp));
        logConnectionProgress(20, 3000);

        Api.ParamsForIntermediateLockBuilder params = new Api.ParamsForIntermediateLockBuilder();
        if (mDeviceLocation != null) {
            params.setClientLat(mDeviceLocation.lat);
            params.setClientLng(mDeviceLocation.lng);
        }
        // Set before the call so that setConnectionLogFailedState keeps the buttons busy while the
        // request is pending.
        mRemoteIntermediateLockIsRunning = true;

        Api.getInstance().intermediateLock(this, booking.id, params, new BasicCallback<Booking>(this) {
            @Override
            public void success(Booking bookingResponse) {
                super.success(bookingResponse);
                mRemoteIntermediateLockIsRunning = false;

                // Process updated booking
                mBooking = bookingResponse;

                // Handle post-processing depending on the type of lock
                if (mVehicleConnectionHelper.isSupportingLockableState())
                    onLockableSuccess(true);
                else
                    onClosed();
            }

            @Override
            public void failure(Callback.Error error, JSONObject jsonObject) {
                mRemoteIntermediateLockIsRunning = false;
                // A client-caused failure on a lockable-capable vehicle is treated as a local
                // lockable success, which shows the lockable dialog instead of an error and skips
                // the base failure handling.
                if (ErrorHelper.lockProcessFailedBecauseOfClientError(error, jsonObject) && mVehicleConnectionHelper.isSupportingLockableState()) {
                    onLockableSuccess(false);
                    return;
                }
                super.failure(error, jsonObject);

                // An earlier Bluetooth error explains the failure better than the generic lock
                // message, so it is shown instead.
                if (mLastBleActionError != null) {
                    showBleActionError(mLastBleActionError);
                } else {
                    showErrorState(getString(R.string.intermediate_lock_lock_error_message));
                }
            }
        });
    }

    private void handleRemoteIntermediateUnlockAction(final Booking passedBooking) {
        if (passedBooking.id == null) {
            return;
        }
        log("📡 Starting remote intermediate-unlock");

        changeConnectionLogOverlayVisibility(true, false);
        mIsActionSucceeded = false;
        logConnectionChange(getString(R.string.booking_connection_log_overlay_via_cellular_title), ContextCompat.getDrawable(this, R.drawable.ic_wifi_bars_24dp));
        logConnectionProgress(20, 3000);

        // Without the proximity requirement no location is sent. With it, a live Bluetooth
        // connection proves proximity, so the stored location and the CONNECTED state are sent;
        // otherwise a fresh location is requested first and the call waits for that result.
        if (!TeamHelper.featureRequiresClientProximityForRemoteUnlock()) {
            // Can perform remote intermediate unlock without passing a client proximity check
            remoteIntermediateUnlock(passedBooking.id, null, null);
        } else {
            if (mVehicleConnectionHelper != null && mVehicleConnectionHelper.isConnected()) {
                // Can perform remote intermediate unlock while passing a client proximity check
                remoteIntermediateUnlock(passedBooking.id, mDeviceLocation, EnumNearVehicleState.CONNECTED);
            } else {
                // Request fresh location to provide a better chance to pass a client proximity check
                log("Trying to read user's location...");
                LocationManagerHelper.requestSingleUpdate(this, new LocationManagerHelper.LocationCallback() {
                    @Override
                    public void onNewLocationAvailable(Location location) {
                        log("Reading user's location ->" + (location == null ? "null" : "success"));
                        // A null fresh location still triggers the call, just without coordinates.
                        remoteIntermediateUnlock(passedBooking.id, location, null);
                    }

                    @Override
                    public void onReadLocationFailed() {
                        log("Reading user's location -> failure");
                        log("Trying last known location...");
                        // If we, for whatever reasons, don't get a fresh location, we try to use the one that we have saved (maybe null)
                        remoteIntermediateUnlock(passedBooking.id, mDeviceLocation, null);
                    }
                });

            }
        }
    }

    private void remoteIntermediateUnlock(Integer bookingId, Location location, EnumNearVehicleState enumNearVehicleState) {
        // A null location or a null near-vehicle state leaves that part of the params unset.
        Api.ParamsForIntermediateUnlockBuilder params = new Api.ParamsForIntermediateUnlockBuilder();
        if (location != null) {
            params.setClientLat(location.lat);
            params.setClientLng(location.lng);
        }
        if (enumNearVehicleState != null) {
            params.setClientNearVehicle(enumNearVehicleState);
        }
        mRemoteIntermediateUnlockIsRunning = true;
        Api.getInstance().intermediateUnlock(this, bookingId, params, new BasicCallback<Booking>(this) {
            @Override
            public void success(Booking bookingResponse) {
                super.success(bookingResponse);
                mRemoteIntermediateUnlockIsRunning = false;

                // Process updated booking
                mBooking = bookingResponse;

                // Handle post-processing
                onOpened();
            }

            @Override
            public void failure(Callback.Error error, JSONObject jsonObject) {
                // Cleared first so that the overlay's failed state, reached through the handlers
                // below, is no longer blocked by a pending call.
                mRemoteIntermediateUnlockIsRunning = false;
                if (ErrorHelper.handleProximityError(IntermediateActionActivity.this, error, jsonObject)) {
                    // There was a proximity error: only the UI state needs to be reset
                    handleProgressOnAction(false, false);
                    hideConnectionLogOverlayVisibility();
                    resetFlags();
                    return;
                }
                super.failure(error, jsonObject);

                if (mLastBleActionError != null) {
                    showBleActionError(mLastBleActionError);
                } else {
                    showErrorState(getString(R.string.intermediate_lock_unlock_error_message));
                }
            }
        });
    }

    @Override
    public void onClientAuthenticationError() {
        // Not necessary for us
    }

    @Override
    public void onUpdateCarState(CarState oldState, CarState newState) {
        // Vehicle state only completes an awaited action. For example, an UNLOCKED central lock
        // while mListenForOpenEvent is set calls onOpened; the same state without the flag is
        // ignored.
        if (mListenForOpenEvent && newState.centralLock == EnumLockState.UNLOCKED) {
            onOpened();
        }
        if (mListenForCloseEvent && newState.centralLock == EnumLockState.LOCKED) {
            onClosed();
        }
    }

    @Override
    public void onCarConnectionChanged(VehicleConnectionHelper.ConnectionStatus connectionStatus) {
        // Every status is passed to the overlay. On CONNECTED a pending unlock is retried before a
        // pending lock, and only one of them runs.
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment.switchBluetoothConnectionState(connectionStatus);
        }
        if (connectionStatus == VehicleConnectionHelper.ConnectionStatus.CONNECTED) {
            if (mShouldUnlockOnConnect) {
                intermediateUnlock();
            } else if (mShouldLockOnConnect || mShouldEnableLockableOnConnect) {
                intermediateLock();
            }

            // If the client must read the location, the replay state waits for a fresh location.
            // Otherwise it is sent at once with the current mDeviceLocation.
            if (mVehicleConnectionHelper.isClientOnlyLocationReadingRequired()) {
                requestCurrentLocation(true);
            } else {
                // Send replay state right away if there is no need to read the user's location
                sendReplayState();
            }
        }
    }

    @Override
    public void onUpdateBikeLockBatteryState(final int value) {
        // We don't display the lock's battery state in this Activity
    }

    @Override
    public void onUpdateBikeLockState(final VehicleConnectionHelper.BikeLockState bikeLockState) {
        // The completion states act only while awaited. The four cancellation states below always
        // show their error, even when no action is in progress.
        if (mListenForOpenEvent && bikeLockState.equals(VehicleConnectionHelper.BikeLockState.UNLOCKED)) {
            onOpened();
        }
        if (mListenForCloseEvent && bikeLockState.equals(VehicleConnectionHelper.BikeLockState.LOCKED)) {
            onClosed();
        }
        if (mListenForLockableEvent && bikeLockState.equals(VehicleConnectionHelper.BikeLockState.LOCKABLE)) {
            onLockableSuccess(false);
        }

        if (bikeLockState.equals(VehicleConnectionHelper.BikeLockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT)) {
            showErrorState(getString(R.string.movelo_communicator_open_blocked_bolt_error_message));
        }
        if (bikeLockState.equals(VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT)) {
            showErrorState(getString(R.string.movelo_communicator_close_blocked_bolt_error_message));
        }
        if (bikeLockState.equals(VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_MOVEMENT)) {
            showErrorState(getString(R.string.movelo_communicator_close_movement_error_message));
        }
        if (bikeLockState.equals(VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_LOCKABLE_BY_HAND_ONLY)) {
            showErrorState(getString(R.string.return_requirement_central_lock_label));
        }
    }

    @Override
    public void onBleActionError(final VehicleConnectionHelper.EnumBleActionError enumBleActionError) {
        // Stored so that a remote failure after a fallback can still show this error.
        mLastBleActionError = enumBleActionError;
        // For INTERNAL_ERROR the watchdog's onFireReset is called at once instead of waiting for
        // the timeout. Any other error shows its message directly.
        if (enumBleActionError == VehicleConnectionHelper.EnumBleActionError.INTERNAL_ERROR) {
            if (mWatchDog != null) {
                // Let's try to handle it remotely
                mWatchDog.cancel();
                mWatchDog.onFireReset();
            }
        } else {
            if (mWatchDog != null) {
                mWatchDog.cancel();
            }
            showBleActionError(mLastBleActionError);
        }
        // Cleared in both branches, so setConnectionLogFailedState no longer waits on a watchdog
        // and the next action creates a fresh one.
        mWatchDog = null;
    }

    /**
     * Shared end of the Bluetooth lock, the remote lock and the remote lockable success.
     */
    private void onClosed() {
        mShouldLockOnConnect = false;
        mListenForCloseEvent = false;
        sendReplayState();
        showSuccessState();
    }

    private void onOpened() {
        mShouldUnlockOnConnect = false;
        mListenForOpenEvent = false;
        sendReplayState();
        showSuccessState();
    }

    /**
     * With isRemote true the action ends through onClosed. With false, from a LOCKABLE state or
     * the client-error fallback, the progress fills to 100 over 500 ms and the lockable dialog is
     * posted after the same 500 ms.
     */
    private void onLockableSuccess(final boolean isRemote) {
        mShouldEnableLockableOnConnect = false;
        mListenForLockableEvent = false;
        if (mWatchDog != null) {
            mWatchDog.cancel();
        }
        // Set so that onProgressCompleted picks the success state once the progress finishes.
        mIsActionSucceeded = true;

        if (isRemote) {
            onClosed();
        } else {
            logConnectionProgress(100, 500);
            new Handler().postDelayed(this::showManualLockableState,500);
        }
    }

    /**
     * Reads the booking at call time, so after a remote call the server's data is used. The replay
     * secret is null without deviceData, and nothing is sent when the car is null.
     */
    private void sendReplayState() {
        if (mBooking.car != null) {
            String replaySecret = mBooking.deviceData != null ? mBooking.deviceData.replaySecret : null;
            log("🔁 Trying to schedule a generic replay state...");
            mVehicleConnectionHelper.genericReplayState(mBooking.id, mBooking.car, replaySecret, mDeviceLocation);
        }
    }

    /**
     * If the overlay is visible, the progress fills to 100 in 500 ms. The fragment then calls
     * onProgressCompleted, which hides the overlay and, because mIsActionSucceeded is true, shows
     * the success dialog after the fade-out. Otherwise the dialog is shown directly.
     */
    private void showSuccessState() {
        if (mWatchDog != null) {
            mWatchDog.cancel();
        }
        // Reads mIsLockIntended here, before showSuccessDialog clears it.
        handleProgressOnAction(mIsLockIntended, false);
        mIsActionSucceeded = true;
        if (mConnectionProgressFrame != null && mConnectionProgressFrame.getVisibility() == View.VISIBLE) {
            logConnectionProgress(100, 500);
        } else {
            showSuccessDialog();
        }
    }

    private void showSuccessDialog() {
        // The lock or unlock text depends on mIsLockIntended, so the intents can only be cleared
        // after this line.
        AcknowledgementHelper.showSuccessDialog(this, getString(mIsLockIntended ? R.string.vehicle_is_locked_success_text : R.string.vehicle_is_unlocked_success_text), null);
        mIsUnlockIntended = false;
        mIsLockIntended = false;
    }

    /**
     * Shows an alert with an empty title, stops the watchdog and clears the pending and listening
     * flags, so late connection or state events cannot complete the failed action.
     * mIsActionSucceeded is left unchanged.
     */
    private void showErrorState(String message) {
        handleProgressOnAction(mIsLockIntended, false);
        setConnectionLogFailedState();
        AcknowledgementHelper.showAlertDialog(this, "", message);
        if (this.mWatchDog != null) {
            this.mWatchDog.cancel();
        }
        resetFlags();
    }

    /**
     * Picks the message from the current intent. The generic text is used when neither intent is
     * set, for example after resetFlags.
     */
    private void showGenericFailureState() {
        if (mIsUnlockIntended) {
            showErrorState(getString(R.string.intermediate_lock_unlock_error_message));
        } else if(mIsLockIntended) {
            showErrorState(getString(R.string.intermediate_lock_lock_error_message));
        } else {
            showErrorState(getString(R.string.common_error_failure_error));
        }
    }

    private void showBleActionError(final VehicleConnectionHelper.EnumBleActionError enumBleActionError) {
        // Turns the Bluetooth error into user-facing text, with the booking as context.
        showErrorState(LanderelConnectionHelper.getErrorTextFromBleActionError(this, enumBleActionError, mBooking));
    }

    /**
     * mIsActionSucceeded and mLastBleActionError are not reset here; both are cleared when the
     * next action starts.
     */
    private void resetFlags() {
        mShouldLockOnConnect = false;
        mShouldUnlockOnConnect = false;
        mShouldEnableLockableOnConnect = false;
        mListenForOpenEvent = false;
        mListenForCloseEvent = false;
        mListenForLockableEvent = false;
        mIsLockIntended = false;
        mIsUnlockIntended = false;
    }

    private void showManualLockableState() {
        // Runs 500 ms after being posted, so it returns if the activity is already finishing by
        // then.
        if(isFinishing())
            return;

        final MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog);
        // Defaults to 60 when deviceData or its lockableTimeout is null, so the message then shows
        // "60".
        final int lockableTimeout = mBooking.deviceData != null && mBooking.deviceData.lockableTimeout != null ? mBooking.deviceData.lockableTimeout : 60;
        alertDialog.setMessage(getString(R.string.booking_intermediate_lockable_state_with_timeout_message, Integer.toString(lockableTimeout)));
        alertDialog.setPositiveButton(R.string.common_ok, null);
        alertDialog.show();

        // Called after the dialog is shown to take the lock button out of its progress state.
        handleProgressOnAction(true, false);
    }

    private ConnectionProgressFragment.ConnectionProgressListener getConnectionProgressListener() {
        return new ConnectionProgressFragment.ConnectionProgressListener() {
            @Override
            public void onViewReady() {
                // Left blank intentionally
            }

            @Override
            public void onUsageInstructionsClicked() {
                // Opens only when a usage instructions URL is present.
                if (mBooking != null && mBooking.car != null && mBooking.car.vehicleUsageInstructionsUrl != null) {
                    WebRoutesHelper.openUrlInChromeTab(IntermediateActionActivity.this, mBooking.car.vehicleUsageInstructionsUrl, false, false);
                }
            }

            @Override
            public void onProgressCompleted() {
                // The overlay's progress has finished, and the outcome flag decides whether the
                // overlay closes as a success or a failure.
                if (mIsActionSucceeded) {
                    setConnectionLogSuccessState();
                } else {
                    setConnectionLogFailedState();
                }
            }

            @Override
            public void onDoneButtonClicked() {
                // Left blank intentionally
            }
        };
    }

    private void logConnectionChange(String message, Drawable icon) {
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment.logConnectionChange(message, icon);
        }
    }

    private void logConnectionProgress(int progress, double millis) {
        // The progress value and duration are forwarded only if the fragment exists; it is null
        // when the booking was missing.
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment.logConnectionProgress(progress, millis);
        }
    }

    private void hideConnectionLogOverlayVisibility() {
        changeConnectionLogOverlayVisibility(false, null);
    }

    /**
     * isLock is only used when showing; hiding passes null. Showing does nothing if the overlay is
     * already visible; otherwise it resets the log and fades in over 300 ms. Hiding shows the
     * success dialog when mIsActionSucceeded is true, either after the 300 ms fade or at once if
     * the overlay is already gone.
     */
    private void changeConnectionLogOverlayVisibility(boolean shouldBeShown, Boolean isLock) {
        if (mConnectionProgressFrame == null) {
            return;
        }
        if (shouldBeShown) {
            if (mConnectionProgressFrame.getVisibility() == View.VISIBLE) {
                return;
            }
            setConnectionLogStartState(isLock);
            ViewAnimator.animate(mConnectionProgressFrame).fadeIn().duration(300).onStart(()-> mConnectionProgressFrame.setVisibility(View.VISIBLE)).start();
        } else {
            if (mConnectionProgressFrame.getVisibility() == View.GONE) {
                if (mIsActionSucceeded) {
                    showSuccessDialog();
                }
                return;
            }
            ViewAnimator.animate(mConnectionProgressFrame).fadeOut().duration(300).onStop(()-> {
                mConnectionProgressFrame.setVisibility(View.GONE);
                if (mIsActionSucceeded) {
                    showSuccessDialog();
                }
            }).start();
        }
    }

    private void setConnectionLogStartState(Boolean isLock) {
        if (mConnectionProgressFragment != null) {
            // Keep the current log while the overlay is open and an action is still pending
            if (mConnectionProgressFrame.getVisibility() == View.VISIBLE && (mShouldUnlockOnConnect || mShouldLockOnConnect || mShouldEnableLockableOnConnect)) {
                return;
            }
            mConnectionProgressFragment.setConnectionLogStartState(isLock);
        }
    }

    private void setConnectionLogFailedState() {
        // The overlay always hides, but the buttons stay in progress while a watchdog runs or a
        // remote call is pending, because either can still finish the action. For example,
        // Bluetooth progress ending while a remote-capable watchdog is still waiting keeps the
        // spinner.
        hideConnectionLogOverlayVisibility();
        if (mWatchDog != null && mWatchDog.isRunning()) {
            return;
        }
        if (mRemoteIntermediateLockIsRunning || mRemoteIntermediateUnlockIsRunning) {
            return;
        }
        handleProgressOnAction(mIsLockIntended, false);
    }

    private void setConnectionLogSuccessState() {
        // The success dialog follows from the hide, because mIsActionSucceeded is already true on
        // this path.
        hideConnectionLogOverlayVisibility();
    }

    private void requestCurrentLocation(final boolean sendReplayStateOnFinish) {
        log("Trying to read user's location...");
        // requestSingleUpdate returns a cached Android location at once and reports a fresh one
        // later through the callback. The cached value, after conversion, is stored right away and
        // replaced when the fresh one arrives; only then is the replay state sent, if requested.
        // On failure the stored location stays and no replay state is sent from here.
        android.location.Location androidLocation = LocationManagerHelper.requestSingleUpdate(this, new LocationManagerHelper.LocationCallback() {
            @Override
            public void onNewLocationAvailable(Location location) {
                log("Reading user's location ->" + (location == null ? "null" : "success"));
                mDeviceLocation = location;
                if (sendReplayStateOnFinish) {
                    sendReplayState();
                }
            }

            @Override
            public void onReadLocationFailed() {
                log("Reading user's location -> failure");
                // We can't use our location, but it's fine
            }
        });

        Location locationFromPlugin = LocationManagerHelper.getSdkLocationFromAndroidLocation(androidLocation);
        if (locationFromPlugin != null) {
            // We could read a recent location just from Android's cache
            mDeviceLocation = locationFromPlugin;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsRunning = true;
        mVehicleConnectionHelper.register(this, this, false, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsRunning = false;
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "intermediate_action");
    }

    @Override
    public void onStop() {
        super.onStop();
        mVehicleConnectionHelper.unregister(this, this);
    }

    @Override
    public void onBackPressed() {
        if (isBackAllowed()) {
            super.onBackPressed();
        }
    }

    /**
     * Finishes first and then applies the modal exit transition.
     */
    private void finishActivity() {
        finish();
        overridePendingTransitionExit();
    }

    /**
     * Also true when the frame is null, which is the case when the booking was missing.
     */
    private boolean isBackAllowed() {
        return mConnectionProgressFrame == null || mConnectionProgressFrame.getVisibility() == View.GONE;
    }

    private void log(String message) {
        // Tags each entry with the class name and this instance's hash code, so entries from
        // separate instances can be told apart.
        RemoteLogHelper.log(Log.DEBUG, message, getClass().getSimpleName(), this.hashCode());
    }
}
