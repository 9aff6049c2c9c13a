/*
 * Records in fromVehicleReadyRead whether the answer was exactly one zero byte, so an empty or
 * longer answer counts as not ready, then logs the flag and calls completeSession.
 */
package callbacks

import ch.landerel.ccorebtlib.bluetooth.Session
import ch.landerel.ccorebtlib.utils.Logger

internal class CommandFromCarReadyHandler(private val session: Session): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        // Ready when the answer is a single zero byte.
        session.fromVehicleReadyRead = data.contentEquals(ByteArray(1) { 0 })

        Logger.default?.info(session.javaClass.simpleName, "Status COMMAND_FROM_CAR_READY: ${session.fromVehicleReadyRead}.")

        session.completeSession()
    }
}
