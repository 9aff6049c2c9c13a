/*
 * Passes each booking-rows Event to handleEvents of a BookingDetailsActivity; the Any? receiver is
 * cast on every call, so any other type throws.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event

internal class BookingDetailsBookingRowsEventsObserver(private val receiver: Any?) :
    Function1<Event<out BookingRowsEvent>, Unit>
{
    override fun invoke(p1: Event<out BookingRowsEvent>) {
        (this.receiver as BookingDetailsActivity).handleEvents(p1)
    }
}
