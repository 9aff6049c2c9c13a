/*
 * Handles the notification setup: it checks whether the runtime POST_NOTIFICATIONS permission is
 * still missing, hands the request to NotificationPermissionActivity, and registers the app's two
 * notification channels.
 */
package de.torralix.fleetbutler.helper

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import de.torralix.fleetbutler.R
import de.torralix.fleetbutler.activities.NotificationPermissionActivity

class NotificationsHelper {

    companion object {
        /**
         * These IDs identify the channels; notifications posted with them land in the channels
         * created below.
         */
        const val CAR_CONNECTION_NOTIFICATIONS_CHANNEL = "CAR_CONNECTION_NOTIFICATIONS_CHANNEL"
        const val REMOTE_NOTIFICATIONS_CHANNEL = "REMOTE_NOTIFICATIONS_CHANNEL"

        @JvmStatic
        fun checkIfNeedsNotificationPermission(context: Context?): Boolean {
            // Returns false below API 33, where no runtime permission exists, and true only when
            // the permission is not yet granted.
            return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun requestPermissions(activity: Activity): Boolean {
            // The permission request itself happens in the started activity, which slides in from
            // the bottom while the current screen holds.
            activity.startActivity(Intent(activity, NotificationPermissionActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold)
            // Always true: it signals that the request screen was launched, not that permission
            // was granted.
            return true
        }

        @JvmStatic
        fun createNotificationChannels(context: Context?) {
            if (context == null) {
                return
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                ?: return

            // Channels only exist from API 26; on older versions this function does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val carConnectionNotificationsChanel = NotificationChannel(
                    CAR_CONNECTION_NOTIFICATIONS_CHANNEL,
                    context.getString(R.string.notification_channel_car_connection_title),
                    NotificationManager.IMPORTANCE_LOW
                )
                val remoteNotificationsChanel = NotificationChannel(
                    REMOTE_NOTIFICATIONS_CHANNEL,
                    context.getString(R.string.notification_channel_remote_notifications_title),
                    NotificationManager.IMPORTANCE_HIGH
                )
                val notificationChannels = mutableListOf(carConnectionNotificationsChanel, remoteNotificationsChanel)
                // The car-connection channel uses low importance and remote notifications high
                // importance; registering an ID that already exists does not create a duplicate
                // channel.
                notificationManager.createNotificationChannels(notificationChannels)
            }
        }

    }

}
