package dbtasks

import ch.landerel.ccorebtlib.storage.DatabaseHandler

/**
 * Clears the "last used" flag of every queried reservation except the one with the given id.
 *
 */

suspend fun DatabaseHandler.clearLastUsedExcept(id: Int) {
    this.database.reservationDao().queryReservations(id)?.forEach { otherCar ->
        if (otherCar.identifier == id) { return@forEach }
        otherCar.isLastUsed = false
        database.reservationDao().updateReservation(otherCar)
    }
}
