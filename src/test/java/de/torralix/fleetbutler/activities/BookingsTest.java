/*
 * Robolectric tests of the booking screens against FakeBackend with BookingRoutes installed and
 * one car added. Screens are built from the intents the app would send; actions are clicks. Each
 * intent a screen starts is taken from its shadow and built in turn, and results are handed back
 * with receiveResult. waitFor runs the main looper and its clock until a condition holds, or fails
 * after 10 s. The tests then check what BookingRoutes stored and what the screens show. Helpers
 * find views by their text, tap rows in the details list and build the confirm, details and
 * booking screens.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Environment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import com.ncorti.slidetoact.SlideToActView;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.BookingRoutes;
import de.torralix.fleetbutler.backend.CarpoolRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.models.GraphitiVehicle;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.Car;
import static de.torralix.fleetbutler.backend.FakeBackend.map;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;

/** Creating a booking (station-based from the car's screen, free-floating rental), the user's bookings and a booking's details with their jobs. */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest extends SignedInTestBase {
    /**
     * Holds the backend's car and booking maps; tests read and change them directly to set up
     * states such as running or finished.
     */
    private BookingRoutes bookingRoutes;
    private Car car;

    @Before
    public void addCar() {
        bookingRoutes = BookingRoutes.install(backend);
        Map<String, Object> stored = bookingRoutes.addCar("Demo car", "B-DC 100");
        // Only id and label are set; createScreen and the other tests that need the car's stored
        // fields use Car.fromJSON instead.
        car = new Car();
        car.id = (Integer) stored.get("id");
        car.label = "Demo car";
    }

    /** FileProvider keeps the roots it read, per authority, in a static cache, but each test has its own files dir. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private and static, hence reflection; the cast assumes it is a Map.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper, its clock going on (animations, delayed dismissals), until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails the test with an assertion on timeout, so callers need no check of their own.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 20 ms each round, so delayed posts and animations
            // come due; idle alone would run only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Tomorrow at the given hour sharp, in the default time zone: tomorrowAt(10) is 10:00:00.000
     * of the next day, so every slot lies in the future whenever the test runs.
     */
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
        return confirmScreen(car, fromHour, untilHour);
    }

    private ConfirmPurchaseActivity confirmScreen(Car car, int fromHour, int untilHour) throws InterruptedException {
        // The extras a station-based booking needs: context, car, from and until.
        Intent intent = new Intent(context, ConfirmPurchaseActivity.class)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_CONFIRMATION_CONTEXT, ConfirmPurchaseActivity.EnumConfirmationContext.STATION_BASED_BOOKING)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_CAR, car)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_FROM, tomorrowAt(fromHour))
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_UNTIL, tomorrowAt(untilHour));
        ConfirmPurchaseActivity screen = Robolectric.buildActivity(ConfirmPurchaseActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.price_text);
        // The price text stays empty until the screen has its price, so a non-empty text marks the
        // screen as ready to confirm.
        waitFor(() -> price.getText().length() > 0);
        return screen;
    }

    private void book(int fromHour, int untilHour) throws InterruptedException {
        book(car, fromHour, untilHour);
    }

    private void book(Car car, int fromHour, int untilHour) throws InterruptedException {
        ConfirmPurchaseActivity screen = confirmScreen(car, fromHour, untilHour);
        screen.findViewById(R.id.confirm).performClick();
        // The confirm screen finishes once the booking is made, so isFinishing marks success; the
        // overlap test relies on the reverse.
        waitFor(screen::isFinishing);
    }

    @Test
    public void aSlotThatOverlapsABookingOfTheCarIsRefusedAndTheScreenStays() throws Exception {
        book(10, 12);

        ConfirmPurchaseActivity second = confirmScreen(11, 13);
        // The request count before the click, so the wait below sees the booking request itself.
        int requests = backend.received.size();
        second.findViewById(R.id.confirm).performClick();
        waitFor(() -> backend.received.size() > requests);
        // After the request is seen, a short real sleep and an idle give the refusal time to reach
        // the screen before it is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first booking (10 to 12) is stored; 11 to 13 overlaps it by an hour.
        assertEquals(1, bookingRoutes.bookings.size());
        assertFalse(second.isFinishing());
    }

    @Test
    public void myBookingsListsTheBookingsAndOpensTheOneTapped() throws Exception {
        book(10, 12);
        Integer bookingId = bookingRoutes.bookings.keySet().iterator().next();

        MyBookingsActivity screen = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        // 100 rounds move the looper clock 2 s on, letting the list's fragment load before the
        // wait below.
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10); }
        // Waits until the fragment's view exists and its first row carries a license view.
        waitFor(() -> screen.mFragment != null && screen.mFragment.getView() != null
                && ((RecyclerView) screen.mFragment.getView().findViewById(R.id.recycler_view)).getChildCount() > 0
                && ((RecyclerView) screen.mFragment.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.license) != null);
        RecyclerView list = screen.mFragment.getView().findViewById(R.id.recycler_view);
        assertEquals("B-DC 100", ((TextView) list.getChildAt(0).findViewById(R.id.license)).getText().toString());

        list.getChildAt(0).findViewById(R.id.my_booking_layout).performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bookingId, ((Booking) details.getParcelableExtra("ARGUMENT_BOOKING")).id);
    }

    /** The details screen of a booking held by the stand-in, opened as the list opens it. */
    private BookingDetailsActivity detailsScreen(Integer bookingId) throws InterruptedException {
        // The booking goes through JSON, as the app would receive it, and not as the backend's
        // map.
        Booking booking = Booking.fromJSON(FakeBackend.toJson(bookingRoutes.bookings.get(bookingId)));
        // As the list opens it: booking again only for a finished booking.
        Intent intent = new Intent(context, BookingDetailsActivity.class).putExtra(BookingDetailsActivity.ARGUMENT_BOOKING, booking)
                .putExtra(BookingDetailsActivity.ARGUMENT_ALLOW_BOOKING_AGAIN, "finished".equals(bookingRoutes.bookings.get(bookingId).get("state")));
        BookingDetailsActivity screen = Robolectric.buildActivity(BookingDetailsActivity.class, intent).setup().get();
        // Rows in booking_data mark that the details have been bound.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.booking_data)).getChildCount() > 0);
        return screen;
    }

    /** The first view under root (depth first) that the test accepts, or null. */
    private static View find(View root, Predicate<View> test) {
        // Depth first: the root is tested before its children, and the children in order, so the
        // first match in layout order wins.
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
        // Matches on contained text, so a view holding more text still counts; the first such view
        // wins.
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
        // Not startable yet: the start button says from when (a quarter of an hour before the start).
        TextView start = screen.findViewById(R.id.booking_action_button);
        waitFor(() -> start.getText().toString().contains("09:45"));
    }

    /** Taps the row (or its button) that shows the text, scrolling the rows until it is on screen. */
    private static void tap(BookingDetailsActivity screen, String shown) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.booking_data);
        // RecyclerView only holds views for rows near the screen, so the loop scrolls one row
        // further each round until the text is bound or the rows run out.
        for (int i = 0; text(rows, shown) == null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View view = text(rows, shown);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The loop above climbed from the text to the nearest parent with a click listener, since
        // the text view itself may take none.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Integer firstBooking() {
        return bookingRoutes.bookings.keySet().iterator().next();
    }

    private boolean storedAt(Integer bookingId, String key, Calendar time) {
        // Compares instants, so the stored offset string and the calendar's zone may differ as
        // long as they name the same moment.
        return OffsetDateTime.parse((String) bookingRoutes.bookings.get(bookingId).get(key)).toInstant().equals(time.toInstant());
    }

    /** Picks a new until for the booking on the details screen (the until half of its time row) and hands it back. */
    private ChooseTimeRangeActivity extendUntil(BookingDetailsActivity screen, int hour) throws InterruptedException {
        // until_frame is looked up inside the rows, since it sits in the time row's view.
        find(screen.findViewById(R.id.booking_data), v -> v.getId() == R.id.until_frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pickerIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseTimeRangeActivity.class.getName(), pickerIntent.getComponent().getClassName());
        ChooseTimeRangeActivity picker = Robolectric.buildActivity(ChooseTimeRangeActivity.class, pickerIntent).setup().get();
        TextView freeUntil = picker.findViewById(R.id.max);
        waitFor(() -> freeUntil.getText().length() > 0);
        // Calls the picker's date callback directly, with tomorrow at the given hour.
        picker.onDateChanged("", tomorrowAt(hour).getTime());
        picker.findViewById(R.id.take).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the details screen the way onActivityResult would
        // receive it.
        shadowOf(screen).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void extendingABookingMovesItsUntil() throws Exception {
        book(10, 12);
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        extendUntil(screen, 14);
        // The stored until moves from 12:00 to 14:00 of the same day.
        waitFor(() -> storedAt(firstBooking(), "until", tomorrowAt(14)));
        waitFor(() -> text(screen.findViewById(R.id.booking_data), "14:00") != null);
    }

    @Test
    public void extendingIntoTheCarsNextBookingIsRefusedAndTheSlotStays() throws Exception {
        book(10, 12);
        book(14, 16);
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        ChooseTimeRangeActivity picker = extendUntil(screen, 15);
        // The picker showed the car's free slot: up to the next booking.
        assertTrue(((TextView) picker.findViewById(R.id.max)).getText().toString().contains("14:00"));

        // The PATCH request marks that the change was sent before the stored slot is checked.
        waitFor(() -> backend.received.stream().anyMatch(r -> r.method.equals("PATCH")));
        settle();
        // The next booking starts at 14:00, so an until of 15:00 is refused, 12:00 stays stored
        // and 15:00 is never shown.
        assertTrue(storedAt(firstBooking(), "until", tomorrowAt(12)));
        assertTrue(text(screen.findViewById(R.id.booking_data), "15:00") == null);
    }

    @Test
    public void cancellingAfterTheQuestionCancelsTheBooking() throws Exception {
        book(10, 12);
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        tap(screen, context.getString(R.string.booking_cancel_booking_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A single confirmation is enough for a booking that starts tomorrow.
        waitFor(() -> "cancelled".equals(bookingRoutes.bookings.get(firstBooking()).get("state")));
        waitFor(() -> text(screen.findViewById(R.id.booking_data), context.getString(R.string.booking_state_cancelled)) != null);
    }

    @Test
    public void aLateCancellationIsOnlyMadeOnceItsChargeIsConfirmed() throws Exception {
        book(10, 12);
        // A start only 30 minutes away makes the cancellation late, so a second question about the
        // charge follows the first.
        bookingRoutes.bookings.get(firstBooking()).put("from", OffsetDateTime.now().plusMinutes(30).toString());
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        tap(screen, context.getString(R.string.booking_cancel_booking_button));
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The charge question is a new dialog, so the wait is for the latest dialog to change.
        waitFor(() -> ShadowDialog.getLatestDialog() != question);
        AlertDialog charge = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A late cancellation is charged in full. Cancel anyway?", ((TextView) charge.findViewById(android.R.id.message)).getText().toString());
        // Nothing is cancelled until the charge is confirmed.
        assertEquals("not_yet_started", bookingRoutes.bookings.get(firstBooking()).get("state"));
        charge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "cancelled".equals(bookingRoutes.bookings.get(firstBooking()).get("state")));
    }

    @Test
    public void switchingTheModeOfARunningBookingTakesItOverFromNow() throws Exception {
        book(10, 12);
        Integer running = firstBooking();
        // Set to running at the backend, so the details screen treats the booking as running.
        bookingRoutes.bookings.get(running).put("state", "running");
        BookingDetailsActivity screen = detailsScreen(running);
        tap(screen, context.getString(R.string.booking_switch_mode_button));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent confirmIntent = shadowOf(screen).getNextStartedActivity();

        ConfirmPurchaseActivity confirm = Robolectric.buildActivity(ConfirmPurchaseActivity.class, confirmIntent).setup().get();
        waitFor(() -> ((TextView) confirm.findViewById(R.id.price_text)).getText().length() > 0);
        confirm.findViewById(R.id.confirm).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("finished", bookingRoutes.bookings.get(running).get("state"));
        // The test expects the new booking under the next id, running + 1, while the old one is
        // finished.
        Map<String, Object> switched = bookingRoutes.bookings.get(running + 1);
        assertEquals("running", switched.get("state"));
        assertEquals(true, switched.get("is_private"));
        // The new private booking keeps the old one's until of 12:00.
        assertTrue(storedAt(running + 1, "until", tomorrowAt(12)));

        shadowOf(screen).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // After the result, the details screen's view model shows the new booking, not the
        // finished one.
        assertEquals(switched.get("id"), screen.getViewModel().getBookingData().getValue().getData().id);
    }

    @Test
    public void savingToTheCalendarDownloadsTheBookingsCalendarFileAndOpensIt() throws Exception {
        book(10, 12);
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        tap(screen, context.getString(R.string.booking_save_to_calendar_button));

        DownloadManager downloads = context.getSystemService(DownloadManager.class);
        // Exactly one download request, and it is for the booking's calendar_url.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(bookingRoutes.bookings.get(firstBooking()).get("calendar_url"), shadowOf(request).getUri().toString());
        // The download manager's part: the file lands at the destination, then it tells of completion.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), shadowOf(request).getDestination().getLastPathSegment());
        // The test plays the download manager: it writes a minimal calendar file at the request's
        // destination before sending the completion broadcast.
        Files.writeString(file.toPath(), "BEGIN:VCALENDAR\nEND:VCALENDAR\n");
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();

        Intent calendar = shadowOf(screen).getNextStartedActivity();
        // The file is opened with an application/ics intent whose URI ends in the file's name.
        assertEquals("application/ics", calendar.getType());
        assertEquals(file.getName(), calendar.getData().getLastPathSegment());
    }

    @Test
    public void theCarsMapOpensAtItsLastKnownPlace() throws Exception {
        // A last-known location whose map point and navigational point are both 50.5, 8.5.
        bookingRoutes.cars.get(car.id).put("location", FakeBackend.map("kind", "last_known", "lat", 50.5, "lng", 8.5,
                "navigational_lat", 50.5, "navigational_lng", 8.5));
        book(10, 12);
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        tap(screen, context.getString(R.string.booking_open_map_button));

        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the start is checked, so anything after the coordinates, such as a query, may
        // follow.
        assertTrue(map.getData().toString(), map.getData().toString().startsWith("geo:50.5,8.5"));
    }

    @Test
    public void creatingABookingFromTheCarPicksATimeInItsFreeSlotAndConfirmsIt() throws Exception {
        Intent createIntent = new Intent(context, ModalCreateBookingActivity.class).putExtra(CreateBookingActivity.ARGUMENT_CAR, car);
        ModalCreateBookingActivity create = Robolectric.buildActivity(ModalCreateBookingActivity.class, createIntent).setup().get();
        // With no time chosen yet, positive on the car's screen starts the availability calendar.
        create.findViewById(R.id.positive).performClick();
        Intent calendarIntent = shadowOf(create).getNextStartedActivity();
        AvailabilityCalendarActivity calendar = Robolectric.buildActivity(AvailabilityCalendarActivity.class, calendarIntent).setup().get();
        // The car's only free slot (open-ended) opens the time range picker by itself.
        waitFor(() -> shadowOf(calendar).peekNextStartedActivity() != null);
        Intent rangeIntent = shadowOf(calendar).getNextStartedActivity();
        ChooseTimeRangeActivity range = Robolectric.buildActivity(ChooseTimeRangeActivity.class, rangeIntent).setup().get();
        // The first date sets the from; tapping until_frame switches the picker, so the next date
        // sets the until.
        range.onDateChanged("", tomorrowAt(10).getTime());
        range.findViewById(R.id.until_frame).performClick();
        range.onDateChanged("", tomorrowAt(12).getTime());
        range.findViewById(R.id.take).performClick();
        waitFor(range::isFinishing);
        // Results flow back up the chain: picker to calendar, then calendar to the booking screen.
        shadowOf(calendar).receiveResult(rangeIntent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        assertTrue(calendar.isFinishing());
        shadowOf(create).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());

        // With a time now chosen, the same button opens the confirm screen.
        create.findViewById(R.id.positive).performClick();
        Intent confirmIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(ConfirmPurchaseActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmPurchaseActivity confirm = Robolectric.buildActivity(ConfirmPurchaseActivity.class, confirmIntent).setup().get();
        waitFor(() -> ((TextView) confirm.findViewById(R.id.price_text)).getText().length() > 0);
        // Two hours at the 5.00 € tariff shown on the tariff screen: 2 × 5.00 € = 10.00 €.
        assertEquals("10.00 €*", ((TextView) confirm.findViewById(R.id.price_text)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        waitFor(confirm::isFinishing);
        shadowOf(create).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        waitFor(create::isFinishing);
        // The booking made comes back in the result intent under RESULT_BOOKING.
        Booking created = shadowOf(create).getResultIntent().getParcelableExtra(CreateBookingActivity.RESULT_BOOKING);
        assertTrue(storedAt(created.id, "from", tomorrowAt(10)) && storedAt(created.id, "until", tomorrowAt(12)));
    }

    /** The booking screen of the stand-in's car for tomorrow 10-12, as the map opens it (with the team's commercial fields). */
    private CreateBookingActivity createScreen() {
        // Built from the stored car's JSON so the screen has all its fields; both commercial
        // fields are switched on.
        Intent intent = new Intent(context, CreateBookingActivity.class).putExtra(CreateBookingActivity.ARGUMENT_CAR, Car.fromJSON(FakeBackend.toJson(bookingRoutes.cars.get(car.id))))
                .putExtra(CreateBookingActivity.ARGUMENT_FROM, tomorrowAt(10)).putExtra(CreateBookingActivity.ARGUMENT_UNTIL, tomorrowAt(12))
                .putExtra(CreateBookingActivity.ARGUMENT_WITH_COST_CENTER, true).putExtra(CreateBookingActivity.ARGUMENT_WITH_CUSTOMER_REFERENCE, true);
        return Robolectric.buildActivity(CreateBookingActivity.class, intent).setup().get();
    }

    /** The confirm screen the booking screen's button opens, its price shown. */
    private static ConfirmPurchaseActivity confirmFrom(CreateBookingActivity create) throws InterruptedException {
        create.findViewById(R.id.positive).performClick();
        // Built from the intent the booking screen started.
        ConfirmPurchaseActivity confirm = Robolectric.buildActivity(ConfirmPurchaseActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) confirm.findViewById(R.id.price_text)).getText().length() > 0);
        return confirm;
    }

    private Map<String, Object> confirmed(ConfirmPurchaseActivity confirm) throws InterruptedException {
        confirm.findViewById(R.id.confirm).performClick();
        waitFor(confirm::isFinishing);
        // The first stored booking, which is the only one in the tests that use this.
        return bookingRoutes.bookings.get(firstBooking());
    }

    @Test
    public void switchedToPrivateOnTheBookingScreenTheCarIsBookedPrivately() throws Exception {
        CreateBookingActivity create = createScreen();
        // The car's price for the slot: two started hours.
        waitFor(() -> ((TextView) create.findViewById(R.id.price)).getText().toString().equals("10.00 €*"));
        create.findViewById(R.id.change_mode).performClick();
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the mode list; the title check below confirms it is the private mode.
        shadowOf(modes).performItemClick(1);
        TextView mode = create.findViewById(R.id.change_mode_button_title);
        waitFor(() -> mode.getText().toString().equals(context.getString(R.string.booking_scope_private)));

        assertEquals(true, confirmed(confirmFrom(create)).get("is_private"));
    }

    @Test
    public void aBookableExtraSwitchedOnIsPricedAndBookedWithTheCar() throws Exception {
        // One extra with a 10.00 € base fee (1000 cents).
        bookingRoutes.cars.get(car.id).put("bookable_extras", List.of(map("id", 7, "name", "Child seat",
                "tariff", map("title", "Child seat", "base_fee", map("cents", 1000, "currency", "EUR", "formatted", "10.00 €")))));
        CreateBookingActivity create = createScreen();
        RecyclerView extras = create.findViewById(R.id.bookable_extras_recycler_view);
        waitFor(() -> extras.getChildCount() == 1);
        ((CompoundButton) extras.getChildAt(0).findViewById(R.id.row_switch)).setChecked(true);

        ConfirmPurchaseActivity confirm = confirmFrom(create);
        // The car's 10.00 € plus the extra's 10.00 € gives 20.00 €.
        assertEquals("20.00 €*", ((TextView) confirm.findViewById(R.id.price_text)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirm_purchase_bookable_extras_layout).getVisibility());
        // The stored booking carries the extra with id 7.
        assertEquals(7, ((Map<?, ?>) ((List<?>) confirmed(confirm).get("bookable_extras")).get(0)).get("id"));
    }

    @Test
    public void theChosenCostCentreAndTheTypedReferenceAreBookedWithTheCar() throws Exception {
        // CarpoolRoutes supplies the team whose features and cost centres are set below.
        CarpoolRoutes.install(backend);
        Map<String, Object> team = backend.teams.values().iterator().next();
        team.put("features", map("cost_centers", true, "customer_reference", true));
        team.put("cost_centers", List.of(map("id", 31, "name", "Sales"), map("id", 32, "name", "Service")));
        ConfirmPurchaseActivity confirm = confirmFrom(createScreen());
        Spinner costCentres = confirm.findViewById(R.id.cost_center_spinner);
        waitFor(() -> costCentres.getVisibility() == View.VISIBLE);
        // Index 1 is the second centre, id 32, which the stored booking must carry.
        costCentres.setSelection(1);
        ((TextView) confirm.findViewById(R.id.customer_reference)).setText("PO-4711");

        Map<String, Object> booking = confirmed(confirm);
        assertEquals(32, ((Map<?, ?>) booking.get("cost_center")).get("id"));
        // The typed reference is stored as given.
        assertEquals("PO-4711", booking.get("customer_reference"));
    }

    @Test
    public void theTeamsOnlyCostCentreIsShownAndBookedWithoutAChoice() throws Exception {
        CarpoolRoutes.install(backend);
        Map<String, Object> team = backend.teams.values().iterator().next();
        team.put("features", map("cost_centers", true));
        team.put("cost_centers", List.of(map("id", 31, "name", "Sales")));
        ConfirmPurchaseActivity confirm = confirmFrom(createScreen());
        TextView costCentre = confirm.findViewById(R.id.cost_center);
        waitFor(() -> "Sales".equals(costCentre.getText().toString()));
        // With a single centre there is nothing to choose: the spinner is gone and the name is
        // shown as text.
        assertEquals(View.GONE, confirm.findViewById(R.id.cost_center_spinner).getVisibility());

        // The only centre, id 31, is still stored with the booking.
        assertEquals(31, ((Map<?, ?>) confirmed(confirm).get("cost_center")).get("id"));
    }

    /** Taps the view on the screen and builds the screen it starts, which must be of the given class. */
    private static <T extends Activity> T opened(Activity from, int viewId, Class<T> screen) {
        // Clicks the view, takes the intent it started and fails if that intent is for another
        // class.
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void shows(Activity screen, String shown) throws InterruptedException {
        // Searches the whole window, not only the content rows.
        waitFor(() -> text(screen.getWindow().getDecorView(), shown) != null);
    }

    @Test
    public void aFinishedBookingIsBookedAgainFromItsDetails() throws Exception {
        book(10, 12);
        bookingRoutes.bookings.get(firstBooking()).put("state", "finished");
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        // For a finished booking the action button books again, because detailsScreen set
        // ARGUMENT_ALLOW_BOOKING_AGAIN.
        screen.findViewById(R.id.booking_action_button).performClick();

        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateBookingActivity.class.getName(), again.getComponent().getClassName());
        CreateBookingActivity create = Robolectric.buildActivity(CreateBookingActivity.class, again).setup().get();
        // The new booking screen shows the same car.
        assertEquals("B-DC 100", ((TextView) create.findViewById(R.id.license_number)).getText().toString());
        // It asks for a time in the car's calendar straight away.
        assertEquals(AvailabilityCalendarActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBookingScreenOpensTheCarsTariffFeaturesInsurancesAndLegalDocuments() throws Exception {
        Map<String, Object> stored = bookingRoutes.cars.get(car.id);
        stored.put("car_features", List.of(map("id", 1, "name", "Child seat")));
        stored.put("insurances", List.of(map("title", "Liability cover", "kind", "liability")));
        stored.put("legal_documents", List.of(map("kind", "rental_conditions", "title", "Rental conditions", "url", "http://127.0.0.1/terms")));
        Intent createIntent = new Intent(context, CreateBookingActivity.class).putExtra(CreateBookingActivity.ARGUMENT_CAR, Car.fromJSON(FakeBackend.toJson(stored)))
                .putExtra(CreateBookingActivity.ARGUMENT_FROM, tomorrowAt(10)).putExtra(CreateBookingActivity.ARGUMENT_UNTIL, tomorrowAt(12));
        CreateBookingActivity create = Robolectric.buildActivity(CreateBookingActivity.class, createIntent).setup().get();

        // The tariff screen shows the 5.00 € rate behind the 10.00 € for two hours.
        shows(opened(create, R.id.price_layout, TariffsActivity.class), "5.00 €");
        shows(opened(create, R.id.features_layout, CarFeaturesActivity.class), "Child seat");
        shows(opened(create, R.id.insurance_layout, InsuranceDetailsActivity.class), "Liability cover");
        shows(opened(create, R.id.legal_docs_layout, LegalDocumentsActivity.class), "Rental conditions");
    }

    /** The licenses on the rows of the list, once it shows rows. */
    private static java.util.Set<String> listedLicenses(MyBookingsActivity screen) {
        java.util.Set<String> licenses = new java.util.TreeSet<>();
        // Empty until the fragment and its view exist, so waitFor can call this from the start.
        if (screen.mFragment == null || screen.mFragment.getView() == null) return licenses;
        RecyclerView list = screen.mFragment.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView license = list.getChildAt(i).findViewById(R.id.license);
            if (license != null) licenses.add(license.getText().toString());
        }
        return licenses;
    }

    @Test
    public void myBookingsFilterShowsOnlyTheBookingsOfTheChosenScope() throws Exception {
        book(10, 12);
        Car other = Car.fromJSON(FakeBackend.toJson(bookingRoutes.addCar("Other car", "B-OC 200")));
        book(other, 10, 12);
        // The first car's booking is cancelled, so the active scope should leave only the other
        // car's.
        bookingRoutes.bookings.get(firstBooking()).put("state", "cancelled");
        MyBookingsActivity screen = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        // A TreeSet, so the comparison ignores row order and repeated licenses.
        waitFor(() -> listedLicenses(screen).equals(new java.util.TreeSet<>(List.of("B-DC 100", "B-OC 200"))));

        Spinner filter = (Spinner) find(screen.getWindow().getDecorView(), v -> v instanceof Spinner);
        // Position 1 of the filter; the check below confirms it is the active scope.
        filter.setSelection(1);
        assertEquals(context.getString(R.string.booking_scope_active), filter.getSelectedItem());
        waitFor(() -> listedLicenses(screen).equals(java.util.Set.of("B-OC 200")));
    }

    @Test
    public void aRunningBookingListsItsReturnAreas() throws Exception {
        book(10, 12);
        Map<String, Object> running = bookingRoutes.bookings.get(firstBooking());
        running.put("state", "running");
        // Two areas with named centres; the areas screen should show both names.
        running.put("return_requirements", map("areas", List.of(map("center", map("name", "Station North", "lat", 50.2, "lng", 8.6)),
                map("center", map("name", "Station South", "lat", 50.0, "lng", 8.6)))));
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        tap(screen, context.getString(R.string.booking_return_areas_title));

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReturnLocationsActivity.class.getName(), intent.getComponent().getClassName());
        ReturnLocationsActivity areas = Robolectric.buildActivity(ReturnLocationsActivity.class, intent).setup().get();
        shows(areas, "Station North");
        shows(areas, "Station South");
    }

    @Test
    public void theBookingsMostSevereNoteIsShownAndOpensAllItsNotes() throws Exception {
        book(10, 12);
        bookingRoutes.bookings.get(firstBooking()).put("notifications", List.of(map("severity", "info", "message", "The key is in the glovebox"),
                map("severity", "warning", "message", "The tank is half full")));
        BookingDetailsActivity screen = detailsScreen(firstBooking());
        // The warning's text is tapped, since the more severe of the two notes is the one shown.
        tap(screen, "The tank is half full");

        Intent notes = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingNotificationsActivity.class.getName(), notes.getComponent().getClassName());
        // Both notes go to the notes screen, not only the one shown.
        assertEquals(2, notes.getParcelableArrayListExtra("ARGUMENT_BOOKING_NOTIFICATIONS").size());
    }

    /** The free-floating rental screen for the demo car (location allowed), terms accepted and the slider slid. */
    private ConfirmPurchaseActivity slideToRent() {
        // Location is granted and GPS enabled before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(context, ConfirmPurchaseActivity.class)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_CONFIRMATION_CONTEXT, ConfirmPurchaseActivity.EnumConfirmationContext.FREE_FLOATING_BOOKING)
                .putExtra(ConfirmPurchaseActivity.ARGUMENT_VEHICLE, GraphitiVehicle.fromJSON(FakeBackend.toJson(bookingRoutes.cars.get(car.id))));
        ConfirmPurchaseActivity screen = Robolectric.buildActivity(ConfirmPurchaseActivity.class, intent).setup().get();
        ((CompoundButton) screen.findViewById(R.id.terms_and_conditions)).setChecked(true);
        ((SlideToActView) screen.findViewById(R.id.start_rental_slider)).completeSlider();
        return screen;
    }

    @Test
    public void aFreeFloatingRentalUnlocksTheVehicleAndStartsItsBooking() throws Exception {
        ConfirmPurchaseActivity screen = slideToRent();

        // Sliding makes the rental without a confirm tap, so one booking appears, already running.
        waitFor(() -> bookingRoutes.bookings.size() == 1);
        Map<String, Object> rental = bookingRoutes.bookings.values().iterator().next();
        assertEquals("running", rental.get("state"));
        View done = screen.findViewById(R.id.connection_log_done_button);
        // The done button shows once the connection log has finished.
        waitFor(() -> done.getVisibility() == View.VISIBLE);
        done.performClick();
        waitFor(screen::isFinishing);
        // The screen returns the rental as its result and starts the steps screen for a started
        // booking.
        assertEquals(rental.get("id"), ((Booking) shadowOf(screen).getResultIntent().getParcelableExtra("ARGUMENT_BOOKING")).id);
        assertEquals(BookingStartedStepsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVehicleBookedRightNowCannotBeRentedAndTheSliderComesBack() throws Exception {
        book(10, 12);
        // The car's booking now started an hour ago, so the car is booked right now.
        bookingRoutes.bookings.get(firstBooking()).put("from", OffsetDateTime.now().minusHours(1).toString());
        SlideToActView slider = slideToRent().findViewById(R.id.start_rental_slider);

        // The test waits for the unlock request, then for the slider to reset, and expects no new
        // booking.
        waitFor(() -> backend.received.stream().anyMatch(r -> r.path.endsWith("unlock_vehicle")));
        waitFor(() -> !slider.isCompleted());
        assertEquals(1, bookingRoutes.bookings.size());
    }
}
