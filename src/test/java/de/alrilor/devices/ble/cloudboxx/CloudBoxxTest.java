/*
 * Tests the CloudBoxx GattCallback against FakeCloudBoxx under Robolectric. setUp connects with a
 * matching token and session key, then idles the main looper so authentication and the first
 * status and card reports have arrived. The callback keeps only the most recent status and card
 * array, but every connection state. One test walks the unlock, lock and disconnect flow. The
 * other shows a box holding a different token still reaching CONNECTED and disconnecting cleanly.
 */
package de.alrilor.devices.ble.cloudboxx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.util.Base64;

import de.alrilor.devices.ble.cloudboxx.states.Card;
import de.alrilor.devices.ble.cloudboxx.states.LockedUnlocked;
import de.alrilor.devices.ble.cloudboxx.states.OffOn;
import de.alrilor.devices.ble.cloudboxx.states.Status;
import de.alrilor.devices.common.ConnectionState;
import de.torralix.inverscontrol.FakeCloudBoxx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudBoxxTest {

    /**
     * Filled by the static block below: byte i is i * 7 + 3, so byte 0 is 3 and byte 39 is 276,
     * which wraps to 20.
     */
    private static final byte[] TOKEN = new byte[40];
    /**
     * getBytes uses the default charset; for this ASCII text that is 16 bytes.
     */
    private static final byte[] SESSION = "session-key-0123".getBytes();

    static {
        for (int i = 0; i < TOKEN.length; i++) TOKEN[i] = (byte) (i * 7 + 3);
    }

    private final List<ConnectionState> states = new ArrayList<>();
    private Status status;
    private Card[] cards;
    private FakeCloudBoxx box;
    private GattCallback callback;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        box = new FakeCloudBoxx("00:11:22:33:44:80", "CBX-80", TOKEN, SESSION);
        // The fake gets raw bytes while the callback gets Base64 strings without line breaks, so a
        // working handshake shows the callback decodes them to the same bytes.
        callback = new GattCallback(Base64.encodeToString(TOKEN, Base64.NO_WRAP), Base64.encodeToString(SESSION, Base64.NO_WRAP)) {
            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            public void onStatusUpdate(Status update) {
                status = update;
            }

            @Override
            public void onCardUpdate(Card... update) {
                cards = update;
            }
        };
        // Connecting in setUp means each test starts already connected, with the initial reports
        // delivered.
        box.getDevice().connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        idle();
    }

    /**
     * Runs every callback queued on the main looper; each action needs this before its effects are
     * visible.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authenticatesOpensClosesAndDisconnectsGracefully() {
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, ConnectionState.CONNECTED), states);
        assertEquals(LockedUnlocked.LOCKED, status.central_lock_last_command);
        assertEquals(OffOn.OFF, status.ignition);
        // The 0.001 tolerance absorbs float rounding of the reported voltage.
        assertEquals(12.4f, status.boardVoltage, 0.001f);
        // A range the box does not report comes through as null, not 0.
        assertEquals(null, status.cruisingRange);
        // Card entries arrive in the box's order, and Card.NOT_AVAILABLE fills a slot without a
        // card.
        assertArrayEquals(new Card[]{Card.OUT, Card.IN, Card.NOT_AVAILABLE}, cards);

        callback.unlock();
        idle();
        assertFalse(box.isLocked());
        assertEquals(LockedUnlocked.UNLOCKED, status.central_lock_last_command);

        callback.lock();
        idle();
        assertTrue(box.isLocked());
        // After lock() this test checks immobilizer, not central_lock_last_command, so locking is
        // shown to set that field too.
        assertEquals(LockedUnlocked.LOCKED, status.immobilizer);

        callback.disconnect();
        idle();
        assertEquals(ConnectionState.DISCONNECTED, states.get(states.size() - 1));
        assertFalse(box.isConnected());
    }

    @Test
    public void disconnectsABoxThatSentNoChallenge() {
        List<ConnectionState> otherStates = new ArrayList<>();
        // The box holds a different token; the test name calls this a box that sent no challenge.
        FakeCloudBoxx other = new FakeCloudBoxx("00:11:22:33:44:81", "CBX-81", "another phone's token".getBytes(), SESSION);
        // Only connection states are recorded; status and card reports are not checked here.
        GattCallback stale = new GattCallback(Base64.encodeToString(TOKEN, Base64.NO_WRAP), Base64.encodeToString(SESSION, Base64.NO_WRAP)) {
            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                otherStates.add(state);
            }
        };
        other.getDevice().connectGatt(RuntimeEnvironment.getApplication(), false, stale, BluetoothDevice.TRANSPORT_LE);
        idle();
        // The connection reaches CONNECTED even though the tokens differ.
        assertEquals(ConnectionState.CONNECTED, otherStates.get(otherStates.size() - 1));

        stale.disconnect();
        idle();
        // disconnect still takes effect on this box, and the fake reports it as no longer
        // connected.
        assertEquals(ConnectionState.DISCONNECTED, otherStates.get(otherStates.size() - 1));
        assertFalse(other.isConnected());
    }
}
