/*
 * Builds web addresses for service instructions, team registration, the help center and account
 * options, then opens each through WebRoutesHelper.openUrlInChromeTab. Each entry point returns
 * without doing anything when given a null context or activity. Most addresses join a fixed portal
 * host with a path. Team registration instead takes its scheme and domain from the Api singleton,
 * and account options needs the selected team's id.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.content.Context

import de.torralix.fleetbutler.R
import de.torralix.fleetbutler_sdk.Api

import java.util.Locale

class StaticRedirectsHelper {
    companion object {
        @JvmStatic
        fun openServiceInstructions(context: Context?) {
            if(context == null) return
            val url = String.format(
                Locale.getDefault(),
                "%s%s",
                "https://portal.example",
                "/redirect/service-instructions"
            )
            WebRoutesHelper.openUrlInChromeTab(context, url, true, false, true)
        }

        @JvmStatic
        fun openSuggestedTeamRegistration(context: Context?) {
            if(context == null) return
            // Scheme and domain are read from Api.getInstance() at call time, so the address
            // follows whatever backend that singleton reports at that moment.
            val url = String.format(
                Locale.getDefault(),
                "%s://%s%s",
                Api.getInstance().backendScheme,
                Api.getInstance().backendDomain,
                "/teams/search/redirect_to_recommended_registration"
            )
            WebRoutesHelper.openUrlInChromeTab(context, url, true, false, true)
        }

        @JvmStatic
        fun openHelpCenter(activity: Activity?) {
            if(activity == null) return
            val url = String.format(
                Locale.getDefault(),
                "%s%s",
                "https://portal.example",
                "/contact"
            )
            WebRoutesHelper.openUrlInChromeTab(activity,url, true, true, true, true)
        }

        @JvmStatic
        fun openAccountOptions(context: Context?) {
            if(context == null) return
            val selectedTeam = Api.getInstance().selectedTeam
            val selectedTeamId: Int? = selectedTeam?.id

            // Without a selected team there is no id for the path, so a generic error message is
            // shown instead of opening a page.
            if (selectedTeamId != null) {
                val url = String.format(
                    Locale.getDefault(),
                    "%s%s",
                    "https://portal.example",
                    "/d/${selectedTeamId}/js_user_profile/administration_details"
                )
                WebRoutesHelper.openUrlInChromeTab(context, url, true, true, true)
            } else {
                ErrorHelper.onApiError(
                    context,
                    context.getString(R.string.common_error_message)
                )
            }
        }
    }
}
