/*
 * Drives an overlay that shows a vehicle lock or unlock command in progress: a circular bar, a log
 * line with a command image, a Bluetooth state icon, and a result icon that takes the bar's place
 * on success. A caller builds it with newInstance, which stores the listener and two feature
 * flags. After onViewReady it calls setConnectionLogStartState, then feeds log text, Bluetooth
 * states and progress targets, and ends with setConnectionLogSuccessState. The bar moves in timed
 * stages: when one animation lands on a checkpoint, the change listener starts the next stage, and
 * reaching 100 reports onProgressCompleted. View fields stay null until onCreateView, and most
 * setters check each view first, so earlier calls leave that view untouched.
 */
package de.torralix.fleetbutler.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.VehicleConnectionHelper

import kotlin.jvm.JvmStatic

class ConnectionProgressFragment : Fragment() {

    /**
     * Set only through newInstance and kept only in memory; every callback is invoked with ?., so
     * while this is null the callbacks do nothing.
     */
    private var mListener: ConnectionProgressListener? = null
    private var mConnectionLogOverlay: View? = null
    private var mVehicleCommandTitle: TextView? = null
    private var mConnectionLog: TextView? = null
    private var mConnectionStatusProgress: CircularProgressBar? = null
    private var mConnectionLogDoneButton: MaterialButton? = null
    private var mBluetoothConnectionState: ImageView? = null
    private var mUnexpectedDelayText: View? = null
    private var mResultIcon: ImageView? = null
    private var mVehicleCommandImage: ImageView? = null
    /**
     * When true, the start and success titles use the booking wording instead of lock or unlock
     * wording, and the result icon is a plain check mark.
     */
    var isNoHardwareSupported = false
    private var mHelpNoticeLayout: View? = null
    var isUsageInstructionsSupported = false
    /**
     * newInstance never sets this, so a caller sets it directly before the success state; it
     * chooses the done button label there.
     */
    var isDamageProtocolSupported = false

    /**
     * onViewReady comes from onViewCreated, onDoneButtonClicked from the done button,
     * onUsageInstructionsClicked from the help notice, and onProgressCompleted from the bar
     * reaching 100.
     */
    interface ConnectionProgressListener {
        fun onDoneButtonClicked()

        fun onProgressCompleted()

        fun onViewReady()

        fun onUsageInstructionsClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val v = inflater.inflate(R.layout.layout_connection_overlay, container, false)
        mConnectionLogOverlay = v.findViewById(R.id.connection_overlay)
        mVehicleCommandTitle = v.findViewById(R.id.vehicle_command_title)
        mConnectionLog = v.findViewById(R.id.log_text)
        mConnectionLogDoneButton = v.findViewById(R.id.connection_log_done_button)
        if(mConnectionLogDoneButton != null) {
            mConnectionLogDoneButton!!.setOnClickListener { mListener?.onDoneButtonClicked() }
        }

        mBluetoothConnectionState = v.findViewById(R.id.bluetooth_connection_state)
        mUnexpectedDelayText = v.findViewById(R.id.unexpected_delay_text)
        mVehicleCommandImage = v.findViewById(R.id.vehicle_command_image)
        mResultIcon = v.findViewById(R.id.vehicle_command_result_image)
        mHelpNoticeLayout = v.findViewById(R.id.help_notice_layout)
        if(mHelpNoticeLayout != null) {
            mHelpNoticeLayout!!.setOnClickListener { mListener?.onUsageInstructionsClicked() }
        }

        mConnectionStatusProgress = v.findViewById(R.id.connection_status_progress)
        if(mConnectionStatusProgress != null) {
            // Each reached checkpoint nudges the bar past it and animates on to the next one
            mConnectionStatusProgress!!.onProgressChangeListener = { progress: Float ->
                if (progress == 100f) {
                    // 100 is not nudged, so the chain ends here.
                    mListener?.onProgressCompleted()
                } else if (progress == 20f) {
                    mConnectionStatusProgress?.progress = 20.1f
                    logConnectionProgress(40, 4500.0)
                } else if (progress == 40f) {
                    mConnectionStatusProgress?.progress = 40.1f
                    logConnectionProgress(60, 8000.0)
                } else if (progress == 60f) {
                    mConnectionStatusProgress?.progress = 60.1f
                    logConnectionProgress(80, 16000.0)
                } else if (progress == 80f) {
                    mConnectionStatusProgress?.progress = 80.1f
                    logConnectionProgress(90, 12000.0)
                } else if (progress == 90f) {
                    // The delay notice appears only once the slowest, final stage begins.
                    mUnexpectedDelayText?.visibility = View.VISIBLE
                    mConnectionStatusProgress?.progress = 90.1f
                    logConnectionProgress(100, 80000.0)
                }
            }
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned every view field, so the listener may call the
        // setters from onViewReady.
        mListener?.onViewReady()
    }

