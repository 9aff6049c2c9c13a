package ch.landerel.ccorebtlib.storage.entities

import androidx.room.TypeConverter
import java.util.Date

/**
 * Converters to convert dates to epoch milliseconds and epoch milliseconds back to dates
 */
class DateConverter {

    /**
     * A null date maps to a null column. Values are stored as epoch milliseconds, so the
     * millisecond is the finest precision kept.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
