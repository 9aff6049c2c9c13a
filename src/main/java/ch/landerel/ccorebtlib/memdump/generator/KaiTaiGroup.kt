package ch.landerel.ccorebtlib.memdump.generator

interface KaiTaiGroup {
    val group: Byte

    fun encode(): ByteArray

    fun generateStream(): ByteArray {
        // The first byte is always the group indicator.
        val types: ByteArray = byteArrayOf(group)
        val data: ByteArray = encode()
        // A ChipId with 3 digits yields 5 bytes: group, length, then the 3 digits.
        return types + data
    }
}