    /**
     * Replaces the log text rather than appending to it; a null drawable clears the command image.
     */
    fun logConnectionChange(logText: String, commandDrawable: Drawable?) {
        if(mConnectionLog != null) {
            mConnectionLog!!.text = logText
        }
        if(mVehicleCommandImage != null) {
            mVehicleCommandImage!!.setImageDrawable(commandDrawable)
        }
    }

    /**
     * isLockProgress is compared with == true, so both null and false choose the unlock titles.
     */
    fun setConnectionLogStartState(isLockProgress: Boolean? = false) {
        if(mResultIcon != null) {
            // Alpha starts at 0 so the later fadeIn visibly brings the icon in; the alpha 1 resets
            // below undo the fade-outs of an earlier success.
            mResultIcon!!.alpha = 0f
        }
        if(mResultIcon != null) {
            mResultIcon!!.visibility = View.GONE
        }
        if(mConnectionLog != null) {
            mConnectionLog!!.text = ""
        }
        if(mConnectionLog != null) {
            mConnectionLog!!.visibility = View.VISIBLE
        }
        if(mUnexpectedDelayText != null) {
            mUnexpectedDelayText!!.visibility = View.GONE
        }
        if(mVehicleCommandImage != null) {
            mVehicleCommandImage!!.alpha = 1f
        }
        if(mVehicleCommandImage != null) {
            mVehicleCommandImage!!.visibility = View.VISIBLE
        }
        if(mConnectionStatusProgress != null) {
            mConnectionStatusProgress!!.alpha = 1f
        }
        if(mConnectionStatusProgress != null) {
            mConnectionStatusProgress!!.visibility = View.VISIBLE
        }
        val context = getContext()
        if(context != null) {
            if(mVehicleCommandTitle != null) {
                // For example, isLockProgress true with isNoHardwareSupported true gives the end
                // booking title, and false with false gives the unlock vehicle title.
                mVehicleCommandTitle!!.text = if (isLockProgress == true) {
                    if (isNoHardwareSupported) {
                        context.getString(R.string.end_booking_button_title)
                    } else {
                        context.getString(R.string.booking_connection_log_overlay_lock_vehicle_title)
                    }
                } else {
                    if (isNoHardwareSupported) {
                        context.getString(R.string.start_booking_button_title)
                    } else {
                        context.getString(R.string.booking_connection_log_overlay_unlock_vehicle_title)
                    }
                }
            }
        }
        if(mConnectionLogDoneButton != null) {
            mConnectionLogDoneButton!!.visibility = View.GONE
        }
        // Resetting to 0 keeps the >= guard in logConnectionProgress from skipping targets that a
        // previous run had already passed.
        if(mConnectionStatusProgress != null) {
            mConnectionStatusProgress!!.progress = 0f
        }
        if(mConnectionStatusProgress != null) {
            mConnectionStatusProgress!!.setProgressWithAnimation(0f, 1)
        }
        if(mHelpNoticeLayout != null) {
            mHelpNoticeLayout!!.visibility = View.GONE
        }
    }

