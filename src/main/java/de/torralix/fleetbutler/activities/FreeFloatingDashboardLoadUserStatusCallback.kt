/*
 * Applies the user's status to the dashboard. It first passes any notifications to the activity,
 * then works out which vehicle to select on the map from the first booking and the first
 * reservation. When both exist the reservation block runs second and overwrites carId, marker and
 * the private-mode flag. Once data is present, selectVehicleMarkerOnMap is called even if both
 * stay null.
 */
package de.torralix.fleetbutler.activities

import com.google.android.gms.maps.model.Marker
import de.torralix.fleetbutler.api.GraphitiBasicCallback
import de.torralix.fleetbutler.models.GraphitiGenericResponse
import de.torralix.fleetbutler.models.UserStatus
import de.torralix.fleetbutler_sdk.models.AppUserNotificationResponse

internal class FreeFloatingDashboardLoadUserStatusCallback(private val activity: FreeFloatingDashboardActivity) :
    GraphitiBasicCallback<GraphitiGenericResponse<UserStatus>>(activity) {
    override fun success(userStatusResponse: GraphitiGenericResponse<UserStatus>) {
        super.success(userStatusResponse)
        val userStatus = userStatusResponse.data ?: return

        // An empty or null list becomes null, so the activity gets null rather than an empty
        // notification wrapper.
        val localNotifications = if (userStatus.appUserNotifications.isNullOrEmpty()) {
            null
        } else {
            AppUserNotificationResponse().apply {
                notifications = userStatus.appUserNotifications
            }
        }
        activity.enrichWithLocalNotifications(localNotifications)

        var carId: String? = null
        var marker: Any? = null
        // Starts from the activity's default mode, and only a reservation can change it.
        var isSelectedVehicleInPrivateMode = activity.mIsPrivate

        val bookings = userStatus.bookings
        if (!bookings.isNullOrEmpty()) {
            val booking = bookings.first()
            if (booking != null) {
                carId = booking.vehicle?.id
                // For a booking, the marker comes from setVehicleLocationMarker for the booked
                // vehicle.
                marker =
                    activity.setVehicleLocationMarker(booking.vehicle)
            }
        }

        // An active reservation takes precedence over the booked vehicle
        var reservations = userStatus.reservations
        if (!reservations.isNullOrEmpty()) {
            val reservation = reservations.first()
            if (reservation != null) {
                isSelectedVehicleInPrivateMode =
                    reservation.isPrivate ?: activity.mIsPrivate
                carId = reservation.carId
                // The reservation's marker is only looked up among existing vehicle markers. If
                // none is found, marker becomes null even though the booking had set one.
                marker = activity.mVehicleMarkersMap[reservation.carId]
            }
        }

        // The cast requires marker to hold a Marker or null.
        activity.selectVehicleMarkerOnMap(marker as Marker?, carId, isSelectedVehicleInPrivateMode, true)
    }


    override fun finished() {
        super.finished()
        activity.dismissGlobalProgress()
    }
}
