/*
 * Records in toVehicleReadyRead whether the answer was exactly one zero byte, so an empty or
 * longer answer counts as not ready, then logs the flag and calls completeSession.
 */
package callbacks

import ch.landerel.ccorebtlib.bluetooth.Session
import ch.landerel.ccorebtlib.utils.Logger

internal class CommandToCarReadyHandler(private val session: Session): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        // Ready when the answer is a single zero byte.
        session.toVehicleReadyRead = data.contentEquals(ByteArray(1) { 0 })

        Logger.default?.info(session.javaClass.simpleName, "Status COMMAND_TO_CAR_READY: ${session.toVehicleReadyRead}.")

        session.completeSession()
    }
}
