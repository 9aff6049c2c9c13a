/*
 * Runs the carpool screens under Robolectric against a FakeBackend on a local port, with
 * CarpoolRoutes holding the carpool state that the assertions read. Setup adds a rider account to
 * the first team, points the shared Api instance at the backend and signs in as the demo user, who
 * acts as the driver. Tests switch the acting user by signing in again, do their preparation
 * through the Api with call, and then drive screens by clicking views. They follow started intents
 * with nextStarted and open and finally check the backend's maps. Api replies arrive
 * asynchronously, so every check on a result goes through waitFor polling.
 */
package de.torralix.fleetbutler.activities;

import static de.torralix.fleetbutler.activities.SignedInTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.CarpoolRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Carpool;
import de.torralix.fleetbutler_sdk.models.CarpoolSettings;
import de.torralix.fleetbutler_sdk.models.CarpoolUser;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole;
import de.torralix.fleetbutler_sdk.models.SignInResponse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The carpool screens, from the carpools screen on, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolsTest {
    /**
     * The rider signs in with this email and the password "pw" given to addUser below.
     */
    private static final String RIDER_EMAIL = "rider@example.org";
    private FakeBackend backend;
    private CarpoolRoutes carpools;
    private Context context;
    /**
     * The backend's first user, whose carpool settings the first test reads after the demo
     * sign-in.
     */
    private Map<String, Object> driver;
    private Map<String, Object> rider;

    @Before
    public void startBackend() throws Exception {
        backend = new FakeBackend();
        // The returned CarpoolRoutes exposes the carpools and settings maps the tests inspect;
        // domain() is read only after start, so the Api gets the address the running backend
        // reports.
        carpools = CarpoolRoutes.install(backend);
        backend.start(0);
        driver = backend.users.values().iterator().next();
        rider = backend.addUser(RIDER_EMAIL, "pw", "Rita", "Rider");
        ((java.util.List<Object>) backend.teams.values().iterator().next().get("member_ids")).add(rider.get("id"));
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        // The Api is one instance per process, so a team or authorization left by an earlier test
        // is cleared before reInit rebuilds it with the new scheme and domain.
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        api.reInit(context, true, null, null);
        // Every test starts signed in as the driver.
        signIn(FakeBackend.DEMO_EMAIL, FakeBackend.DEMO_PASSWORD);
    }

    @After
    public void stopBackend() {
        // Stopping the server after each test lets the next test start its own backend.
        backend.stop();
    }


    /** Runs an Api call as setup and returns its result. */
    private static <T> T call(Consumer<Callback<T>> request) throws InterruptedException {
        // The callback stores a success value and sets done only in finished; waitFor blocks until
        // finished runs. The one-element array gives the anonymous class a flag it can change.
        AtomicReference<T> result = new AtomicReference<>();
        boolean[] done = {false};
        request.accept(new Callback<T>() {
            @Override
            public void success(T t) {
                result.set(t);
            }

            // Failures are ignored, so a failed call returns null and the caller's next assertion
            // or dereference fails instead.
            @Override
            public void failure(Callback.Error error, JSONObject json) {
            }

            @Override
            public void finished() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return result.get();
    }

    private void signIn(String email, String password) throws InterruptedException {
        // The sign-in response is discarded; later Api calls run as this user.
        call((Callback<SignInResponse> cb) -> Api.getInstance().signIn(context,
                new Api.ParamsForSignInBuilder().setEmail(email).setPassword(password), cb));
    }

    /** The driver enrols and creates a carpool with two seats (setup through the Api). */
    private Carpool driversCarpool() throws InterruptedException {
        // The driver accepts the terms first, because creating a carpool without enrolment is
        // refused, as the second test shows.
        call((Callback<CarpoolSettings> cb) -> Api.getInstance().updateCarpoolSettings(context,
                new Api.ParamsForUpdateCarpoolSettingsBuilder().setAcceptedTerms(true), cb));
        // The returned Carpool's id is the key of its entry in carpools.carpools.
        return call((Callback<Carpool> cb) -> Api.getInstance().createCarpool(context,
                new Api.ParamsForCreateCarpoolBuilder().setTotalSeats(2).setAddress("Elm Street 5"), cb));
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Checking the intent's target before building makes a wrong navigation fail here with
        // both class names; setup runs the activity up to resumed.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // Peeking waits without consuming; the get then removes the intent, so the next call sees
        // the activity started after it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enrolInTheSettingsThenCreateACarpool() throws Exception {
        ActivityController<CarpoolsActivity> list = Robolectric.buildActivity(CarpoolsActivity.class).setup();
        // The main action becomes visible only once the screen's asynchronous load has finished.
        waitFor(() -> list.get().findViewById(R.id.main_action).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.main_action).performClick();
        CarpoolingSettingsActivity settings = open(CarpoolingSettingsActivity.class, nextStarted(list.get()));
        settings.findViewById(R.id.use_carpooling_switch).performClick();
        // The switch sends the settings update; the test waits on the backend's copy rather than
        // the screen.
        waitFor(() -> Boolean.TRUE.equals(carpools.settingsOf(driver).get("accepted_terms")));

        // Pausing and resuming makes the list reload and show the actions for an enrolled user.
        list.pause().resume();
        waitFor(() -> list.get().findViewById(R.id.enrolled_actions_layout).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.create_carpools).performClick();
        CarpoolOptionsActivity options = open(CarpoolOptionsActivity.class, nextStarted(list.get()));
        // The seat count dialog takes its value from its input field; "3" confirmed here is the
        // total_seats the backend must store.
        options.onNumberOfSeatsClicked();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_field)).setText("3");
        confirmLatestDialog();
        options.findViewById(R.id.main_action).performClick();
        // The options screen finishes only after the carpool has been saved.
        waitFor(options::isFinishing);

        // The map holds exactly this one carpool, so its first value is the one just created.
        Map<String, Object> created = carpools.carpools.values().iterator().next();
        assertEquals(3, created.get("total_seats"));
        list.pause().resume();
        RecyclerView shown = list.get().findViewById(R.id.recycler_view);
        // Both conditions are needed: a bound carpool row excludes the loading row, and a count of
        // 1 shows no extra rows.
        waitFor(() -> carpoolRow(shown) != null && shown.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCarpoolWithoutSeatsOrByAnotherDriverIsRefusedAndTheScreenStays() throws Exception {
        // Without an intent extra the screen creates a new carpool, which the driver has not yet
        // enrolled for.
        CarpoolOptionsActivity options = Robolectric.buildActivity(CarpoolOptionsActivity.class).setup().get();
        options.findViewById(R.id.main_action).performClick();
        // A refused screen never finishes, so the test waits for the POST to arrive and then idles
        // so the reply is handled before checking.
        waitFor(() -> requests("POST /carpools") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Not enrolled yet: refused.
        assertFalse(options.isFinishing());
        assertTrue(carpools.carpools.isEmpty());

        Carpool carpool = driversCarpool();
        signIn(RIDER_EMAIL, "pw");
        // The driver's carpool is handed to the options screen while the rider is signed in, so
        // its save is a PATCH on someone else's carpool.
        Intent edit = new Intent(context, CarpoolOptionsActivity.class).putExtra(CarpoolOptionsActivity.ARGUMENT_CARPOOL, carpool);
        CarpoolOptionsActivity foreign = Robolectric.buildActivity(CarpoolOptionsActivity.class, edit).setup().get();
        foreign.findViewById(R.id.main_action).performClick();
        // Exactly one PATCH to this carpool's path, e.g. "PATCH /carpools/5" for id 5, means the
        // save was sent; the screen must still stay open.
        waitFor(() -> requests("PATCH /carpools/" + carpool.id) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(foreign.isFinishing());
    }

    @Test
    public void findACarpoolAskToJoinThenTheDriverAccepts() throws Exception {
        Carpool carpool = driversCarpool();
        signIn(RIDER_EMAIL, "pw");
        // The rider must be enrolled too before searching and asking to join.
        call((Callback<CarpoolSettings> cb) -> Api.getInstance().updateCarpoolSettings(context,
                new Api.ParamsForUpdateCarpoolSettingsBuilder().setAcceptedTerms(true), cb));

        FindCarpoolsActivity find = Robolectric.buildActivity(FindCarpoolsActivity.class).setup().get();
        // The place search opens at once; the rider picks a pickup place.
        Intent search = shadowOf(find).getNextStartedActivityForResult().intent;
        shadowOf(find).getNextStartedActivity();
        Place home = new Place("Home", "Oak Road 2", new LatLng(52.5, 13.4));
        // Handing back a place with coordinates lets the search for carpools near it run.
        shadowOf(find).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, home));
        RecyclerView found = find.findViewById(R.id.recycler_view);
        waitFor(() -> carpoolRow(found) != null);
        carpoolRow(found).performClick();

        CarpoolDetailsActivity details = open(CarpoolDetailsActivity.class, nextStarted(find));
        details.findViewById(R.id.join_request_action).performClick();
        CarpoolJoinRequestActivity join = open(CarpoolJoinRequestActivity.class, nextStarted(details));
        ((EditText) join.findViewById(R.id.join_request_text)).setText("May I join?");
        join.findViewById(R.id.join_request_action).performClick();
        waitFor(join::isFinishing);
        // Sending the request leaves the rider with the role "pending" in the carpool's roles map.
        assertEquals("pending", roles(carpool).get(rider.get("id")));

        // The driver sees the request in the carpool's details and accepts it.
        signIn(FakeBackend.DEMO_EMAIL, FakeBackend.DEMO_PASSWORD);
        // The carpool is fetched again as the driver so its pendingUsers carry the request
        // message.
        Carpool asDriver = call((Callback<Carpool> cb) -> Api.getInstance().getCarpool(context, String.valueOf(carpool.id), cb));
        assertEquals("May I join?", asDriver.pendingUsers.get(0).message);
        CarpoolDetailsActivity driversDetails = Robolectric.buildActivity(CarpoolDetailsActivity.class,
                new Intent(context, CarpoolDetailsActivity.class).putExtra(CarpoolDetailsActivity.ARGUMENT_CARPOOL, asDriver)).setup().get();
        RecyclerView users = driversDetails.findViewById(R.id.carpool_users_recycler_view);
        // The request row is expected at adapter position 1 of the users list.
        waitFor(() -> row(users, 1, R.id.layout_carpool_user_item) != null);
        row(users, 1, R.id.layout_carpool_user_item).performClick();
        CarpoolAnswerRequestActivity answer = open(CarpoolAnswerRequestActivity.class, nextStarted(driversDetails));
        answer.findViewById(R.id.accept_request_action).performClick();
        waitFor(answer::isFinishing);
        // Accepting turns the rider's role from "pending" into "member".
        assertEquals("member", roles(carpool).get(rider.get("id")));
    }

    /** The first carpool row the list shows (not its loading row), or null. */
    private static View carpoolRow(RecyclerView list) {
        // Only a row that has the layout_carpool_item view counts, so a loading row at position 0
        // yields null.
        return row(list, 0, R.id.layout_carpool_item);
    }

    /** The view with this id in the list's row at position, once the row is bound; else null. */
    private static View row(RecyclerView list, int position, int id) {
        // View holders are bound only during layout, and a detached RecyclerView is never laid
        // out, so the measure and a fixed 1000 by 2000 layout are forced before each lookup.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null ? row.itemView.findViewById(id) : null;
    }

    private long requests(String methodAndPath) {
        // The backend appends requests from its own thread, so the list is read under its lock.
        synchronized (backend.received) {
            // Matches on the exact "METHOD path" string, so query strings or other methods on the
            // same path are not counted.
            return backend.received.stream().filter(r -> (r.method + " " + r.path).equals(methodAndPath)).count();
        }
    }

    @Test
    public void aMemberCancelsATripAndLeavesThenTheDriverDeletesTheCarpool() throws Exception {
        // The membership is built through the Api: the rider asks for access, the driver makes the
        // rider a MEMBER, and the rider fetches the carpool as a member.
        Carpool carpool = driversCarpool();
        String id = String.valueOf(carpool.id);
        signIn(RIDER_EMAIL, "pw");
        call((Callback<CarpoolUser> cb) -> Api.getInstance().requestCarpoolAccess(context, id, cb));
        signIn(FakeBackend.DEMO_EMAIL, FakeBackend.DEMO_PASSWORD);
        call((Callback<CarpoolUser> cb) -> Api.getInstance().updateCarpoolMembership(context, id, String.valueOf(rider.get("id")),
                new Api.ParamsForUpdateCarpoolMembershipBuilder().setRole(EnumCarpoolUserRole.MEMBER), cb));
        signIn(RIDER_EMAIL, "pw");
        Carpool asMember = call((Callback<Carpool> cb) -> Api.getInstance().getCarpool(context, id, cb));

        CarpoolDetailsActivity details = Robolectric.buildActivity(CarpoolDetailsActivity.class,
                new Intent(context, CarpoolDetailsActivity.class).putExtra(CarpoolDetailsActivity.ARGUMENT_CARPOOL, asMember)).setup().get();
        RecyclerView trips = details.findViewById(R.id.trips_recycler_view);
        waitFor(() -> row(trips, 0, R.id.layout_carpool_trip_item) != null);
        row(trips, 0, R.id.layout_carpool_trip_item).performClick();
        CarpoolTripStopsActivity stops = open(CarpoolTripStopsActivity.class, nextStarted(details));
        // The trip action asks for confirmation; once confirmed the rider's id must appear in the
        // backend trip's cancelled_user_ids.
        stops.findViewById(R.id.trip_action).performClick();
        confirmLatestDialog();
        Map<String, Object> trip = (Map<String, Object>) carpools.carpools.get(carpool.id).get("trip");
        waitFor(() -> ((java.util.List<?>) trip.get("cancelled_user_ids")).contains(rider.get("id")));

        // Leaving also needs confirmation, then the details screen finishes and the rider's entry
        // is removed from roles.
        details.findViewById(R.id.leave_carpool).performClick();
        confirmLatestDialog();
        waitFor(details::isFinishing);
        assertNull(roles(carpool).get(rider.get("id")));

        signIn(FakeBackend.DEMO_EMAIL, FakeBackend.DEMO_PASSWORD);
        Carpool asDriver = call((Callback<Carpool> cb) -> Api.getInstance().getCarpool(context, id, cb));
        CarpoolDetailsActivity driversDetails = Robolectric.buildActivity(CarpoolDetailsActivity.class,
                new Intent(context, CarpoolDetailsActivity.class).putExtra(CarpoolDetailsActivity.ARGUMENT_CARPOOL, asDriver)).setup().get();
        driversDetails.findViewById(R.id.edit_carpool).performClick();
        CarpoolOptionsActivity options = open(CarpoolOptionsActivity.class, nextStarted(driversDetails));
        // Deleting from the options screen, again after confirmation, empties the backend's
        // carpool map.
        options.onDeleteCarpoolClicked();
        confirmLatestDialog();
        waitFor(options::isFinishing);
        assertTrue(carpools.carpools.isEmpty());
    }

    private Map<Integer, String> roles(Carpool carpool) {
        // Roles are keyed by user id, with values such as "pending" or "member"; a missing key
        // means no membership.
        return (Map<Integer, String>) carpools.carpools.get(carpool.id).get("roles");
    }
}
