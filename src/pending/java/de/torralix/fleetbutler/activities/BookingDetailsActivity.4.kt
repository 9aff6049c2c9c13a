package de.torralix.fleetbutler.activities

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.github.florent37.tutoshowcase.TutoShowcase
import com.github.florent37.viewanimator.ViewAnimator
import dagger.hilt.android.AndroidEntryPoint
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBinding
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler.helper.CustomTextProvider
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.VehicleConnectionHelper
import de.torralix.fleetbutler_sdk.models.Booking

@AndroidEntryPoint
class BookingDetailsActivity : BaseActivity(),
    BaseActivity.ConfirmationErrorListener, VehicleConnectionHelper.VehicleConnectionListener {
    companion object

    private lateinit var binding: ActivityBookingDetailsBinding

    /**
     * Created once and shared, so every startable-state refresh reattaches the same listener
     * instance.
     */
    private val onSlideToStartBookingListener = SlideToStartBookingListener(this)
    /**
     * Cleared when the booking reaches the running state.
     */
    private var isBookingInteractionsLocked = false
    /**
     * Slider state for a booking that can be started now; also offers the slider tutorial.
     */
    private fun setNormalStartableState(booking: Booking) {
        binding.startBookingAction.isInvisible = false
        binding.startBookingSlider.text = CustomTextProvider.startBookingSliderText(this, booking.car?.vehicleType)
        binding.dummyTapView.isVisible = true
        binding.startBookingSlider.onSlideToActAnimationEventListener = onSlideToStartBookingListener
        showSliderShowCaseTutorial(booking, false)
    }

    private fun setNoHardwareStartableState() {
        setBookingActionButtonVisibleState(true, getString(R.string.start_booking_button_title))
        binding.bookingActionButton.setOnClickListener { showNoHardwareStartBooking() }
    }

    /**
     * Disabled button whose title shows the date and time from booking.startableAt, with a warning
     * icon.
     */
    private fun setStartableInFutureState(booking: Booking) {
        setBookingActionButtonVisibleState(
            false,
            getString(R.string.booking_start_booking_in_future_button,
                PrintHelper.getVeryShortDateString(booking.startableAt),
                PrintHelper.getTimeString(booking.startableAt)
            ),
            R.drawable.ic_warning_outline_gray_24dp
        )
    }

    private fun setRunningState(isSupportingIntermediate: Boolean) {
        // Stops the slider animation and progress left over from starting, then unlocks
        // interactions.
        binding.startBookingSlider.setIsAnimating(false)
        binding.startBookingProgress.isGone = true
        isBookingInteractionsLocked = false
        // With intermediate support the secondary action ends the booking; otherwise the single
        // action button does.
        if (isSupportingIntermediate) {
            binding.intermediateActionsLayout.isVisible = true
            binding.intermediateAction.setOnClickListener { showIntermediateActions() }
            binding.bookingSecondaryAction.setOnClickListener { endBooking() }
        } else {
            setBookingActionButtonVisibleState(true, getString(R.string.end_booking_button_title))
            binding.bookingActionButton.setOnClickListener { endBooking() }
        }
    }

    private fun setBookAgainState() {
        setBookingActionButtonVisibleState(true, getString(R.string.booking_book_again_button))
        binding.bookingActionButton.setOnClickListener { showBookAgain() }
    }

    /**
     * Enabled uses accent background with primary text; disabled uses primary background with dark
     * gray text. A null iconDrawableId clears any left icon left by an earlier state.
     */
    private fun setBookingActionButtonVisibleState(isEnabled: Boolean, title: String, @DrawableRes iconDrawableId: Int? = null) {
        binding.bookingActionButton.isVisible = true
        binding.bookingActionButton.isEnabled = isEnabled
        if (isEnabled) {
            binding.bookingActionButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
            binding.bookingActionButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
        } else {
            binding.bookingActionButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            binding.bookingActionButton.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorDarkGray
                )
            )
        }
        binding.bookingActionButton.text = title
        binding.bookingActionButton.setCompoundDrawablesWithIntrinsicBounds(
            if(iconDrawableId != null)
                ContextCompat.getDrawable(this, iconDrawableId)
            else
                null
            , null, null, null)
    }

    /**
     * Collapses the PIN button to the left by dropping its right constraint, exposing the slider.
     * Returns without animating when no booking data is loaded yet.
     */
    private fun unlockSliderWithAnimation() {
        val booking = viewModel.bookingData.value?.data ?: return
        val set = ConstraintSet()
        set.clone(binding.bottomActionLayout)
        set.clear(binding.enterPinButton.id, ConstraintSet.RIGHT)
        ChangeBounds()
            .apply {
                // Waits 200 ms before the 400 ms bounds change, so the button shrinks over 200–600
                // ms after the call.
                startDelay = 200
                duration = 400
            }
            .addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // Clears the label at the start so text does not overflow while the button
                    // narrows.
                    binding.enterPinButton.text = ""
                }
                override fun onTransitionResume(transition: Transition) {
                }
                override fun onTransitionPause(transition: Transition) {
                }
                override fun onTransitionEnd(transition: Transition) {
                    // Hidden only after the collapse ends; hiding earlier would skip the shrink
                    // animation.
                    binding.enterPinButton.isGone = true
                    // The slider tutorial is shown once the slider is uncovered, and the pulse
                    // then draws attention to it.
                    showSliderShowCaseTutorial(booking, false)
                    ViewAnimator.animate(binding.startBookingSlider).pulse().duration(400).start()
                }
                override fun onTransitionCancel(transition: Transition) {
                }
            })
            .also { transition -> TransitionManager.beginDelayedTransition(binding.bottomActionLayout as ViewGroup, transition) }
        set.applyTo(binding.bottomActionLayout)
    }

    /**
     * Reverse of unlockSliderWithAnimation: stretches the PIN button over the slider. Returns
     * without animating when no booking data is loaded.
     */
    private fun lockSliderWithAnimation() {
        val booking = viewModel.bookingData.value?.data ?: return
        // Must be visible before the transition begins, or ChangeBounds has no starting bounds to
        // animate from.
        binding.enterPinButton.isVisible = true
        val set = ConstraintSet()
        set.clone(binding.bottomActionLayout)
        set.clear(binding.enterPinButton.id, ConstraintSet.RIGHT)
        // Pins the button's right edge 8 dp inside the start action's right edge, so it covers the
        // slider.
        set.connect(binding.enterPinButton.id, ConstraintSet.RIGHT, binding.startBookingAction.id, ConstraintSet.RIGHT, PrintHelper.dpToPx(8))
        ChangeBounds()
            .apply {
                duration = 400
            }
            .addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }
                override fun onTransitionResume(transition: Transition) {
                }
                override fun onTransitionPause(transition: Transition) {
                }
                override fun onTransitionEnd(transition: Transition) {
                    // The label is set after the expansion so it appears only at full width; it
                    // offers "start" when biometrics are allowed, otherwise the PIN-locked title.
                    binding.enterPinButton.text =
                        getString(if (UserPinHelper.isBiometricAllowed(this@BookingDetailsActivity)) R.string.common_start else R.string.booking_pin_locked_slider_title)
                    ViewAnimator.animate(binding.enterPinButton).pulse().duration(400).start()
                    showSliderShowCaseTutorial(booking, true)
                }
                override fun onTransitionCancel(transition: Transition) {
                }
            })
            .also { transition -> TransitionManager.beginDelayedTransition(binding.bottomActionLayout as ViewGroup, transition) }
        set.applyTo(binding.bottomActionLayout)
    }

    /**
     * Does nothing while the slider is hidden, since the highlight would target an invisible view.
     */
    private fun showSliderShowCaseTutorial(booking: Booking, isPinTutorial: Boolean) {
        if (binding.startBookingSlider.isVisible) {
            val showcase = TutoShowcase.from(this)
            showcase
                .setFitsSystemWindows(true)
            // Biometric layout applies only to the PIN tutorial; for the slider tutorial this is
            // always false.
            val isBiometricUnlockingEnabled = isPinTutorial && UserPinHelper.isBiometricAllowed(this)
            showcase
                .setContentView(
                    if (isPinTutorial) if (isBiometricUnlockingEnabled)
                        R.layout.layout_tutorial_biometric_locked_slider
                    else
                        R.layout.layout_tutorial_locked_slider
                    else
                        when {
                            CarHelper.isBike(booking.car?.vehicleType) -> {
                                R.layout.layout_tutorial_slider_bike
                            }
                            CarHelper.isKickScooter(booking.car?.vehicleType) -> {
                                R.layout.layout_tutorial_slider_kickscooter
                            }
                            else -> {
                                R.layout.layout_tutorial_slider
                            }
                        }
                )
                .on(if (isPinTutorial) binding.enterPinButton else binding.startBookingSlider)
                .addRoundRect()
                .onClick { showcase.dismiss() }
                .showOnce(if (isPinTutorial) "SHOWCASE_LOCKED_SLIDER_TUTORIAL" else "SHOWCASE_SLIDER_TUTORIAL", true)
        }
    }
}
