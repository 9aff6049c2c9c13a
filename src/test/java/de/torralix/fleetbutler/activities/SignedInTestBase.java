/*
 * Gives each test a running FakeBackend with the account routes installed, and points the shared
 * Api singleton at it, signed in as the demo user, before the test body runs. The backend is
 * stopped again after the test. Before reInit, the singleton's selected team and authorization are
 * cleared, so nothing carries over from an earlier test. The static helpers pump Robolectric's
 * main looper between short sleeps, so replies from the backend get handled while the test waits.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import de.torralix.fleetbutler.backend.AccountRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.SignInResponse;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A fresh backend stand-in with the account routes, and the app signed in as its user through the Api. */
public abstract class SignedInTestBase {
    protected FakeBackend backend;
    protected AccountRoutes account;
    protected Context context;

    @Before
    public void signIn() throws Exception {
        backend = new FakeBackend();
        account = AccountRoutes.install(backend);
        backend.start(0);
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        // Clears any team and authorization left on the singleton by an earlier test, so that
        // reInit starts from a signed-out state.
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        api.reInit(context, true, null, null);
        Api.ParamsForSignInBuilder credentials = new Api.ParamsForSignInBuilder();
        credentials.setEmail(FakeBackend.DEMO_EMAIL);
        credentials.setPassword(FakeBackend.DEMO_PASSWORD);
        // A one-element array, because the anonymous callback cannot assign a local boolean. The
        // flag is set in finished whether the sign-in succeeded or failed, so the assertTrue below
        // is what tells the two apart.
        boolean[] done = {false};
        api.signIn(context, credentials, new Callback<SignInResponse>() {
            @Override
            public void success(SignInResponse response) {
            }

            @Override
            public void failure(Callback.Error error, JSONObject body) {
            }

            @Override
            public void finished() {
                done[0] = true;
            }
        });
        // If finished never runs, this fails the setup after 10 s instead of hanging.
        waitFor(() -> done[0]);
        assertTrue(api.isAuthorized());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper for a moment, so that a reply on its way is handled. */
    protected static void settle() throws InterruptedException {
        // Always runs 60 rounds of idle plus a 5 ms sleep, roughly 300 ms, whether or not anything
        // arrives. Use waitFor when there is a condition to check.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop stops as soon as the condition holds. The final assert checks it again, so
        // running past the deadline fails with "condition not reached" rather than returning
        // quietly.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
