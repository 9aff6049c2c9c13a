/*
 * Drives a faked BLE car box through a Connection in the same way the app does. Setup books a
 * current reservation for car 12/345, creates a FakeCarBox with the same ids, connects, and waits
 * until the CONNECTED state is reported. The state, status and error callbacks append to lists
 * that the tests read, and lastLock walks the status updates backwards to find the newest
 * central-lock value. The remaining tests check a read timeout from a muted box and how the
 * scanned Car behaves in sets, in sorting and in proximity updates.
 */
package de.alrilor.devices.external.landerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ch.landerel.ccorebtlib.CLib;
import ch.landerel.ccorebtlib.FakeCarBox;
import ch.landerel.ccorebtlib.entities.Car;

import de.alrilor.devices.common.BleErrorReason;
import de.alrilor.devices.common.ConnectionState;
import de.alrilor.devices.external.landerel.states.LockedUnlocked;
import de.alrilor.devices.external.landerel.states.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The booking's box, found by scan and driven over BLE through the Connection as the app drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VehicleBoxTest extends LanderelTestBase {

    /**
     * The three lists are filled only by the overridden callbacks; JUnit creates a new test
     * instance for each test, so every test starts with empty lists.
     */
    private final List<ConnectionState> states = new ArrayList<>();
    private final List<Status> updates = new ArrayList<>();
    private final List<BleErrorReason> errors = new ArrayList<>();
    private FakeCarBox box;
    private Connection connection;

    @Before
    public void bookTheCar() throws Exception {
        long now = System.currentTimeMillis();
        ccom.addReservation(USER_ID, 4711, 12, 345, "org12car345", new Date(now - 3600_000L),
                new Date(now + 7200_000L), new byte[]{0x5B, 1, 2, 3}, 0);
        // Ids 12 and 345 match the reservation's car, which makes this box the one for the
        // booking.
        box = new FakeCarBox("00:11:22:33:44:55", "CCoreBT", 12, 345);
        connection = new Connection(APP_KEY, USER_ID, "4711") {
            @Override
            public void log(String message) {
            }

            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            protected void onStatusUpdate(Status status) {
                updates.add(status);
            }

            @Override
            protected void onBleError(BleErrorReason reason) {
                errors.add(reason);
            }
        };
        // With false, the connection is expected to go on to CONNECTED rather than stop at
        // PENDING, and setup waits for that.
        connection.connect(context, false);
        await(() -> states.contains(ConnectionState.CONNECTED));
    }

    /**
     * Returns the centralLock of the newest update that carries one, since updates may leave it
     * null, or null when no update has one yet.
     */
    private LockedUnlocked lastLock() {
        for (int i = updates.size() - 1; i >= 0; i--) {
            if (updates.get(i).centralLock != null) return updates.get(i).centralLock;
        }
        return null;
    }

    @Test
    public void unlocksAndLocksTheBoxOfTheBooking() throws Exception {
        assertTrue(states.contains(ConnectionState.CONNECTED));

        connection.unlock(context);
        // Unlock is confirmed by a status update and not by the call returning; only then are the
        // box's login and link checked.
        await(() -> lastLock() == LockedUnlocked.UNLOCKED);
        assertTrue(box.getLoggedIn());
        assertTrue(box.isConnected());

        connection.lock(context, false);
        await(() -> lastLock() == LockedUnlocked.LOCKED);
        // After locking, the box is logged out again, and no BLE error was reported during the
        // whole cycle.
        assertFalse(box.getLoggedIn());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aStateReadTheBoxNeverAnswersFailsWithATimeout() throws Exception {
        // A muted box never answers, so the state read can only end through its timeout.
        box.setMute(true);
        // A one-element array so the anonymous listener can hand the message back to the test.
        String[] failure = new String[1];
        connection.requestVehicleState(new ReadStatusListener() {
            @Override
            public void onReadStatusSuccess(Status status) {
            }

            @Override
            public void onReadStatusFailure(String error) {
                failure[0] = error;
            }
        });
        await(() -> failure[0] != null);

        // The failure text must match exactly, including its leading mark and the reason TIMEOUT.
        assertEquals("❗Reading vehicle state failed: TIMEOUT", failure[0]);
    }

    @Test
    public void theFoundCarStaysInASetAfterItsNameChanges() {
        // Index 0 is the box scanned during setup.
        Car car = CLib.Companion.getInstance(context).getNearbyCars().get(0);
        Set<Car> cars = new HashSet<>(List.of(car));

        // Renaming a car after it is in the HashSet must not change its hash or equality, or
        // contains would miss it.
        car.setName("Renamed");

        assertTrue(cars.contains(car));
    }

    @Test
    public void carsWithOtherIdsSortAlikeWhateverTheirFirstOrder() {
        Car found = CLib.Companion.getInstance(context).getNearbyCars().get(0);
        // A car whose ids are not read yet.
        Car unread = new Car("00:11:22:33:44:66", "CCoreBT");
        List<Car> sorted = new ArrayList<>(List.of(found, unread));
        List<Car> sortedReversed = new ArrayList<>(List.of(unread, found));

        // Both input orders must sort to the same list, so compareTo has to give a consistent
        // answer when one car has no ids.
        Collections.sort(sorted);
        Collections.sort(sortedReversed);

        assertEquals(sorted, sortedReversed);
    }

    @Test
    public void theSameSignalReadAgainLeavesTheProximityAlone() {
        Car car = CLib.Companion.getInstance(context).getNearbyCars().get(0);
        // The first reading sets the value; after that, the same signal must not be reported as a
        // change.
        car.updateProximity$app(-60);
        // Readings for a second: the clock ticks between some reading and its averaging.
        long until = System.currentTimeMillis() + 1000;
        // Repeats for a full second so that some readings fall on a clock tick between being read
        // and being averaged.
        while (System.currentTimeMillis() < until) {
            assertFalse(car.updateProximity$app(-60));
        }
    }
}
