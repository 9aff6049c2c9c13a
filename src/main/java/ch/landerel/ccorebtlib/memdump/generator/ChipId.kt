/*
 * Encodes digits as one length byte followed by the digits, and sizes above 255 wrap because
 * toByte keeps only eight bits.
 */
package ch.landerel.ccorebtlib.memdump.generator

import ch.landerel.ccorebtlib.messaging.MessageVehicleData

class ChipId(val digits: ByteArray) : KaiTaiGroup {
    override val group: Byte
        get() = MessageVehicleData.DataGroup.CHIP_ID.value.toByte()

    override fun encode(): ByteArray {
        return byteArrayOf(digits.size.toByte()) + digits
    }
}
