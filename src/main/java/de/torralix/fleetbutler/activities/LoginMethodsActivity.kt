/*
 * Shows the login options passed in by the caller as a list and sends a tap on each option to its
 * login flow. Email opens the in-app login screen, and the two single-sign-on options open a
 * portal page in a Chrome custom tab. Without the list argument, the screen closes at once. A
 * close button appears only when the caller asks for one. Intent extras are passed on to the email
 * login, so the caller's arguments reach that screen.
 */
package de.torralix.fleetbutler.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.adapter.LoginMethodsAdapter
import de.torralix.fleetbutler.extensions.adjustToolbarMarginForNotch
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.LoginMethodsHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.WebRoutesHelper
import de.torralix.fleetbutler.helper.LoginMethodsHelper.LoginMethod
import java.util.Locale

class LoginMethodsActivity : BaseActivity(){
    companion object {
        const val ARGUMENT_LOGIN_METHODS = "ARGUMENT_LOGIN_METHODS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_methods)

        PrintHelper.setTransparentStatusBar(window)

        // Get Transfer Argument
        val loginMethodsList = intent.getParcelableArrayListExtra<LoginMethod>(ARGUMENT_LOGIN_METHODS)
        // A missing list ends the activity before any view is wired up. The return is needed
        // because finish() does not stop onCreate from running on.
        if (loginMethodsList == null) {
            finish()
            return
        }

        // The flag defaults to false, so the close button's visibility is left as it is unless the
        // caller sets the flag.
        if (intent.getBooleanExtra("ARGUMENT_SHOULD_SHOW_CLOSE", false)) {
            val closeButton: View = findViewById(R.id.close_button)
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener {
                finish()
                overridePendingTransitionExit()
            }
        }

        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val mAdapter = LoginMethodsAdapter(this, loginMethodsList)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL))
        val layoutManager = LinearLayoutManager(this)
        mAdapter.applyScrollListener(recyclerView, layoutManager)
        // Types without a case fall into the empty else branch, so tapping them does nothing.
        mAdapter.setOnItemClickListener { _, loginMethod ->
            when (loginMethod.type) {
                LoginMethodsHelper.EnumLoginMethod.EMAIL -> showEmailLogin()
                LoginMethodsHelper.EnumLoginMethod.CARLOG -> {
                    val url = String.format(Locale.getDefault(), "%s%s", "https://portal.fleet.example", "/auth/sso/carlog")
                    showWebLogin(url)
                }
                LoginMethodsHelper.EnumLoginMethod.LOGWIEN -> {
                    val url = String.format("https://portal.sharing.example/auth/sso/logwien")
                    showWebLogin(url)
                }
                else -> {}
            }
        }
    }

    internal fun showEmailLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // All extras of this screen's intent are copied, the login method list included, so the
        // login screen gets the same arguments this screen was started with.
        val originalIntentExtras = this.intent.extras
        if (originalIntentExtras != null) {
            intent.putExtras(originalIntentExtras)
        }
        startActivity(intent)
    }

    private fun showWebLogin(url: String) {
        WebRoutesHelper.openUrlInChromeTab(this, url, true, false, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Measure top Padding because of navigation cutout on higher android versions
        val closeButton: View = findViewById(R.id.close_button)
        // The close button is adjusted even while hidden, so it already sits below the cutout if
        // it is shown later.
        adjustToolbarMarginForNotch(
            window, closeButton
        )
    }

    public override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "login_methods")
    }

    override fun overridePendingTransitionExit() {
    }
}
