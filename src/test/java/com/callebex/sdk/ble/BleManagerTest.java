package com.callebex.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The link to the box as the service drives it. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    /**
     * With Bluetooth switched on but no link ever opened, disconnect must answer through onError
     * with NOT_CONNECTED and never through onFinished.
     */
    @Test
    public void aDisconnectWithoutALinkIsAnsweredNotConnected() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager manager = new BleManager(RuntimeEnvironment.getApplication(), "CB3", null);
        List<String> answers = new ArrayList<>();
        manager.disconnect(new NoArgCallback() {
            @Override
            public void onFinished() {
                answers.add("disconnected");
            }

            @Override
            public void onError(BleError error) {
                answers.add("error " + error);
            }
        });
        // The answer may arrive through the main looper, so it is drained before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error NOT_CONNECTED"), answers);
    }
}
