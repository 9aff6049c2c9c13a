/*
 * Queries the messages the DAO counts as pending at the moment of invocation and stores the list
 * in the caller's atomic reference, to be read after invoke returns.
 */
package ch.landerel.ccorebtlib.storage

import ch.landerel.ccorebtlib.storage.entities.DBMessage
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class PendingMessagesLoader(
    private val result: AtomicReference<List<DBMessage>?>,
    private val handler: DatabaseHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = handler.database
        val dao = db.messageDao()
        val now = Date()
        val pendingMessages = dao.getPendingMessages(now)
        result.set(pendingMessages)
    }
}
