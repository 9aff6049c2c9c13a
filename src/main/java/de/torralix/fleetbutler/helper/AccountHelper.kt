/*
 * Handles account-level actions: signing the user out, building a country list sorted by display
 * name, and copying the current user's calendar URL to the clipboard. Sign-out runs as a chain:
 * device unregistration first, then the API sign-out, then wiping the locally cached data and
 * restarting at the routing screen.
 */
package de.torralix.fleetbutler.helper

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.RoutingActivity
import de.torralix.fleetbutler_sdk.Api
import de.torralix.fleetbutler_sdk.Callback
import de.torralix.fleetbutler_sdk.models.EmptyHash
import java.util.HashMap
import java.util.Locale

class AccountHelper {
    companion object {
        @JvmStatic
        fun signOut(activity: Activity, isPasswordResetRequest: Boolean) {
            // The API sign-out is issued inside the unregister completion lambda, so it starts
            // only after PushHelper invokes that lambda.
            PushHelper.unregisterDevice(activity.applicationContext) {
                Api.getInstance().signOut(activity, object : Callback<EmptyHash>() {
                    // Only success is overridden here, so caches are cleared and navigation
                    // happens only once the server confirms the sign-out.
                    override fun success(data: EmptyHash) {
                        // Reset all cached data for the signed out user
                        BookingHelper.clearOfflineBookings(activity)
                        DamageHelper.clearOfflineRemoteDamageProtocol(activity)
                        FavoritesHelper.clearAllFavoriteStations(activity)
                        DeprecatedDamageHelper.clearOfflineRemoteDamages(activity)
                        DeprecatedDamageHelper.clearLocalDamages(activity)
                        TeamHelper.clearOfflineTeams(activity)
                        ApiHelper.resetCalleBexDeviceToken(activity)

                        activity.startActivity(Intent(activity, RoutingActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK drops the whole back stack, so
                            // Back cannot return to screens of the signed-out user.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("ARGUMENT_USER_HAS_BEEN_LOGGED_OUT", true)
                            putExtra("ARGUMENT_PASSWORD_RESET_REQUESTED", isPasswordResetRequest)
                        })
                        activity.finish()
                    }
                })
            }
        }

        @JvmStatic
        fun getLocalizedListOfCountries(): Map<String, String> {
            // The map is keyed by ISO code with the name in the default locale, e.g. "DE" to
            // "Germany" under an English locale.
            val countries = HashMap<String, String>()
            val isoCountries = Locale.getISOCountries()
            for (countryCode in isoCountries) {
                val locale = Locale("", countryCode)
                val countryName = locale.displayCountry
                countries[countryCode] = countryName
            }
            // toMap on a list of pairs keeps insertion order, so the returned map iterates
            // alphabetically by country name, not by code.
            return countries.toList()
                .sortedBy { it.second }
                .toMap()
        }

        @JvmStatic
        fun copyCalendarLinkToClipboard(context: Context?): Boolean {
            // Returns false when the context is null, there is no current user or calendarUrl, or
            // no clipboard service is available; true only after the clip is set.
            if (context == null) return false
            Api.getInstance().currentUser?.calendarUrl?.let { calendarUrl ->
                val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val cb = ClipData.newPlainText(
                    context.getString(R.string.account_booking_calendar_section_title),
                    calendarUrl
                )
                // setPrimaryClip returns Unit, so the elvis branch fires only when the clipboard
                // manager itself is null.
                cm?.setPrimaryClip(cb) ?: return false
                return true
            }
            return false
        }
    }
}
