/*
 * Runs the workers the app schedules through WorkManager against FakeBackend routes, and checks
 * what reached the server. Before each test it signs in through Api, gives the active network
 * validated internet, and initialises WorkManager by hand on the main looper's clock, then deletes
 * work left over from earlier tests. Each test schedules work through the app's helpers. runWork
 * then advances the main looper until the work tagged with the worker's class name has ended or
 * been re-enqueued after an attempt. The assertions then read what BackgroundWorkRoutes or
 * BookingRoutes recorded, or the notifications posted.
 */
package de.torralix.fleetbutler.workers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import de.torralix.fleetbutler.backend.BackgroundWorkRoutes;
import de.torralix.fleetbutler.backend.BookingRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.VehicleConnectionHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.BackendTestBase;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.EnumForceReturnReason;
import de.torralix.fleetbutler_sdk.models.SignInResponse;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The workers the app enqueues, run by WorkManager against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest extends BackendTestBase {
    /**
     * Records what each worker sent, keyed by booking or car id, for the assertions to read.
     */
    private BackgroundWorkRoutes routes;

    @Before
    public void signInWithNetwork() throws Exception {
        routes = BackgroundWorkRoutes.install(backend);
        // await turns the main looper until sign-in's callback has finished, so the session is in
        // place before any worker runs.
        await((Callback<SignInResponse> cb) -> Api.getInstance().signIn(context, new Api.ParamsForSignInBuilder()
                .setEmail(FakeBackend.DEMO_EMAIL).setPassword(FakeBackend.DEMO_PASSWORD), cb));
        // The network the workers wait for: connected and validated.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Gives the active network internet and validated capabilities, so that
        // network-constrained work is allowed to run.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // In the app the merged manifest's startup provider initialises WorkManager; Robolectric does not run it.
        WorkManagerImpl.setDelegate(null);
        // Its clock is the host's (the looper's), so that idling the main looper lets initial delays pass.
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName())
                .setClock(SystemClock::elapsedRealtime).build());
        // Its database outlives a test: drop the work of earlier tests.
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        // Cancelling first turns all old work into finished work, which pruneWork then deletes, so
        // getWorkInfosByTag sees only this test's work.
        WorkManager.getInstance(context).pruneWork().getResult().get();
    }

    /** Runs the main looper (the 2 s initial delays) until the first run of the worker's work is over. */
    private WorkInfo runWork(Class<?> worker) throws Exception {
        // Polls for up to 15 s of real time. Each round moves the looper clock on by 500 ms, which
        // WorkManager's clock follows, then sleeps 20 ms to let the worker threads progress.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(worker.getName()).get();
            // Work counts as done once every info for the tag is SUCCEEDED, FAILED or CANCELLED,
            // or is ENQUEUED again after at least one run, which is a retry. Only the first info
            // is returned.
            if (!infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished()
                    || info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0)) return infos.get(0);
        }
        // Raised when the 15 s run out before that point.
        throw new AssertionError(worker.getSimpleName() + " did not run");
    }

    @Test
    public void aConnectionHelperReplaysTheCarStateItHolds() throws Exception {
        // Booking 11 for car 7 holds a car_state in which central_lock is locked.
        Booking booking = Booking.fromJSON("{\"id\":11,\"car\":{\"id\":7},\"car_state\":{\"central_lock\":\"locked\"},"
                + "\"device_data\":{\"axa_lock\":{\"module_id\":\"M1\",\"secret\":\"0A1CCE56C330A4A152F6E6BB\"}}}");
        // Schedules the ReplayCarStateWorker with the replay secret and no further argument.
        VehicleConnectionHelper.getInstance(context, booking).genericReplayState(booking.id, booking.car, "replay-secret", null);

        assertEquals(WorkInfo.State.SUCCEEDED, runWork(ReplayCarStateWorker.class).getState());
        // replays is keyed by car id. The first entry for car 7 holds the sent form fields, with
        // each car_state key flattened into state[key].
        Map<String, String> replay = routes.replays.get(7).get(0);
        assertEquals("11", replay.get("booking_id"));
        assertEquals("generic_update", replay.get("reason"));
        assertEquals("replay-secret", replay.get("replay_secret"));
        assertEquals("locked", replay.get("state[central_lock]"));
    }

    @Test
    public void aForcedEndSendsItsReasonAndDescription() throws Exception {
        // The reason is passed as its index in the printed list, and the worker must send it back
        // as the wire value wrong_location.
        int wrongLocation = PrintHelper.getIndexForForceReturnReasonEnum(context, EnumForceReturnReason.WRONG_LOCATION);
        File photo = new File(context.getFilesDir(), "force-return.jpg");
        // A three-byte photo in the app's files directory, compared byte for byte with what the
        // backend received for booking 11.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        BookingHelper.scheduleSendForceReturnReason(context, 11, wrongLocation, photo.getPath(), "The station was closed", null);

        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SendForceReturnReasonWorker.class).getState());
        assertEquals("wrong_location", routes.forceReturnReasons.get(11).get("reason"));
        assertEquals("The station was closed", routes.forceReturnReasons.get(11).get("description"));
        assertArrayEquals(new byte[] {1, 2, 3}, routes.forceReturnPhotos.get(11));
    }

    @Test
    public void aRatingAndAParkingHintReachTheBooking() throws Exception {
        // Booking 11 gets a vehicle rating of 4, a usage rating of 5 and feedback text. Both jobs
        // are enqueued before either one runs.
        BookingHelper.scheduleRateBooking(context, 11, 4, 5, "Clean car");
        BookingHelper.scheduleSendingParkingHint(context, 11, "Level 2, bay 14");

        assertEquals(WorkInfo.State.SUCCEEDED, runWork(RateBookingWorker.class).getState());
        // Each worker class is run in turn, since runWork waits on one tag at a time.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SendParkingHintWorker.class).getState());
        assertEquals("4", routes.ratings.get(11).get("vehicle_rating"));
        assertEquals("5", routes.ratings.get(11).get("usage_rating"));
        assertEquals("Clean car", routes.ratings.get(11).get("feedback"));
        assertEquals("Level 2, bay 14", routes.parkingHints.get(11).get("parking_hint"));
    }

    @Test
    public void aWorkerWhoseCallFailsIsRetried() throws Exception {
        // With the backend stopped, every request the worker sends fails.
        backend.stop();
        BookingHelper.scheduleRateBooking(context, 11, 4, null, null);

        // runWork returns once the work is ENQUEUED again, so the worker asked for a retry rather
        // than ending as FAILED.
        WorkInfo info = runWork(RateBookingWorker.class);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(1, info.getRunAttemptCount());
        // Nothing reached the ratings store.
        assertTrue(routes.ratings.isEmpty());
    }

    @Test
    public void aFinishingBookingRemindsUntilTheServerHasFinishedIt() throws Exception {
        BookingRoutes bookings = BookingRoutes.install(backend);
        Map<String, Object> car = bookings.addCar("Demo car", "B-DC 100");
        Object userId = backend.users.keySet().iterator().next();
        synchronized (bookings) {
            // On the server, 31 and 33 are still running and 32 has already finished.
            bookings.bookings.put(31, FakeBackend.map("id", 31, "car_id", car.get("id"), "car", car, "user_id", userId, "state", "running"));
            bookings.bookings.put(32, FakeBackend.map("id", 32, "car_id", car.get("id"), "car", car, "user_id", userId, "state", "finished"));
            bookings.bookings.put(33, FakeBackend.map("id", 33, "car_id", car.get("id"), "car", car, "user_id", userId, "state", "running"));
        }
        // Each booking is marked as finishing locally and gets its own status-check worker.
        for (int id : new int[]{31, 32, 33}) {
            BookingHelper.setIsFinishingBookingState(context, id);
            BookingHelper.scheduleBookingStatusCheckWorker(context, id);
        }
        // Both enqueued (WorkManager's queue runs in order) before the 15 minutes pass.
        WorkManager.getInstance(context).getWorkInfosByTag(BookingStateCheckerWorker.class.getName()).get();
        // Moves the looper clock on by 15 minutes so the checkers' initial delay has passed before
        // runWork polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));

        // The returned state is ignored; the outcome is read from the notifications and the
        // finishing flags.
        runWork(BookingStateCheckerWorker.class);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // For a booking that is still running, a reminder is posted under the booking's id and the
        // finishing flag is kept.
        assertNotNull(shadowOf(notifications).getNotification(31));
        assertTrue(BookingHelper.isFinishing(context, 31));
        // For a booking the server has finished, no reminder is posted and the flag is cleared.
        assertNull(shadowOf(notifications).getNotification(32));
        assertFalse(BookingHelper.isFinishing(context, 32));
        // Each reminder opens its own booking.
        for (int id : new int[]{31, 33}) {
            // Notification ids equal booking ids, so each reminder is found by its booking's id.
            PendingIntent tap = shadowOf(notifications).getNotification(id).contentIntent;
            // The tap's saved intent carries booking_id as a string extra.
            assertEquals(Integer.toString(id), shadowOf(tap).getSavedIntent().getStringExtra("booking_id"));
        }
    }
}
