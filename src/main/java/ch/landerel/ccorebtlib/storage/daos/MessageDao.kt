/*
 * Room access to the dbmessage table. Messages are written by primary key and read by identifier,
 * by lowest identifier, or as those untransmitted and unexpired at a given time, and they are
 * bulk-deleted once their keep-until date has passed.
 */
package ch.landerel.ccorebtlib.storage.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import ch.landerel.ccorebtlib.storage.entities.DBMessage

import java.util.Date

@Dao
internal interface MessageDao {

    /**
     * An existing row with the same identifier is replaced instead of raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: DBMessage)

    @Update
    suspend fun updateMessage(message: DBMessage)

    /**
     * Rows with a NULL keep_until_date never match, because a comparison with NULL is not true in
     * SQL.
     */
    @Query("SELECT * from dbmessage WHERE transmit_date is NULL AND keep_until_date > :after")
    suspend fun getActiveMessages(after: Date): List<DBMessage>

    @Query("SELECT * from dbmessage WHERE transmit_date is NULL AND keep_until_date > :after")
    suspend fun getPendingMessages(after: Date): List<DBMessage>


    @Query("SELECT * from dbmessage WHERE identifier = :id")
    suspend fun getMessage(id: Int): DBMessage?

    @Query("DELETE FROM dbmessage WHERE keep_until_date < :after")
    suspend fun removePastDueMessages(after: Date)

    /**
     * Returns null on an empty table, and jobs here is a table alias.
     */
    @Query("SELECT * FROM dbmessage jobs ORDER BY identifier  LIMIT 1")
    suspend fun getLowestMessage(): DBMessage?

    @Query("DELETE FROM dbmessage")
    suspend fun deleteAll()
}
