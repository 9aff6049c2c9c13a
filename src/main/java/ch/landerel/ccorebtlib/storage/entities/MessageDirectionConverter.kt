/*
 * Lets Room store the queue Direction enum as an integer column by mapping it to and from its
 * ordinal.
 */
package ch.landerel.ccorebtlib.storage.entities

import androidx.room.TypeConverter
import ch.landerel.ccorebtlib.gateway.QueueManager.Direction

/**
 * Conversion between Direction enum and Int32
 */
class MessageDirectionConverter {

    @TypeConverter
    fun toDirection(direction: Int): Direction {
        // Reordering Direction's constants would change the ordinals and misread stored rows. Any
        // integer other than the two ordinals throws.
        return when (direction) {
            Direction.DOWNLINK.ordinal -> Direction.DOWNLINK
            Direction.UPLINK.ordinal -> Direction.UPLINK
            else -> throw IllegalArgumentException("Could not recognize message direction")
        }
    }

    @TypeConverter
    fun toInt(direction: Direction): Int = direction.ordinal
}
