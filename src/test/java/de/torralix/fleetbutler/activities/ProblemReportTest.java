package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DamageRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Booking;
import de.torralix.fleetbutler_sdk.models.SignInResponse;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The problem report of a booking (other problem, cleanliness), signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProblemReportTest {
    private FakeBackend backend;
    private DamageRoutes damages;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        backend = new FakeBackend();
        damages = DamageRoutes.install(backend);
        backend.start(0);
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        api.reInit(context, true, null, null);
        boolean[] done = {false};
        api.signIn(context, new Api.ParamsForSignInBuilder().setEmail(FakeBackend.DEMO_EMAIL).setPassword(FakeBackend.DEMO_PASSWORD),
                new Callback<SignInResponse>() {
                    @Override
                    public void success(SignInResponse response) {
                    }

                    @Override
                    public void failure(Callback.Error error, JSONObject json) {
                    }

                    @Override
                    public void finished() {
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0]);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Opens the booking's problem report, picks the row at position and returns the screen it opens. */
    private Intent pick(int position) {
        Booking booking = new Booking();
        booking.id = 7;
        Intent intent = new Intent(context, ProblemReportActivity.class).putExtra(ProblemReportActivity.ARGUMENT_BOOKING, booking);
        ProblemReportActivity report = Robolectric.buildActivity(ProblemReportActivity.class, intent).setup().get();
        RecyclerView rows = report.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        clickRow(rows.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(report).getNextStartedActivity();
    }

    /** Clicks the row's view that listens to clicks (the row itself or a frame in it). */
    static void clickRow(android.view.View view) {
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) clickRow(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void reportAnOtherProblem() throws Exception {
        SubmitProblemActivity submit = open(SubmitProblemActivity.class, pick(2));
        ((EditText) submit.findViewById(R.id.problem_text)).setText("The seat is broken");
        submit.findViewById(R.id.submit_problem).performClick();
        waitFor(submit::isFinishing);
        assertEquals("The seat is broken\n----\nBooking: 7", damages.feedback.get(0).get("message"));
        assertEquals("problem_report", damages.feedback.get(0).get("scope"));
    }

    @Test
    public void rateTheCleanliness() throws Exception {
        CleanlinessActivity rate = open(CleanlinessActivity.class, pick(1));
        rate.findViewById(R.id.frame_dirty).performClick();
        rate.findViewById(R.id.rate).performClick();
        waitFor(rate::isFinishing);
        assertEquals("bad", damages.cleanness.get(7));
    }

    @Test
    public void aRatingWithoutAPickIsRefused() throws Exception {
        CleanlinessActivity rate = open(CleanlinessActivity.class, pick(1));
        rate.findViewById(R.id.rate).performClick();
        // The screen closes whatever the server said; nothing is stored.
        waitFor(rate::isFinishing);
        assertTrue(damages.cleanness.isEmpty());
    }
}
