/*
 * Robolectric tests that drive the app's booking screens through a whole trip. They cover the
 * start (slider, PIN gate, entered mileage, Bluetooth-only lock), lock and unlock on the way,
 * token renewal, and the end (parking spot, rating, forced end with a reason), plus drivers' logs
 * and onboard cards. Before each test the booking and trip routes are installed on the inherited
 * backend, one car is added and WorkManager is initialised afresh. Screens opened through open()
 * and services started through startService() are recorded, so the teardown can close them and
 * reset the static state the app and WorkManager keep. Most tests assert twice: once on the
 * backend's booking maps and once on what the app's view models or views show.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.ncorti.slidetoact.SlideToActView;

import de.alrilor.devices.ble.axa.FakeAxaLock;
import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.BookingRoutes;
import de.torralix.fleetbutler.backend.DamageRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.backend.FakeDemoBox;
import de.torralix.fleetbutler.backend.TripRoutes;
import de.torralix.fleetbutler.fragments.BookingStartedStepFragment;
import de.torralix.fleetbutler.helper.BookingHelper;
import de.torralix.fleetbutler.helper.OnBoardCardsHelper;
import de.torralix.fleetbutler.helper.VehicleConnectionHelper;
import de.torralix.fleetbutler.models.BookingStartStep;
import de.torralix.fleetbutler.models.EnumBookingStartStepStatus;
import de.torralix.fleetbutler.models.EnumBookingStartStepType;
import de.torralix.fleetbutler.ui.NoDragRatingBar;
import de.torralix.fleetbutler.workers.RateBookingWorker;
import de.torralix.fleetbutler.workers.SendForceReturnReasonWorker;
import de.torralix.fleetbutler.workers.SendParkingHintWorker;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.EnumBookingState;
import de.torralix.fleetbutler_sdk.models.EnumLockState;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.inverscontrol.BluetoothConnectService;
import de.torralix.inverscontrol.BluetoothLeService;
import de.torralix.inverscontrol.BluetoothScanService;
import de.torralix.inverscontrol.FakeCloudBoxx;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** A booking's trip against the backend stand-in (a demo car): start and unlock, on the way, end. */
@RunWith(RobolectricTestRunner.class)
public class TripTest extends SignedInTestBase {
    /**
     * Booking routes on the inherited backend; the trip routes are built on top of them, so these
     * must be installed first.
     */
    private BookingRoutes bookings;
    private TripRoutes trip;
    /**
     * The car every booking in a test is added for; some tests change its entries (vehicle type,
     * fuel type, card slots) before adding a booking.
     */
    private Map<String, Object> car;
    /**
     * Controllers of the screens opened through open() or added by hand. Only these are closed in
     * the teardown, in reverse order, so the screen opened last closes first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Controllers of the services that startService() created; the teardown destroys each of them.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void addCar() throws Exception {
        bookings = BookingRoutes.install(backend);
        trip = TripRoutes.install(backend, bookings);
        car = bookings.addCar("Demo car", "B-DC 100");
        // The end schedules its parking hint and force-return reason; the app's startup provider sets WorkManager up.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
        // Pending work is cancelled and the call waits on its result, so scheduled() only sees
        // work queued by this test.
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
    }

    @After
    public void stopBoxes() throws Exception {
        // The screens close as the app closes them (their helpers unregistered, watchdogs cancelled).
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        // The box's services are the system's: they end with the test, their receivers unregistered.
        for (ServiceController<?> service : services) service.destroy();
        // Booking ids start anew with each backend: drop this test's connection helper (the app keeps one per booking id).
        VehicleConnectionHelper.getInstance(context, null);
        // The offline bookings' "changed just now" mark is static: a dashboard in the next test would take them as fresh.
        BookingHelper.clearOfflineBookings(context);
        trip.shutdown();
        // WorkManager keeps its instance in a static field: a later test starts its own.
        java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * The backend map is turned into JSON and parsed with Booking.fromJSON. The screen therefore
     * gets the SDK model exactly as the app's own parser builds it, carried under the
     * ARGUMENT_BOOKING extra.
     */
    private Intent withBooking(Class<?> screen, Map<String, Object> booking) {
        return new Intent(context, screen).putExtra("ARGUMENT_BOOKING", Booking.fromJSON(FakeBackend.toJson(booking)));
    }

