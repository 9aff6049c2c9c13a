/*
 * Declares the Room database that holds messages, service jobs and reservations, with converters
 * for dates and message directions. It hands out one shared instance per process through a
 * volatile field guarded by a lock.
 */
package ch.landerel.ccorebtlib.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ch.landerel.ccorebtlib.storage.daos.MessageDao
import ch.landerel.ccorebtlib.storage.daos.ReservationDao
import ch.landerel.ccorebtlib.storage.daos.ServiceJobDao
import ch.landerel.ccorebtlib.storage.entities.DBMessage
import ch.landerel.ccorebtlib.storage.entities.DBReservation
import ch.landerel.ccorebtlib.storage.entities.DBServiceJob
import ch.landerel.ccorebtlib.storage.entities.DateConverter
import ch.landerel.ccorebtlib.storage.entities.MessageDirectionConverter

/**
 * Raising the version without a migration wipes stored data, because the builder below falls back
 * to destructive migration.
 */
@Database(entities = [DBMessage::class, DBServiceJob::class, DBReservation::class], version = 2)
@TypeConverters(DateConverter::class, MessageDirectionConverter::class)
internal abstract class CAppLibDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
    abstract fun reservationDao(): ReservationDao
    abstract fun serviceJobDao(): ServiceJobDao
    companion object {
        @Volatile private var INSTANCE: CAppLibDatabase? = null
        fun getDatabase(context: Context): CAppLibDatabase {
            // The fast path returns the cached instance without locking, and the volatile field
            // makes a write from another thread visible here.
            return INSTANCE ?: synchronized(this) {
                // The application context is passed so the singleton keeps no reference to a
                // shorter-lived context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    CAppLibDatabase::class.java,
                    "clib_database"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }
    }
}
