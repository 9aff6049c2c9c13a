package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.events.GeneralEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Wraps handleGeneralEvents so general events reach the activity as a one-argument function.
 */
internal class BookingDetailsActivityObserveViewModelClosure3(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, BookingDetailsActivity::class.java, "handleGeneralEvents", "handleGeneralEvents(Lde/torralix/fleetbutler/events/Event;)V", 0),
    Function1<Event<out GeneralEvent>, Unit>
{
    /**
     * This cast assumes the receiver is a BookingDetailsActivity.
     */
    override fun invoke(p1: Event<out GeneralEvent>) {
        (this.receiver as BookingDetailsActivity).handleGeneralEvents(p1)
    }
}
