/*
 * Runs the real CalleBexService under Robolectric against a local FakeCalleBexServer that each
 * test starts, with its URL set in the callebex.url.PRODUCTION system property. Every network call
 * is waited for with await, and a callback stores its result in an AtomicReference for the test to
 * read. The tests cover opening a session, fetching keys and vehicles, reading the device token, a
 * wrong server path and per-key synthesis sync. Two more tests check answers of the NFC card
 * service.
 */
package com.callebex.sdk.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.activeandroid.query.Select;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.nfc.apdu.StatusWord;
import com.callebex.sdk.nfc.service.NfcHceService;
import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaVehicle;
import com.callebex.server.FakeCalleBexServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK service against the CalleBex server stand-in: session, keys, vehicles. */
@RunWith(RobolectricTestRunner.class)
public class CalleBexServiceTest {

    private FakeCalleBexServer server;
    private CalleBexService service;

    @Before
    public void setUp() throws Exception {
        server = new FakeCalleBexServer().start();
        // The third test changes this property after the service already exists and its wrong path
        // still takes effect, so the URL is read when a request is made, not only at creation.
        System.setProperty("callebex.url.PRODUCTION", server.url());
        service = Robolectric.buildService(CalleBexService.class).create().get();
    }

    @After
    public void tearDown() {
        // Pairs with start() in setUp, so each test runs against its own server.
        server.stop();
    }

