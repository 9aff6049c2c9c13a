package dbtasks

import ch.landerel.ccorebtlib.storage.DatabaseHandler

/**
 * Clears the "last used" flag of every queried reservation except the one with the given id.
 *
 */

suspend fun DatabaseHandler.clearLastUsedExcept(id: Int) {
    this.database.reservationDao().queryReservations(id)?.forEach { otherReservation ->
        if (otherReservation.identifier == id) { return@forEach }
        otherReservation.isLastUsed = false
        database.reservationDao().updateReservation(otherReservation)
    }
}
