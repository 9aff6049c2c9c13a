/*
 * Runs the screen that starts a booking over the vehicle connection and then unlocks the vehicle,
 * showing step progress and then a failure, retry or success state. onCreate reads the booking
 * from the intent, starts a watchdog and a staged progress animation, and starts the booking at
 * once if the connection helper is already connected; otherwise onCarConnectionChanged starts it.
 * startBooking schedules the replay state and marks the booking running, unlockVehicle opens the
 * car, and onUpdateBikeLockState reports the lock result. When the watchdog fires or the progress
 * reaches 100, handleTimeout picks the failed step from connection, booking state and lock state.
 * The close button's visibility doubles as the flag that allows back navigation.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.StartBookingStepsAdapter
import de.torralix.fleetbutler.api.WatchDog
import de.torralix.fleetbutler.databinding.ActivityStartBookingStateBinding
import de.torralix.fleetbutler.extensions.adjustToolbarMarginForNotch
import de.torralix.fleetbutler.extensions.observe
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.LocationManagerHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.RemoteLogHelper
import de.torralix.fleetbutler.helper.ReturnRequirementsHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.models.BookingStartStep
import de.torralix.fleetbutler.models.EnumBookingStartStepType
import de.torralix.fleetbutler.viewmodels.StartBookingStateViewModel
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DeviceData
import de.torralix.fleetbutler_sdk.models.EnumBookingState
import de.torralix.fleetbutler_sdk.models.EnumLockState
import de.torralix.fleetbutler_sdk.models.Location
import java.util.Calendar

@AndroidEntryPoint
class StartBookingStateActivity : Hilt_StartBookingStateActivity() {
    //region Properties
    private lateinit var binding: ActivityStartBookingStateBinding
    /**
     * Set from the ARGUMENT_BOOKING extra; it is changed locally while starting and returned under
     * RESULT_BOOKING on success.
     */
    private lateinit var booking: Booking
    /**
     * Taken from the helper's last device data in onCreate; it supplies the initial steps, the
     * connected step and the replay secret.
     */
    private lateinit var deviceData: DeviceData
    /**
     * Null until a single location update arrives; it is passed as is when scheduling the replay
     * state, so a start before the first fix sends null.
     */
    private var deviceLocation: Location? = null
    /**
     * True from onCreate and onResume until onDestroy; the delayed re-initialization checks it so
     * a callback posted before destroy does nothing.
     */
    private var mActivityIsRunning: Boolean = false
    /**
     * Counts watchdog firings: the first two pass false to showNoConnectionPossibleError and raise
     * it to 1 and then 2, and every later firing passes true without counting further.
     */
    private var numberOfRetries: Int = 0
    /**
     * Started in onCreate and on each retry, and cancelled on failure, on unlock success, on
     * finish and on destroy; onProgressCompleted does nothing while it is running.
     */
    internal var watchDog: WatchDog? = null
    //endregion

    //region ResultKeys
    companion object {
        /**
         * Key under which the caller must put the Booking parcelable; without it the screen is
         * finished.
         */
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
        /**
         * Key under which setSuccessfulResultAndFinish returns the updated booking together with
         * RESULT_OK.
         */
        const val RESULT_BOOKING = "RESULT_BOOKING"
    }
    //endregion

    //region Initialization
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityIsRunning = true
        binding = ActivityStartBookingStateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrintHelper.setTransparentStatusBar(window)
        (intent.getParcelableExtra<Parcelable>(ARGUMENT_BOOKING) as? Booking)?.let { extrasBooking ->
            booking = extrasBooking
        } ?: run {
            finishActivity()
        }
        //initialize progress
        binding.stateProgress.onProgressChangeListener = getProgressChangeListener()
        //initialize watchdog
        watchDog = getClientOnlyWatchDog()
        watchDog?.start()
        // The close button stays hidden while work is in progress, which also blocks back
        // navigation.
        binding.close.visibility = View.INVISIBLE
        // First progress stage: animate to 20 over 3000 ms; the progress listener then chains the
        // later stages.
        logConnectionProgress(20, 3000.0)
        // The location is requested early so that it may be available when the replay state is
        // scheduled.
        readLocation()
        //observe states list
        observeViewModel()
        //prepare start steps list
        val layoutManager = LinearLayoutManager(this)
        binding.startBookingStates.layoutManager = layoutManager
        //initialize vehicle connection helper
        mVehicleConnectionHelper?.lastDeviceData?.let {
            // The steps list needs device data, so without it the screen closes; when already
            // connected the booking starts right away instead of waiting for
            // onCarConnectionChanged.
            deviceData = it
            val isConnected = mVehicleConnectionHelper?.isConnected == true
            viewModel.getInitialStartSteps(deviceData, isConnected)
            if (isConnected) startBooking()
        } ?: run {
            finishActivity()
        }
        //set click listeners
        binding.close.setOnClickListener {
            finishActivity()
        }
        binding.actionButton.setOnClickListener {
            binding.actionButton.visibility = View.GONE
            // Retry: the button is hidden and the connection is rebuilt. setSuccessUI later
            // replaces this listener with one that returns the result.
            reRegisterVehicleConnectionHelper()
        }
        binding.helpNoticeLayout.setOnClickListener {
            val usageInstructionsUrl = booking.car?.vehicleUsageInstructionsUrl
            showUsageInstructions(usageInstructionsUrl)
        }
    }
    //endregion

    //region ViewModel
    val viewModel: StartBookingStateViewModel by viewModels()

    /**
     * This method observes the started viewModel for lifecycle aware data changes to propagate the changes to the ui.
     */
    private fun observeViewModel() {
        // Every emission of startStepsData is passed to handleStartStepsChange.
        observe(viewModel.startStepsData, ::handleStartStepsChange)
    }
    //endregion

    //region UI handling of viewModel events
    /**
     * This method handles change in start steps to propagate the changes to ui or close start screen if no data.
     *
     * @param stepsData BookingStartStep objects representing the state of the current start process
     */
    fun handleStartStepsChange(stepsData: List<BookingStartStep>) {
        // An empty steps list closes the screen.
        if (stepsData.isNotEmpty()) {
            refreshRecyclerView(stepsData)
        } else {
            finishActivity()
        }
    }
    //endregion

    //region Adapter handling
    private fun refreshRecyclerView(stepsData: List<BookingStartStep>) {
        // The adapter is created on the first list and reused afterwards; setEntries also runs for
        // a new adapter, with the same list.
        var adapter = binding.startBookingStates.adapter as? StartBookingStepsAdapter
        if (adapter == null) {
            adapter = StartBookingStepsAdapter(stepsData)
            binding.startBookingStates.adapter = adapter
        }
        adapter.setEntries(stepsData)
    }
    //endregion

    //region Own logic
    private fun startBooking() {
        binding.close.visibility = View.INVISIBLE
        // Only runs when connected. With no car on the booking nothing happens here, and the
        // watchdog or the end of the progress decides the outcome.
        if (mVehicleConnectionHelper?.isConnected != true) return
        booking.car?.let { car ->
            log("\ud83d\udd01 Trying to schedule start booking replay state...")
            // Scheduling counts as done only on an explicit true, so a missing helper counts as
            // failure.
            val replayStateScheduled = mVehicleConnectionHelper?.clientStartReplayState(booking.id, car, deviceData.replaySecret, deviceLocation) == true
            if (replayStateScheduled) {
                // The booking is marked RUNNING locally, with the start mileage from the current
                // car state, and is saved offline before the unlock; handleTimeout later checks
                // this state.
                booking.state = EnumBookingState.RUNNING
                booking.startMileage = mVehicleConnectionHelper?.carState?.mileage
                BookingHelper.updateOfflineBooking(this, booking)
                viewModel.setBookingStarted()
                log("\ud83c\udf89 Booking started.")
                unlockVehicle()
            } else {
                startBookingFailed()
            }
        }
    }

    private fun unlockVehicle() {
        binding.close.visibility = View.INVISIBLE
        if (mVehicleConnectionHelper?.isConnected != true) return
        if (booking.state == EnumBookingState.RUNNING) {
            if (mVehicleConnectionHelper?.isConnected == true) {
                // The location is refreshed before opening the car.
                readLocation()
                mVehicleConnectionHelper?.openCar(this)
            }
        }
    }

    private fun connectionFailed() {
        setFailedUI(EnumBookingStartStepType.BLE_CONNECTION)
    }

    private fun startBookingFailed() {
        setFailedUI(EnumBookingStartStepType.START_BOOKING)
    }

    private fun unlockFailed() {
        setFailedUI(EnumBookingStartStepType.UNLOCK_VEHICLE)
    }

    private fun setFailedUI(startStepError: EnumBookingStartStepType) {
        // The watchdog is cancelled so that it cannot fire again over the failure UI.
        watchDog?.cancel()
        viewModel.setFailedState(startStepError)
        binding.stateTitle.text = getString(R.string.connection_progress_unlock_failure_title)
        binding.stateIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_warning_24dp))
        binding.stateProgress.visibility = View.GONE
        binding.stateProgress.progress = 0f
        binding.stateProgress.setProgressWithAnimation(0f, 1)
        val retryButton: Int
        // Connection and start failures get the generic retry label, and unlock failures get an
        // unlock-specific one.
        retryButton = when (startStepError) {
            EnumBookingStartStepType.BLE_CONNECTION,
            EnumBookingStartStepType.START_BOOKING -> R.string.common_retry
            else -> R.string.connection_progress_retry_unlock_button
        }
        binding.actionButton.text = getString(retryButton)
        binding.actionButton.visibility = View.VISIBLE
        val usageInstructionsUrl = booking.car?.vehicleUsageInstructionsUrl
        val isUsageInstructionsAvailable = !usageInstructionsUrl.isNullOrBlank()
        // Usage instructions appear only when the car has a non-blank URL; showing close enables
        // back navigation.
        binding.helpNoticeLayout.visibility = if (isUsageInstructionsAvailable) View.VISIBLE else View.GONE
        binding.close.visibility = View.VISIBLE
    }

    private fun setStartUI() {
        binding.close.visibility = View.INVISIBLE
        val isConnected = mVehicleConnectionHelper?.isConnected == true
        // Steps are rebuilt from the current connection, and because setFailedUI reset the
        // progress to 0, it animates from 0 to 20 again.
        viewModel.getInitialStartSteps(deviceData, isConnected)
        logConnectionProgress(20, 3000.0)
        binding.stateProgress.visibility = View.VISIBLE
        binding.stateTitle.text = getString(R.string.connection_progress_pending_title)
        binding.stateIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_bluetooth_searching))
        //only show usage instructions after success or error
        binding.helpNoticeLayout.visibility = View.GONE
    }

    private fun setSuccessUI() {
        binding.close.visibility = View.INVISIBLE
        binding.startBookingStates.visibility = View.GONE
        binding.stateTitle.text = getString(R.string.connection_progress_unlock_success_title)
        binding.stateIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_white))
        binding.stateProgress.visibility = View.GONE
        val usageInstructionsUrl = booking.car?.vehicleUsageInstructionsUrl
        val isUsageInstructionsAvailable = !usageInstructionsUrl.isNullOrBlank()
        binding.helpNoticeLayout.visibility = if (isUsageInstructionsAvailable) View.VISIBLE else View.GONE
        binding.actionButton.visibility = View.VISIBLE
        // The label depends on the team feature flag; the new listener replaces the retry action
        // with returning the result.
        binding.actionButton.text = getString(if (TeamHelper.featureAdvertiseDamageAssessment()) R.string.booking_connection_log_next_step_damage_report_button_title else R.string.common_next)
        binding.actionButton.setOnClickListener {
            setSuccessfulResultAndFinish()
        }
    }

    private fun unlockSuccessful() {
        // The watchdog is cancelled first so that, when the 500 ms animation reaches 100,
        // onProgressCompleted goes on to check the outcome.
        watchDog?.cancel()
        logConnectionProgress(100, 500.0)
        viewModel.setVehicleUnlocked()
        log("\ud83c\udf89 Vehicle unlocked.")
    }

    private fun onProgressCompleted() {
        // While the watchdog runs, reaching 100 is ignored; after that the same checks as a
        // timeout decide between failure and success.
        if (watchDog?.isRunning == true) return
        binding.stateProgress.visibility = View.GONE
        if (handleTimeout()) return
        setSuccessUI()
    }

    private fun getProgressChangeListener(): (Float) -> Unit {
        // Each exact stage value is nudged by 0.1 so it no longer matches a stage, then animated
        // to the next: 20→40 in 4500 ms, 40→60 in 8000, 60→80 in 16000, 80→90 in 12000, 90→100 in
        // 80000, so 0→100 takes 123500 ms if never interrupted.
        return { value ->
            if (value == 100f) {
                onProgressCompleted()
            } else if (value == 20f) {
                binding.stateProgress.progress = 20.1f
                logConnectionProgress(40, 4500.0)
            } else if (value == 40f) {
                binding.stateProgress.progress = 40.1f
                logConnectionProgress(60, 8000.0)
            } else if (value == 60f) {
                binding.stateProgress.progress = 60.1f
                logConnectionProgress(80, 16000.0)
            } else if (value == 80f) {
                binding.stateProgress.progress = 80.1f
                logConnectionProgress(90, 12000.0)
            } else if (value == 90f) {
                binding.stateProgress.progress = 90.1f
                logConnectionProgress(100, 80000.0)
            }
        }
    }

    private fun logConnectionProgress(toProgress: Int, duration: Double) {
        // Never animates backwards. For example, at 40.1 a call with 100 animates there, but if
        // the progress is already exactly 100 the completion is checked directly.
        val currentProgress = binding.stateProgress.progress
        if (currentProgress >= toProgress) {
            if (currentProgress == 100f) onProgressCompleted()
            return
        }
        binding.stateProgress.setProgressWithAnimation(toProgress.toFloat(), duration.toLong())
    }

    /**
     * This method handles a watchdog timeout by checking the current state values of booking and evaluating the failed state in UI.
     *
     * @return boolean if timeout was handled
     */
    private fun handleTimeout(): Boolean {
        // The checks run in order and the first failing one picks the step shown. For example, if
        // the vehicle is connected but the booking is not RUNNING, this reports START_BOOKING even
        // when the lock is unlocked.
        if (mVehicleConnectionHelper?.isConnected != true) {
            connectionFailed()
            return true
        }
        if (booking.state != EnumBookingState.RUNNING) {
            startBookingFailed()
            return true
        }
        // centralLock is updated by onUpdateBikeLockState; a missing carState also counts as not
        // unlocked.
        if (booking.carState?.centralLock != EnumLockState.UNLOCKED) {
            unlockFailed()
            return true
        }
        return false
    }

    private fun isBackAllowed(): Boolean {
        return binding.close.visibility == View.VISIBLE
    }
    //endregion

    //region Vehicle connection helper related methods
    /**
     * This method unregisters the current connection listeners, resets the UI and re-initializes the vehicle connection helper after a short delay.
     */
    private fun reRegisterVehicleConnectionHelper() {
        // Old listeners are removed before the UI is reset, the watchdog restarts at once, and the
        // helper is rebuilt one second later on the main looper.
        removeCurrentConnectionListeners()
        setStartUI()
        // Start the timeout countdown right away.
        watchDog?.start()
        // Delay the instantiation slightly.
        Handler(Looper.getMainLooper()).postDelayed({
            initializeVehicleConnectionHelper()
        }, 1000)
    }

    private fun removeCurrentConnectionListeners() {
        mVehicleConnectionHelper?.unregister(this, this)
    }

    private fun initializeVehicleConnectionHelper() {
        //activity is not shown, no need to continue
        if (!mActivityIsRunning) return
        //currently booking is not valid
        if (BookingHelper.isObsolete(this, booking)) return
        //let vehicle connection helper be instantiated here
        mVehicleConnectionHelper = VehicleConnectionHelper.getInstance(this, booking)
        // A startable or running booking registers without bypass; otherwise registration happens
        // only when client authentication is required, with bypass when non-BLE functions are
        // offered.
        val isUnlockableBooking = BookingHelper.isStartable(booking)
        if (!isUnlockableBooking && !BookingHelper.isRunning(booking)) {
            //when booking is neither startable nor running, only continue if client authentication is required.
            if (mVehicleConnectionHelper?.isClientAuthenticationRequired == true) {
                val canByPassBleReadiness = mVehicleConnectionHelper?.isOfferingNonBleFunctions == true
                registerVehicleConnectionHelper(booking, canByPassBleReadiness)
            }
            return
        }
        registerVehicleConnectionHelper(booking, false)
    }

    private fun registerVehicleConnectionHelper(booking: Booking, canByPassBleReadiness: Boolean) {
        // The helper is reloaded from the booking before registering.
        mVehicleConnectionHelper?.reloadFromBooking(booking)
        mVehicleConnectionHelper?.register(this, this, false, canByPassBleReadiness)
    }
    //endregion

    //region Navigation
    private fun showUsageInstructions(usageInstructionsUrl: String?) {
        WebRoutesHelper.openUrlInChromeTab(this, usageInstructionsUrl, false, false)
    }

    override fun onCarConnectionChanged(connectionState: VehicleConnectionHelper.ConnectionStatus?) {
        super.onCarConnectionChanged(connectionState)
        // States other than CONNECTED are ignored here, leaving failure reporting to the watchdog
        // and handleTimeout.
        if (connectionState != VehicleConnectionHelper.ConnectionStatus.CONNECTED) return
        viewModel.setConnected(deviceData)
        startBooking()
    }

    override fun onUpdateBikeLockState(bikeLockState: VehicleConnectionHelper.BikeLockState) {
        super.onUpdateBikeLockState(bikeLockState)
        // Every lock state is mapped into centralLock, which handleTimeout checks; a blocked bolt
        // also shows an error message.
        booking.carState?.centralLock = ReturnRequirementsHelper.getLockStateFromBikeLockState(bikeLockState)
        if (bikeLockState === VehicleConnectionHelper.BikeLockState.UNLOCKED) {
            booking.carState?.updatedAt = Calendar.getInstance()
            unlockSuccessful()
        }
        if (bikeLockState === VehicleConnectionHelper.BikeLockState.CANCELED_OPEN_DUE_TO_BLOCKED_BOLT) {
            unlockFailed()
            ErrorHelper.onApiError(this, getString(R.string.movelo_communicator_open_blocked_bolt_error_message), true)
        }
    }

    override fun onResume() {
        super.onResume()
        mActivityIsRunning = true
    }

    override fun onBackPressed() {
        if (isBackAllowed()) {
            super.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false whether or not the screen was finished.
        if (isBackAllowed()) {
            finishActivity()
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustToolbarMarginForNotch(window, binding.close)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag stops a pending delayed re-initialization.
        mActivityIsRunning = false
        watchDog?.cancel()
    }

    private fun setSuccessfulResultAndFinish() {
        val result = Intent()
        result.putExtra(RESULT_BOOKING, booking)
        setResult(RESULT_OK, result)
        finishActivity()
    }

    private fun finishActivity() {
        // The watchdog is cancelled before finishing so that it cannot report on a closed screen.
        watchDog?.cancel()
        finish()
        overridePendingTransitionExit()
    }

    override fun overridePendingTransitionExit() {
        overridePendingTransition(0, R.anim.slide_to_bottom)
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "start_booking_state")
    }

    private fun readLocation() {
        LocationManagerHelper.requestSingleUpdate(this, object : LocationManagerHelper.LocationCallback {
            override fun onNewLocationAvailable(location: Location) {
                deviceLocation = location
            }

            // A failed read keeps the previous location, or null.
            override fun onReadLocationFailed() {}
        })
    }

    private fun getClientOnlyWatchDog(): WatchDog {
        // The watchdog is created with 30000. On each firing it shows the no-connection error and
        // then lets handleTimeout show which step failed.
        return object : WatchDog(30000) {
            override fun onReset() {
                log("\ud83d\udc36 Watchdog fired")
                if (numberOfRetries >= 2) {
                    ErrorHelper.showNoConnectionPossibleError(this@StartBookingStateActivity, true, getString(R.string.common_ok))
                } else {
                    ErrorHelper.showNoConnectionPossibleError(this@StartBookingStateActivity, false, getString(R.string.common_ok))
                    numberOfRetries++
                }
                handleTimeout()
            }
        }
    }
    //endregion

    //region Helper
    private fun log(message: String) {
        // The simple class name and hashCode tag each message so log lines from different
        // instances can be told apart.
        RemoteLogHelper.log(Log.DEBUG, message, this.javaClass.simpleName, hashCode())
    }
    //endregion
}
