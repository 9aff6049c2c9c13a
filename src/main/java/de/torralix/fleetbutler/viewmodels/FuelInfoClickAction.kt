/*
 * Click action for the fuel info row that picks which view to request based on how many fuel cards
 * the booking's car has.
 */
package de.torralix.fleetbutler.viewmodels

import de.torralix.fleetbutler.events.BookingRowsEvent
import de.torralix.fleetbutler.events.Event
import de.torralix.fleetbutler.helper.CarHelper
import de.torralix.fleetbutler_sdk.models.Booking

internal class FuelInfoClickAction(private val booking: Booking, private val model: BookingViewModel) : () -> Unit {
    override fun invoke() {
        // Without a car nothing is posted; e.g. two cards request the selection view, one the card
        // details, and zero the no-card notice.
        booking.car?.let {
            val fuelCards = CarHelper.getFuelCards(it)
            if (fuelCards.size > 1) {
                model.eventsPrivate.postValue(Event(BookingRowsEvent.ShowOnboardCardsSelectionView(booking)))
            } else if (fuelCards.size == 1) {
                model.eventsPrivate.postValue(Event(BookingRowsEvent.ShowCardInformation(booking)))
            } else {
                model.eventsPrivate.postValue(Event(BookingRowsEvent.ShowNoFuelCardInformation(booking)))
            }
        }
    }
}
