/*
 * Signs a user in with e-mail and password, sends password-reset instructions, opens team
 * registration, or takes a QR code scanned in ImageCaptureActivity. Both sign-in paths end in
 * RoutingActivity, started in a fresh task, which picks the next screen. readEmail is the shared
 * check before the sign-in and reset calls. The global progress shown before each API call is
 * dismissed only in that call's finished callback.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.api.BasicCallback
import de.torralix.fleetbutler.extensions.adjustToolbarMarginForNotch
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.AppLinksHelper
import de.torralix.fleetbutler.helper.ErrorHelper
import de.torralix.fleetbutler.helper.KeyboardHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.StaticRedirectsHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.EmptyHash
import de.torralix.fleetbutler_sdk.models.SignInResponse
import org.json.JSONObject

/**
 * E-mail and password sign-in, with the password reset, the registration page and the sign-in by
 * a scanned login QR code (a magic link).
 */
class LoginActivity : BaseActivity() {

    /**
     * Assigned in onCreate, before any click handler can read them.
     */
    private lateinit var mEmail: EditText
    private lateinit var mPassword: EditText

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. A cancelled scan without result data returns with no effect.
     */
    private val mQrCodeResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val scanned = result.data?.getStringExtra(ImageCaptureActivity.ARGUMENT_SCANNED_QR_CODE) ?: return@registerForActivityResult
        val uri = Uri.parse(scanned)
        // Only a login link is taken; RoutingActivity signs in with it.
        if (AppLinksHelper.getAppLinksType(uri) == AppLinksHelper.EnumAppLinksType.MAGIC_LINK) {
            // CLEAR_TASK with NEW_TASK removes this screen's task, so back cannot lead into the
            // login again.
            startActivity(Intent(this, RoutingActivity::class.java).setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        } else {
            // Any scanned text that is not a login link ends here.
            ErrorHelper.showError(this, getString(R.string.login_login_failed_error))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Together with the notch margin set in onAttachedToWindow, this lets the layout draw
        // under the status bar.
        PrintHelper.setTransparentStatusBar(window)

        mEmail = findViewById(R.id.email)
        mPassword = findViewById(R.id.password)

        findViewById<View>(R.id.email_sign_in_button).setOnClickListener { signIn() }
        findViewById<View>(R.id.reset_password).setOnClickListener { resetPassword() }
        findViewById<View>(R.id.register).setOnClickListener { StaticRedirectsHelper.openSuggestedTeamRegistration(this) }
        findViewById<View>(R.id.qrcode_scan_button).setOnClickListener { showQrCodeReader() }
        findViewById<View>(R.id.close_button).setOnClickListener {
            finish()
            overridePendingTransitionExit()
        }

        // After a "forgot PIN" sign-out the user asked for a new password.
        if (intent.getBooleanExtra(RoutingActivity.ARGUMENT_PASSWORD_RESET_REQUESTED, false)) {
            AcknowledgementHelper.showAlertDialog(this, getString(R.string.forgot_password_dialog_title),
                getString(R.string.login_password_reset_requested_info_text))
        }
    }

    /**
     * Returns the e-mail address, or null after marking the field when it is empty.
     */
    private fun readEmail(): String? {
        // Trimming makes a field of only spaces count as empty; for example "  " becomes "" and
        // gets the required error.
        val email = mEmail.text.toString().trim()
        if (email.isEmpty()) {
            ErrorHelper.applyError(mEmail, getString(R.string.login_email_required_error))
            return null
        }
        // Clears an error left by an earlier empty attempt.
        ErrorHelper.clearError(mEmail)
        return email
    }

    private fun signIn() {
        val email = readEmail() ?: return
        KeyboardHelper.hideKeyboard(this, mPassword)
        showGlobalProgress()
        // The password is sent untrimmed, exactly as typed.
        val params = Api.ParamsForSignInBuilder().setEmail(email).setPassword(mPassword.text.toString())
        Api.getInstance().signIn(this, params, object : BasicCallback<SignInResponse>(this) {
            override fun success(signInResponse: SignInResponse) {
                super.success(signInResponse)
                // The API client has stored the session; the start decides where to go from here,
                // with the extras (e.g. an opening link) this screen was given.
                val intent = Intent(this@LoginActivity, RoutingActivity::class.java)
                // Copying the extras carries, for example, a static link this screen was started
                // with on to the routing.
                this@LoginActivity.intent.extras?.let { intent.putExtras(it) }
                // RoutingActivity hands every extra on to the next screen, and this screen shows
                // the reset dialog whenever ARGUMENT_PASSWORD_RESET_REQUESTED is set. Dropping
                // both flags keeps a finished sign-in from acting on them again.
                intent.removeExtra(RoutingActivity.ARGUMENT_USER_HAS_BEEN_LOGGED_OUT)
                intent.removeExtra(RoutingActivity.ARGUMENT_PASSWORD_RESET_REQUESTED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                when (error) {
                    // NOT_FOUND gets the plain login-failed message. Every other error goes to
                    // BasicCallback's default handling.
                    Callback.Error.NOT_FOUND -> ErrorHelper.onApiError(this@LoginActivity, getString(R.string.login_login_failed_error))
                    else -> super.failure(error, json)
                }
            }

            override fun finished() {
                // Dismissing here rather than in success or failure hides the progress for both
                // outcomes.
                dismissGlobalProgress()
            }
        })
    }

    private fun resetPassword() {
        // Only the e-mail is needed, so the password field is ignored.
        val email = readEmail() ?: return
        showGlobalProgress()
        val params = Api.ParamsForSendResetPasswordInstructionsBuilder().setEmail(email)
        Api.getInstance().sendResetPasswordInstructions(this, params, object : BasicCallback<EmptyHash>(this) {
            override fun success(result: EmptyHash) {
                super.success(result)
                AcknowledgementHelper.showSuccessDialog(this@LoginActivity, getString(R.string.login_reset_password_sent_text), null)
            }

            override fun finished() {
                dismissGlobalProgress()
            }
        })
    }

    private fun showQrCodeReader() {
        val intent = Intent(this, ImageCaptureActivity::class.java)
        // The flag tells ImageCaptureActivity to scan a QR code, whose text comes back in
        // ARGUMENT_SCANNED_QR_CODE.
        intent.putExtra(ImageCaptureActivity.ARGUMENT_FEATURE_QR_CODE_SCAN, true)
        mQrCodeResultLauncher.launch(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustToolbarMarginForNotch(window, findViewById(R.id.close_button))
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "login")
    }

    /**
     * Left empty, so closing or leaving this screen runs no exit animation of its own.
     */
    override fun overridePendingTransitionExit() {
    }
}
