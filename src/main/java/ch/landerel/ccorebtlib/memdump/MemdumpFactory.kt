/*
 * Picks the adapter for a memory dump from the little-endian 16-bit version in its first two
 * bytes, so bytes 05 00 select the 005 adapter, and hands that adapter the whole buffer.
 */
package ch.landerel.ccorebtlib.memdump

import io.kaitai.struct.KaitaiStream

class MemdumpFactory {

    companion object {
        internal fun parse(data: ByteArray): Memdump {
            val version = KaitaiStream(data).readU2le()
            return when (version) {
                1, 2, 3, 4 -> Memdump004Adapter(data)
                5, 6 -> {
                    Memdump005Adapter(data)
                }
                7 -> {
                    CappApi007Adapter(data)
                }

                else -> {
                    // every other version is parsed with the 008 adapter
                    CappApi008Adapter(data)
                }
            }
        }
    }
}
