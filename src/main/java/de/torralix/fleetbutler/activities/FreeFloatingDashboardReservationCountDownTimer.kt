/*
 * Counts a vehicle reservation down in one-second ticks and writes the remaining time into the
 * given text view. When the countdown ends, it clears the activity's reservation and hides the
 * remaining-time view.
 */
package de.torralix.fleetbutler.activities

import android.os.CountDownTimer
import android.widget.TextView
import de.torralix.fleetbutler.helper.CalendarHelper

internal class FreeFloatingDashboardReservationCountDownTimer(
    millis: Long,
    private val reservationRemainingTime: TextView?,
    private val activity: FreeFloatingDashboardActivity
) :
    CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // With a null view each tick does nothing, but onFinish still clears the reservation.
        reservationRemainingTime?.text = CalendarHelper.millisecondsToMinutesTimeString(millisUntilFinished)
    }

    override fun onFinish() {
        activity.mCurrentVehicleReservation = null
        activity.hideReservationRemainingTimeView()
    }
}
