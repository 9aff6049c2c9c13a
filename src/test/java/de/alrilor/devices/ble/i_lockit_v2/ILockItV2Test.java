/*
 * Robolectric tests of GattCallback against FakeILockItV2. Each test connects through the shadow
 * Bluetooth stack, passing the key and the shared seed to the callback as Base64 text. The
 * callback records every connection state and lock update it reports, and the main looper is
 * drained so the whole exchange finishes before anything is asserted. With the matching key the
 * test drives unlock and then lock, checking both the device and the reported state. With another
 * key the link is expected to drop before CONNECTED.
 */
package de.alrilor.devices.ble.i_lockit_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.util.Base64;

import de.alrilor.devices.ble.i_lockit_common.LockState;
import de.alrilor.devices.common.ConnectionState;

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
public class ILockItV2Test {

    /**
     * The 24-byte key that both the fake lock and the callback get; connecting with any other key
     * is expected to fail the challenge.
     */
    private static final byte[] KEY = "0123456789abcdefghijklmn".getBytes();
    private static final byte[] SEED = {42, 17, 99, 3};

    /**
     * Every state and lock update the callback reports, in order; tests assert whole sequences or
     * only the last entry.
     */
    private final List<ConnectionState> states = new ArrayList<>();
    private final List<LockState> lockStates = new ArrayList<>();
    private FakeILockItV2 lock;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The lock is built with the same KEY and SEED that connect hands the callback, so the key
        // argument of connect alone decides whether the challenge succeeds.
        lock = new FakeILockItV2("00:11:22:33:44:62", KEY, SEED, 64);
    }

    private GattCallback connect(byte[] key) {
        // NO_WRAP keeps line breaks out of the Base64 strings the callback is given.
        GattCallback callback = new GattCallback(Base64.encodeToString(key, Base64.NO_WRAP), Base64.encodeToString(SEED, Base64.NO_WRAP)) {
            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            protected void onLockUpdate(LockState lockState) {
                lockStates.add(lockState);
            }
        };
        lock.getDevice().connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        // Draining the main looper runs the queued GATT callbacks, so the lists hold the whole
        // handshake when connect returns.
        idle();
        return callback;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersTheChallengeThenOpensAndClosesWithCountedCommands() {
        GattCallback callback = connect(KEY);
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, ConnectionState.CONNECTED), states);
        // The lock starts locked, and the callback reports that once it is connected.
        assertEquals(LockState.LOCKED, lockStates.get(lockStates.size() - 1));

        callback.unlock();
        idle();
        assertFalse(lock.isLocked());
        assertEquals(LockState.UNLOCKED, lockStates.get(lockStates.size() - 1));

        // the second command must carry counter 2, or the lock refuses it
        callback.lock();
        idle();
        assertTrue(lock.isLocked());
        assertEquals(LockState.LOCKED, lockStates.get(lockStates.size() - 1));
    }

    @Test
    public void wrongKeyEndsTheConnectionBeforeItIsReady() {
        // The same length as KEY but with different bytes, so the failure comes from the challenge
        // answer and not from the key's size.
        connect("nmlkjihgfedcba9876543210".getBytes());
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, ConnectionState.DISCONNECTED), states);
        assertFalse(lock.isConnected());
        assertTrue(lockStates.isEmpty());
    }
}
