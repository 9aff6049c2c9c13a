/*
 * Drives the AXA GattCallback against FakeAxaLock under Robolectric. The anonymous subclass
 * records every connection state and lock status in order, and the tests assert on the latest
 * entry. Each action is followed by idling the main looper, because the fake answers through
 * queued callbacks that only run then. One test walks connect, unlock, lockable, manual bolt push
 * and disconnect. The other checks the written command bytes and that a lock with another secret
 * stays shut.
 */
package de.alrilor.devices.ble.axa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import de.alrilor.devices.common.ConnectionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AxaLockTest {

    /**
     * The same secret goes to the callback and, in the first test, to the fake lock; the second
     * test gives the lock a different one.
     */
    private static final String SECRET = "0A1CCE56C330A4A152F6E6BB";

    private final List<ConnectionState> states = new ArrayList<>();
    private final List<GattCallback.LockStatus> statuses = new ArrayList<>();
    private GattCallback callback;

    @Before
    public void setUp() {
        // Robolectric's adapter is off by default, and the Bluetooth calls below need it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        callback = new GattCallback(SECRET) {
            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            protected void onStatusUpdate(LockStatus status) {
                statuses.add(status);
            }
        };
    }

    /**
     * autoConnect false and the LE transport start a direct connection; idle then runs every
     * queued GATT callback so the handshake ends before any assert.
     */
    private void connect(FakeAxaLock lock) {
        lock.getDevice().connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsUnlocksArmsAndReportsTheManualLock() {
        FakeAxaLock lock = new FakeAxaLock("00:11:22:33:44:55", SECRET);
        connect(lock);
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, ConnectionState.CONNECTED), states);
        // Right after connecting, the lock reports LOCKED before any command is sent.
        assertEquals(GattCallback.LockStatus.LOCKED, statuses.get(statuses.size() - 1));

        callback.unlock();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isLocked());
        assertEquals(GattCallback.LockStatus.UNLOCKED, statuses.get(statuses.size() - 1));

        // lockable() only readies the lock: the bolt stays open until pushBolt below, and the next
        // status is LOCKABLE.
        callback.lockable();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GattCallback.LockStatus.LOCKABLE, statuses.get(statuses.size() - 1));

        // Simulates closing the bolt by hand; the fake then reports LOCKED without any command
        // from the callback.
        lock.pushBolt();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isLocked());
        assertEquals(GattCallback.LockStatus.LOCKED, statuses.get(statuses.size() - 1));

        callback.disconnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.DISCONNECTED, states.get(states.size() - 1));
        assertFalse(lock.isConnected());
    }

    @Test
    public void commandCarriesTheSecretAndAWrongSecretLeavesTheLockShut() {
        FakeAxaLock lock = new FakeAxaLock("00:11:22:33:44:56", "FFEEDDCCBBAA998877665544");
        connect(lock);

        callback.unlock();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] sent = lock.getWritten().get(lock.getWritten().size() - 1);
        // The prefix 3F D1 00 has a clear top bit, so BigInteger.toByteArray adds no sign byte.
        // That gives exactly 3 + 12 = 15 bytes: the prefix, then the secret.
        assertArrayEquals(new BigInteger("3FD100" + SECRET, 16).toByteArray(), sent);
        // The command still reaches the lock, but the mismatched secret leaves it locked and no
        // UNLOCKED status follows.
        assertTrue(lock.isLocked());
        assertEquals(GattCallback.LockStatus.LOCKED, statuses.get(statuses.size() - 1));
    }
}
