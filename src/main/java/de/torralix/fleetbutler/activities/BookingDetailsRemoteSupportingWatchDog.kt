/*
 * A WatchDog built from the Int held in the reference at construction; when it resets, it logs and
 * calls startBookingRemote on the activity.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.api.WatchDog
import java.util.concurrent.atomic.AtomicReference

class BookingDetailsRemoteSupportingWatchDog(
    intRef: AtomicReference<Int?>,
    val activity: BookingDetailsActivity
) : WatchDog(intRef.get()!!) {
    override fun onReset() {
        activity.log("🐶 Watchdog fired")
        activity.startBookingRemote()
    }
}