    /**
     * The icon is made visible before the switch, so only DISCONNECTED hides it. Statuses matched
     * by else keep it visible with whatever image it last had.
     */
    fun switchBluetoothConnectionState(connectionStatus: VehicleConnectionHelper.ConnectionStatus) {
        if(mBluetoothConnectionState != null) {
            mBluetoothConnectionState!!.visibility = View.VISIBLE
        }
        when (connectionStatus) {
            VehicleConnectionHelper.ConnectionStatus.CONNECTING -> {
                if(mBluetoothConnectionState != null) {
                    mBluetoothConnectionState!!.setImageResource(R.drawable.ic_bluetooth_searching)
                }
            }
            VehicleConnectionHelper.ConnectionStatus.DISCONNECTED -> if(mBluetoothConnectionState != null) {
                mBluetoothConnectionState!!.visibility = View.GONE
            }
            VehicleConnectionHelper.ConnectionStatus.CONNECTED -> {
                if(mBluetoothConnectionState != null) {
                    mBluetoothConnectionState!!.setImageResource(R.drawable.ic_bluetooth_connected)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called only from setConnectionLogSuccessState; the start state hides the button directly.
     */
    private fun setDoneButtonVisibility(isVisible: Boolean) {
        if(mConnectionLogDoneButton != null) {
            mConnectionLogDoneButton!!.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Without hardware the title always uses the started wording; otherwise isStartBookingProcess
     * picks the unlocked or locked title, as it picks the result icon. The help notice shows only
     * when usage instructions are supported.
     */
    fun setConnectionLogSuccessState(isStartBookingProcess: Boolean = true) {
        if(mConnectionLog != null) {
            mConnectionLog!!.visibility = View.GONE
        }
        if(mUnexpectedDelayText != null) {
            mUnexpectedDelayText!!.visibility = View.GONE
        }
        val context = getContext()
        if(context != null) {
            if(mVehicleCommandTitle != null) {
                mVehicleCommandTitle!!.text = if (isNoHardwareSupported) {
                    context.getString(R.string.start_booking_successful_text)
                } else if (isStartBookingProcess) {
                    context.getString(R.string.booking_connection_log_overlay_vehicle_unlocked_title)
                } else {
                    context.getString(R.string.vehicle_is_locked_success_text)
                }
            }
            if(mConnectionLogDoneButton != null) {
                // With the damage protocol supported, the button leads to the damage report;
                // otherwise it reads as a generic next step.
                mConnectionLogDoneButton!!.text = if(isDamageProtocolSupported) context.getString(R.string.booking_connection_log_next_step_damage_report_button_title) else context.getString(R.string.common_next)
            }
            if(mHelpNoticeLayout != null) {
                mHelpNoticeLayout!!.visibility = if (isUsageInstructionsSupported) View.VISIBLE else View.GONE
            }
        }
        // The icon animation is started before the done button is revealed; both happen in the
        // same call.
        showVehicleCommandResultIcon(isStartBookingProcess)
        setDoneButtonVisibility(true)
    }

    @SuppressLint("CheckResult")
    private fun showVehicleCommandResultIcon(isStartBookingProcess: Boolean = true) {
        if(mResultIcon != null) {
            mResultIcon!!.setImageResource(if (isNoHardwareSupported) {
                R.drawable.ic_check_white
            } else {
                if (isStartBookingProcess) {
                    R.drawable.ic_unlocked_state_white_24dp
                } else {
                    R.drawable.ic_locked_state_white_24dp
                }
            })
            ViewAnimator.animate(mConnectionStatusProgress)
                    .fadeOut()
                    .duration(100)
                    .andAnimate(mVehicleCommandImage)
                    .fadeOut()
                    .duration(100)
                    .thenAnimate(mResultIcon)
                    .fadeIn()
                    .duration(100)
                    .onStart {
                        if(mResultIcon != null) {
                            mResultIcon!!.visibility = View.VISIBLE
                        }
                    }
                    .onStop {
                        if(mConnectionStatusProgress != null) {
                            mConnectionStatusProgress!!.visibility = View.GONE
                        }
                        if(mVehicleCommandImage != null) {
                            mVehicleCommandImage!!.visibility = View.GONE
                        }
                    }
                    .start()
        }
    }

    /**
     * Animates toward the target unless the bar is already at or past it. For example, at 60.1 a
     * call with 40 returns at once, so the bar never runs backwards or restarts a stage. Reaching
     * 20 hands control to the change listener, which carries the bar through 40, 60, 80, 90 and
     * 100. The duration is truncated to whole milliseconds, and the call does nothing before
     * onCreateView.
     */
    fun logConnectionProgress(progress: Int, duration: Double) {
        if(mConnectionStatusProgress != null) {
            if (mConnectionStatusProgress!!.progress >= progress) {
                return
            }
            mConnectionStatusProgress!!.setProgressWithAnimation(progress.toFloat(), duration.toLong())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: ConnectionProgressListener, isNoHardwareSupported: Boolean, isUsageInstructionsSupported: Boolean = false): ConnectionProgressFragment {
            val f = ConnectionProgressFragment()
            f.mListener = listener
            f.isNoHardwareSupported = isNoHardwareSupported
            f.isUsageInstructionsSupported = isUsageInstructionsSupported
            return f
        }
    }
}
