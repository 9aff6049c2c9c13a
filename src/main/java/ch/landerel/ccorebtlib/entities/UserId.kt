/*
 * Wraps a user id that is accepted only as exactly 32 hexadecimal characters. The factory logs and
 * returns null otherwise, and bytes converts the text to raw bytes on every read.
 */
package ch.landerel.ccorebtlib.entities

import ch.landerel.ccorebtlib.utils.Converter
import ch.landerel.ccorebtlib.utils.Logger

class UserId private constructor(val stringValue: String) {

    val bytes: ByteArray
        get() {
            // Converted on each access rather than cached.
            return Converter.hexStringToByteArray(stringValue)
        }

    companion object {
        internal fun initFromString(fromString: String): UserId? {
            if (fromString.length != 32) {
                Logger.default?.warn("KUser", "User id $fromString should have a length of 32 hex characters but has ${fromString.length} characters.")
                return null
            }
            if (!Converter.isHexadecimal(fromString)) {
                Logger.default?.warn("KUser", "Given user id $fromString is not in hexadecimal character space.")
                return null
            }
            return UserId(fromString)
        }
    }

}
