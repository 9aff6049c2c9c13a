/*
 * Classifies incoming app link URIs by their path segments and extracts data from them: a QR
 * secret code and a create-booking notification built from query parameters. Classification only
 * checks whether segments are present, not where they sit, while the QR secret is always read from
 * the second segment.
 */
package de.torralix.fleetbutler.helper

import android.net.Uri
import de.torralix.fleetbutler_sdk.models.AppUserNotification
import de.torralix.fleetbutler_sdk.models.EnumAppUserNotificationName
import java.util.HashMap

class AppLinksHelper {

    enum class EnumAppLinksType{
        DEEP_LINK, MAGIC_LINK, QR_CODE
    }
    companion object{
        @JvmStatic
        fun getAppLinksType(appLinksUri: Uri?): EnumAppLinksType?{
            appLinksUri?.let {
                val paths = appLinksUri.pathSegments

                // Order matters: the magic-link rule is tested first. A path such as
                // /teams/5/login/abc with four or more segments is MAGIC_LINK even if it also
                // contains "qr".
                if(paths.contains("teams") && paths.contains("login") && paths.size >= 4){
                    return EnumAppLinksType.MAGIC_LINK
                } else if(paths.contains("qr") && paths.size >= 2) {
                    return EnumAppLinksType.QR_CODE
                } else if(paths.contains("deeplink")) {
                    return EnumAppLinksType.DEEP_LINK
                }
            }
            return null
        }

        @JvmStatic
        fun getSecretCodeFromAppLink(appLinksUri: Uri?) : String? {
            // A URI that also satisfies the magic-link rule is not QR_CODE here, so it yields
            // null.
            if(getAppLinksType(appLinksUri) == EnumAppLinksType.QR_CODE){
                appLinksUri?.let {
                    val paths = appLinksUri.pathSegments
                    if(paths.contains("qr") && paths.size >= 2){
                        // The secret is index 1 regardless of where "qr" appears, so /qr/XYZ gives
                        // "XYZ".
                        return paths[1]
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getAppUserNotificationFromAppLink(appLinksUri: Uri?): AppUserNotification? {
            appLinksUri?.let {
                val notification = AppUserNotification()
                val params = HashMap<String, String>()
                val paths = appLinksUri.pathSegments
                // Each query key is copied once; getQueryParameter returns the first value when a
                // key repeats.
                for(key in appLinksUri.queryParameterNames){
                    appLinksUri.getQueryParameter(key)?.let {
                        params[key] = it
                    }
                }

                // Only paths containing "createBooking" produce a notification; any other URI
                // returns null.
                if(paths.contains("createBooking")) {
                    notification.name = EnumAppUserNotificationName.ACTION_CREATE_BOOKING
                    // toIntOrNull turns missing or non-numeric values into null, e.g. teamId=12
                    // gives 12 and teamId=abc gives null.
                    notification.teamId = params["teamId"]?.toIntOrNull()
                    notification.carId = params["carId"]?.toIntOrNull()
                    return notification
                }
            }
            return null
        }
    }
}
