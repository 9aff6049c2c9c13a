/*
 * Checks the Api singleton against FakeBackend: a sign-in whose session survives a reInit and is
 * cleared by sign-out, the server's error for a wrong password, and the failure when there is no
 * network. Every call goes through await from BackendTestBase, which turns the main looper until
 * the callback's finished() has fired exactly once.
 */
package de.torralix.fleetbutler_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler_sdk.models.EmptyHash;
import de.torralix.fleetbutler_sdk.models.SignInResponse;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;
import de.torralix.fleetbutler_sdk.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiTest extends BackendTestBase {

    /**
     * Sign-in parameters with the demo email and the given password.
     */
    private static Api.ParamsForSignInBuilder credentials(String password) {
        return new Api.ParamsForSignInBuilder().setEmail(FakeBackend.DEMO_EMAIL).setPassword(password);
    }

    @Test
    public void signInStoresASessionThatANewInitRestoresAndSignOutClears() throws Exception {
        Api api = Api.getInstance();
        Result<SignInResponse> signIn = await(cb -> api.signIn(context, credentials(FakeBackend.DEMO_PASSWORD), cb));

        assertNull(signIn.error);
        // The returned jwt must be one of the tokens the backend issued.
        assertTrue(backend.tokens.containsKey(signIn.value.jwt));
        assertEquals(FakeBackend.DEMO_EMAIL, signIn.value.currentUser.email);

        // Forget the in-memory session; a new init reads it back from the stored preferences.
        api.setAuthorization(null, null, null);
        // reInit must rebuild the token, the team and the current user from what sign-in stored.
        api.reInit(context, true, null, null);
        assertEquals(signIn.value.jwt, api.getAuthorization().token);
        // The stored team is the id, as a string, of the first available team.
        assertEquals(String.valueOf(signIn.value.availableTeams.get(0).id), api.getAuthorization().team);
        assertEquals(FakeBackend.DEMO_EMAIL, api.getCurrentUser().email);
        // A real request made with the restored token shows that the backend still accepts it.
        Result<User> account = await(cb -> api.getAccount(context, cb));
        assertEquals(FakeBackend.DEMO_EMAIL, account.value.email);

        Result<EmptyHash> signOut = await(cb -> api.signOut(context, cb));
        assertTrue(signOut.value != null);
        // After sign-out, a reInit finds no session, so the Api stays signed out and a request
        // fails with NOT_AUTHENTICATED.
        api.reInit(context, true, null, null);
        assertFalse(api.isAuthorized());
        assertNull(api.getCurrentUser());
        assertNull(api.getSelectedTeam());
        assertEquals(Callback.Error.NOT_AUTHENTICATED, await((Callback<User> cb) -> api.getAccount(context, cb)).error);
    }

    @Test
    public void wrongPasswordFailsWithTheServersError() throws Exception {
        Result<SignInResponse> signIn = await(cb -> Api.getInstance().signIn(context, credentials("wrong"), cb));

        assertNull(signIn.value);
        // A wrong password comes back as NOT_FOUND, and errorBody keeps the server's JSON with its
        // error_message.
        assertEquals(Callback.Error.NOT_FOUND, signIn.error);
        assertEquals("Invalid email or password.", signIn.errorBody.getString("error_message"));
        assertFalse(Api.getInstance().isAuthorized());
    }

    @Test
    public void withoutNetworkTheRequestFailsWithNoConnectionAndIsNotSent() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info the Api reports NO_CONNECTION, and the empty received list
        // shows the request never reached the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Result<TeamsResponse> teams = await(cb -> Api.getInstance().getTeams(context, cb));

        assertEquals(Callback.Error.NO_CONNECTION, teams.error);
        assertNull(teams.value);
        assertTrue(backend.received.isEmpty());
    }
}
