/*
 * One timestamped position: lat and lon required, other readings nullable.
 */
package ch.landerel.ccorebtlib.entities.vehicleState

import java.util.Date

data class GPSData(
    val timestamp: Date,
    val lat: Double,
    val lon: Double,
    val alt: Double?,
    val sat: Int?,
    val hdop: Int?,
    val sog: Int?,
    val cog: Int?,
)
