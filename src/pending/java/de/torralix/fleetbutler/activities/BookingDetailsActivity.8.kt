package de.torralix.fleetbutler.activities

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.WatchDog
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.LanderelConnectionHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.RemoteLogHelper
import de.torralix.fleetbutler.helper.ReturnRequirementsHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.CarState
import de.torralix.fleetbutler_sdk.models.EnumLockState
import de.torralix.fleetbutler_sdk.models.ValidationError
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(),
    BaseActivity.ConfirmationErrorListener,
    VehicleConnectionHelper.VehicleConnectionListener {

    private var mActivityIsRunning = false

    companion object {
        /**
         * Default remote watchdog timeout in milliseconds, used when the helper gives no
         * watchDogTimeout.
         */
        const val REMOTE_BOOKING_WATCHDOG_TIME_MILLIS = 10000

        // Number of retries to establish a connection
        const val NUMBER_OF_RETRIES = 2
    }

    private var mConnectionProgressFragment: ConnectionProgressFragment? = null

    private var mNumberOfRetries = 0
    private var mShouldOpenOnConnect = false
    private var mListenForOpenEvent = false
    private var mListenForCloseEvent = false

    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null
    private var mWatchDog: WatchDog? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_demo) {
            showDemoHelp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handle errors of cancel requests.
     */ // implements ConfirmationErrorListener
    override fun onConfirmationError(validationError: ValidationError) {
        onBookingCancelConfirmationError(validationError)
    }

    /**
     * Obtains the VehicleConnectionHelper for the current booking and registers it when appropriate.
     */
    private fun initializeVehicleConnectionHelper() {
        // This runs from a delayed post, so the activity may have stopped in the meantime. In that
        // case nothing is registered.
        if (!mActivityIsRunning) {
            return
        }
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                // This returns before getInstance, so mVehicleConnectionHelper keeps whatever
                // value it had, possibly null.
                if (BookingHelper.isObsolete(this, booking)) {
                    // Skip the initialization of the remote functionality for obsolete bookings.
                    return
                }
                mVehicleConnectionHelper = VehicleConnectionHelper.getInstance(this, booking)
                if (BookingHelper.isStartable(booking) || BookingHelper.isRunning(booking)) {
                    registerVehicleConnectionHelper(booking, false)
                } else {
                    // A booking that is neither startable nor running is only registered when
                    // client authentication is required. Non-BLE functions then skip the BLE
                    // readiness check, so a bike without Bluetooth can still renew its token.
                    if (mVehicleConnectionHelper?.isClientAuthenticationRequired() == true) {
                        registerVehicleConnectionHelper(
                            booking,
                            mVehicleConnectionHelper?.isOfferingNonBleFunctions() ?: false
                        )
                    }
                }
            }
        }
    }

    /**
     * Registers the VehicleConnectionHelper and silently renews the access token if needed.
     */
    private fun registerVehicleConnectionHelper(booking: Booking, bypassBleReadiness: Boolean) {
        mVehicleConnectionHelper?.reloadFromBooking(booking)
        mVehicleConnectionHelper?.register(this, this, false, bypassBleReadiness)
        if (mVehicleConnectionHelper?.isRenewAccessTokenNeeded() == true) {
            requestToRenewAccessToken(true)
        }
    }

    // The dialog used to notify the user to reauthenticate after a token expiration.
    private var mInvalidTokenDialog: AlertDialog? = null

    private fun requestToRenewAccessToken(silentRenew: Boolean) {
        if (silentRenew) {
            renewAccessToken(true)
        } else {
            if (isFinishing) {
                return
            }

            // This keeps stacked dialogs from appearing when several failures arrive before the
            // user answers the first one.
            if (mInvalidTokenDialog != null && mInvalidTokenDialog!!.isShowing) {
                return
            }
            val builder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            builder.setTitle(getString(R.string.renew_token_dialog_title))
            builder.setMessage(getString(R.string.renew_token_dialog_message))
            builder.setPositiveButton(
                getString(R.string.renew_token_dialog_button)
            ) { dialog, which ->
                renewAccessToken(false)
                dialog.dismiss()
            }
            builder.setNegativeButton(
                getString(R.string.common_cancel)
            ) { dialog, which -> dialog.dismiss() }
            mInvalidTokenDialog = builder.create()
            if (mInvalidTokenDialog != null) {
                mInvalidTokenDialog!!.show()
            }
        }
    }

    private fun renewAccessToken(silent: Boolean) {
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                val bookingId = booking.id
                if (bookingId != null) {
                    mVehicleConnectionHelper?.renewAccessToken(
                        bookingId, object : VehicleConnectionHelper.RenewAccessTokenListener {
                            override fun onSuccess(booking: Booking) {
                                // Posted to the main looper because this listener may be called
                                // off the UI thread and the view model data must be updated there.
                                // The re-registration below runs right away, not after this post.
                                Handler(Looper.getMainLooper()).post { viewModel.initIntentData(booking, false) }
                                // Access token successfully renewed
                                reRegisterVehicleConnectionHelper()

                                BookingHelper.updateOfflineBooking(this@BookingDetailsActivity, booking)

                                if (!silent) {
                                    AcknowledgementHelper.showAcknowledgement(
                                        this@BookingDetailsActivity, getString(R.string.renew_token_success_text),
                                        3000,
                                        AcknowledgementHelper.EnumAlertContext.SUCCESS
                                    )
                                }
                                log("Access token got renewed.")
                            }

                            override fun onFailure(error: Callback.Error) {
                                // Only react if the access token has expired or client authentication is required.
                                if (mVehicleConnectionHelper?.isAccessTokenExpired() != true &&
                                    mVehicleConnectionHelper?.isClientAuthenticationRequired() != true) {
                                    return
                                }
                                if (error == Callback.Error.NO_CONNECTION) {
                                    // A missing connection is retried through a non-silent
                                    // request, which shows a dialog so the user can renew by hand.
                                    // NOT_AUTHENTICATED only shows the support error when the
                                    // vehicle is not connected.
                                    requestToRenewAccessToken(false)
                                } else if (error == Callback.Error.NOT_AUTHENTICATED) {
                                    if (mVehicleConnectionHelper?.isConnected() == false) {
                                        ErrorHelper.showCallCustomerSupportError(this@BookingDetailsActivity)
                                    }
                                }
                                log("Renewing access token failed. $error")
                            }
                        })
                }
            }
        }
    }

    /**
     * Unregisters the current listeners and initializes the VehicleConnectionHelper again after a
     * short delay.
     */
    private fun reRegisterVehicleConnectionHelper() {
        // Listeners are removed first so the activity is not registered twice when
        // initializeVehicleConnectionHelper registers it again. The one-second delay gives the
        // helper time to take in the renewed booking first.
        removeCurrentConnectionListeners()
        val activity = this
        Handler(Looper.getMainLooper()).postDelayed({ activity.initializeVehicleConnectionHelper() }, 1000)
    }

    /**
     * Unregisters this activity from the local VehicleConnectionHelper.
     */
    private fun removeCurrentConnectionListeners() {
        mVehicleConnectionHelper?.unregister(this, this)
    }

    override fun onUpdateCarState(carState: CarState, lastCarState: CarState) {
        viewModel.updateCarStateDependantRows(carState, lastCarState)
        // Both the central lock and the immobilizer in lastCarState must read UNLOCKED. If only
        // one of them changes, the booking is not started.
        if (mListenForOpenEvent &&
            lastCarState.centralLock == EnumLockState.UNLOCKED &&
            lastCarState.immobilizer == EnumLockState.UNLOCKED
        ) {
            onBookingStarted(true)
        }
        if (mListenForCloseEvent &&
            lastCarState.centralLock == EnumLockState.LOCKED &&
            lastCarState.immobilizer == EnumLockState.LOCKED
        ) {
            // The flag is cleared before the end screen is shown, so a repeated LOCKED state
            // cannot open that screen a second time. The bike path below follows the same rule.
            mListenForCloseEvent = false
            showEndBookingActivity(true, true)
        }
    }

    override fun onCarConnectionChanged(connectionStatus: VehicleConnectionHelper.ConnectionStatus) {
        if (mConnectionProgressFragment != null) {
            mConnectionProgressFragment!!.switchBluetoothConnectionState(connectionStatus)
        }

        // Once connected, report the state if client-only location reading is required
        if (connectionStatus == VehicleConnectionHelper.ConnectionStatus.CONNECTED &&
            mVehicleConnectionHelper?.isClientOnlyLocationReadingRequired() == true) {
            sendGenericReplayState()
        }

        // mShouldOpenOnConnect is not cleared here, so every CONNECTED event calls startBooking
        // again while the flag stays set.
        if (mShouldOpenOnConnect &&
            connectionStatus == VehicleConnectionHelper.ConnectionStatus.CONNECTED
        ) {
            startBooking()
        }
    }

    override fun onUpdateBikeLockBatteryState(lockBatteryState: Int) {}

    override fun onUpdateBikeLockState(bikeLockState: VehicleConnectionHelper.BikeLockState) {
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                val carState = booking.carState
                if (carState != null) {
                    // This writes into the CarState object held by the view model's current
                    // booking. initIntentData at the end then passes that changed booking on.
                    carState.centralLock = ReturnRequirementsHelper.getLockStateFromBikeLockState(bikeLockState)
                }
                if (mListenForOpenEvent &&
                    bikeLockState == VehicleConnectionHelper.BikeLockState.UNLOCKED
                ) {
                    // Mark the car state as updated now so the booking is rendered as open
                    carState?.updatedAt = Calendar.getInstance()
                    onBookingStarted(true)
                }
                if (bikeLockState == VehicleConnectionHelper.BikeLockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT) {
                    setStartBookingFailedState()
                    ErrorHelper.onApiError(
                        this@BookingDetailsActivity, getString(R.string.movelo_communicator_open_blocked_bolt_error_message), true
                    )
                }

                if (mListenForCloseEvent && bikeLockState == VehicleConnectionHelper.BikeLockState.LOCKED) {
                    mListenForCloseEvent = false
                    showEndBookingActivity(true, true)
                }
                if (bikeLockState == VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT) {
                    setStartBookingFailedState()
                    ErrorHelper.onApiError(
                        this@BookingDetailsActivity, getString(R.string.movelo_communicator_close_blocked_bolt_error_message), true
                    )
                }
                if (bikeLockState == VehicleConnectionHelper.BikeLockState.CANCELED_CLOSE_DUE_TO_MOVEMENT) {
                    setStartBookingFailedState()
                    ErrorHelper.onApiError(
                        this@BookingDetailsActivity, getString(R.string.movelo_communicator_close_movement_error_message), true
                    )
                }
                viewModel.initIntentData(booking, false)
            }
        }
    }

    override fun onClientAuthenticationError() {
        requestToRenewAccessToken(false)
        // The failed state is set right away, even though the dialog may lead to a successful
        // renewal later.
        setStartBookingFailedState()
    }

    /**
     * Handles occurred errors during any BLE interaction with the lock to show more user-friendly dialogs.
     *
     * @param error the error that occurred
     */
    override fun onBleActionError(error: VehicleConnectionHelper.EnumBleActionError) {
        val bookingResource = viewModel.bookingData.value
        if (bookingResource != null) {
            val booking = bookingResource.data
            if (booking != null) {
                // This check comes after the booking checks but before the watchdog is touched. If
                // the activity is not running, any pending watchdog stays armed.
                if (!mActivityIsRunning) {
                    return
                }
                // INTERNAL_ERROR fires the watchdog's reset action now instead of waiting for the
                // timeout. Every other error cancels the watchdog and shows its own message. In
                // both cases the watchdog is cleared afterwards, so it cannot fire again.
                if (error === VehicleConnectionHelper.EnumBleActionError.INTERNAL_ERROR) {
                    mWatchDog?.cancel()
                    mWatchDog?.onFireReset()
                } else {
                    mWatchDog?.cancel()

                    setStartBookingFailedState()

                    val errorMessage = LanderelConnectionHelper.getErrorTextFromBleActionError(
                        this,
                        error,
                        booking
                    )
                    AcknowledgementHelper.showAlertDialog(this, "", errorMessage)

                }
                mWatchDog = null
            }
        }
    }

    private fun getRemoteSupportingWatchDog(): WatchDog {
        // The default is REMOTE_BOOKING_WATCHDOG_TIME_MILLIS, 10000 ms. A watchDogTimeout from the
        // helper, when not null, replaces it.
        val watchDogExpiryTime = AtomicReference<Int?>()
        watchDogExpiryTime.set(REMOTE_BOOKING_WATCHDOG_TIME_MILLIS)
        mVehicleConnectionHelper?.watchDogTimeout?.let {
            watchDogExpiryTime.set(it)
        }
        return BookingDetailsActivityGetRemoteSupportingWatchDogClosure2(watchDogExpiryTime, this)
    }

    private fun getClientOnlyWatchDog(): WatchDog {
        // The client-only watchdog uses a fixed 30000 ms timeout, no matter what watchDogTimeout
        // the helper reports.
        return object : WatchDog(30000) {
            override fun onReset() {
                log("\ud83d\udc36 Watchdog fired")
                // With NUMBER_OF_RETRIES = 2, the first two firings show the error with false and
                // raise the counter to 1 and then 2. From the third firing on, the error is shown
                // with true.
                if (mNumberOfRetries >= NUMBER_OF_RETRIES) {
                    ErrorHelper.showNoConnectionPossibleError(this@BookingDetailsActivity, true)
                } else {
                    ErrorHelper.showNoConnectionPossibleError(this@BookingDetailsActivity, false)
                    mNumberOfRetries++
                }
                setStartBookingFailedState()
            }
        }
    }

    fun log(message: String) {
        RemoteLogHelper.log(Log.DEBUG, message, javaClass.simpleName, hashCode())
    }
}
