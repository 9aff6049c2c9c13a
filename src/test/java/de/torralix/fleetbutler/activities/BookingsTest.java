package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.BookingRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.fragments.StationBasedConfirmBookingFragment;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.SignInResponse;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Booking a car (ConfirmPurchaseActivity, as CreateBookingActivity opens it) and the user's bookings (MyBookingsActivity). */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {
    private FakeBackend backend;
    private BookingRoutes bookingRoutes;
    private Context context;
    private Car car;

    @Before
    public void signIn() throws Exception {
        backend = new FakeBackend();
        bookingRoutes = BookingRoutes.install(backend);
        backend.start(0);
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        api.reInit(context, true, null, null);
        api.signIn(context, new Api.ParamsForSignInBuilder().setEmail(FakeBackend.DEMO_EMAIL)
                .setPassword(FakeBackend.DEMO_PASSWORD), new Callback<SignInResponse>() {});
        waitFor(api::isAuthorized);
        Map<String, Object> stored = bookingRoutes.addCar("Demo car", "B-DC 100");
        car = new Car();
        car.id = (Integer) stored.get("id");
        car.label = "Demo car";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static Calendar tomorrowAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The confirm screen for this car and slot, as CreateBookingActivity starts it; its price shown. */
    private ConfirmPurchaseActivity confirmScreen(int fromHour, int untilHour) throws InterruptedException {
        Intent intent = new Intent(context, ConfirmPurchaseActivity.class)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_CONFIRMATION_CONTEXT, ConfirmPurchaseActivity.EnumConfirmationContext.STATION_BASED_BOOKING)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_CAR, car)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_FROM, tomorrowAt(fromHour))
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_UNTIL, tomorrowAt(untilHour));
        ConfirmPurchaseActivity screen = Robolectric.buildActivity(ConfirmPurchaseActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.price_text);
        waitFor(() -> price.getText().length() > 0);
        return screen;
    }

    private void book(int fromHour, int untilHour) throws InterruptedException {
        ConfirmPurchaseActivity screen = confirmScreen(fromHour, untilHour);
        screen.findViewById(R.id.confirm).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void confirmingASlotBooksTheCar() throws Exception {
        ConfirmPurchaseActivity screen = confirmScreen(10, 12);
        assertEquals("10.00 €*", ((TextView) screen.findViewById(R.id.price_text)).getText().toString());

        screen.findViewById(R.id.confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, bookingRoutes.bookings.size());
        Map<String, Object> stored = bookingRoutes.bookings.values().iterator().next();
        assertEquals(car.id, stored.get("car_id"));
        assertEquals("not_yet_started", stored.get("state"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Booking booked = shadowOf(screen).getResultIntent().getParcelableExtra(StationBasedConfirmBookingFragment.RESULT_CONFIRMED_BOOKING);
        assertEquals(stored.get("id"), booked.id);
    }

    @Test
    public void aSlotThatOverlapsABookingOfTheCarIsRefusedAndTheScreenStays() throws Exception {
        book(10, 12);

        ConfirmPurchaseActivity second = confirmScreen(11, 13);
        int requests = backend.received.size();
        second.findViewById(R.id.confirm).performClick();
        waitFor(() -> backend.received.size() > requests);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bookingRoutes.bookings.size());
        assertFalse(second.isFinishing());
    }

    @Test
    public void myBookingsListsTheBookingsAndOpensTheOneTapped() throws Exception {
        book(10, 12);
        Integer bookingId = bookingRoutes.bookings.keySet().iterator().next();

        MyBookingsActivity screen = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10); }
        waitFor(() -> screen.mFragment != null && screen.mFragment.getView() != null
                && ((RecyclerView) screen.mFragment.getView().findViewById(R.id.recycler_view)).getChildCount() > 0
                && ((RecyclerView) screen.mFragment.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.license) != null);
        RecyclerView list = screen.mFragment.getView().findViewById(R.id.recycler_view);
        assertEquals("B-DC 100", ((TextView) list.getChildAt(0).findViewById(R.id.license)).getText().toString());

        list.getChildAt(0).findViewById(R.id.my_booking_layout).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bookingId, ((Booking) details.getParcelableExtra("ARGUMENT_BOOKING")).id);
    }

    /** The details screen of a booking held by the stand-in, opened as the list opens it. */
    private BookingDetailsActivity detailsScreen(Integer bookingId) throws InterruptedException {
        Booking booking = Booking.fromJSON(FakeBackend.toJson(bookingRoutes.bookings.get(bookingId)));
        Intent intent = new Intent(context, BookingDetailsActivity.class).putExtra(BookingDetailsActivity.ARGUMENT_BOOKING, booking);
        BookingDetailsActivity screen = Robolectric.buildActivity(BookingDetailsActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.booking_data)).getChildCount() > 0);
        return screen;
    }

    /** The first view under root (depth first) that the test accepts, or null. */
    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView text(View root, String shown) {
        return (TextView) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(shown));
    }

    @Test
    public void bookingDetailsShowTheCarAndTheSlot() throws Exception {
        book(10, 12);
        BookingDetailsActivity screen = detailsScreen(bookingRoutes.bookings.keySet().iterator().next());

        assertTrue(screen.errorsHandler != null && screen.getViewModel() != null);
        View rows = screen.findViewById(R.id.booking_data);
        assertTrue(text(rows, "Demo car") != null && text(rows, "B-DC 100") != null);
        assertTrue(text(rows, "10:00") != null && text(rows, "12:00") != null);
    }
}
