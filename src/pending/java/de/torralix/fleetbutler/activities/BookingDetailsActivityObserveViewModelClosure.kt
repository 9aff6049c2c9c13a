package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.data.remote.RemoteResource
import de.torralix.fleetbutler_sdk.models.Booking
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Adapts the activity's handleGetBookingResults as a one-argument function that observers can
 * call.
 */
internal class BookingDetailsActivityObserveViewModelClosure(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, BookingDetailsActivity::class.java, "handleGetBookingResults", "handleGetBookingResults(Lde/torralix/fleetbutler/data/remote/RemoteResource;)V", 0),
    Function1<RemoteResource<Booking>, Unit>
{
    /**
     * The receiver must be a BookingDetailsActivity, or the cast fails.
     */
    override fun invoke(p1: RemoteResource<Booking>) {
        (this.receiver as BookingDetailsActivity).handleGetBookingResults(p1)
    }
}
