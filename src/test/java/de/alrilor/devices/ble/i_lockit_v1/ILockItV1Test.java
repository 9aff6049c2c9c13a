/*
 * Tests the i-lockit v1 GattCallback against FakeILockItV1 under Robolectric. setUp builds the
 * callback with the Base64 secret, creates a fake lock holding the raw secret and an 87% battery
 * level, connects, and idles the main looper. The callback records every connection state, lock
 * state and battery level. The tests cover authentication followed by open and close, and a close
 * attempt the fake refuses because its bolt is blocked.
 */
package de.alrilor.devices.ble.i_lockit_v1;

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
public class ILockItV1Test {

    /**
     * The callback gets these bytes as Base64 and the fake gets them raw, so a working handshake
     * shows the callback decodes the secret to the same 8 bytes.
     */
    private static final byte[] SECRET = {7, 1, 9, 3, 5, 8, 2, 6};

    private final List<ConnectionState> states = new ArrayList<>();
    private final List<LockState> lockStates = new ArrayList<>();
    private final List<Integer> batteryLevels = new ArrayList<>();
    private GattCallback callback;
    private FakeILockItV1 lock;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        callback = new GattCallback(Base64.encodeToString(SECRET, Base64.NO_WRAP)) {
            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            protected void onLockUpdate(LockState lockState) {
                lockStates.add(lockState);
            }

            @Override
            protected void onBatteryLevelUpdate(int batteryLevel) {
                batteryLevels.add(batteryLevel);
            }
        };
        // The battery level of 87 is what the first battery report must carry.
        lock = new FakeILockItV1("00:11:22:33:44:61", SECRET, 87);
        lock.getDevice().connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws IndexOutOfBoundsException if no lock update has arrived yet.
     */
    private LockState lastLockState() {
        return lockStates.get(lockStates.size() - 1);
    }

    @Test
    public void authenticatesThenOpensAndCloses() {
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, ConnectionState.CONNECTED), states);
        assertEquals(LockState.LOCKED, lastLockState());
        // Checks the first battery report, which arrives during the handshake in setUp.
        assertEquals(Integer.valueOf(87), batteryLevels.get(0));

        callback.unlock();
        idle();
        assertFalse(lock.isLocked());
        assertEquals(LockState.UNLOCKED, lastLockState());

        callback.lock();
        idle();
        assertTrue(lock.isLocked());
        assertEquals(LockState.LOCKED, lastLockState());
    }

    @Test
    public void blockedBoltIsReportedAsCanceledClose() {
        // Unlocking first leaves something to close; the bolt is only blocked once the lock is
        // open.
        callback.unlock();
        idle();
        lock.blockBolt();

        callback.lock();
        idle();
        assertFalse(lock.isLocked());
        // The lock stays open, and the close attempt is reported as canceled because of the
        // blocked bolt rather than as UNLOCKED.
        assertEquals(LockState.CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT, lastLockState());
    }
}
