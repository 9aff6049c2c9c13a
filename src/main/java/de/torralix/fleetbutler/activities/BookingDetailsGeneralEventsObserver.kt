/*
 * Passes each general Event to handleGeneralEvents of a BookingDetailsActivity, casting the stored
 * receiver on each call.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent

internal class BookingDetailsGeneralEventsObserver(private val receiver: Any?) :
    Function1<Event<out GeneralEvent>, Unit>
{
    override fun invoke(p1: Event<out GeneralEvent>) {
        (this.receiver as BookingDetailsActivity).handleGeneralEvents(p1)
    }
}
