/*
 * Checks whether the current user is among a trip's rejected user ids.
 */
package de.torralix.fleetbutler.helper

import de.torralix.fleetbutler_sdk.Api

class CarPoolHelper {
    companion object {
        @JvmStatic
        fun isUserCancelledTrip(rejectedUserIds: MutableList<Int?>?): Boolean {
            rejectedUserIds?.let {
                // With no current user the id is null, which matches any null entry in the list.
                return Api.getInstance().getCurrentUser()?.id in rejectedUserIds
            }
            return false
        }
    }
}
