/*
 * Robolectric tests of the omni GattCallback against FakeOmniLock, which is built with one device
 * secret. connect hands the callback a secret and records connection states, lock updates and the
 * last battery percent, then drains the main looper. With the right secret the test expects:
 * CONNECTED, one locked report, 70 percent battery, an unlock the device obeys, a report when the
 * shackle is closed on the device itself, and DISCONNECTED after disconnect. With a wrong secret
 * the state stays at CONNECTING, and an unlock leaves the device locked.
 */
package de.alrilor.devices.ble.omni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import de.alrilor.devices.common.ConnectionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OmniLockTest {

    private final List<ConnectionState> states = new ArrayList<>();
    private final List<Boolean> unlocked = new ArrayList<>();
    /**
     * -1 means no battery update has arrived yet; after a good connect the first test expects 70.
     */
    private float batteryPercent = -1;
    private FakeOmniLock lock;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The lock's secret; connect succeeds only when it is given this same string.
        lock = new FakeOmniLock("00:11:22:33:44:70", "ab12cd", (byte) 0x5A);
    }

    private GattCallback connect(String secret) {
        GattCallback callback = new GattCallback(secret) {
            @Override
            protected void onConnectionStateChanged(ConnectionState state) {
                states.add(state);
            }

            @Override
            protected void onLockUpdate(boolean isUnlocked) {
                unlocked.add(isUnlocked);
            }

            @Override
            protected void onBatteryUpdate(float voltage, float percent) {
                batteryPercent = percent;
            }
        };
        lock.getDevice().connectGatt(RuntimeEnvironment.getApplication(), false, callback, BluetoothDevice.TRANSPORT_LE);
        idle();
        return callback;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authenticatesReadsStatusUnlocksAndReportsTheRidersLock() {
        GattCallback callback = connect("ab12cd");
        assertEquals(Arrays.asList(ConnectionState.CONNECTING, ConnectionState.CONNECTED), states);
        // Exactly one lock update after connecting, and it says locked.
        assertEquals(Collections.singletonList(false), unlocked);
        assertEquals(70f, batteryPercent, 0.01f);

        callback.unlock(600);
        idle();
        assertFalse(lock.isLocked());
        assertEquals(Boolean.TRUE, unlocked.get(unlocked.size() - 1));

        // The change starts on the device, so this test expects the callback to pass on a state
        // the lock reports by itself, not only answers to its own commands.
        lock.closeShackle();
        idle();
        assertEquals(Boolean.FALSE, unlocked.get(unlocked.size() - 1));

        callback.disconnect();
        idle();
        assertEquals(ConnectionState.DISCONNECTED, states.get(states.size() - 1));
    }

    @Test
    public void aWrongDeviceSecretGetsNoSessionSoItNeverConnectsAndUnlockIsRefused() {
        GattCallback callback = connect("wrong!");
        // Only CONNECTING is recorded: with the wrong secret, neither CONNECTED nor DISCONNECTED
        // is reported.
        assertEquals(Collections.singletonList(ConnectionState.CONNECTING), states);

        callback.unlock(600);
        idle();
        // without a session key the lock refuses, and the refusal reads as "still locked"
        assertTrue(lock.isLocked());
        assertEquals(Collections.singletonList(false), unlocked);
    }
}
