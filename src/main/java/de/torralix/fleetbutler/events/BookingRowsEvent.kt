/*
 * Defines the closed set of events a booking row can raise, each a data class holding the Booking
 * it concerns plus any extra values a handler needs. Most variants name a view, dialog or action
 * to open. A few carry extra data: a Car, a DamageProtocol, a RemoteErrorWrapper, a FAQ filter
 * state or display text. Being data classes, two events of the same variant with equal fields
 * compare equal.
 */
package de.torralix.fleetbutler.events

import de.torralix.fleetbutler.activities.FAQOverviewActivity
import de.torralix.fleetbutler.models.RemoteErrorWrapper
import de.torralix.fleetbutler_sdk.models.Booking
import de.torralix.fleetbutler_sdk.models.Car
import de.torralix.fleetbutler_sdk.models.DamageProtocol

/**
 * Because the class is sealed, all its subtypes are declared here, so a when over a
 * BookingRowsEvent can be exhaustive without an else branch. Adding a variant makes such
 * exhaustive whens stop compiling until they handle the new case.
 */
sealed class BookingRowsEvent {
    data class ShowVehicleLocation(val booking: Booking) : BookingRowsEvent()
    data class ExtendBooking(val booking: Booking, val isUntilClicked: Boolean) : BookingRowsEvent()
    data class ShowAllNotifications(val booking: Booking) : BookingRowsEvent()
    data class PerformBookingAction(val booking: Booking) : BookingRowsEvent()
    data class ShowQrCodeReader(val booking: Booking) : BookingRowsEvent()
    data class ShowAllBookingActions(val booking: Booking) : BookingRowsEvent()
    /**
     * This is the only variant that carries a Car next to the booking.
     */
    data class SwitchBookingMode(val booking: Booking, val car: Car) : BookingRowsEvent()
    data class BookingUpdated(val booking: Booking) : BookingRowsEvent()
    data class ShowCleanlinessReport(val booking: Booking) : BookingRowsEvent()
    data class SaveBookingInCalendar(val booking: Booking) : BookingRowsEvent()
    data class ShowOnboardCardsSelectionView(val booking: Booking) : BookingRowsEvent()
    data class ShowCardInformation(val booking: Booking) : BookingRowsEvent()
    data class ShowNoFuelCardInformation(val booking: Booking) : BookingRowsEvent()
    data class ShowAllReturnAreas(val booking: Booking) : BookingRowsEvent()
    data class NavigateToReturnArea(val booking: Booking) : BookingRowsEvent()
    data class ShowPickupDescription(val booking: Booking) : BookingRowsEvent()
    data class ShowReturnDescription(val booking: Booking) : BookingRowsEvent()
    data class ShowDriversLogs(val booking: Booking) : BookingRowsEvent()
    data class ShowCard1Information(val booking: Booking) : BookingRowsEvent()
    data class ShowCard2Information(val booking: Booking) : BookingRowsEvent()
    data class ShowAllVehicleFeatures(val booking: Booking) : BookingRowsEvent()
    data class ShowLegaDocuments(val booking: Booking) : BookingRowsEvent()
    data class ShowInsurances(val booking: Booking, val title: String) : BookingRowsEvent()
    data class ShowProblemReport(val booking: Booking) : BookingRowsEvent()
    /**
     * The filter state is a nested enum of FAQOverviewActivity, which ties this event type to that
     * activity's class.
     */
    data class ShowFaqList(val booking: Booking, val filterState: FAQOverviewActivity.EnumFAQListFilterState) : BookingRowsEvent()
    data class ShowUsageInstructions(val booking: Booking) : BookingRowsEvent()
    data class ShowHelpCenter(val booking: Booking) : BookingRowsEvent()
    data class ShowCancelBooking(val booking: Booking) : BookingRowsEvent()
    data class ShowReportDamage(val booking: Booking, val damageProtocol: DamageProtocol) : BookingRowsEvent()
    /**
     * This has the same two fields as ShowReportDamage. As a distinct data class, it never
     * compares equal to a ShowReportDamage.
     */
    data class DamageProtocolFetched(val booking: Booking, val damageProtocol: DamageProtocol) : BookingRowsEvent()
    data class BookingStarted(val booking: Booking) : BookingRowsEvent()
    data class BookingStartFailed(val booking: Booking, val error: RemoteErrorWrapper) : BookingRowsEvent()
    /**
     * Unlike ShowInsurances, title and description are nullable here, so handlers must cope with
     * either being absent.
     */
    data class ShowMoreTextDialog(val booking: Booking, val title: String?, val description: String?) : BookingRowsEvent()
}
