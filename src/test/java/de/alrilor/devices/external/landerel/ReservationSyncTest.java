package de.alrilor.devices.external.landerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ch.landerel.ccorebtlib.CLib;
import ch.landerel.ccorebtlib.entities.Reservation;
import ch.landerel.ccorebtlib.entities.internal.CarIdentifier;

import de.alrilor.devices.common.ConnectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationSyncTest extends LanderelTestBase {

    @Test
    public void loadsTheBookingsReservationFromTheCloudIntoTheLibrary() throws Exception {
        long now = System.currentTimeMillis();
        ccom.addReservation(USER_ID, 4711, 12, 345, "org12car345", new Date(now - 3600_000L),
                new Date(now + 7200_000L), new byte[]{0x5B, 1, 2, 3}, 0);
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

        connection.connect(context, true);
        CLib lib = CLib.Companion.getInstance(context);
        await(() -> !lib.getReservations().isEmpty());

        Reservation reservation = lib.getReservations().get(0);
        assertEquals(4711, reservation.getIdentifier());
        assertEquals(new CarIdentifier(12, 345), reservation.getCarIdentifier());
        assertEquals(Reservation.State.READY_OUT_OF_RANGE, reservation.getState());
        assertEquals(CLib.ServiceState.ACTIVE, lib.getServiceState());
        assertTrue(backend.received.stream().anyMatch(r -> r.path.equals("/capp/v1/messages")
                && r.header("Authorization").startsWith("Bearer ")));
        assertEquals(List.of(ConnectionState.INITIALIZING, ConnectionState.PENDING), states);
    }
}
