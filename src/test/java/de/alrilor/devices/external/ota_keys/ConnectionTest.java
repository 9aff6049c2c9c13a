/*
 * Robolectric tests of Connection, the app's wrapper around the key SDK, against
 * FakeCalleBexServer and FakeCalleBexBox. setUp starts the server and points the SDK's production
 * URL at it through a system property. It also enables Bluetooth LE and makes a created service
 * answer every bind. Each Connection made by connection records its states and log lines in
 * synchronized lists and sets a flag on failed authentication. Tests poll the looper until an
 * expected state appears or a deadline passes, then check the states, the logs and what the server
 * stored. The last test calls the service directly to store a key, then expects resetDeviceToken
 * to end the session, drop that key and yield a new token.
 */
package de.alrilor.devices.external.ota_keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.service.CalleBexService;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.uuid.GattUuids;
import com.callebex.server.FakeCalleBexBox;
import com.callebex.server.FakeCalleBexServer;
import com.google.gson.JsonObject;

import de.alrilor.devices.common.ConnectionState;

import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's way into the SDK: a Connection for one key, against the server and box stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private FakeCalleBexServer server;
    private Application app;
    /**
     * Synchronized because SDK threads may add entries while the test thread reads them.
     */
    private final List<ConnectionState> states = Collections.synchronizedList(new ArrayList<>());
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private boolean authenticationFailed;
    private CalleBexService service;

    @Before
    public void setUp() throws Exception {
        server = new FakeCalleBexServer().start();
        // Set before the service is created below, so the SDK's production URL is the fake
        // server's.
        System.setProperty("callebex.url.PRODUCTION", server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        service = Robolectric.buildService(CalleBexService.class).create().get();
        // The shadow answers binds to this component with this service's binder, so Connection and
        // the last test talk to the same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CalleBexService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A Connection whose three hooks record into this test's fields.
     */
    private Connection connection(String keyId, String deviceToken) {
        return new Connection(keyId, deviceToken) {
            @Override
            public void log(String message) {
                logs.add(message);
            }

            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            protected void onAuthenticationFailed() {
                authenticationFailed = true;
            }
        };
    }

    /**
     * Runs the main looper for about the given time in 5 ms steps, with no condition; callers wrap
     * it in loops with their own deadlines.
     */
    private void runLooper(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void connectAuthenticatesEnablesTheKeyAndStopsWhereTheBoxUuidsAreNeeded() throws Exception {
        String deviceToken = Connection.getDeviceToken(app);
        // The token Connection will use is registered first, so the server accepts its session.
        server.registerDevice(deviceToken);
        Map<String, Object> vehicle = server.addVehicle("WVWZZZ1KZAW000002", "B-CX 200", "VW", "ID.3");
        Map<String, Object> key = server.addKey(deviceToken, vehicle);
        // The box advertises the box id stored with the vehicle, so the scan can find it.
        new FakeCalleBexBox("AA:BB:CC:DD:EE:01", (String) vehicle.get("box")).advertise(-60, 1, 5, -59);

        Connection connection = connection(String.valueOf(key.get("id")), deviceToken);
        connection.connect(app);

        // session, key enabled on the server, key switched, then the scan finds the box: subscribing
        // to its events needs the characteristic UUIDs, whose table GattUuids cannot decode.
        ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class, () -> runLooper(10_000));
        // Besides the expected error, the test checks that it was thrown in onDeviceFound with
        // GattUuids in its cause's stack, that the server holds the key as enabled, and that the
        // states got as far as CONNECTING.
        assertTrue(error.getCause() instanceof BufferUnderflowException);
        assertEquals("onDeviceFound", error.getStackTrace()[0].getMethodName());
        assertTrue(Arrays.stream(error.getCause().getStackTrace()).anyMatch(e -> e.getClassName().equals(GattUuids.class.getName())));
        assertEquals(true, server.keys.get(key.get("id")).get("enabled"));
        assertEquals(List.of(ConnectionState.INITIALIZING, ConnectionState.PENDING, ConnectionState.CONNECTING), states);
    }

    @Test
    public void aSessionTheServerRefusesReachesTheAppAsAuthenticationFailed() throws Exception {
        // A device token the server never registered, so opening the session is refused.
        connection("1", "a-token-the-server-never-saw").connect(app);
        long end = System.currentTimeMillis() + 10_000;
        // Polls in 5 ms looper runs until the flag is set or 10 s have passed.
        while (!authenticationFailed && System.currentTimeMillis() < end) {
            runLooper(5);
        }
        assertTrue(authenticationFailed);
        // The log shows HTTP_OK alongside ACCESS_DENIED: the refusal arrives as an API code inside
        // a normal response.
        assertEquals(List.of("Failed to open session, status: HTTP_OK, api code: ACCESS_DENIED"), logs);
    }

    @Test
    public void unlockWithTheBoxOutOfRangeEndsDisconnectedWhenTheScanTimesOut() throws Exception {
        String deviceToken = Connection.getDeviceToken(app);
        server.registerDevice(deviceToken);
        // No box advertises in this test, so the scan after CONNECTING finds nothing.
        Map<String, Object> key = server.addKey(deviceToken, server.addVehicle("WVWZZZ1KZAW000003", "B-CX 300", "VW", "Up"));

        // unlock runs the same path as connect, through INITIALIZING, PENDING and CONNECTING.
        connection(String.valueOf(key.get("id")), deviceToken).unlock(app);
        long end = System.currentTimeMillis() + 15_000;
        // 15 s rather than 10, since DISCONNECTED comes only once the scan gives up.
        while (!states.contains(ConnectionState.DISCONNECTED) && System.currentTimeMillis() < end) {
            runLooper(5);
        }
        assertEquals(List.of(ConnectionState.INITIALIZING, ConnectionState.PENDING, ConnectionState.CONNECTING,
                ConnectionState.DISCONNECTED), states);
        assertEquals(List.of("BLE Error on connect: OUT_OF_RANGE"), logs);
        // the SDK's own log of the failed connect reaches the server
        String sent = "{\"method\":\"connect\",\"inputParams\":\"showNotification::false\",\"result\":\"onConnectionError::OUT_OF_RANGE\",\"success\":false,\"sender\":\"EXTERNAL\",\"notes\":\"RSSI:0\"}";
        // The expected action is compared as text; Gson keeps the received field order in
        // toString, so the string above must list the fields in the order the SDK sends them.
        end = System.currentTimeMillis() + 10_000;
        while (!loggedActions().contains(sent) && System.currentTimeMillis() < end) {
            runLooper(5);
        }
        // The failure message lists the actions that did arrive.
        assertTrue(loggedActions().toString(), loggedActions().contains(sent));
    }

    @Test
    public void aKeyTheServerWillNotEnableEndsDisconnected() throws Exception {
        String deviceToken = Connection.getDeviceToken(app);
        server.registerDevice(deviceToken);

        // Key 999 was never added to the server, so enabling it fails and the connection ends
        // DISCONNECTED.
        connection("999", deviceToken).connect(app);
        long end = System.currentTimeMillis() + 10_000;
        while (!states.contains(ConnectionState.DISCONNECTED) && System.currentTimeMillis() < end) {
            runLooper(5);
        }
        assertEquals(List.of(ConnectionState.INITIALIZING, ConnectionState.PENDING, ConnectionState.CONNECTING,
                ConnectionState.DISCONNECTED), states);
    }

    /** The log actions the server received, without their ids and times. */
    private List<String> loggedActions() {
        List<String> result = new ArrayList<>();
        // The server's list is locked while it is copied, since its threads may append to it
        // meanwhile.
        synchronized (server.logs) {
            for (JsonObject action : server.logs) {
                // A deep copy, so removing the varying fields leaves the server's record as it
                // was.
                JsonObject copy = action.deepCopy();
                copy.remove("logId");
                copy.remove("keyId");
                copy.remove("datetime");
                result.add(copy.toString());
            }
        }
        return result;
    }

    @Test
    public void resetDeviceTokenDropsTheSessionAndTheStoredKeysAndMakesANewToken() throws Exception {
        String first = Connection.getDeviceToken(app);
        server.registerDevice(first);
        Map<String, Object> key = server.addKey(first, server.addVehicle("WVWZZZ1KZAW000004", "B-CX 400", "VW", "Polo"));
        boolean[] done = new boolean[1];
        // Opens the session and fetches keys straight through the service, which stores the key
        // locally.
        service.openSession(new OtaSessionRequest.AccessDeviceBuilder(first).create(), new AuthenticateCallback() {
            @Override
            public void onAuthenticated() {
                service.getKeys(new GetKeysCallback() {
                    @Override
                    public void onGetKeys(List<OtaKey> keys) {
                        done[0] = true;
                    }

                    @Override
                    public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
                    }
                });
            }

            @Override
            public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            runLooper(5);
        }
        // The key must be stored before the reset; otherwise the null check below would prove
        // nothing.
        assertNotNull(ActiveKey.findByOtaId((Long) key.get("id")));

        Connection.resetDeviceToken(app);
        // Gives the reset 100 ms of looper time before its effects are checked.
        runLooper(100);

        assertFalse(service.isAuthenticated());
        assertNull(ActiveKey.findByOtaId((Long) key.get("id")));
        // After the reset, getDeviceToken must yield a token different from the registered one.
        assertNotEquals(first, Connection.getDeviceToken(app));
    }
}
