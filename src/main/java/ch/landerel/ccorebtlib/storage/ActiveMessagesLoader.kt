/*
 * Queries the messages active at the moment of invocation and stores them in the caller's atomic
 * reference, which can be read once the suspend invoke returns.
 */
package ch.landerel.ccorebtlib.storage

import ch.landerel.ccorebtlib.storage.entities.DBMessage
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class ActiveMessagesLoader(
    private val result: AtomicReference<List<DBMessage>?>,
    private val handler: DatabaseHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = handler.database
        val dao = db.messageDao()
        // The time is taken on each call, so every run compares against a fresh cutoff.
        val now = Date()
        val activeMessages = dao.getActiveMessages(now)
        result.set(activeMessages)
    }
}