    private <T extends Activity> T open(Class<T> screen, Map<String, Object> booking) {
        return open(screen, withBooking(screen, booking));
    }

    /**
     * setup() takes the activity through create, start, resume and making it visible. The
     * controller is then recorded so the teardown can close it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Reads the backend's view of the lock from the booking's nested car_state map. It fails with
     * a NullPointerException if the booking has no car_state.
     */
    private static String lock(Map<String, Object> booking) {
        return (String) ((Map<?, ?>) booking.get("car_state")).get("central_lock");
    }

    /**
     * Reads the app's view of the lock, as opposed to the backend's, from the connection helper
     * singleton for the current booking.
     */
    private static EnumLockState appSeesLock() {
        return VehicleConnectionHelper.getInstance().getCarState().centralLock;
    }

    /** Runs the main looper with its clock (animations, delays) until the condition holds (40 s of it at most). */
    private static void advanceUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Each round moves the main looper's clock by 100 ms and sleeps 5 ms of real time, so work
        // on other threads can post back. The cap is 400 rounds: 400 × 100 ms is the 40 s of
        // looper time. If the condition still fails after the last round, the assert fails with
        // its message.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void slide(Activity screen, int slider) {
        // The slide gesture is skipped: the listener is called as if the slide animation had just
        // finished. This throws if the view has no listener set.
        SlideToActView view = screen.findViewById(slider);
        view.getOnSlideToActAnimationEventListener().onSlideCompleteAnimationEnded(view);
    }

    @Test
    public void slidingToStartOpensTheDemoCarThroughTheBackend() throws Exception {
        // The damage routes are installed so the details screen can fetch the car's damage
        // protocol, which the steps intent is later checked to carry.
        DamageRoutes.install(backend);
        Map<String, Object> booking = trip.addBooking(car, "not_yet_started");
        FakeDemoBox box = trip.demo(booking, "2468");
        BookingDetailsActivity screen = open(BookingDetailsActivity.class, booking);
        // The test waits until the details screen has subscribed to the demo box before sliding,
        // so the unlock after the start has a subscriber to reach.
        waitFor(() -> box.subscriberCount() == 1);

        slide(screen, R.id.start_booking_slider);
        // The start is checked three ways: the backend's booking state, the lock as the app sees
        // it, and the state in the details screen's view model.
        waitFor(() -> "running".equals(booking.get("state")));
        waitFor(() -> appSeesLock() == EnumLockState.UNLOCKED);
        waitFor(() -> screen.getViewModel().getBookingData().getValue().getData().state == EnumBookingState.RUNNING);
        // The running booking offers the lock and unlock on the way; the overlay's "next" leads to the steps after the start.
        waitFor(() -> screen.findViewById(R.id.intermediate_actions_layout).getVisibility() == View.VISIBLE);
        View next = screen.findViewById(R.id.connection_log_done_button);
        // advanceUntil is used rather than waitFor because the button is shown on the main
        // looper's clock, which only moves when it is idled.
        advanceUntil(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can take it.
        advanceUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent steps = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingStartedStepsActivity.class.getName(), steps.getComponent().getClassName());
        // with the car's damage protocol, as the details screen fetched it
        assertTrue(steps.hasExtra(BookingStartedStepsActivity.ARGUMENT_DAMAGE_PROTOCOL) && steps.getParcelableExtra(BookingStartedStepsActivity.ARGUMENT_DAMAGE_PROTOCOL) != null);
    }

    @Test
    public void withPinSecurityTheSlideStartsNothingUntilThePinIsEntered() throws Exception {
        // The first team on the backend is copied with only its id and name, and a features map
        // that enables PIN security. That copy becomes the app's selected team.
        Map<String, Object> team = backend.teams.values().iterator().next();
        Api.getInstance().setSelectedTeam(context, Team.fromJSON(FakeBackend.toJson(FakeBackend.map("id", team.get("id"),
                "name", team.get("name"), "features", FakeBackend.map("enable_pin_security", true)))));
        Map<String, Object> booking = trip.addBooking(car, "not_yet_started");
        trip.demo(booking, "2468");
        BookingDetailsActivity screen = open(BookingDetailsActivity.class, booking);
        settle();

        slide(screen, R.id.start_booking_slider);
        settle();
        // The booking is still not started on the backend: with PIN security on, the slide alone
        // does nothing.
        assertEquals("not_yet_started", booking.get("state"));
        screen.findViewById(R.id.enter_pin_button).performClick();
        Intent pin = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserPinActivity.class.getName(), pin.getComponent().getClassName());
        // The default passed is false, so a missing extra fails this check just as a false one
        // would.
        assertTrue(pin.getBooleanExtra("ARGUMENT_PIN_ENTRY_MODE", false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCarWithoutHardwareStartsWithTheMileageTheDriverEnters() throws Exception {
        // A booking for a car without hardware that needs the driver's mileage for pricing is
        // started from the action button rather than the slider.
        Map<String, Object> booking = trip.addBooking(car, "not_yet_started");
        ((Map<String, Object>) booking.get("device_data")).putAll(FakeBackend.map("user_interaction_mode", "booking",
                "supports_remote_unlock", true, "no_hardware", FakeBackend.map("driver_mileage_report_required", true,
                        "driver_mileage_report_purpose", "pricing")));
        BookingDetailsActivity screen = open(BookingDetailsActivity.class, booking);
        screen.findViewById(R.id.booking_action_button).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        // The mileage screen is built straight from the intent the details screen started, without
        // being recorded in screens.
        StartBookingActivity mileage = Robolectric.buildActivity(StartBookingActivity.class, ask).setup().get();
        assertFalse(mileage.findViewById(R.id.action_button).isEnabled()); // nothing entered yet

        ((EditText) mileage.findViewById(R.id.current_mileage_input)).setText("12500");
        mileage.findViewById(R.id.action_button).performClick();
        assertTrue(mileage.isFinishing());
        // Robolectric does not pass results between activities itself. The mileage screen's result
        // code and intent are handed to the details screen by hand.
        shadowOf(screen).receiveResult(ask, shadowOf(mileage).getResultCode(), shadowOf(mileage).getResultIntent());
        waitFor(() -> booking.get("start_mileage") != null);
        assertEquals("running", booking.get("state"));
        // The backend stores the mileage as a Float: 12500f boxes to a Float, and a Double of the
        // same value would not be equal.
        assertEquals(12500f, booking.get("start_mileage"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLockReachedOnlyOverBluetoothIsStartedAndUnlockedOnItsProgressScreen() throws Exception {
        bluetoothAndLocationOn();
        FakeAxaLock lock = new FakeAxaLock("00:11:22:33:55:01", "0A1CCE56C330A4A152F6E6BB");
        Map<String, Object> booking = trip.addBooking(car, "not_yet_started");
        ((Map<String, Object>) booking.get("device_data")).putAll(FakeBackend.map("supports_ble_connection", true,
                "supports_client_lock", true, "supports_remote_lock", false, "supports_client_unlock", true, "supports_remote_unlock", false,
                "axa_lock", FakeBackend.map("module_id", "c0ffee", "secret", "0A1CCE56C330A4A152F6E6BB")));
        BookingDetailsActivity screen = open(BookingDetailsActivity.class, booking);

        slide(screen, R.id.start_booking_slider);
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartBookingStateActivity.class.getName(), start.getComponent().getClassName());
        StartBookingStateActivity progress = open(StartBookingStateActivity.class, start);
        // The lock starts advertising only once the progress screen is open.
        lock.advertise(new byte[]{0x06, (byte) 0xFF, 0x34, 0x12, (byte) 0xC0, (byte) 0xFF, (byte) 0xEE});
        View next = progress.findViewById(R.id.action_button);
        // The test waits for both the action button and the lock actually opened, since the button
        // alone would not prove the unlock.
        advanceUntil(() -> next.getVisibility() == View.VISIBLE && !lock.isLocked());

        next.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
        // The progress screen's OK result is passed back to the details screen, which then has to
        // show the booking as running.
        shadowOf(screen).receiveResult(start, Activity.RESULT_OK, shadowOf(progress).getResultIntent());
        assertEquals(EnumBookingState.RUNNING, screen.getViewModel().getBookingData().getValue().getData().state);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anUnlockThatFailsKeepsTheEarlierStepsAndAReconnectStartsItAgain() throws Exception {
        bluetoothAndLocationOn();
        // The lock answers only to its own secret, so the booking's unlock leaves it locked.
        FakeAxaLock lock = new FakeAxaLock("00:11:22:33:55:02", "0A1CCE56C330A4A152F6E6BB");
        Map<String, Object> booking = trip.addBooking(car, "not_yet_started");
        ((Map<String, Object>) booking.get("device_data")).putAll(FakeBackend.map("supports_ble_connection", true,
                "supports_client_lock", true, "supports_remote_lock", false, "supports_client_unlock", true, "supports_remote_unlock", false,
                "axa_lock", FakeBackend.map("module_id", "c0ffee", "secret", "FFFFFFFFFFFFFFFFFFFFFFFF")));
        BookingDetailsActivity screen = open(BookingDetailsActivity.class, booking);
        byte[] advertising = {0x06, (byte) 0xFF, 0x34, 0x12, (byte) 0xC0, (byte) 0xFF, (byte) 0xEE};
        // Here the lock advertises and connects before the slide, so the Bluetooth step is already
        // met when the start begins.
        lock.advertise(advertising);
        advanceUntil(lock::isConnected);

        slide(screen, R.id.start_booking_slider);
        StartBookingStateActivity progress = open(StartBookingStateActivity.class, shadowOf(screen).getNextStartedActivity());
        advanceUntil(() -> progress.findViewById(R.id.action_button).getVisibility() == View.VISIBLE);
        // The whole list is compared, so both the order and the count matter. Connection and start
        // succeed while the unlock fails, because the booking's secret differs from the lock's.
        assertEquals(List.of(new BookingStartStep(EnumBookingStartStepType.BLE_CONNECTION, EnumBookingStartStepStatus.SUCCESS),
                new BookingStartStep(EnumBookingStartStepType.START_BOOKING, EnumBookingStartStepStatus.SUCCESS),
                new BookingStartStep(EnumBookingStartStepType.UNLOCK_VEHICLE, EnumBookingStartStepStatus.FAILURE)),
                progress.getViewModel().getStartStepsData().getValue());

        // The link drops and comes back: the unlock is pending again.
        lock.dropConnection();
        advanceUntil(() -> !lock.isConnected());
        // The lock advertises again on every polling round until the app has reconnected.
        advanceUntil(() -> {
            lock.advertise(advertising);
            return lock.isConnected();
        });
        settle();
        // After the reconnect, the first two steps keep their success and only the unlock goes
        // back to pending.
        assertEquals(List.of(new BookingStartStep(EnumBookingStartStepType.BLE_CONNECTION, EnumBookingStartStepStatus.SUCCESS),
                new BookingStartStep(EnumBookingStartStepType.START_BOOKING, EnumBookingStartStepStatus.SUCCESS),
                new BookingStartStep(EnumBookingStartStepType.UNLOCK_VEHICLE, EnumBookingStartStepStatus.PENDING)),
                progress.getViewModel().getStartStepsData().getValue());
    }

    @Test
    public void eachStepAfterTheStartKeepsItsOwnTextsWhenTheScreenIsRecreated() throws Exception {
        // With the car as a scooter, the steps after the start include the helmet step checked
        // below.
        car.put("vehicle_type", "scooter");
        Map<String, Object> booking = trip.addBooking(car, "running");
        ActivityController<BookingStartedStepsActivity> controller = Robolectric.buildActivity(BookingStartedStepsActivity.class,
                withBooking(BookingStartedStepsActivity.class, booking)).setup();
        screens.add(controller);
        // The helmet step, then the success step: both pages are built before the screen is recreated.
        ((ViewPager2) controller.get().findViewById(R.id.steps_pager)).setCurrentItem(1, false);
        settle();

        // recreate() destroys the activity and builds it again from its saved state, so the step
        // fragments are restored by the fragment manager.
        controller.recreate();
        settle();
        List<String> titles = new ArrayList<>();
        // Titles are collected in the fragment manager's order; fragments that are not steps are
        // skipped.
        for (Fragment step : controller.get().getSupportFragmentManager().getFragments()) {
            if (step instanceof BookingStartedStepFragment) titles.add(((TextView) step.requireView().findViewById(R.id.title)).getText().toString());
        }
        // The helmet title must come first and the success title second. Two equal titles would
        // show that a restored step lost its own texts.
        assertEquals(List.of(context.getString(R.string.grab_helmet_hint_title), context.getString(R.string.start_booking_success_title)), titles);
    }

    @Test
    public void aRunningDemoCarIsLockedAndUnlockedOnTheWay() throws Exception {
        Map<String, Object> booking = trip.addBooking(car, "running");
        FakeDemoBox box = trip.demo(booking, "2468");
        IntermediateActionActivity screen = open(IntermediateActionActivity.class, booking);
        // The test waits for the screen's subscription to the demo box before pressing the lock.
        waitFor(() -> box.subscriberCount() == 1);

        screen.findViewById(R.id.lock_action_button).performClick();
        waitFor(() -> appSeesLock() == EnumLockState.LOCKED);
        assertEquals("locked", lock(booking));
        // The test lets pending work settle between the lock and the unlock, so the second click
        // is not mixed up with the first.
        settle();
        screen.findViewById(R.id.unlock_action_button).performClick();
        waitFor(() -> appSeesLock() == EnumLockState.UNLOCKED);
        assertEquals("unlocked", lock(booking));
        // Locking and unlocking on the way leave the booking running.
        assertEquals("running", booking.get("state"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anExpiredCarAccessTokenIsRenewedWhenTheBookingOpens() throws Exception {
        // The car's drive token expired an hour ago, so opening the booking has to renew it.
        Map<String, Object> booking = trip.addBooking(car, "running");
        ((Map<String, Object>) booking.get("device_data")).putAll(FakeBackend.map("supports_remote_lock", true,
                "supports_intermediate_lock", true, "invers", FakeBackend.map("drive", FakeBackend.map("token", "old",
                        "until", OffsetDateTime.now().minusHours(1).toString()))));
        BookingDetailsActivity screen = open(BookingDetailsActivity.class, booking);
        Map<?, ?> invers = (Map<?, ?>) ((Map<?, ?>) booking.get("device_data")).get("invers");
        // The renewal is seen on the backend: the token in the booking's own device_data map is
        // replaced in place.
        waitFor(() -> !"old".equals(((Map<?, ?>) invers.get("drive")).get("token")));
        Booking shown = screen.getViewModel().getBookingData().getValue().getData();
        // The helper for the booking as the screen shows it must no longer report an expired
        // token.
        waitFor(() -> !VehicleConnectionHelper.getInstance(context, shown).isAccessTokenExpired());

        // With a valid token the end opens at once, without asking to renew.
        screen.findViewById(R.id.booking_secondary_action).performClick();
        assertEquals(EndBookingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slidingToEndClosesTheDemoCarSendsTheParkingSpotAndTheRating() throws Exception {
        Map<String, Object> booking = trip.addBooking(car, "running");
        // A return area that requires a hint makes the end screen ask for the parking number.
        booking.put("return_requirements", FakeBackend.map("areas", List.of(FakeBackend.map("name", "Main station", "hint_required", true))));
        FakeDemoBox box = trip.demo(booking, "2468");
        // The demo box starts open, so the slide to end has something to close.
        box.open();
        EndBookingActivity screen = open(EndBookingActivity.class, booking);
        waitFor(() -> box.subscriberCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.enter_parking_number).getVisibility());
        screen.findViewById(R.id.parking_number_frame).performClick();
        settle();
        // The parking-number dialog is the latest dialog shown, cast to the appcompat AlertDialog
        // the screen uses.
        AlertDialog spot = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) spot.findViewById(R.id.input_field)).setText("P2-14");
        spot.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("P2-14", ((TextView) screen.findViewById(R.id.parking_number)).getText().toString());

        slide(screen, R.id.end_booking_slider);
        // The booking is finished on the backend first; the app-side finishing mark is checked
        // next.
        waitFor(() -> "finished".equals(booking.get("state")));
        // Closed: the app keeps the booking as finishing until the backend's state says finished.
        waitFor(() -> BookingHelper.isFinishing(context, (Integer) booking.get("id")));
        // The parking hint is not sent directly: it has to be queued as work.
        assertTrue(scheduled(SendParkingHintWorker.class));
        // Then the ride is rated.
        advanceUntil(() -> screen.findViewById(R.id.ride_rating_layout).getVisibility() == View.VISIBLE);
        ((NoDragRatingBar) screen.findViewById(R.id.vehicle_rating)).setRating(5);
        ((NoDragRatingBar) screen.findViewById(R.id.service_rating)).setRating(4);
        screen.findViewById(R.id.send_rating).performClick();
        // Sending the rating queues a worker rather than calling the backend.
        assertTrue(scheduled(RateBookingWorker.class));
    }

    private boolean scheduled(Class<?> worker) throws Exception {
        // Work is looked up by a tag equal to the worker's class name. Any work info in any state
        // counts as scheduled.
        return !WorkManager.getInstance(context).getWorkInfosByTag(worker.getName()).get().isEmpty();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCloseRefusedForAMissingReturnRequirementIsForcedWithAReason() throws Exception {
        Map<String, Object> booking = trip.addBooking(car, "running");
        trip.demo(booking, "2468");
        ((Map<String, Object>) booking.get("car_state")).put("ignition", "on");
        EndBookingActivity screen = open(EndBookingActivity.class, booking);

        View force = screen.findViewById(R.id.force_end_button);
        // Refused (the ignition is on): the first refusal lists what is missing; refused again, the end may be forced.
        slide(screen, R.id.end_booking_slider);
        waitFor(() -> screen.findViewById(R.id.failure_layout).getVisibility() == View.VISIBLE);
        // After one refusal only the missing items are shown; forcing is not offered yet.
        assertEquals(View.GONE, force.getVisibility());
        slide(screen, R.id.end_booking_slider);
        waitFor(() -> force.getVisibility() == View.VISIBLE);
        // Even after two refusals the booking is still running on the backend.
        assertEquals("running", booking.get("state"));

        force.performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForceEndInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen returns OK with no data, and the details screen is started next.
        shadowOf(screen).receiveResult(info, Activity.RESULT_OK, null);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForceEndDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen's result carries the chosen reason's index and the driver's
        // description.
        shadowOf(screen).receiveResult(details, Activity.RESULT_OK, new Intent()
                .putExtra("ARGUMENT_FORCE_RETURN_REASON_INDEX", 0).putExtra("ARGUMENT_FORCE_RETURN_DESCRIPTION", "The engine does not stop"));

        slide(screen, R.id.end_booking_slider);
        waitFor(() -> "finished".equals(booking.get("state")));
        waitFor(() -> BookingHelper.isFinishing(context, (Integer) booking.get("id")));
        assertTrue(scheduled(SendForceReturnReasonWorker.class));
        // The refused requirement goes with the reason as the ignition.
        String work = WorkManager.getInstance(context).getWorkInfosByTag(SendForceReturnReasonWorker.class.getName()).get().get(0).getId().toString();
        // The work spec is read from WorkManager's database on a separate single-thread executor,
        // and get() waits for it.
        Data input = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(work).input).get();
        // The first missing requirement sent with the reason names the ignition as a quoted JSON
        // key.
        assertTrue(input.getStringArray(SendForceReturnReasonWorker.ARGUMENT_FORCE_RETURN_MISSING_RETURN_REQUIREMENTS)[0].contains("\"ignition\""));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aForcedEndOfACarReturnedAtTheUsersLocationAsksTheReasonWhenNotThePositionIsMissing() throws Exception {
        bluetoothAndLocationOn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        // A GPS fix at the user's position is provided, so the position is not what is missing.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The token and session key are given to the box as bytes, and to the booking as their
        // Base64 form.
        byte[] token = "an invers token of more than eighteen bytes".getBytes();
        byte[] session = "invers-session-2".getBytes();
        FakeCloudBoxx box = new FakeCloudBoxx("00:11:22:33:55:05", "INVERS-0815", token, session);
        // The box reports the ignition as on, against a return requirement of off.
        box.setIgnition(true);
        Map<String, Object> booking = trip.addBooking(car, "running");
        booking.put("return_requirements", FakeBackend.map("ignition", "off"));
        ((Map<String, Object>) booking.get("device_data")).putAll(FakeBackend.map("supports_ble_connection", true,
                "supports_client_lock", true, "supports_remote_lock", false, "requires_client_location", true,
                "allow_ignore_return_requirements", true, "invers", FakeBackend.map("drive", FakeBackend.map("uuid", "INVERS-0815",
                        "token", Base64.getEncoder().encodeToString(token), "sessionKey", Base64.getEncoder().encodeToString(session),
                        "from", OffsetDateTime.now().minusHours(1).toString(), "until", OffsetDateTime.now().plusHours(1).toString()))));
        EndBookingActivity screen = open(EndBookingActivity.class, booking);
        // The system's part: starting the box's services the app asks for.
        startService(BluetoothConnectService.class);
        startService(BluetoothScanService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        box.advertise();
        shadowOf(Looper.getMainLooper()).idle();
        startService(BluetoothLeService.class);
        // Two seconds of looper time are given for the LE service to connect to the box before the
        // end is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        View force = screen.findViewById(R.id.force_end_button);
        slide(screen, R.id.end_booking_slider);
        advanceUntil(() -> screen.findViewById(R.id.failure_layout).getVisibility() == View.VISIBLE);
        slide(screen, R.id.end_booking_slider);
        advanceUntil(() -> force.getVisibility() == View.VISIBLE);
        force.performClick();
        Intent info = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(info, Activity.RESULT_OK, null);
        // Only the ignition is missing: the details ask why, not where the car stands.
        Intent details = shadowOf(screen).getNextStartedActivity();
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(details.getBooleanExtra(ForceEndDetailsActivity.ARGUMENT_NEEDS_MANUAL_LOCATION_SELECTION, true));
        assertTrue(details.getBooleanExtra(ForceEndDetailsActivity.ARGUMENT_NEEDS_FORCE_END_REASON_SELECTION, false));
    }

    /** The phone's part: Bluetooth LE and location on, their permissions granted. */
    private void bluetoothAndLocationOn() {
        // The Bluetooth scan and connect permissions and fine location are granted on the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * The queue of started services is drained until an intent for this service class turns up,
     * and any others are dropped. If none is found the service is built with a null intent.
     * startCommand uses flags 0 and start id 1.
     */
    private void startService(Class<? extends android.app.Service> service) {
        Intent intent;
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !service.getName().equals(intent.getComponent().getClassName()));
        services.add(Robolectric.buildService(service, intent).create().startCommand(0, 1));
    }

    @Test
    public void aDriversLogIsMarkedOfficialWithItsPurpose() throws Exception {
        Map<String, Object> booking = trip.addBooking(car, "running");
        Map<String, Object> log = trip.addDriversLog(booking, "Berlin - Potsdam", 31.5f);
        DriversLogsActivity screen = open(DriversLogsActivity.class, booking);
        // The test waits until the recycler exists and its first row is bound with a route view.
        waitFor(() -> screen.findViewById(R.id.recycler_view) != null && ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildCount() > 0
                && ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.route) != null);
        View row = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Berlin - Potsdam", ((TextView) row.findViewById(R.id.route)).getText().toString());

        // The long click registers the row for the context menu. The menu choice is then made by
        // calling onMenuItemSelected with a menu item carrying that id.
        row.performLongClick();
        screen.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.action_set_kind_official));
        settle();
        AlertDialog purpose = (AlertDialog) ShadowDialog.getLatestDialog();
        purpose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // With no purpose entered, the positive button leaves the dialog open.
        assertTrue(purpose.isShowing()); // a purpose is required
        // The dialog's text field is found by walking its decor view.
        EditText text = findEditText(purpose.getWindow().getDecorView());
        text.setText("Customer visit");
        purpose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving with a purpose marks the log on the backend as no longer incomplete.
        waitFor(() -> Boolean.FALSE.equals(log.get("incomplete")));
        assertEquals("official", log.get("kind"));
        assertEquals("Customer visit", log.get("purpose"));
    }

    /**
     * A depth-first search that returns the first EditText in child order, or null if there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup group)
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChargingCardOfTwoShowsItsPinAndTheCarsMileage() throws Exception {
        car.put("fuel_type", "electric");
        // Slot 1 holds the charging card, whose PIN is shown digit by digit below.
        car.put("rfid_slot_1", FakeBackend.map("kind", "charging_card", "label", "Charge card", "pin", "4711"));
        car.put("rfid_slot_2", FakeBackend.map("kind", "fuel_card", "label", "Fuel card", "pin", "1234"));
        Map<String, Object> booking = trip.addBooking(car, "running");
        ((Map<String, Object>) booking.get("car_state")).put("mileage", 12345.0);
        Booking running = Booking.fromJSON(FakeBackend.toJson(booking));
        // A plain activity hosts the card selection, as the details screen would.
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        OnBoardCardsHelper.showOnboardCardsSelectionView(details, de.torralix.fleetbutler.helper.CarHelper.getAllCards(running.car),
                running.id, running.car, null, false, true);
        Intent selectionIntent = shadowOf(details).getNextStartedActivity();
        OnboardCardsSelectionActivity selection = Robolectric.buildActivity(OnboardCardsSelectionActivity.class, selectionIntent).setup().get();

        // The first card layout opens the card screen for the slot 1 card.
        selection.findViewById(R.id.card_layout1).performClick();
        Intent cardIntent = shadowOf(selection).getNextStartedActivity();
        OnboardCardActivity card = Robolectric.buildActivity(OnboardCardActivity.class, cardIntent).setup().get();
        // The PIN "4711" is spread over separate views: the first shows 4 and the fourth shows 1.
        assertEquals("4", ((TextView) card.findViewById(R.id.pin_one)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.pin_four)).getText().toString());
        TextView mileage = card.findViewById(R.id.current_mileage);
        waitFor(() -> mileage.getText().length() > 0);
        // 12345.0 is shown with a grouping separator, no decimals and the km unit.
        assertEquals("12,345 km", mileage.getText().toString());
    }
}
