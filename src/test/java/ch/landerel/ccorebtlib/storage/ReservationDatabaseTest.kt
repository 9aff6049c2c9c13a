/*
 * Runs the library's reservation storage under Robolectric, with a fresh database per test.
 * Reservations go in through insertOrUpdateReservation and move through startReservation and
 * endReservation. The tests then read them back through queryPendingReservations and, for fields
 * the pending list does not reveal, through the DAO. The tests cover which reservation stays last
 * used, the state reported for a started one, and that an older index does not overwrite a newer
 * one.
 */
package ch.landerel.ccorebtlib.storage

import android.app.Application
import ch.landerel.ccorebtlib.entities.AppKey
import ch.landerel.ccorebtlib.entities.Reservation
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier
import ch.landerel.ccorebtlib.networking.responseEntities.NetworkReservation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The reservations of the library's Room database: the last started one stays visible after it ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationDatabaseTest {

    private lateinit var database: DatabaseHandler
    /**
     * The `!!` makes setup fail at once if either factory returns null for these inputs.
     */
    private val user = User.create("00112233445566778899aabbccddeeff", AppKey.create("t-KEY")!!)!!
    private val car = CarIdentifier(12, 345)

    @Before
    fun openDatabase() {
        // A fresh database for this test's application (the library keeps one per process).
        CAppLibDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        database = DatabaseHandler(RuntimeEnvironment.getApplication())
    }

    /**
     * Start is one hour ago and end is hoursFromNow hours ahead. For -1 both are about one hour
     * ago, so the reservation is already over. The 0 is the index that the last test reads back.
     */
    private fun reservation(id: Int, hoursFromNow: Int) = NetworkReservation(
        id, 0, Date(System.currentTimeMillis() - 3600_000L),
        Date(System.currentTimeMillis() + hoursFromNow * 3600_000L), NetworkReservation.State.CREATED
    )

    @Test
    fun startedReservationStaysLastUsedAlone() {
        // All three share one car and user, so only their ids and end times differ.
        database.insertOrUpdateReservation(reservation(1, 2), car, "org12car345", user)
        database.insertOrUpdateReservation(reservation(2, 3), car, "org12car345", user)
        database.insertOrUpdateReservation(reservation(3, -1), car, "org12car345", user) // already over

        // Starting 2 after 1 moves last-used from 1 to 2. Ending both afterwards does not move it
        // back.
        database.startReservation(1)
        database.startReservation(2)
        database.endReservation(1)
        database.endReservation(2)

        val pending = database.queryPendingReservations()!!
        // 1 has ended and is no longer last used, and 3 is over, so only 2, still marked last
        // used, remains pending.
        assertEquals(listOf(2), pending.map { it.identifier })
        assertTrue(pending[0].isLastUsed && pending[0].userEndReservation)
        // The DAO read runs inside runBlocking, so the test waits for its result.
        val first = runBlocking { database.database.reservationDao().getReservation(1)!! }
        assertFalse(first.isLastUsed)
        // Clearing last-used keeps the record that 1 was started.
        assertTrue(first.userStartReservation)
    }

    @Test
    fun startedReservationReportsItsStartedState() {
        database.insertOrUpdateReservation(reservation(1, 2), car, "org12car345", user)
        database.startReservation(1)

        val started = Reservation(database.queryPendingReservations()!!.single())
        // With no further input after starting, the wrapped reservation reports
        // STARTED_OUT_OF_RANGE.
        assertEquals(Reservation.State.STARTED_OUT_OF_RANGE, started.state)
    }

    @Test
    fun olderUpdateLeavesTheNewerReservationStored() {
        val start = Date(System.currentTimeMillis() - 3600_000L)
        val end = Date(System.currentTimeMillis() + 3 * 3600_000L)
        database.insertOrUpdateReservation(NetworkReservation(1, 2, start, end, NetworkReservation.State.CREATED), car, "org12car345", user)
        // Same id with index 1 against the stored 2 and an end one hour earlier. Both asserts show
        // this update was ignored.
        database.insertOrUpdateReservation(NetworkReservation(1, 1, start, Date(end.time - 3600_000L), NetworkReservation.State.CREATED), car, "org12car345", user)

        val stored = runBlocking { database.database.reservationDao().getReservation(1)!! }
        assertEquals(2, stored.index)
        assertEquals(end, stored.endDate)
    }
}
