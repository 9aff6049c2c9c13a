package tasks

import ch.landerel.ccorebtlib.storage.DatabaseHandler
import dbtasks.clearLastUsedExcept
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a reservation has been started: it stays the only one marked as last used.
 */
class StartedReservationTask(
    private val handler: DatabaseHandler,
    private val reservationId: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Clears the last-used mark of every other reservation. The given scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        handler.clearLastUsedExcept(reservationId)
    }
}
