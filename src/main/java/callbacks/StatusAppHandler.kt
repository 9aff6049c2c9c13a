/*
 * Treats any answer as success, whatever its bytes: logs it, sets the session to IDLE, then tells
 * the listener, if any, about the session's car.
 */
package callbacks

import ch.landerel.ccorebtlib.bluetooth.Session
import ch.landerel.ccorebtlib.utils.Logger

internal class StatusAppHandler(private val session: Session): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        Logger.default?.info(session.javaClass.simpleName, "Status STATUS_APP: true.")
        session.state = Session.State.IDLE
        session.listener?.session(session, session.car)
    }
}
