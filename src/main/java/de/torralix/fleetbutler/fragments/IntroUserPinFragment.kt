/*
 * Runs a four-digit PIN screen that either creates a new PIN or checks an existing one, depending
 * on the entry-mode argument and on whether UserPinHelper reports that a PIN must still be
 * created. Keystrokes go to a hidden EditText: the text watcher appends each digit to mEnteredPin
 * and fills the next empty digit slot, and the key listener removes digits on delete. On the
 * fourth digit, entry mode checks the PIN and creation mode enables the save button. Saving may
 * offer biometric unlock, then a success dialog, then showNextSlide. Re-authentication runs in
 * UserReAuthenticationActivity, and its result code decides whether the PIN is reset, saved or
 * skipped.
 */
package de.torralix.fleetbutler.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.IntroActivity
import de.torralix.fleetbutler.activities.UserPinActivity
import de.torralix.fleetbutler.activities.UserReAuthenticationActivity
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.BiometricHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.KeyboardHelper
import de.torralix.fleetbutler.helper.OnBoardingHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.SoftKeyboardStateWatcher
import de.torralix.fleetbutler.helper.UserPinHelper
import java.util.concurrent.Executors

/**
 * Registers itself as the soft-keyboard listener only between onResume and onPause, so the image
 * is hidden while the keyboard is open and only while the fragment is in the foreground.
 */
class IntroUserPinFragment : IntroGeneralFragment(), SoftKeyboardStateWatcher.SoftKeyboardStateListener {

    private var mRootView: View? = null
    private var mImage: ImageView? = null
    /**
     * Hidden input that takes the keystrokes; its text is cleared after every change, so it never
     * holds more than the digit just typed.
     */
    private var mPinEntryDummy: EditText? = null
    private var mPinParentLayout: View? = null
    private var mPinFirstDigit: TextView? = null
    private var mPinSecondDigit: TextView? = null
    private var mPinThirdDigit: TextView? = null
    private var mPinFourthDigit: TextView? = null

    private var mRemainingPinAttemptsText: TextView? = null
    private var mRemainingPinAttemptsInfoText: TextView? = null
    private var mForgotPinButton: View? = null
    private var mSaveButton: Button? = null

    private var mSoftKeyboardStateWatcher: SoftKeyboardStateWatcher? = null

    /**
     * Both mode flags come from the arguments in onCreateView and are not changed afterwards.
     */
    private var mIsPinEntryMode = false
    private var mIsBiometricAllowancePinEntryMode = false
    /**
     * Digits typed so far, at most four; it holds the real digits even when the slots show masking
     * dots.
     */
    private var mEnteredPin: String? = ""

