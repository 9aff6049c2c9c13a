/*
 * Drives the app's start and sign-in screens under Robolectric against a FakeBackend with the
 * sign-in routes, checking which activity each step starts next. Every test begins signed out:
 * setUp points the Api singleton at the backend and clears its team and authorization. route
 * builds a RoutingActivity for an intent and returns the activity it started, so tests chain
 * screens by passing one screen's outgoing intent to the next. Sign-ins go through LoginActivity's
 * fields and button. Tests that expect a dashboard or the sign-in choice first mark the onboarding
 * as shown; otherwise the start goes to IntroActivity.
 */
package de.torralix.fleetbutler.activities;

import static de.torralix.fleetbutler.activities.SignedInTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.callebex.sdk.service.CalleBexService;
import com.google.firebase.iid.FakeInstanceId;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.backend.DeviceRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.backend.SignInRoutes;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema;
import de.torralix.fleetbutler_sdk.models.FeatureSet;
import de.torralix.fleetbutler_sdk.models.Team;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start (RoutingActivity) and the e-mail sign-in (LoginActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {
    private FakeBackend backend;
    /**
     * Records what the routes saw, and the tests read it back: the addresses that asked for a
     * password reset, and the temporary tokens still unused.
     */
    private SignInRoutes signInRoutes;
    private Context context;

    @Before
    public void startBackend() throws Exception {
        backend = new FakeBackend();
        signInRoutes = new SignInRoutes(backend);
        backend.start(0);
        context = RuntimeEnvironment.getApplication();
        Api api = Api.getInstance();
        api.setBackendScheme("http");
        api.setBackendDomain(backend.domain());
        api.setSelectedTeam(null, null);
        api.setAuthorization(null, null, null);
        // The same reset as in SignedInTestBase, but with no sign-in afterwards, so each test here
        // starts signed out.
        api.reInit(context, true, null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }


    /** Starts the routing with this intent and returns the screen it goes on to. */
    private Intent route(Intent intent) {
        // setup() takes the activity through create, start and resume, so the routing decision
        // happens inside this call. getNextStartedActivity removes the intent it returns, and
        // returns null if nothing has been started yet.
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, intent).setup().get();
        return shadowOf(routing).getNextStartedActivity();
    }

    private Intent route() {
        return route(new Intent(context, RoutingActivity.class));
    }

    /**
     * Signs the demo user in through the login screen and waits until that screen starts its next
     * activity. It then swaps the selected team's features and stores the team back, so the next
     * route() picks its dashboard from those features. The sign-in has to select a team, since the
     * team's fields are written right away.
     */
    private void signInWithTeamFeatures(FeatureSet features) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(FakeBackend.DEMO_EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText(FakeBackend.DEMO_PASSWORD);
        login.findViewById(R.id.email_sign_in_button).performClick();
        // peek leaves the intent queued, unlike get, so it can be read again afterwards.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Team team = Api.getInstance().getSelectedTeam();
        team.features = features;
        Api.getInstance().setSelectedTeam(context, team);
    }

    @Test
    public void firstStartShowsTheIntroWhoseFinishLeadsToTheSignIn() {
        // The onboarding flag is not set here, so the first route leads to the intro.
        Intent intro = route();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        ActivityController<IntroActivity> introController = Robolectric.buildActivity(IntroActivity.class, intro).setup();
        // Calls onFinish directly, as if the user had gone through the intro, and expects it to
        // start the routing again.
        introController.get().onFinish();
        Intent back = shadowOf(introController.get()).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), back.getComponent().getClassName());

        Intent signIn = route(back);
        assertEquals(LoginMethodsActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in choice gets a non-empty list of login methods as an extra.
        assertFalse(signIn.getParcelableArrayListExtra(LoginMethodsActivity.ARGUMENT_LOGIN_METHODS).isEmpty());
    }

    @Test
    public void signingInRestartsTheStartWhichOpensTheDashboardTheTeamsFeaturesPick() throws Exception {
        // Without this flag the start would show IntroActivity instead of a dashboard.
        OnBoardingHelper.setOnBoardingShowed(context);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(FakeBackend.DEMO_EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText(FakeBackend.DEMO_PASSWORD);
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        // Login does not open a dashboard itself. It restarts RoutingActivity, and route(restart)
        // below shows where that leads.
        Intent restart = shadowOf(login).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(Api.getInstance().isAuthorized());
        // The stand-in's team has no features: the station-based dashboard.
        assertEquals(StationBasedDashboardActivity.class.getName(), route(restart).getComponent().getClassName());
    }

    @Test
    public void theSelectedTeamsFeaturesPickTheDashboard() throws Exception {
        OnBoardingHelper.setOnBoardingShowed(context);
        FeatureSet freeFloating = new FeatureSet();
        // With FREE_FLOATING as the sharing schema, the route picks the free-floating dashboard.
        freeFloating.sharingSchema = EnumSharingSchema.FREE_FLOATING;
        signInWithTeamFeatures(freeFloating);
        assertEquals(FreeFloatingDashboardActivity.class.getName(), route().getComponent().getClassName());

        // A fresh FeatureSet replaces the free-floating one, so only appUsesStationBasedMap is set
        // and the sharing schema is left at its default.
        FeatureSet stationMap = new FeatureSet();
        stationMap.appUsesStationBasedMap = true;
        Team team = Api.getInstance().getSelectedTeam();
        team.features = stationMap;
        Api.getInstance().setSelectedTeam(context, team);
        // The opening link is handed on to the dashboard.
        Uri link = Uri.parse("https://portal.fleet.example/qr/ABC");
        // A VIEW intent that carries the link as data and names RoutingActivity as its component,
        // as an opened link would arrive.
        Intent dashboard = route(new Intent(Intent.ACTION_VIEW, link, context, RoutingActivity.class));
        assertEquals(StationBasedMapDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // The routing copies the link into the dashboard intent's ARGUMENT_STATIC_LINK extra.
        assertEquals(link, dashboard.getParcelableExtra(RoutingActivity.ARGUMENT_STATIC_LINK));
    }

    @Test
    public void aWrongPasswordOrAnEmptyEmailDoesNotSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are still empty. One idle is enough to handle the click, and no request
        // reaches the backend.
        login.findViewById(R.id.email_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty e-mail is refused on the screen, before any request.
        assertTrue(backend.received.isEmpty());

        ((EditText) login.findViewById(R.id.email)).setText(FakeBackend.DEMO_EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // Exactly one request, the sign-in with the wrong password. The idle after it lets the
        // refusal be handled before the checks.
        waitFor(() -> backend.received.size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Api.getInstance().isAuthorized());
        // No next screen was started, so the user stays on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void resetPasswordSendsTheInstructionsToTheEnteredAddress() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(FakeBackend.DEMO_EMAIL);
        // The reset takes its address from the e-mail field; the password field is left empty.
        login.findViewById(R.id.reset_password).performClick();
        waitFor(() -> !signInRoutes.passwordResets.isEmpty());
        assertEquals(FakeBackend.DEMO_EMAIL, signInRoutes.passwordResets.get(0));
    }

    @Test
    public void aMagicLinkSignsInOnce() throws Exception {
        OnBoardingHelper.setOnBoardingShowed(context);
        // The magic link ends in a token issued by the routes themselves, so the backend will
        // accept it once.
        String token = signInRoutes.issueTemporaryToken(FakeBackend.DEMO_EMAIL);
        Uri magicLink = Uri.parse("https://portal.fleet.example/teams/2/login/" + token);
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class,
                new Intent(Intent.ACTION_VIEW, magicLink, context, RoutingActivity.class)).setup().get();
        // Unlike the plain route() cases, this routing waits for the backend to accept the token,
        // so the test polls until a screen is started.
        waitFor(() -> shadowOf(routing).peekNextStartedActivity() != null);
        assertTrue(Api.getInstance().isAuthorized());
        assertNotNull(Api.getInstance().getSelectedTeam());
        assertEquals(StationBasedDashboardActivity.class.getName(), shadowOf(routing).getNextStartedActivity().getComponent().getClassName());
        // A magic link signs in once.
        assertTrue(signInRoutes.temporaryTokens.isEmpty());
    }

    @Test
    public void signingOutDropsTheDeviceTokenAndReturnsToTheStartSignedOut() throws Exception {
        OnBoardingHelper.setOnBoardingShowed(context);
        // Device routes and the instance-ID object are installed before the sign-in, on the same
        // backend and context the app uses.
        DeviceRoutes devices = DeviceRoutes.install(backend);
        FakeInstanceId fcm = FakeInstanceId.install(context);
        signInWithTeamFeatures(new FeatureSet());
        // This device, as registered at an earlier start.
        devices.devices.put(fcm.getToken(), FakeBackend.map("device_token", fcm.getToken(), "os", "android",
                "user_id", backend.users.keySet().iterator().next()));

        // Signing out also renews the car key SDK's device token through its service, which Android creates on binding.
        CalleBexService keyService = Robolectric.buildService(CalleBexService.class).create().get();
        // Binding to CalleBexService in the test returns the service built above, so sign-out can
        // talk to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, CalleBexService.class), keyService.onBind(null));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Preference logout = ((PreferenceFragmentCompat) account.getSupportFragmentManager().findFragmentById(R.id.frame))
                .findPreference("logout");
        // The logout click listener is attached later, not during setup, so the test waits for it
        // before clicking.
        waitFor(() -> logout.getOnPreferenceClickListener() != null);
        // Drops any intents started while the account screen was being set up, so the next started
        // activity is the one sign-out starts.
        shadowOf(account).clearNextStartedActivities();
        logout.performClick();
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);

        // Signing out removed this device's token entry from the backend.
        assertTrue(devices.devices.isEmpty());
        assertFalse(Api.getInstance().isAuthorized());
        Intent start = shadowOf(account).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), start.getComponent().getClassName());
        // Signed out, with the onboarding already shown, the start leads to the sign-in methods.
        assertEquals(LoginMethodsActivity.class.getName(), route(start).getComponent().getClassName());
    }
}
