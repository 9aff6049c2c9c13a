/*
 * Room access to the dbservicejob table. Jobs are written by primary key, fetched by identifier or
 * lowest identifier, and listed while their removal time lies after a given moment, then deleted
 * once it has passed or all at once.
 */
package ch.landerel.ccorebtlib.storage.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import ch.landerel.ccorebtlib.storage.entities.DBServiceJob

import java.util.Date

@Dao
internal interface ServiceJobDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServiceJob(serviceJob: DBServiceJob)

    @Update
    suspend fun updateServiceJob(serviceJob: DBServiceJob)

    @Query("SELECT * from dbservicejob WHERE removal > :after")
    suspend fun queryPendingServiceJobs(after: Date): List<DBServiceJob>

    @Query("SELECT * from dbservicejob WHERE identifier = :id")
    suspend fun getServiceJob(id: Int): DBServiceJob?

    @Query("DELETE FROM dbservicejob WHERE removal < :after")
    suspend fun removePastDueServiceJobs(after: Date)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM dbservicejob ORDER BY identifier ASC LIMIT 1")
    suspend fun getLowestServiceJob(): DBServiceJob?

    @Query("DELETE FROM dbservicejob")
    suspend fun deleteAll()

}