    /**
     * Result of the forgot-PIN or too-many-attempts flow: code 1 removes the saved PIN and
     * switches to create mode, and code 2 leaves this screen. Any other code leaves the screen as
     * it is.
     */
    private val userReAuthenticationActivityForgotPinResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                1 -> {
                    showCreatePinMode()
                }
                2 -> showNextSlide()
            }
        }

    /**
     * Result of the plain re-authentication launched when saveUserPin is not allowed to save; code
     * 1 calls saveUserPin again with the same mEnteredPin.
     */
    private val userReAuthenticationActivityAuthenticateUserResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                1 -> {
                    saveUserPin()
                }
            }
        }

    /**
     * Binds the views and listeners, sets up the mode, and opens the too-many-attempts flow at
     * once if the user is already locked out.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_intro_user_pin, container, false)

        // The two PIN keys are string literals here and must match the literals written in
        // newInstance.
        arguments?.let {
            mIsPinEntryMode = it.getBoolean("ARGUMENT_PIN_ENTRY_MODE")
            mIsBiometricAllowancePinEntryMode = it.getBoolean("ARGUMENT_PIN_ENTRY_FOR_BIOMETRIC_ALLOWANCE")
        }

        mRootView = view.findViewById(R.id.scroll_view)
        mImage = view.findViewById(R.id.image)
        // mImageDrawableId, mTitle and mDescription are not assigned in this class.
        mImage?.setImageResource(mImageDrawableId)
        view.findViewById<TextView>(R.id.title).text = mTitle
        view.findViewById<TextView>(R.id.info_text).text = mDescription

        mPinEntryDummy = view.findViewById(R.id.pin_entry_dummy)
        mPinEntryDummy?.setOnKeyListener(onKeyListener)
        mPinEntryDummy?.addTextChangedListener(textWatcher)
        mPinParentLayout = view.findViewById(R.id.pin_layout)
        mPinFirstDigit = view.findViewById(R.id.pin_first_digit)
        mPinSecondDigit = view.findViewById(R.id.pin_second_digit)
        mPinThirdDigit = view.findViewById(R.id.pin_third_digit)
        mPinFourthDigit = view.findViewById(R.id.pin_fourth_digit)

        mRemainingPinAttemptsText = view.findViewById(R.id.pin_attempts_title)
        mRemainingPinAttemptsInfoText = view.findViewById(R.id.pin_attempts_info_text)

        mForgotPinButton = view.findViewById(R.id.forgot_pin_button)
        mForgotPinButton?.setOnClickListener {
            showAuthenticationDialog(true, false)
        }

        mSaveButton = view.findViewById(R.id.save_button)
        mSaveButton?.setOnClickListener {
            hideKeyboard()
            saveUserPin()
        }

        // The watcher is created here, but its listener is attached only in onResume.
        mSoftKeyboardStateWatcher = SoftKeyboardStateWatcher(view)

        // Runs after every view is bound, because updateUI sets the visibility of the save button,
        // forgot button and attempt texts.
        updateUI(view)

        // Checked after updateUI so the screen is already set up when the lockout flow covers it.
        if (UserPinHelper.shouldPreventUserFromEnteringMorePins(context)) {
            showAuthenticationDialog(true, true)
        }

        return view
    }

    /**
     * Entry mode applies only when a PIN already exists. In that case there is no save button,
     * because the fourth digit triggers the check on its own. Every other case shows the create or
     * reset labels and the save button.
     */
    private fun updateUI(view: View?, isPinResetMode: Boolean = false) {
        if (mIsPinEntryMode && !UserPinHelper.isPinCreationNeeded(context)) {
            mRemainingPinAttemptsText?.visibility = View.VISIBLE
            updatePinAttemptsUI()
            view?.findViewById<TextView>(R.id.title)?.text = getString(R.string.enter_pin_title)
            view?.findViewById<TextView>(R.id.info_text)?.text = getString(if (mIsBiometricAllowancePinEntryMode) R.string.enter_pin_biometric_allowance_info_text else R.string.enter_pin_info_text)
            mSaveButton?.visibility = View.GONE
            mForgotPinButton?.visibility = View.VISIBLE
            // Focus goes to the hidden field so the typed digits reach the text watcher.
            mPinEntryDummy?.requestFocus()
        } else { // just update title and info text and hide remaining pin text info
            mRemainingPinAttemptsText?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.title)?.text =
                getString(if (isPinResetMode) R.string.intro_screen_reset_pin_title_label else R.string.intro_screen_pin_title_label)
            view?.findViewById<TextView>(R.id.info_text)?.text =
                getString(R.string.intro_screen_pin_info_text)
            mSaveButton?.visibility = View.VISIBLE
            mForgotPinButton?.visibility = View.GONE

            // Records that the create screen was shown. This runs on every update that falls into
            // this branch, not only the first.
            context?.let {
                OnBoardingHelper.setCreatePinViewShowed(it)
            }
        }
    }

    /**
     * The warning text appears only when exactly one attempt is left. For example, 3 remaining
     * hides it, and 1 remaining shows it.
     */
    private fun updatePinAttemptsUI() {
        val remainingIncorrectPinAttempts =
            UserPinHelper.getRemainingIncorrectPinAttempts(context)
        mRemainingPinAttemptsText?.text =
            PrintHelper.getRemainingIncorrectPinAttemptsString(
                context,
                remainingIncorrectPinAttempts
            )
        mRemainingPinAttemptsInfoText?.visibility = if (remainingIncorrectPinAttempts == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        mSoftKeyboardStateWatcher?.setSoftKeyboardStateListener(this)
    }

    override fun onPause() {
        super.onPause()
        mSoftKeyboardStateWatcher?.removeSoftKeyboardStateListener()
    }

    /**
     * After the saved PIN is removed, updateUI checks the mode again and passes the reset flag so
     * the reset title is used.
     */
    private fun showCreatePinMode() {
        context?.let {
            UserPinHelper.removeSavedUserPin(it)
            updateUI(view, true)
        }
    }

    override fun onSoftKeyboardOpened(difference: Int) {
        mImage?.visibility = View.GONE
    }

    override fun onSoftKeyboardClosed() {
        mImage?.visibility = View.VISIBLE
    }

    /**
     * Does nothing if mEnteredPin is null. If saving is not allowed, the user must re-authenticate
     * first, and a result code of 1 brings control back here. If UserPinHelper.saveUserPin returns
     * false, nothing is shown.
     */
    fun saveUserPin() {
        mEnteredPin?.let { enteredPin ->
            if (UserPinHelper.isEligibleToCreatePin(context)) {
                if (UserPinHelper.saveUserPin(context, enteredPin)) {
                    UserPinHelper.saveLastSuccessfulPinEntryTimestamp(context)
                    // Result 1 tells the hosting activity that a PIN was accepted.
                    if (mIsPinEntryMode) activity?.setResult(1)
                    mImage?.setImageResource(R.drawable.img_lock_checkmark_3d_image)

                    // Biometric unlock is offered only on API 23 or later with supported hardware;
                    // otherwise the success dialog follows straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        BiometricHelper.isHardwareSupported(context)
                    ) {
                        showBiometricInfoDialog()
                    } else {
                        showSuccessFeedback()
                    }
                }
            } else {
                showAuthenticationDialog()
            }
        }
    }

    /**
     * Every path ends in showSuccessFeedback: directly when biometrics are already allowed,
     * through the cancel listener for Cancel and OK, or through the prompt callbacks after Allow.
     */
    private fun showBiometricInfoDialog() {
        if (UserPinHelper.isBiometricAllowed(context)) {
            showSuccessFeedback(getString(R.string.biometric_success_dialog_message_text))
        } else {
            val isFingerprintAvailable = BiometricHelper.isFingerprintAvailable(context)
            context?.let {
                val builder = MaterialAlertDialogBuilder(it, R.style.WhiteLabelAlertDialog)
                    .setTitle(R.string.biometric_info_dialog_title)

                if (isFingerprintAvailable) {
                    builder.setMessage(getString(R.string.biometric_info_dialog_permission_text))
                        .setPositiveButton(getString(R.string.biometric_info_dialog_allow_button)) { dialog, _ ->
                            showBiometricPrompt()
                            // Uses dismiss rather than cancel so the cancel listener does not show
                            // success while the prompt is still open.
                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                            dialog.cancel()
                        }
                } else {
                    builder.setMessage(getString(R.string.biometric_info_dialog_settings_text))
                        .setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->
                            dialog.cancel()
                        }
                }

                val dialog = builder.create()
                dialog.setOnCancelListener {
                    showSuccessFeedback()
                }

                dialog.show()
            }
        }
    }

    /**
     * The prompt is only shown once a crypto object can be built for a new key name. If none can
     * be built, a settings dialog is shown, and closing it leads to success feedback.
     */
    private fun showBiometricPrompt() {
        val authenticationCallback: BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Cancelling with the negative button is not treated as an error, because the PIN
                // is already saved and the flow simply continues without biometrics.
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    activity?.let {
                        ErrorHelper.onApiError(
                            it,
                            errString.toString(),
                            true
                        )
                    }
                } else {
                    // Callbacks run on the single-thread executor created below, so UI work is
                    // posted to the main thread.
                    activity?.runOnUiThread { showSuccessFeedback() }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                context?.let {
                    // Biometrics are enabled only if the user is still eligible; otherwise
                    // re-authentication is required first.
                    if (UserPinHelper.isEligibleToAllowBiometric(it)) {
                        UserPinHelper.setIsBiometricAllowed(it, true)
                        activity?.runOnUiThread {
                            showSuccessFeedback(getString(R.string.biometric_success_dialog_message_text))
                        }
                    } else {
                        showAuthenticationDialog()
                    }
                }
            }
        }
        // A new executor is created for each prompt; the callbacks above run on it and not on the
        // main thread.
        val executor = Executors.newSingleThreadExecutor()
        val biometricPrompt = BiometricPrompt(activity!!, executor, authenticationCallback)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_scan_dialog_title))
            .setSubtitle("")
            .setDescription("")
            .setNegativeButtonText(getString(R.string.common_cancel))
            .build()
        // The key name is the current time in milliseconds. It is stored before authenticating so
        // the same key can be found again later.
        val keyName = System.currentTimeMillis().toString()

        BiometricHelper(keyName).getEncryptionCryptoObject()?.let { cryptoObject ->
            BiometricHelper.saveLastUsedCipherKeyName(context, keyName)
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        } ?: kotlin.run {
            context?.let {
                val builder = MaterialAlertDialogBuilder(it, R.style.WhiteLabelAlertDialog)
                    .setTitle(R.string.biometric_info_dialog_title)

                builder.setMessage(getString(R.string.biometric_info_dialog_settings_text))
                    .setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->
                        dialog.cancel()
                    }

                val dialog = builder.create()
                dialog.setOnCancelListener {
                    showSuccessFeedback()
                }

                dialog.show()
            }
        }
    }

    /**
     * The acknowledgement dialog gets showNextSlide as its callback, which is how the PIN flow
     * leaves this screen.
     */
    private fun showSuccessFeedback(title: String = getString(R.string.feedback_pin_success_text)) {
        AcknowledgementHelper.showSuccessDialog(
            activity,
            title
        ) {
            showNextSlide()
        }
    }

    /**
     * Colours and the enabled state change together, so a disabled button both looks and behaves
     * inactive.
     */
    private fun setSaveButtonEnabled(enabled: Boolean) {
        context?.let { ctx ->
            mSaveButton?.run {
                setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        if (enabled) R.color.colorTextDark else R.color.fiftyAlphaBlack
                    )
                )
                ViewCompat.setBackgroundTintList(
                    this,
                    ContextCompat.getColorStateList(
                        ctx,
                        if (enabled) R.color.colorPrimary else R.color.fiftyAlphaLightGray
                    )
                )
                isEnabled = enabled
            }
        }
    }

    /**
     * Filled slots get the 75%-alpha white background, and empty ones get the 50%-alpha one.
     */
    private fun setPinDigitBackgroundActive(textView: TextView?, enabled: Boolean) {
        context?.let { ctx ->
            textView?.setBackgroundColor(
                ContextCompat.getColor(
                    ctx,
                    if (enabled) R.color.seventyFiveAlphaWhite else R.color.fiftyAlphaWhite
                )
            )
        }
    }

    private fun hideKeyboard() {
        mPinEntryDummy?.clearFocus()
        KeyboardHelper.hideKeyboard(context, mPinEntryDummy)
    }

    /**
     * With no arguments, this launches plain re-authentication. If either flag is set, it launches
     * the forgot-PIN flow instead, and the result is handled by the matching launcher above.
     */
    private fun showAuthenticationDialog(
        isForgotPinMode: Boolean = false,
        isTooManyAttemptsMode: Boolean = false
    ) {
        activity?.let {
            val intent = Intent(it, UserReAuthenticationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // The forgot-PIN flag is sent under the PIN-entry-mode key.
                putExtra("ARGUMENT_PIN_ENTRY_MODE", isForgotPinMode)
                putExtra(
                    "ARGUMENT_TOO_MANY_ATTEMPTS_MODE",
                    isTooManyAttemptsMode
                )
            }
            if (isForgotPinMode || isTooManyAttemptsMode) {
                userReAuthenticationActivityForgotPinResultLauncher.launch(intent)
            } else {
                userReAuthenticationActivityAuthenticateUserResultLauncher.launch(intent)
            }
            // Replaces the default activity transition with a fade-in while the current screen
            // holds.
            it.overridePendingTransition(android.R.anim.fade_in, R.anim.hold)
        }
    }

    /**
     * This is a getter, so each access creates a new watcher; onCreateView reads it once.
     */
    private val textWatcher: TextWatcher
        get() = object : TextWatcher {
            // onTextChanged clears the field, so the typed digit is read here from the text before clearing
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Calls whose text is not a valid number key are ignored, so delete and other
                // input never reach the slots.
                if (!KeyboardHelper.isValidNumberKey(s.toString())) {
                    return
                }

                var enteredNumber = s.toString()

                // Appends only while fewer than four digits are stored. A null mEnteredPin counts
                // as full, so nothing is appended to it.
                if ((mEnteredPin?.length ?: 4) < 4) {
                    mEnteredPin += enteredNumber
                }

                if (mIsPinEntryMode && !UserPinHelper.isPinCreationNeeded(context)) {
                    // mask the digit with a dot
                    enteredNumber = "\u25CF"
                }

                // The digit goes into the first empty slot. For example, after typing 1 and 2, the
                // third slot gets the next digit. With all four slots filled, extra digits change
                // nothing.
                if (mPinFirstDigit?.text.isNullOrEmpty()) {
                    enterDigit(mPinFirstDigit, enteredNumber)
                } else if (mPinSecondDigit?.text.isNullOrEmpty()) {
                    enterDigit(mPinSecondDigit, enteredNumber)
                } else if (mPinThirdDigit?.text.isNullOrEmpty()) {
                    enterDigit(mPinThirdDigit, enteredNumber)
                } else if (mPinFourthDigit?.text.isNullOrEmpty()) {
                    enterDigit(mPinFourthDigit, enteredNumber)

                    // if theres no pin saved f.e. this is pin update flow only enable button
                    if (mIsPinEntryMode && !UserPinHelper.isPinCreationNeeded(context)) {
                        // With the four digits 1234 typed, "1234" is checked. A match records the
                        // time and sets result 1 before leaving the screen. A mismatch clears the
                        // input, counts the failure, may lock the user out, and updates the
                        // attempts shown.
                        mEnteredPin?.let { enteredPin ->
                            if (UserPinHelper.checkEnteredPin(context, enteredPin)) {
                                UserPinHelper.saveLastSuccessfulPinEntryTimestamp(context)
                                activity?.setResult(1)
                                showNextSlide()
                                hideKeyboard()
                            } else {
                                shakeAndClear()
                                UserPinHelper.increaseNumberOfIncorrectPinAttempts(context)
                                if (UserPinHelper.shouldPreventUserFromEnteringMorePins(context)) {
                                    showAuthenticationDialog(true, true)
                                }
                                updatePinAttemptsUI()
                            }
                        }
                    } else {
                        // In create mode, the fourth digit only enables saving; the PIN is stored
                        // when the user taps save.
                        setSaveButtonEnabled(true)
                        hideKeyboard()
                    }
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Clearing here changes the text again, and that second change is the one that
                // delivers the typed digit to beforeTextChanged.
                mPinEntryDummy?.text?.clear()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

    /**
     * Handles delete on key-down only and consumes it by returning true. Every other key passes
     * through to the text watcher.
     */
    private val onKeyListener: View.OnKeyListener
        get() = object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.action != KeyEvent.ACTION_DOWN) {
                    return false
                }

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Removes one stored digit and then clears the last filled slot. For example,
                    // "123" becomes "12" and the third slot is emptied.
                    mEnteredPin = mEnteredPin?.dropLast(1)

                    if (mPinFourthDigit?.text != null && mPinFourthDigit?.text != "") {
                        clearDigit(mPinFourthDigit)
                        // Four digits are no longer complete, so saving is disabled again.
                        setSaveButtonEnabled(false)
                    } else if (mPinThirdDigit?.text != null && mPinThirdDigit?.text != "") {
                        clearDigit(mPinThirdDigit)
                    } else if (mPinSecondDigit?.text != null && mPinSecondDigit?.text != "") {
                        clearDigit(mPinSecondDigit)
                    } else if (mPinFirstDigit?.text != null && mPinFirstDigit?.text != "") {
                        clearDigit(mPinFirstDigit)
                        // Reset to empty once the first slot is cleared, so the stored PIN cannot
                        // get out of step with the empty slots.
                        mEnteredPin = ""
                    }
                    return true
                }
                return false
            }
        }

    private fun enterDigit(textView: TextView?, enteredNumber: String) {
        textView?.text = enteredNumber
        setPinDigitBackgroundActive(textView, true)
    }

    private fun clearDigit(textView: TextView?) {
        textView?.text = ""
        setPinDigitBackgroundActive(textView, false)
    }

    /**
     * After a wrong PIN, this shakes the digit row and resets both the stored digits and all four
     * slots, so the next digit goes back into the first slot.
     */
    private fun shakeAndClear() {
        context?.let {
            mPinParentLayout?.startAnimation(
                AnimationUtils.loadAnimation(
                    it,
                    R.anim.shake_error
                )
            )
            mEnteredPin = ""
            clearDigit(mPinFirstDigit)
            clearDigit(mPinSecondDigit)
            clearDigit(mPinThirdDigit)
            clearDigit(mPinFourthDigit)
        }
    }

    /**
     * Does nothing while the activity is finishing. In an intro activity it moves to the next
     * page, and in a PIN activity it finishes that activity. Any other host is left as it is.
     */
    private fun showNextSlide() {
        activity?.let {
            if (it.isFinishing) {
                return
            }

            if (it is IntroActivity) {
                it.goToNextPage()
            } else if (it is UserPinActivity) {
                it.finishActivity()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            backgroundColor: Int,
            buttonColor: Int,
            imageDrawableId: Int,
            title: String,
            description: String,
            isPinEntryMode: Boolean,
            isBiometricAllowancePinEntryMode: Boolean
        ): IntroUserPinFragment {
            // The two PIN flags use the same string literals that onCreateView reads; the other
            // keys are shared constants.
            val bundle = Bundle().apply {
                putInt(ARGUMENT_BACKGROUND_COLOR, backgroundColor)
                putInt(ARGUMENT_BUTTON_COLOR, buttonColor)
                putInt(ARGUMENT_IMAGE_DRAWABLE_ID, imageDrawableId)
                putString(ARGUMENT_TITLE, title)
                putString(ARGUMENT_DESCRIPTION, description)
                putBoolean("ARGUMENT_PIN_ENTRY_MODE", isPinEntryMode)
                putBoolean("ARGUMENT_PIN_ENTRY_FOR_BIOMETRIC_ALLOWANCE", isBiometricAllowancePinEntryMode)
            }
            return IntroUserPinFragment().apply { arguments = bundle }
        }
    }
}
