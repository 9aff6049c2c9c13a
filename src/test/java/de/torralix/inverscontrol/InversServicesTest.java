/*
 * Runs the whole Bluetooth connect flow under Robolectric against a FakeCloudBoxx. Each test
 * starts BluetoothConnectService and then stands in for the system: it builds the
 * BluetoothScanService and BluetoothLeService whose start intents get recorded, and it moves the
 * main looper's clock forward with idle. setUp registers local-broadcast receivers that append
 * every connection state, car-status bundle and scan-timeout action to lists, and the assertions
 * read the newest entries. Car commands reach the LE service as local broadcasts and their effect
 * is checked on the fake box.
 */
package de.torralix.inverscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InversServicesTest {

    /**
     * The fake box is built with this token and session; a test that sends a different token sees
     * no car status, and its commands have no effect on the box.
     */
    private static final byte[] TOKEN = "a token of more than eighteen bytes, in three chunks".getBytes();
    private static final byte[] SESSION = "invers-session-1".getBytes();

    /**
     * Appended in arrival order, so the current state is the last element.
     */
    private final List<BluetoothConnection.State> states = new ArrayList<>();
    /**
     * Whole extras bundle of each status broadcast; one bundle may hold only some of the car keys,
     * hence lastWith.
     */
    private final List<Bundle> carStatus = new ArrayList<>();
    private final List<String> scanTimeouts = new ArrayList<>();
    private Application app;
    private FakeCloudBoxx box;
    /**
     * Kept so a test can send the running scan a second start command and ask its shadow whether
     * it stopped itself.
     */
    private BluetoothScanService scanService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        box = new FakeCloudBoxx("00:11:22:33:44:90", "INVERS-4711", TOKEN, SESSION);
        IntentFilter filter = new IntentFilter(BluetoothConnection.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothConnection.ACTION_CAR_STATUS_UPDATED);
        // A single receiver takes both actions: anything that is not a state change counts as a
        // car-status report.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothConnection.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    states.add((BluetoothConnection.State) intent.getSerializableExtra(BluetoothConnection.RESULT_EXTRA_STATE));
                } else {
                    carStatus.add(intent.getExtras());
                }
            }
        }, filter);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanTimeouts.add(intent.getAction());
            }
        }, new IntentFilter(BluetoothScanService.ACTION_SCAN_TIMEOUT));
    }

    /** Starts the connect service as the app does; the system's part (starting the child services) is played here. */
    private void startConnectService(byte[] token, int timeout) {
        Intent intent = new Intent(app, BluetoothConnectService.class);
        intent.putExtra(BluetoothConnectService.EXTRA_DEVICE_NAME, "INVERS-4711");
        intent.putExtra(BluetoothConnectService.EXTRA_DEVICE_TOKEN, Base64.encodeToString(token, Base64.NO_WRAP));
        intent.putExtra(BluetoothConnectService.EXTRA_DEVICE_SESSION, Base64.encodeToString(SESSION, Base64.NO_WRAP));
        intent.putExtra(BluetoothConnectService.EXTRA_SCAN_TIMEOUT, timeout);
        // startCommand(0, 1) passes flags 0 and start id 1, as for a first start.
        Robolectric.buildService(BluetoothConnectService.class, intent).create().startCommand(0, 1);
        // getNextStartedService pops the oldest startService intent that the shadow application
        // recorded; the first one must target the scan service.
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothScanService.class.getName(), scan.getComponent().getClassName());
        scanService = Robolectric.buildService(BluetoothScanService.class, scan).create().startCommand(0, 1).get();
        // The 200 ms advanced here already count toward the scan timeout, which the timeout tests
        // rely on.
        idle(200);
    }

    private void startLeServiceOnceFound() {
        box.advertise();
        // idle(0) runs the work the advertisement posted without moving the clock, so the found
        // result has asked for the LE service before the next line reads it.
        idle(0);
        Intent le = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothLeService.class.getName(), le.getComponent().getClassName());
        Robolectric.buildService(BluetoothLeService.class, le).create().startCommand(0, 1);
        // Two seconds of clock let the posted connect, token and status steps finish before the
        // caller asserts.
        idle(2000);
    }

    private static void idle(long millis) {
        // idleFor runs every task due within the span; the plain idle then runs whatever those
        // tasks posted for the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void command(String action) {
        // LocalBroadcastManager hands the intent to receivers through a main-looper handler, so
        // nothing is delivered until idle(0) runs.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(action));
        idle(0);
    }

    private Bundle lastWith(String key) {
        // Walks from newest to oldest and returns the first bundle carrying the key, or null when
        // no report ever had it.
        for (int i = carStatus.size() - 1; i >= 0; i--) {
            if (carStatus.get(i).containsKey(key)) return carStatus.get(i);
        }
        return null;
    }

    @Test
    public void scansConnectsOpensClosesAndReportsStateCards() {
        startConnectService(TOKEN, 30000);
        startLeServiceOnceFound();
        assertEquals(BluetoothConnection.State.CONNECTED, states.get(states.size() - 1));
        assertEquals(InversStateLockedUnlocked.LOCKED, lastWith(BluetoothConnection.RESULT_EXTRA_CAR_CENTRAL_LOCK)
                .getSerializable(BluetoothConnection.RESULT_EXTRA_CAR_CENTRAL_LOCK));
        // Floats come back through the status bundle, so the comparisons use a small delta.
        assertEquals(12345.6f, lastWith(BluetoothConnection.RESULT_EXTRA_CAR_MILEAGE).getFloat(BluetoothConnection.RESULT_EXTRA_CAR_MILEAGE), 0.01f);
        assertEquals(48.137f, lastWith(BluetoothConnection.RESULT_EXTRA_CAR_LAT).getFloat(BluetoothConnection.RESULT_EXTRA_CAR_LAT), 0.0001f);

        command(BluetoothLeService.ACTION_CAR_COMMAND_OPEN);
        assertFalse(box.isLocked());
        assertEquals(InversStateLockedUnlocked.UNLOCKED, lastWith(BluetoothConnection.RESULT_EXTRA_CAR_IMMOBILIZER)
                .getSerializable(BluetoothConnection.RESULT_EXTRA_CAR_IMMOBILIZER));

        box.setCard(0, 2);
        idle(0);
        assertEquals(InversStateCard.IN, lastWith(BluetoothConnection.RESULT_EXTRA_CAR_CARD_1).getSerializable(BluetoothConnection.RESULT_EXTRA_CAR_CARD_1));

        command(BluetoothLeService.ACTION_CAR_COMMAND_CLOSE);
        assertTrue(box.isLocked());

        // The disconnect is ordered from the phone side; the box must end up unlinked and the last
        // broadcast state DISCONNECTED.
        command(BluetoothLeService.ACTION_FORCE_DISCONNECT);
        assertFalse(box.isConnected());
        assertEquals(BluetoothConnection.State.DISCONNECTED, states.get(states.size() - 1));
    }

    @Test
    public void aWrongTokenGetsNoChallengeSoNoCommandGoesOut() {
        startConnectService("someone else's token".getBytes(), 30000);
        startLeServiceOnceFound();
        // the phone counts itself authenticated once the token is written; the box stays silent
        assertEquals(BluetoothConnection.State.CONNECTED, states.get(states.size() - 1));
        // A null here means no central-lock report arrived at all after connecting.
        assertNull(lastWith(BluetoothConnection.RESULT_EXTRA_CAR_CENTRAL_LOCK));

        command(BluetoothLeService.ACTION_CAR_COMMAND_OPEN);
        // The open command had no effect, so the box stays locked.
        assertTrue(box.isLocked());
    }

    @Test
    public void aForcedDisconnectWithoutAChallengeStillEndsTheLink() {
        startConnectService("someone else's token".getBytes(), 30000);
        startLeServiceOnceFound();

        // Even with no challenge ever received, the forced disconnect must still drop the link and
        // report DISCONNECTED.
        command(BluetoothLeService.ACTION_FORCE_DISCONNECT);
        assertFalse(box.isConnected());
        assertEquals(BluetoothConnection.State.DISCONNECTED, states.get(states.size() - 1));
    }

    @Test
    public void aSecondScanStartBeginsTheTimeoutAnew() {
        startConnectService(TOKEN, 5000);
        // The clock is now at 3200 ms (200 from startup plus 3000), so the second start comes
        // before the first 5000 ms timeout would fire.
        idle(3000);
        Intent again = new Intent(app, BluetoothScanService.class);
        again.putExtra(BluetoothScanService.EXTRA_DEVICE_NAME, "INVERS-4711");
        again.putExtra(BluetoothScanService.EXTRA_SCAN_TIMEOUT, 5000);
        scanService.onStartCommand(again, 0, 2);

        // At 6200 ms the first timeout would have fired at 5000, but the restarted count only ends
        // at 3200 + 5000 = 8200.
        idle(3000);
        assertEquals(0, scanTimeouts.size());
        assertFalse(shadowOf(scanService).isStoppedBySelf());
        // 6200 + 2200 = 8400 passes 8200, so exactly one timeout is reported.
        idle(2200);
        assertEquals(1, scanTimeouts.size());
    }

    @Test
    public void aBoxOutOfRangeEndsTheScanWithATimeout() {
        startConnectService(TOKEN, 5000);
        // 200 + 5000 = 5200 ms, past the 5000 ms timeout, with no advertisement ever sent.
        idle(5000);
        assertEquals(1, scanTimeouts.size());
        assertTrue(shadowOf(scanService).isStoppedBySelf());
    }
}
