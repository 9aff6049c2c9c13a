package ch.landerel.ccorebtlib.memdump

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** The vehicle data the library reads out of the box's memory dumps. */
class MemdumpHelperTest {

    /**
     * A GPS state group: twice 3600 s after 2000-01-01 local time at UTC+1 (4 x 15 minutes),
     * then latitude, longitude, altitude, fix and satellites.
     */
    private fun gpsDump(version: Int) = byteArrayOf(
        version.toByte(), 0, 11,
        0x10, 0x0E, 0, 0, 4,
        0x10, 0x0E, 0, 0, 4,
        0x28, 0x1B, 0x3D, 0x1C,
        0x40, 0x4B, 0x4C, 0x00,
        0xAC.toByte(), 0x01,
        1, 7
    )

    /**
     * 3600 s after 2000-01-01T00:00 local is 01:00 at UTC+1, which is 2000-01-01T00:00Z, or
     * 946684800000 ms. Versions 4 and 5 must agree.
     */
    @Test
    fun gpsTimestampIsTheInstantOfTheBoxsLocalTime() {
        for (version in listOf(4, 5)) {
            val gps = MemdumpHelper().parseGPSData(gpsDump(version))!!
            assertEquals(Date(946684800000L), gps.timestamp)
        }
    }
}
