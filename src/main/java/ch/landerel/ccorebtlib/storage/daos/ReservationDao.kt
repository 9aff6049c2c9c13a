/*
 * Room access to the dbreservation table. Reservations are written by primary key, fetched singly
 * or all but one, and listed by start date while their end lies after a given time. They are
 * deleted singly, all at once, or once they have ended.
 */
package ch.landerel.ccorebtlib.storage.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import ch.landerel.ccorebtlib.storage.entities.DBReservation

import java.util.Date

@Dao
internal interface ReservationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReservation(reservation: DBReservation)

    @Update
    suspend fun updateReservation(reservation: DBReservation)

    /**
     * Earliest start comes first, and a reservation ending exactly at after is excluded.
     */
    @Query("SELECT * from dbreservation WHERE endDate > :after ORDER BY startDate ASC")
    suspend fun queryPendingReservations(after: Date): List<DBReservation>

    /**
     * Passing an identifier that is absent from the table returns every row.
     */
    @Query("SELECT * from dbreservation WHERE identifier != :exceptId")
    suspend fun queryReservations(exceptId: Int): List<DBReservation>

    @Query("SELECT * from dbreservation WHERE identifier = :id")
    suspend fun getReservation(id: Int): DBReservation?

    @Query("DELETE FROM dbreservation WHERE endDate < :after ")
    suspend fun deletePastDueMessages(after: Date)

    @Query("DELETE FROM dbreservation WHERE identifier = :identifier ")
    suspend fun deleteReservation(identifier: Int)

    @Query("DELETE FROM dbreservation")
    suspend fun deleteAll()

}
