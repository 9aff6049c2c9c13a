/*
 * Modal screen that reads a Booking from its intent, shows the vehicle image and, when
 * BookingHelper says mileage is needed, asks for the current mileage. The action button returns
 * RESULT_OK, with the mileage as a Float extra when one was entered, and the close view returns
 * RESULT_CANCELED. A text watcher keeps the button enabled only while the input holds text.
 * mAction must be looked up before the watcher is added and the field is prefilled, because both
 * paths call enableActionButton.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.BookingHelper
import de.torralix.fleetbutler.helper.CustomGraphicsProvider
import de.torralix.fleetbutler.helper.KeyboardHelper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.EnumNoHardwareDriverMileageReportPurpose

class StartBookingActivity : ModalActivity() {

    //UI
    private var mCurrentMileage: EditText? = null
    private var mAction: Button? = null // Start
    private var mBooking: Booking? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_booking)
        mBooking = intent.getParcelableExtra(ARGUMENT_BOOKING)
        // Without a booking nothing can be shown, so the screen cancels at once; the return stops
        // the view setup below from running.
        if (mBooking == null) {
            setResult(Activity.RESULT_CANCELED)
            finishActivity()
            return
        }
        mAction = findViewById(R.id.action_button)
        val mStartImage: ImageView = findViewById(R.id.start_image)
        val type = mBooking?.car?.vehicleType
        mStartImage.setImageResource(CustomGraphicsProvider.vehicleSoloImage(type))
        mCurrentMileage = findViewById(R.id.current_mileage_input)
        // Fires on every edit, and also on the setText prefill below, so a prefilled mileage
        // enables the button straight away.
        mCurrentMileage?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableActionButton((s?.length ?: 0) > 0)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        val hint = findViewById<TextView>(R.id.hint)
        // When no purpose is set, the hint keeps its layout visibility. A purpose other than the
        // two handled keeps the layout's hint text but still shows it.
        if (mBooking?.deviceData?.noHardware?.driverMileageReportPurpose != null){
            hint.visibility = View.VISIBLE
            val purpose : EnumNoHardwareDriverMileageReportPurpose? = mBooking?.deviceData?.noHardware?.driverMileageReportPurpose
            if ( purpose == EnumNoHardwareDriverMileageReportPurpose.PRICING){
                hint.text = getString(R.string.start_booking_enter_current_mileage_pricing_info_text)
            }
            else if ( purpose == EnumNoHardwareDriverMileageReportPurpose.DRIVERS_LOG){
                hint.text = getString(R.string.start_booking_enter_current_mileage_drivers_log_info_text)
            }
        }
        val description = findViewById<TextView>(R.id.description)
        if (BookingHelper.isAskingMileageRequired(mBooking)) {
            // A null stored mileage leaves the field empty, and the button stays as the layout
            // defines it until the user types.
            val mileage = mBooking?.carState?.mileage
            if (mileage != null) {
                val mileageText = mileage.toString()
                mCurrentMileage?.setText(mileageText)
            }
            mCurrentMileage?.visibility = View.VISIBLE
            description.text = getString(R.string.start_booking_enter_current_mileage_text)
        } else {
            // With no mileage to ask for, the button is enabled directly because the watcher never
            // fires for the hidden field.
            enableActionButton(true)
            mCurrentMileage?.visibility = View.GONE
            description.text = getString(R.string.start_booking_start_no_hardware_hint_text)
        }
        //Buttons
        mAction?.setOnClickListener {
            // Focus and the keyboard are cleared before the result is built and the screen closes.
            removeFocus()
            val intent = Intent()
            val mileageText: String? = mCurrentMileage?.text?.toString()
            // An empty field puts no ARGUMENT_MILEAGE extra, and text that is not a number keeps
            // the screen open with an error on the input.
            if (mileageText != null && mileageText.length > 0) {
                // For example, "12345" gives 12345.0, while "12,5" gives null and shows the error
                // instead.
                val mileageValue = mileageText.toFloatOrNull()
                if (mileageValue == null) {
                    mCurrentMileage?.error = getString(R.string.start_booking_enter_current_mileage_text)
                    return@setOnClickListener
                }
                intent.putExtra(ARGUMENT_MILEAGE, mileageValue)
            }
            setResult(Activity.RESULT_OK, intent)
            finishActivity()
        }
        findViewById<View>(R.id.close).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finishActivity()
        }
    }

    /**
     * Sets the enabled state and pairs it with matching background and text colours, so a disabled
     * button also looks disabled.
     */
    private fun enableActionButton(enable: Boolean) {
        mAction?.isEnabled = enable
        mAction?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (enable) R.color.colorPrimary else R.color.seventyFiveAlphaWhite
            )
        )
        mAction?.setTextColor(
            ContextCompat.getColor(
                this,
                if (enable) R.color.colorTextDark else R.color.colorLightGray
            )
        )
    }

    /**
     * Moving focus to the title takes it off the mileage field before the keyboard is hidden for
     * that field.
     */
    private fun removeFocus() {
        val customTitle = findViewById<View>(R.id.title)
        customTitle.requestFocus()
        KeyboardHelper.hideKeyboard(this, mCurrentMileage)
    }

    /**
     * Reports this screen to analytics under the name "start_booking".
     */
    override fun setScreenName(){
        AnalyticsHelper.trackCustomScreen(
            this,
            "start_booking"
        )
    }

    /**
     * The exit transition is set right after finish so the modal closes with it on every path.
     */
    private fun finishActivity() {
        finish()
        overridePendingTransitionExit()
    }

    companion object {
        /**
         * Intent extra keys shared with the caller: the booking goes in, and the Float mileage
         * comes back in the result.
         */
        const val ARGUMENT_BOOKING = "ARGUMENT_BOOKING"
        const val ARGUMENT_MILEAGE = "ARGUMENT_MILEAGE"
    }
}
