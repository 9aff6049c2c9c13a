package de.torralix.fleetbutler.activities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.fragments.ConnectionProgressFragment
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.BiometricHelper
import de.torralix.fleetbutler.helper.DamageHelper
import de.torralix.fleetbutler.helper.FAQHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.DamageProtocol
import de.torralix.fleetbutler_sdk.models.ValidationError
import java.util.concurrent.Executors

@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(), VehicleConnectionHelper.VehicleConnectionListener, BaseActivity.ConfirmationErrorListener {

    companion object

    private lateinit var binding: ActivityBookingDetailsBinding

    /**
     * Set true only once the booking has started. When the overlay finishes fading out, this flag
     * decides between moving on to the started-steps screen and showing the failed state.
     */
    private var mStarted: Boolean = false
    private var mVehicleConnectionHelper: VehicleConnectionHelper? = null
    private var mConnectionProgressFragment: ConnectionProgressFragment? = null
    /**
     * Cleared whenever the start fails, so a later vehicle connection does not open the vehicle
     * for a start that has already been abandoned.
     */
    private var mShouldOpenOnConnect = false
    /**
     * While true, cancel requests are ignored (showCancelBooking returns null). Only the fade-out
     * of the start slider after a successful start sets it back to false.
     */
    private var isBookingInteractionsLocked = false
    /**
     * Guards the launch of the started-steps screen, so no launcher is fired while the activity is
     * not running.
     */
    private var mActivityIsRunning = false

    private lateinit var startBookingActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var bookingStartedStepsActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var endBookingActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var userPinActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var createBookingActivityResultLauncher: ActivityResultLauncher<Intent>

    private fun showFaqList(booking: Booking, listFilterName: FAQOverviewActivity.EnumFAQListFilterState) {
        // Does nothing if the vehicle has no FAQ.
        val faqItems = FAQHelper.getVehicleFAQ(this, booking.car)?.faqItems ?: return
        val intent = Intent(this, FAQOverviewActivity::class.java)
        intent.putParcelableArrayListExtra("ARGUMENT_FAQ_ITEMS_LIST", ArrayList(faqItems))
        intent.putExtra("ARGUMENT_FILTER", listFilterName.filterName)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showUsageInstructions(usageInstructionsUrl: String?) {
        WebRoutesHelper.openUrlInChromeTab(this, usageInstructionsUrl, false, false)
    }

    private fun showCancelBooking(): AlertDialog? {
        if (isBookingInteractionsLocked) {
            return null
        }

        return MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            .setMessage(getString(R.string.booking_cancel_booking_text))
            .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                viewModel.cancelBooking(false)
            }
            .setNegativeButton(getString(R.string.common_no)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun onBookingCancelConfirmationError(validationError: ValidationError) {
        MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            .setMessage(validationError.errorMessage)
            .setPositiveButton(getString(R.string.common_yes)) { _, _ ->
                viewModel.cancelBooking(true)
            }
            .setNegativeButton(getString(R.string.common_no)) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun showReportDamage(booking: Booking, damageProtocol: DamageProtocol) {
        // Null categories mean no damage screen is opened at all. An empty list goes to the plain
        // damages list, and a non-empty one goes to the protocol screen.
        if (damageProtocol.categories == null) {
            return
        }

        if (damageProtocol.categories!!.isEmpty()) {
            val intent = Intent(this, DamagesActivity::class.java)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
        } else {
            val intent = Intent(this, DamageProtocolActivity::class.java)
            intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", damageProtocol)
            intent.putExtra("ARGUMENT_BOOKING", booking)
            // Brings an existing protocol screen to the front instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
        }
    }

    private fun showMoreTextDialog(title: String?, description: String?) {
        // Both a title and a description are required, otherwise no dialog is shown.
        if (title == null || description == null) {
            return
        }

        AcknowledgementHelper.showAlertDialog(this, title, description)
    }

    private fun showIntermediateActions() {
        val booking = viewModel.bookingData.value?.data ?: return

        val intent = Intent(this, IntermediateActionActivity::class.java)
        intent.putExtra("ARGUMENT_BOOKING", booking)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun endBooking() {
        // An expired access token must be renewed before ending the booking. Otherwise the end
        // screen opens straight away with nothing closed yet.
        if (mVehicleConnectionHelper?.isAccessTokenExpired == true) {
            requestToRenewAccessToken(false)
        } else {
            showEndBookingActivity(false, false)
        }
    }

    private fun showEndBookingActivity(isClosed: Boolean, isClosedViaBle: Boolean) {
        val booking = viewModel.bookingData.value?.data ?: return

        val intent = Intent(this, EndBookingActivity::class.java)
        intent.putExtra("ARGUMENT_BOOKING", booking)
        intent.putExtra("ARGUMENT_IS_CLOSED", isClosed)
        // Is closed via BLE only counts when the booking is closed at all. For example, (false,
        // true) sends false, so the end screen never sees a BLE close without a close.
        intent.putExtra("ARGUMENT_IS_CLOSED_VIA_BLE", isClosed && isClosedViaBle)
        endBookingActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showNoHardwareStartBooking() {
        val intent = Intent(this, StartBookingActivity::class.java)
        intent.putExtra("ARGUMENT_BOOKING", viewModel.bookingData.value?.data ?: return)
        startBookingActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun showBookAgain() {
        val booking = viewModel.bookingData.value?.data ?: return

        val intent = Intent(this, CreateBookingActivity::class.java)
        intent.putExtra("ARGUMENT_CAR", booking.car)
        intent.putExtra("ARGUMENT_IS_PRIVATE", booking.isPrivate)
        // Cost centers and customer reference are only offered when the team allows non-private
        // bookings and has the matching feature.
        intent.putExtra("ARGUMENT_WITH_COST_CENTER", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCostCenters())
        intent.putExtra("ARGUMENT_WITH_CUSTOMER_REFERENCE", !TeamHelper.onlyPrivateBookingsPossible() && TeamHelper.featureCustomerReference())
        intent.putExtra("ARGUMENT_SHOULD_SHOW_CHECK_AVAILABILITY", true)
        createBookingActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_right, R.anim.hold)
    }

    private fun showAuthentication() {
        // Falls back to the PIN whenever biometrics are disallowed or the OS is below API 23 (M).
        // The biometric path is only reached on M and above.
        if (!UserPinHelper.isBiometricAllowed(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            pinAuthentication()
        } else {
            biometricAuthentication()
        }
    }

    private fun pinAuthentication() {
        val intent = Intent(this, UserPinActivity::class.java)
        intent.putExtra("ARGUMENT_PIN_ENTRY_MODE", true)
        userPinActivityResultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
    }

    private fun biometricAuthentication() {
        val authenticationCallback: BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                // Tapping cancel in the prompt just ends it. Any other error, such as a lockout or
                // missing hardware, falls through to the PIN screen so the user can still unlock.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    return
                }

                pinAuthentication()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                // The callback runs on the single-thread executor passed to the prompt, not on the
                // main thread. The UI work and the timestamp save are therefore moved to the UI
                // thread.
                runOnUiThread {
                    UserPinHelper.saveLastSuccessfulPinEntryTimestamp(this@BookingDetailsActivity)
                    unlockSliderWithAnimation()
                }
            }
        }

        // A new executor is created on every authentication attempt and is never shut down here.
        val executor = Executors.newSingleThreadExecutor()
        val biometricPrompt = BiometricPrompt(this, executor, authenticationCallback)

        val title = getString(R.string.biometric_scan_booking_dialog_title)
        val subtitle = getString(R.string.biometric_scan_booking_dialog_subtitle)
        val description = ""
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(description)
            .setNegativeButtonText(getString(R.string.common_cancel))
            .build()

        // Without a stored key name, neither the prompt nor the PIN fallback is shown, and the
        // call does nothing.
        val cipherKeyName = BiometricHelper.getLastUsedCipherKeyName(this) ?: return

        // A null crypto object means the key can't be used, for example after biometric enrolment
        // changed. Biometrics are then turned off for the future, and the user is told before
        // falling back to the PIN.
        BiometricHelper(cipherKeyName).encryptionCryptoObject?.let {
            biometricPrompt.authenticate(promptInfo, it)
        } ?: run {
            UserPinHelper.setIsBiometricAllowed(this, false)

            // Showing a dialog on a finishing activity can fail with a window leak or a bad token,
            // so the dialog is skipped. Biometrics still stay disabled.
            if (isFinishing) {
                return
            }

            val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
            alertDialogBuilder.setTitle(getString(R.string.biometric_manipulation_error_title))
            alertDialogBuilder.setMessage(getString(R.string.biometric_manipulation_error_message_text))
            alertDialogBuilder.setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = alertDialogBuilder.create()
            // The PIN screen opens on any dismissal, not only when OK is pressed, so back or an
            // outside tap still leads to PIN entry.
            alertDialog.setOnDismissListener {
                pinAuthentication()
            }
            alertDialog.show()
        }
    }

    private fun setStartBookingStartState() {
        // Start with connection log
        setConnectionLogStartState()
        changeConnectionLogOverlayVisibility(true)
    }

    private fun setConnectionLogStartState() {
        mConnectionProgressFragment?.setConnectionLogStartState(false)
    }

    private fun setConnectionLogFailedState() {
        changeConnectionLogOverlayVisibility(false)
    }

    private fun setConnectionLogSuccessState() {
        mConnectionProgressFragment?.setConnectionLogSuccessState(true)
    }

    private fun logConnectionChange(logText: String, commandDrawable: Drawable?) {
        mConnectionProgressFragment?.logConnectionChange(logText, commandDrawable)
    }

    private fun logConnectionProgress(progress: Int, duration: Double) {
        mConnectionProgressFragment?.logConnectionProgress(progress, duration)
    }

    private fun changeConnectionLogOverlayVisibility(isVisible: Boolean) {
        if (isVisible) {
            setConnectionLogStartState()
            // The view is made visible in onStart rather than before the animation, so the fade-in
            // begins from the animator's start alpha without a one-frame flash.
            ViewAnimator.animate(binding.connectionOverlayFrame)
                .fadeIn()
                .duration(300L)
                .onStart {
                    binding.connectionOverlayFrame.visibility = View.VISIBLE
                }
                .start()
        } else {
            ViewAnimator.animate(binding.connectionOverlayFrame)
                .fadeOut()
                .duration(300L)
                .onStop {
                    // Success handling waits for the fade-out to stop. setStartBookingSuccessState
                    // bails out while the overlay is still visible, so calling it any earlier
                    // would do nothing.
                    binding.connectionOverlayFrame.visibility = View.GONE

                    if (mStarted) {
                        setStartBookingSuccessState()
                    }
                }
                .start()
        }
    }

    private fun getConnectionProgressListener(): ConnectionProgressFragment.ConnectionProgressListener {
        return object : ConnectionProgressFragment.ConnectionProgressListener {
            override fun onViewReady() {}

            override fun onDoneButtonClicked() {
                changeConnectionLogOverlayVisibility(false)
            }

            /**
             * When the progress completes, the outcome depends on mStarted: success updates the
             * log in place, while failure switches the UI to the failed state.
             */
            override fun onProgressCompleted() {
                if (mStarted) {
                    setConnectionLogSuccessState()
                } else {
                    setStartBookingFailedUIState()
                }
            }

            override fun onUsageInstructionsClicked() {
                showUsageInstructions(viewModel.bookingData.value?.data?.car?.vehicleUsageInstructionsUrl)
            }
        }
    }

    private fun setStartBookingSuccessState() {
        // This also acts as the second entry point: onDoneButtonClicked hides the overlay, and its
        // fade-out calls back here once the view is gone.
        if (binding.connectionOverlayFrame.visibility == View.VISIBLE) {
            return
        }

        if (mActivityIsRunning) {
            val intent = Intent(this, BookingStartedStepsActivity::class.java)
            // The booking may be null here. The extra is then put as null rather than the launch
            // being skipped.
            intent.putExtra("ARGUMENT_BOOKING", viewModel.bookingData.value?.data)

            val bookedCarId = viewModel.bookingData.value?.data?.car?.id
            // Looks up an offline damage protocol for the booked car, whose id may be null, and
            // passes it on as is.
            val offlineDamageProtocol = DamageHelper.getOfflineRemoteDamageProtocol(this, bookedCarId)
            intent.putExtra("ARGUMENT_DAMAGE_PROTOCOL", offlineDamageProtocol)
            bookingStartedStepsActivityResultLauncher.launch(intent)
            overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            ViewAnimator.animate(binding.startBookingSlider)
                .fadeOut()
                .duration(300L)
                .onStop {
                    binding.startBookingSlider.setIsAnimating(false)
                    binding.startBookingProgress.visibility = View.GONE
                    // Interactions are unlocked only after the slider has faded out, so cancelling
                    // cannot race with the transition to the started-steps screen.
                    isBookingInteractionsLocked = false
                }
                .start()
        }
    }

    private fun setStartBookingFailedState() {
        mShouldOpenOnConnect = false
        setStartBookingFailedUIState()
    }

}
