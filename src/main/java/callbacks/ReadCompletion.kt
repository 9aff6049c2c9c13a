/*
 * Logs each read answer as hex at debug level, then passes the same bytes on to the session's
 * readMessageCompletion.
 */
package callbacks

import ch.landerel.ccorebtlib.bluetooth.Session
import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger

internal class ReadCompletion(private val session: Session): (ByteArray) -> Unit {
    override fun invoke(data: ByteArray) {
        Logger.default?.debug(session.javaClass.simpleName, "Did read: ${Converter.bytesToHex(data)}.")
        session.readMessageCompletion(data)
    }
}
