/*
 * Checks how a Connection pulls a user's reservations from the faked cloud into the library
 * returned by CLib.Companion.getInstance. Each test seeds reservations through ccom, connects with
 * the test app key and a user id, then polls with await until the library or the requests recorded
 * by the fake backend reach the expected point before asserting. The second test resets the holder
 * behind getInstance between two users, so the second connect gets a new library over the same
 * device context. The third test counts message reads to bound how often a denied read is
 * repeated.
 */
package de.alrilor.devices.external.landerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ch.landerel.ccorebtlib.CLib;
import ch.landerel.ccorebtlib.entities.Reservation;
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier;

import de.alrilor.devices.common.ConnectionState;

import de.torralix.fleetbutler.backend.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationSyncTest extends LanderelTestBase {

    @Test
    public void loadsTheBookingsReservationFromTheCloudIntoTheLibrary() throws Exception {
        // The reservation window runs from one hour before now (3600_000 ms) to two hours after
        // now (7200_000 ms), so it is current for the whole test.
        long now = System.currentTimeMillis();
        ccom.addReservation(USER_ID, 4711, 12, 345, "org12car345", new Date(now - 3600_000L),
                new Date(now + 7200_000L), new byte[]{0x5B, 1, 2, 3}, 0);
        // Filled by the overridden callback in the order the Connection reports states, which the
        // last assertion compares exactly.
        List<ConnectionState> states = new ArrayList<>();
        Connection connection = new Connection(APP_KEY, USER_ID, "4711") {
            @Override
            public void log(String message) {
            }

            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }
        };

        // With true, the recorded states stop at PENDING, as asserted below; VehicleBoxTest
        // connects with false and waits for CONNECTED.
        connection.connect(context, true);
        CLib lib = CLib.Companion.getInstance(context);
        // Reservations arrive asynchronously, so the test waits until the library holds at least
        // one before reading index 0.
        await(() -> !lib.getReservations().isEmpty());

        Reservation reservation = lib.getReservations().get(0);
        assertEquals(4711, reservation.getIdentifier());
        assertEquals(new CarIdentifier(12, 345), reservation.getCarIdentifier());
        // No FakeCarBox is created in this test, and the booked car is expected to be ready but
        // out of range.
        assertEquals(Reservation.State.READY_OUT_OF_RANGE, reservation.getState());
        assertEquals(CLib.ServiceState.ACTIVE, lib.getServiceState());
        // At least one request to the messages path must have carried a bearer token in its
        // Authorization header.
        assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/capp/v1/messages")
                && r.header("Authorization").startsWith("Bearer ")));
        // The comparison is exact, so any extra, missing or reordered state callback fails the
        // test.
        assertEquals(List.of(ConnectionState.INITIALIZING, ConnectionState.PENDING), states);
    }

    @Test
    public void aNewUserOnTheDeviceDoesNotGetTheFormerUsersReservations() throws Exception {
        // A second user with its own app key registered in ccom, and a reservation 4712 for
        // another car in the same time window.
        String formerUser = "ffeeddccbbaa99887766554433221100";
        ccom.addAppKey("APPKEY123", formerUser);
        long now = System.currentTimeMillis();
        ccom.addReservation(formerUser, 4712, 12, 346, "org12car346", new Date(now - 3600_000L),
                new Date(now + 7200_000L), new byte[]{0x5B, 1, 2, 3}, 0);
        ccom.addReservation(USER_ID, 4711, 12, 345, "org12car345", new Date(now - 3600_000L),
                new Date(now + 7200_000L), new byte[]{0x5B, 1, 2, 3}, 0);
        // The former user connects first and fills the library with 4712.
        new Connection(APP_KEY, formerUser, "4712") {
            @Override
            public void log(String message) {
            }
        }.connect(context, true);
        CLib formerLib = CLib.Companion.getInstance(context);
        await(() -> !formerLib.getReservations().isEmpty());

        // The app starts again with another user: a new library, the device's stored data.
        resetHolder(CLib.Companion, CLib.class);
        new Connection(APP_KEY, USER_ID, "4711") {
            @Override
            public void log(String message) {
            }
        }.connect(context, true);
        CLib lib = CLib.Companion.getInstance(context);
        // Waiting only for 4711 would not exclude 4712; the exact-list assertion that follows is
        // what checks that the former user's reservation is gone.
        await(() -> lib.getReservations().stream().anyMatch(r -> r.getIdentifier() == 4711));

        assertEquals(List.of(4711), lib.getReservations().stream().map(Reservation::getIdentifier).collect(Collectors.toList()));
    }

    @Test
    public void aReadTheCloudKeepsDenyingIsSentAgainOnlyOnceWithANewToken() throws Exception {
        // The account is revoked: the cloud still hands out tokens but denies every read.
        backend.route("GET /capp/v1/messages", r -> FakeBackend.Reply.error(401, "Access revoked."));
        // Every GET on the messages path answers 401, so each read fails however many tokens are
        // fetched.
        new Connection(APP_KEY, USER_ID, "4711") {
            @Override
            public void log(String message) {
            }
        }.connect(context, true);
        // The first read plus the single repeat with a new token.
        await(() -> messageReads() >= 2);
        // A one-second window to catch a third read; the wait ends early if one appears, otherwise
        // when the window passes.
        long until = System.currentTimeMillis() + 1000;
        await(() -> messageReads() > 2 || System.currentTimeMillis() > until);

        // Exactly two: a third read would mean the denial is retried more than once.
        assertEquals(2, messageReads());
    }

    /**
     * Counts recorded requests on the messages path of any method, while holding the lock of
     * backend.received so the stream does not run while the list is being changed under that same
     * lock.
     */
    private long messageReads() {
        synchronized (backend.received) {
            return backend.received.stream().filter(r -> r.path.equals("/capp/v1/messages")).count();
        }
    }
}
