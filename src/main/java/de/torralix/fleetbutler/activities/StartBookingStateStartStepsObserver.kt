/*
 * Function object that forwards each list of BookingStartStep values it gets to
 * handleStartStepsChange on the receiving activity.
 */
package de.torralix.fleetbutler.activities

import de.torralix.fleetbutler.models.BookingStartStep

// Reference to StartBookingStateActivity.handleStartStepsChange
internal class StartBookingStateStartStepsObserver(private val receiver: StartBookingStateActivity) :
    (List<BookingStartStep>) -> Unit {

    override fun invoke(steps: List<BookingStartStep>) {
        receiver.handleStartStepsChange(steps)
    }

}