    /** Runs the main looper until the condition holds (calls answer on OkHttp's thread, then post here). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The 10-second deadline bounds the wait. Each round runs the tasks queued on the main
        // looper, then sleeps 5 ms so the network thread can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning with no result.
        assertTrue("condition reached", condition.getAsBoolean());
    }

    private String openSession(String deviceToken) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        // The callback stores either "authenticated" or "status/code", and await returns as soon
        // as either one is set.
        service.openSession(new OtaSessionRequest.AccessDeviceBuilder(deviceToken).create(), new AuthenticateCallback() {
            @Override
            public void onAuthenticated() {
                outcome.set("authenticated");
            }

            @Override
            public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
                outcome.set(httpStatus + "/" + apiCode);
            }
        });
        await(() -> outcome.get() != null);
        return outcome.get();
    }

    private List<OtaKey> getKeys() throws InterruptedException {
        AtomicReference<List<OtaKey>> keys = new AtomicReference<>();
        // onApiError does nothing, so a server error leaves keys null and await fails after its 10
        // seconds.
        service.getKeys(new GetKeysCallback() {
            @Override
            public void onGetKeys(List<OtaKey> result) {
                keys.set(result);
            }

            @Override
            public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
            }
        });
        await(() -> keys.get() != null);
        return keys.get();
    }

    @Test
    public void authenticatesFetchesKeysAndVehiclesAndKeepsTheKeys() throws Exception {
        // The token the service reports is registered on the server before the session is opened,
        // so the server accepts it.
        String deviceToken = service.getAccessDeviceToken(false);
        server.registerDevice(deviceToken);
        Map<String, Object> vehicle = server.addVehicle("WVWZZZ1KZAW000001", "B-CX 100", "VW", "Golf");
        // addKey returns the key map, and its id is what the fetched key must carry as its OtaId.
        Map<String, Object> key = server.addKey(deviceToken, vehicle);

        assertEquals("authenticated", openSession(deviceToken));
        assertTrue(service.isAuthenticated());

        List<OtaKey> keys = getKeys();
        assertEquals(1, keys.size());
        assertEquals(key.get("id"), keys.get(0).getOtaId());
        assertEquals("B-CX 100", keys.get(0).getVehicle().getPlate());
        // kept in the SDK's database
        List<OtaKey> local = service.getLocalKeys();
        assertEquals(1, local.size());
        assertEquals("WVWZZZ1KZAW000001", local.get(0).getVehicle().getVin());
        assertFalse(local.get(0).isEnabled());

        AtomicReference<List<OtaVehicle>> vehicles = new AtomicReference<>();
        service.getVehicles(new OtaVehicleRequest.GetVehiclesBuilder(10).create(), new GetVehiclesCallback() {
            @Override
            public void onGetVehicles(List<OtaVehicle> result) {
                vehicles.set(result);
            }

            @Override
            public void onGetFreeVehicles(List<OtaVehicle> result, List<Long> freeVehicleIds) {
            }

            @Override
            public void onApiError(HttpStatus httpStatus, ApiCode apiCode) {
            }
        });
        await(() -> vehicles.get() != null);
        assertEquals(1, vehicles.get().size());
        assertEquals("Golf", vehicles.get().get(0).getModel());
    }

    @Test
    public void readingTheDeviceTokenKeepsTheSession() throws Exception {
        String deviceToken = service.getAccessDeviceToken(false);
        server.registerDevice(deviceToken);
        assertEquals("authenticated", openSession(deviceToken));

        // the service's control-flow counter as it is right after start
        CalleBexService2.flowState = 0;
        // The no-argument getAccessDeviceToken must give back the same token without ending the
        // session.
        assertEquals(deviceToken, service.getAccessDeviceToken());
        assertTrue(service.isAuthenticated());
    }

    @Test
    public void aServerAnsweringNotFoundIsNotReportedAsHttpOk() throws Exception {
        // Replacing the /callebex/ path segment makes the server answer not found. The SDK must
        // report that as HTTP_UNDEFINED with ERROR_SDK_NULL_OBJECT, not as a success.
        System.setProperty("callebex.url.PRODUCTION", server.url().replace("/callebex/", "/elsewhere/"));
        assertEquals("HTTP_UNDEFINED/ERROR_SDK_NULL_OBJECT", openSession(service.getAccessDeviceToken(false)));
    }

    @Test
    public void eachKeysSynthesesAreMarkedSynchronizedByTheirOwnAnswer() throws Exception {
        String deviceToken = service.getAccessDeviceToken(false);
        server.registerDevice(deviceToken);
        server.addKey(deviceToken, server.addVehicle("WVWZZZ1KZAW000011", "B-CX 110", "VW", "Golf"));
        server.addKey(deviceToken, server.addVehicle("WVWZZZ1KZAW000012", "B-CX 120", "VW", "Polo"));
        assertEquals("authenticated", openSession(deviceToken));
        // getKeys stores the two server keys as Key rows, which the loop below reads back to
        // attach one NEW synthesis to each.
        getKeys();
        // one unsent synthesis per key, as an action on each vehicle leaves it
        for (Key key : new Select().from(Key.class).<Key>execute()) {
            VehicleSynthesis synthesis = new VehicleSynthesis();
            synthesis.setKey(key);
            synthesis.setVehicle(key.getVehicle());
            synthesis.setSyncState(SyncState.NEW);
            synthesis.save();
        }

        // No callback is passed; the test watches the server and the database instead.
        service.syncVehicleData(null);
        // both keys' requests are answered; then their answers are handled one at a time
        long end = System.currentTimeMillis() + 10_000;
        // Only real time passes here and the looper is not run, so both answers arrive and wait in
        // the main looper's queue.
        while (server.syntheses.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        List<SyncState> states = new ArrayList<>();
        // Running one task at a time stops right after the first answer has been handled. This
        // loop shares the deadline end with the loop above.
        while (!states.contains(SyncState.SYNCHRONIZED) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            states.clear();
            for (VehicleSynthesis synthesis : new Select().from(VehicleSynthesis.class).<VehicleSynthesis>execute()) {
                states.add(synthesis.getSyncState());
            }
        }
        // At that point one synthesis is SYNCHRONIZED and the other is still SYNC_IN_PROGRESS. So
        // handling one answer updates only the syntheses of its own key, not all of them.
        assertEquals(2, states.size());
        assertEquals(Set.of(SyncState.SYNCHRONIZED, SyncState.SYNC_IN_PROGRESS), new HashSet<>(states));
    }

    @Test
    public void theNfcCardAnswersAnUnknownInstructionWithAStatusWord() {
        NfcHceService card = Robolectric.buildService(NfcHceService.class).create().get();
        // 0x99 is an instruction the card does not handle, so the whole reply is the two bytes of
        // SW_WRONG_DATA.
        assertArrayEquals(StatusWord.SW_WRONG_DATA.getBytes(), card.processCommandApdu(new byte[]{0, (byte) 0x99, 0, 0}, null));
    }

    @Test
    public void theNfcCardReadsBackEveryEventItWasSent() {
        NfcHceService card = Robolectric.buildService(NfcHceService.class).create().get();
        // two events written by the reader, then handed to the app
        card.processCommandApdu(new byte[]{0, 0x18, 0, 0, 4, 1, 2, 3, 4}, null);
        // Like the write above, the command follows the ISO 7816-4 layout CLA INS P1 P2 Lc data:
        // instruction 0x18, Lc 4, then four data bytes.
        card.processCommandApdu(new byte[]{0, 0x18, 0, 0, 4, 5, 6, 7, 8}, null);
        card.processCommandApdu(new byte[]{0, 0x44, 0, 0}, null);
        // The 0x3A reply holds both events' bytes in the order they were sent, then 90 00, the ISO
        // 7816 status word for success.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, (byte) 0x90, 0}, card.processCommandApdu(new byte[]{0, 0x3A, 0, 0}, null));
    }
}
