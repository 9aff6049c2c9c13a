/*
 * Shows a password prompt in dialog style that signs the current user in again with their stored
 * email and returns a result code to the caller. Two intent flags choose the texts and the exit
 * rules. Forgot-PIN mode changes the title and info text. Too-many-attempts mode blocks dismissal
 * by outside touch and turns cancel and back into RESULT_FAILURE. A successful sign-in records the
 * authentication time through UserPinHelper and finishes with RESULT_SUCCESS.
 */
package de.torralix.fleetbutler.activities

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.helper.AccountHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.UserPinHelper
import de.torralix.fleetbutler.helper.spanWith
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.SignInResponse
import org.json.JSONObject

/**
 * User Re-Authentication Activity allowing the user to provide a password for re-authentication purposes or for a reset.
 */
class UserReAuthenticationActivity : DialogBluetoothConnectionAwareActivity() {

    private var mPasswordEditText: EditText? = null

    private var mIsForgotPinMode = false
    private var mIsTooManyAttemptsMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_authentication)
        setDialogActivityWidth()

        mIsForgotPinMode = intent.getBooleanExtra(ARGUMENT_FORGOT_PIN_MODE, false)
        mIsTooManyAttemptsMode = intent.getBooleanExtra(ARGUMENT_TOO_MANY_ATTEMPTS_MODE, false)

        // Outside touches may dismiss the dialog only when not in too-many-attempts mode, so that
        // mode needs an explicit button or back press.
        setFinishOnTouchOutside(!mIsTooManyAttemptsMode)

        findViewById<TextView>(R.id.title).text = getString(if (mIsForgotPinMode) R.string.forgot_pin_title else R.string.reauthenticate_user_title)

        val emailAddress = PrintHelper.getSafeUserEmailAddressText()
        // Without an email address the info text view keeps its layout text. With one, the
        // too-many-attempts text replaces either mode text, and the address is set in bold.
        if(emailAddress != null) {
            var infoText = getString(if(mIsForgotPinMode) R.string.forgot_pin_info_text else R.string.reauthenticate_user_info_text, emailAddress)
            if (mIsTooManyAttemptsMode) {
                infoText = getString(R.string.forgot_pin_many_attempts_info_text, emailAddress)
            }

            val spannable = SpannableString(infoText)
            spannable.spanWith(emailAddress) {
                what = StyleSpan(Typeface.BOLD)
                flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }

            findViewById<TextView>(R.id.info_text).text = spannable
        }

        mPasswordEditText = findViewById(R.id.input_field)

        findViewById<View>(R.id.authenticate_button).setOnClickListener { authenticateUser() }
        findViewById<View>(R.id.cancel_button).setOnClickListener {
            if (mIsTooManyAttemptsMode) {
                setResultAndFinish(RESULT_FAILURE)
            } else {
                setResultAndFinish(Activity.RESULT_CANCELED)
            }
        }
        findViewById<View>(R.id.forgot_password_button).setOnClickListener { handleForgotPassword() }
    }

    private fun authenticateUser() {
        val user = Api.getInstance().currentUser
        // Does nothing when no user is signed in or the field was not found. Otherwise it signs in
        // again with the current user's email and the typed password.
        if (user != null && mPasswordEditText != null) {
            showGlobalProgress()

            // Read before signIn so that the success branch can apply it again.
            val previouslySelectedTeam = Api.getInstance().selectedTeam

            Api.getInstance().signIn(this, Api.ParamsForSignInBuilder().setEmail(user.email).setPassword(mPasswordEditText?.text.toString()), object: BasicCallback<SignInResponse>(this) {
                override fun success(signInResponse: SignInResponse) {
                    if(previouslySelectedTeam != null) {
                        // Restore the team that was selected before signing in.
                        Api.getInstance().setSelectedTeam(this@UserReAuthenticationActivity, previouslySelectedTeam)
                    }
                    UserPinHelper.saveLastSuccessfulUserAuthenticationTimestamp(this@UserReAuthenticationActivity)
                    setResultAndFinish(RESULT_SUCCESS)
                }

                override fun failure(error: Callback.Error, json: JSONObject?) {
                    when (error) {
                        // NOT_FOUND is shown as a failed-login message, and every other error
                        // falls back to BasicCallback's own handling.
                        Callback.Error.NOT_FOUND -> ErrorHelper.onApiError(this@UserReAuthenticationActivity, getString(R.string.login_login_failed_error))
                        else -> super.failure(error, json)
                    }
                }

                override fun finished() {
                    // Pairs with the showGlobalProgress call at the start of authenticateUser.
                    dismissGlobalProgress()
                }
            })
        }
    }

    private fun handleForgotPassword() {
        MaterialAlertDialogBuilder(this, R.style.WhiteLabelAlertDialog)
                .setTitle(R.string.forgot_password_dialog_title)
                .setMessage(getString(R.string.forgot_password_dialog_info_text))
                .setPositiveButton(getString(R.string.forgot_password_dialog_reset_password_button)) { _: DialogInterface?, _: Int ->
                    UserPinHelper.clearUserPinPreferences(this)
                    // Confirming clears the stored PIN preferences first and then signs out.
                    // Cancel only closes this dialog and leaves the activity open.
                    AccountHelper.signOut(this, true)
                }
                .setNegativeButton(getString(R.string.common_cancel)) { dialog: DialogInterface, _: Int -> dialog.cancel() }
                .show()
    }

    override fun onBackPressed() {
        // In too-many-attempts mode, back reports RESULT_FAILURE like the cancel button. Otherwise
        // the default back handling finishes with RESULT_CANCELED, since no result has been set.
        if (mIsTooManyAttemptsMode) {
            setResultAndFinish(RESULT_FAILURE)
        } else {
            super.onBackPressed()
        }
    }

    fun setResultAndFinish(resultCode: Int) {
        // setResult must come before finish for the code to reach the caller, and the exit
        // transition is applied right after finish.
        setResult(resultCode)
        finish()
        overridePendingTransitionExit()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "user_reauthentication")
    }

    companion object {
        /**
         * These codes start at 1, so they differ from Activity.RESULT_OK (-1) and RESULT_CANCELED
         * (0), and callers must compare against them directly.
         */
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILURE = 2

        const val ARGUMENT_FORGOT_PIN_MODE = "ARGUMENT_PIN_ENTRY_MODE"
        const val ARGUMENT_TOO_MANY_ATTEMPTS_MODE = "ARGUMENT_TOO_MANY_ATTEMPTS_MODE"
    }
}
