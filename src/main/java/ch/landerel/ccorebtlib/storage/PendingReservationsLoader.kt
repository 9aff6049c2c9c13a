/*
 * Fetches reservations that are pending as of the current time through the reservation DAO. It
 * publishes them by replacing the value in the shared atomic reference, overwriting any earlier
 * result.
 */
package ch.landerel.ccorebtlib.storage

import ch.landerel.ccorebtlib.storage.entities.DBReservation
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class PendingReservationsLoader(
    private val result: AtomicReference<List<DBReservation>?>,
    private val handler: DatabaseHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = handler.database
        val dao = db.reservationDao()
        val now = Date()
        val pendingReservations = dao.queryPendingReservations(now)
        result.set(pendingReservations)
    }
}
