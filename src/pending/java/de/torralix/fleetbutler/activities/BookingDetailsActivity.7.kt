package de.torralix.fleetbutler.activities

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.WatchDog
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.extensions.adjustToolbarMarginForNotch
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.DeviceDataHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.EnumBookingState
import de.torralix.fleetbutler_sdk.models.EnumNearVehicleState
import de.torralix.fleetbutler_sdk.models.Location

@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(),
    BaseActivity.ConfirmationErrorListener,
    VehicleConnectionHelper.VehicleConnectionListener {

    private lateinit var binding: ActivityBookingDetailsBinding
    private var calculatedMarginTop: Int? = null
    private var mActivityIsRunning = false

    private var mWatchDog: WatchDog? = null
    private var mIsRemoteOpenRunning = false

    private var mListenForOpenEvent = false
    private var mShouldOpenOnConnect = false
    private var mStarted = false

    private var mDeviceLocation: Location? = null

    private var mNumberOfRetries = 0
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null

    private var mEnteredCurrentMileageForNoHardwareBooking: Float? = null

    // assigned during construction
    private val startBookingStateActivityResultLauncher: ActivityResultLauncher<Intent>
    private val mCalendarEventDownloadReceiver: BroadcastReceiver


    private fun setStartBookingFailedUIState() {
        setConnectionLogFailedState()
        // While a watchdog or a remote open is still in flight, another path may yet succeed, so
        // the slider and progress stay in their busy state.
        if (mWatchDog?.isRunning == true) return
        if (mIsRemoteOpenRunning) return
        binding.startBookingSlider.resetSlider()
        binding.startBookingProgress.visibility = View.GONE
    }

    private fun startBooking() {
        val booking = viewModel.bookingData.value?.data ?: return

        // Permission and service checks apply only when a direct vehicle connection is possible at
        // all; a remote-only booking skips them.
        if (mVehicleConnectionHelper?.isAbleToConnect(this) == true) {
            if (mVehicleConnectionHelper?.isLocationPermissionNeeded(this, true) == true) {
                setStartBookingFailedState()
                return
            }
            if (mVehicleConnectionHelper?.isLocationServicesNeeded(this, true) == true) {
                setStartBookingFailedState()
                return
            }
            if (mVehicleConnectionHelper?.isBluetoothPermissionsNeeded(this, true) == true) {
                setStartBookingFailedState()
                return
            }
        }
        // An expired token fails this attempt and requests renewal; the user has to start again
        // afterwards.
        if (mVehicleConnectionHelper?.isAccessTokenExpired() == true) {
            setStartBookingFailedState()
            requestToRenewAccessToken(true)
            return
        }
        if (UserPinHelper.isPinEntryNeeded(this)) {
            setStartBookingFailedState()
            return
        }

        val deviceData = viewModel.bookingData.value?.data?.deviceData
        // Client-only devices are started in a separate screen, and its outcome comes back through
        // the result launcher instead of the watchdog flow.
        if (DeviceDataHelper.isClientOnlyCommunications(deviceData)) {
            val intent = Intent(this, StartBookingStateActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            startBookingStateActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            return
        }

        setStartBookingStartState()
        logConnectionChange(
            getString(R.string.booking_connection_log_overlay_via_bluetooth_title),
            ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_searching)
        )
        // Cleared so onBookingStarted can run its success path once for this attempt; later
        // success callbacks return early once it is set again.
        mStarted = false
        binding.startBookingProgress.visibility = View.VISIBLE
        mShouldOpenOnConnect = true
        mWatchDog?.cancel()
        // Any previous watchdog is cancelled before a new one may be assigned below, so two timers
        // never race to report the same attempt.
        logConnectionProgress(20, 3000.0)

        // Client unlock is preferred: the watchdog variant decides whether remote unlock is
        // available as a fallback. With neither capability, the attempt fails at once.
        if (BookingHelper.supportsClientUnlock(booking)) {
            mWatchDog = if (BookingHelper.supportsRemoteUnlock(booking)) {
                getRemoteSupportingWatchDog()
            } else {
                getClientOnlyWatchDog()
            }
            mWatchDog?.start()
        } else if (BookingHelper.supportsRemoteUnlock(booking)) {
            startBookingRemote()
        } else {
            ErrorHelper.onApiError(
                this,
                getString(R.string.common_error_no_connection_to_car_possible_info),
                true
            )
            setStartBookingFailedState()
        }

        // This runs even after the branches above, so an existing BLE connection opens the car
        // immediately, and a disconnected helper is registered again to reconnect.
        if (mVehicleConnectionHelper?.isConnected() == true) {
            readLocation()
            mListenForOpenEvent = true
            mVehicleConnectionHelper?.openCar(this)
        } else if (mVehicleConnectionHelper?.isDisconnected() == true) {
            reRegisterVehicleConnectionHelper()
        }
    }

    fun startBookingRemote() {
        logConnectionChange(
            getString(R.string.booking_connection_log_overlay_via_cellular_title),
            ContextCompat.getDrawable(this, R.drawable.ic_wifi_bars_24dp)
        )

        // When the team requires client proximity, a fresh location is sent unless BLE is already
        // connected; then the connected state itself shows proximity and the last known location
        // is used.
        if (TeamHelper.featureRequiresClientProximityForRemoteUnlock()) {
            if (mVehicleConnectionHelper?.isConnected() != true) {
                // read user's current location and perform remote booking
                log("Trying to read user's location...")
                LocationManagerHelper.requestSingleUpdate(
                    this@BookingDetailsActivity,
                    object : LocationManagerHelper.LocationCallback {
                        override fun onNewLocationAvailable(location: Location?) {
                            log("Reading user's location ->" + if (location != null) "success" else "null")
                            remoteOpen(location, null)
                        }

                        // On a failed read the last stored device location is used, and it may be
                        // null.
                        override fun onReadLocationFailed() {
                            log("Reading user's location -> failure")
                            log("Trying last known location...")
                            remoteOpen(mDeviceLocation, null)
                        }
                    })
            } else {
                // do remote booking in connected state with the last known device location
                remoteOpen(mDeviceLocation, EnumNearVehicleState.CONNECTED)
            }
        } else {
            remoteOpen(null, null) // client-proximity-independent context
        }
    }

    private fun remoteOpen(clientLocation: Location?, nearVehicleState: EnumNearVehicleState?) {
        log("📡 Starting remote openCar")
        viewModel.startBooking(
            clientLocation,
            nearVehicleState,
            mEnteredCurrentMileageForNoHardwareBooking
        )
        // Set after the request is issued; setStartBookingFailedUIState checks it to keep the busy
        // state until a result arrives.
        mIsRemoteOpenRunning = true
    }

    private fun onRemoteOpenSuccess() {
        mIsRemoteOpenRunning = false
        onBookingStarted(false)
    }

    private fun onRemoteOpenFailed(remoteError: RemoteErrorWrapper) {
        mIsRemoteOpenRunning = false
        setStartBookingFailedState()

        if (remoteError.error == Callback.Error.NO_CONNECTION) {
            // After two earlier NO_CONNECTION failures, the error is shown with its flag set to
            // true instead of false.
            if (mNumberOfRetries >= 2) {
                ErrorHelper.showNoConnectionPossibleError(this, true)
            } else {
                ErrorHelper.showNoConnectionPossibleError(this, false)
                mNumberOfRetries++
            }
        } else {
            // Proximity errors have their own handling; only the rest go to the generic remote
            // error handler.
            if (remoteError.error != null &&
                ErrorHelper.handleProximityError(this, remoteError.error, remoteError.json)
            ) return
            errorsHandler.handleRemoteError(remoteError)
        }
    }

    private fun onBookingStarted(isViaBle: Boolean) {
        val booking = viewModel.bookingData.value?.data ?: return
        mListenForOpenEvent = false
        mShouldOpenOnConnect = false
        // Guard against double completion: BLE open events, the watchdog and the remote result can
        // all report success for one attempt, but state, replay and offline storage are written
        // only once.
        if (mStarted) return
        mStarted = true
        setStartBookingSuccessState()
        logConnectionProgress(100, 500.0)
        // The booking has started, so the pending watchdog must not fire a failure or fallback
        // afterwards.
        mWatchDog?.cancel()
        val car = booking.car

        // A replay of the start state is scheduled only for BLE starts where the car and helper
        // are known.
        if (isViaBle && mVehicleConnectionHelper != null && car != null) {
            val replaySecret = booking.deviceData?.replaySecret
            log("🔁 Trying to schedule start booking replay state...")
            mVehicleConnectionHelper?.startReplayState(
                booking.id,
                car,
                replaySecret,
                mDeviceLocation
            )
        }

        // manually set booking state to RUNNING
        booking.state = EnumBookingState.RUNNING

        // lock remote updates so they don't overwrite the locally set state
        viewModel.lockRemoteUpdates()

        // Null when no car state has been read, for example after a remote start without BLE.
        booking.startMileage = mVehicleConnectionHelper?.carState?.mileage
        viewModel.initIntentData(booking, false)
        BookingHelper.updateOfflineBooking(this, booking)
        log("🎉 Booking started.")
    }

    /**
     * Locks remote updates before storing intent data, so a refresh cannot replace the finished
     * booking with an older remote state.
     */
    private fun onBookingFinished(booking: Booking) {
        // prevent further remote updates to overwrite local state
        viewModel.lockRemoteUpdates()

        // initialize data for activity result
        viewModel.initIntentData(booking, false)

        BookingHelper.updateOfflineBooking(this, booking)
        // Clears the finishing marker only after the offline copy is updated.
        BookingHelper.removeIsFinishingBookingState(this, booking.id)
    }

    private fun showDemoHelp() {
        val booking = viewModel.bookingData.value?.data ?: return
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
        dialogBuilder.setTitle(R.string.booking_demo_booking_title)
        dialogBuilder.setMessage(
            getString(
                R.string.booking_demo_booking_info_text,
                booking.deviceData?.demo?.demoUrl,
                booking.deviceData?.demo?.pin
            )
        )
        dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Analytics
    ///////////////////////////////////////////////////////////////////////////////////////////////
    override fun setScreenName() =
        AnalyticsHelper.trackCustomScreen(this, "booking")

    ////////////////////////////////
    // BASE ACTIVITY
    ////////////////////////////////
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The notch-adjusted top margin also sets the height of the status bar overlay so both
        // line up.
        calculatedMarginTop = window.adjustToolbarMarginForNotch(binding.toolbar)

        val layoutParams = binding.statusBarOverlay.layoutParams
        calculatedMarginTop?.let { topMargin ->
            layoutParams.height = topMargin
            binding.statusBarOverlay.layoutParams = layoutParams
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////////////////////////
    override fun onResume() {
        super.onResume()
        mActivityIsRunning = true
        binding.map.onResume()
        // Refreshes the booking on every resume, while the connection helper is set up again
        // because onStop removes its listeners.
        viewModel.getBooking(startAnimation = false)
        initializeVehicleConnectionHelper()
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    /**
     * MapView.onDestroy can throw a NullPointerException during teardown; it is logged and ignored
     * so the remaining cleanup still runs.
     */
    override fun onDestroy() {
        try {
            binding.map.onDestroy()
        } catch (e: NullPointerException) {
            Log.e(
                this.javaClass.simpleName,
                "Error while attempting MapView.onDestroy(), ignoring exception",
                e
            )
        }
        super.onDestroy()
        mActivityIsRunning = false

        // Assumes the receiver was registered during creation; otherwise unregisterReceiver
        // throws.
        unregisterReceiver(mCalendarEventDownloadReceiver)
        mWatchDog?.cancel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
        val booking = viewModel.bookingData.value?.data
        // The booking may be null here, and then null is stored under the key.
        outState.putParcelable("ARGUMENT_BOOKING", booking)
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
        removeCurrentConnectionListeners()
    }

    override fun onBackPressed() {
        if (isBackAllowed) super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        if (isBackAllowed) overridePendingTransitionAndFinish()
        // Returns false even when finishing, so the default up navigation never runs on top of the
        // custom transition.
        return false
    }

    /**
     * Back navigation is blocked while the start progress is visible, so the user cannot leave in
     * the middle of an unlock attempt.
     */
    private val isBackAllowed: Boolean
        get() = binding.startBookingProgress.visibility == View.GONE

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without loaded booking data no menu is shown; the demo item is visible only for
        // unfinished demo bookings.
        val booking = viewModel.bookingData.value?.data ?: return false
        menuInflater.inflate(R.menu.booking, menu)
        menu.findItem(R.id.action_demo).isVisible = !BookingHelper.isFinished(booking.state)
                && BookingHelper.isDemo(booking)
        return true
    }
}
