package callbacks

import ch.landerel.ccorebtlib.bluetooth.Session
import ch.landerel.ccorebtlib.utils.Logger

class CommandFromCarReadyHandler(private val session: Session): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        // Ready when the answer is a single zero byte.
        session.readyFlagSent = data.contentEquals(ByteArray(1) { 0 })

        Logger.getDefault()?.info(session.javaClass.simpleName, "Status COMMAND_FROM_CAR_READY: ${session.readyFlagSent}.")

        session.completeSession()
    }
}
