/*
 * Sets statusRead only when the answer is exactly one zero byte, so an empty or longer answer
 * counts as not ready, then logs it and calls completeSession.
 */
package callbacks

import ch.landerel.ccorebtlib.bluetooth.Session
import ch.landerel.ccorebtlib.utils.Logger

internal class BtStatusHandler(private val session: Session): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        // Ready when the answer is a single zero byte.
        session.statusRead = data.contentEquals(ByteArray(1) { 0 })

        Logger.default?.info(session.javaClass.simpleName, "Status STATUS_CCORE_BT: ${session.statusRead}.")

        session.completeSession()
    }
}
