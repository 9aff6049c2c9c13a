package de.torralix.fleetbutler.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.helper.AcknowledgementHelper
import de.torralix.fleetbutler.helper.AnalyticsHelper
import de.torralix.fleetbutler.helper.AppLinksHelper
import de.torralix.fleetbutler.helper.LoginMethodsHelper
import de.torralix.fleetbutler.helper.OnBoardingHelper
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.helper.TeamHelper
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.SignInResponse
import org.json.JSONObject

/**
 * The launcher. Every start, restart, sign-out, team switch and push comes here and is sent on to
 * the intro, the sign-in or the dashboard the selected team's features pick.
 */
class RoutingActivity : BaseActivity() {
    companion object {
        const val ARGUMENT_STATIC_LINK = "ARGUMENT_STATIC_LINK"
        const val ARGUMENT_USER_HAS_BEEN_LOGGED_OUT = "ARGUMENT_USER_HAS_BEEN_LOGGED_OUT"
        const val ARGUMENT_PASSWORD_RESET_REQUESTED = "ARGUMENT_PASSWORD_RESET_REQUESTED"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        PrintHelper.setTransparentStatusBar(window)

        // The link is the opening app link, or the static link a dashboard hands back after a
        // team switch.
        val link: Uri? = intent.data ?: intent.getParcelableExtra(ARGUMENT_STATIC_LINK)
        // Only a magic link, which implies a non-null link, reaches the forced unwrap.
        if (AppLinksHelper.getAppLinksType(link) == AppLinksHelper.EnumAppLinksType.MAGIC_LINK) {
            signInUsingMagicLink(link!!)
        } else {
            route(link)
        }
    }

    /**
     * A magic link reads .../teams/<team id>/login/<temporary token>. The session is stored by the
     * API client; the team of the link becomes the selected one.
     */
    private fun signInUsingMagicLink(link: Uri) {
        val paths = link.pathSegments
        // indexOf gives -1 for a missing segment, so +1 reads index 0. For example,
        // /teams/12/login/abc gives token "abc" and team 12.
        val token = paths.getOrNull(paths.indexOf("login") + 1)
        // A missing or non-numeric team segment gives null, and the selected team is left
        // unchanged.
        val teamId = paths.getOrNull(paths.indexOf("teams") + 1)?.toIntOrNull()
        val params = Api.ParamsForSignInUsingTemporaryTokenBuilder().setTemporaryToken(token)
        // This is a plain Callback, so no base error handling runs. Routing follows either
        // outcome.
        Api.getInstance().signInUsingTemporaryToken(this, params, object : Callback<SignInResponse>() {
            override fun success(signInResponse: SignInResponse) {
                val team = if (teamId != null) TeamHelper.getTeamFromList(teamId, signInResponse.availableTeams) else null
                if (team != null) {
                    Api.getInstance().setSelectedTeam(this@RoutingActivity, team)
                }
                // The link is used up by the sign-in and is not handed on.
                route(null)
            }

            override fun failure(error: Callback.Error, json: JSONObject?) {
                // A toast outlives this screen, which goes on to the sign-in.
                AcknowledgementHelper.showToast(this@RoutingActivity, getString(R.string.login_login_failed_error), Toast.LENGTH_LONG)
                route(null)
            }
        })
    }

    private fun route(link: Uri?) {
        val loggedOut = intent.getBooleanExtra(ARGUMENT_USER_HAS_BEEN_LOGGED_OUT, false)
        val passwordResetRequested = intent.getBooleanExtra(ARGUMENT_PASSWORD_RESET_REQUESTED, false)
        // Order matters: the intro comes before any sign-in check. Team features are read only
        // once the user is authorized.
        val next = when {
            // A user who has just signed out has seen the intro already.
            !loggedOut && !OnBoardingHelper.getOnBoardingShowedStatus(this) -> Intent(this, IntroActivity::class.java)
            // A password reset asked for while signed in continues in the e-mail sign-in.
            !Api.getInstance().isAuthorized && passwordResetRequested -> Intent(this, LoginActivity::class.java)
            !Api.getInstance().isAuthorized -> Intent(this, LoginMethodsActivity::class.java)
                .putParcelableArrayListExtra(LoginMethodsActivity.ARGUMENT_LOGIN_METHODS, LoginMethodsHelper.getLoginMethods(this))
            TeamHelper.featureFreeFloating() -> Intent(this, FreeFloatingDashboardActivity::class.java)
            TeamHelper.featureStationBasedMap() -> Intent(this, StationBasedMapDashboardActivity::class.java)
            else -> Intent(this, StationBasedDashboardActivity::class.java)
        }
        // Push extras (action, booking_id, team_id, ...) and the sign-out flags are handed on.
        intent.extras?.let { next.putExtras(it) }
        // The link overwrites any ARGUMENT_STATIC_LINK among the copied extras.
        if (link != null) {
            next.putExtra(ARGUMENT_STATIC_LINK, link)
        }
        startActivity(next)
        // Finished so that back from the next screen does not return to the splash.
        finish()
    }

    override fun setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "routing")
    }

    override fun overridePendingTransitionExit() {
    }
}
