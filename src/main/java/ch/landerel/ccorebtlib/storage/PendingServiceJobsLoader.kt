/*
 * Fetches service jobs that are pending as of the current time through the service job DAO. The
 * list replaces the reference's value, so a later run overwrites an earlier one.
 */
package ch.landerel.ccorebtlib.storage

import ch.landerel.ccorebtlib.storage.entities.DBServiceJob
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class PendingServiceJobsLoader(
    private val result: AtomicReference<List<DBServiceJob>?>,
    private val handler: DatabaseHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = handler.database
        val dao = db.serviceJobDao()
        val now = Date()
        val pendingServiceJobs = dao.queryPendingServiceJobs(now)
        result.set(pendingServiceJobs)
    }
}
