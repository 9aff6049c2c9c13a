/*
 * Checks two edge cases of the link to the box under Robolectric's shadow adapter and GATT. The
 * first is a disconnect when nothing is connected. The second is a queued token write whose
 * characteristic the remote service does not offer. Answers that reach the main looper are flushed
 * with idle() before the asserts.
 */
package com.callebex.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.callebex.sdk.ble.gatt.GattManager;
import com.callebex.sdk.gatt.operation.CharacteristicWriteOperation;
import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The link to the box as the service drives it. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    @Test
    public void aDisconnectWithoutALinkIsAnsweredNotConnected() {
        // With the adapter on, the missing connection is what the callback must report, as
        // NOT_CONNECTED.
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
        shadowOf(Looper.getMainLooper()).idle();
        // Only onError runs, exactly once, and onFinished is never called.
        assertEquals(List.of("error NOT_CONNECTED"), answers);
    }

    @Test
    public void aTokenWriteToACharacteristicTheBoxLacksIsNotSent() {
        UUID service = UUID.fromString("0000aaa0-0000-1000-8000-00805f9b34fb");
        UUID part1 = UUID.fromString("0000aaa1-0000-1000-8000-00805f9b34fb");
        UUID part2 = UUID.fromString("0000aaa2-0000-1000-8000-00805f9b34fb");
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:02");
        // the box serves the service with the second characteristic only
        BluetoothGattService served = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        served.addCharacteristic(new BluetoothGattCharacteristic(part2, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));

        // the two token parts, queued as a vehicle action queues them
        GattManager gattManager = new GattManager(RuntimeEnvironment.getApplication());
        // Both writes are queued before any connection is reported. By the lookup below, a GATT
        // client already exists for the device, so get(0) finds it.
        gattManager.enqueue(new CharacteristicWriteOperation(device, service, part1, new byte[]{1}, () -> { }));
        gattManager.enqueue(new CharacteristicWriteOperation(device, service, part2, new byte[]{2}, () -> { }));
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(served);
        // Service discovery then finds only part2, so the first queued write has no part1
        // characteristic to write to.
        shadowOf(gatt).notifyConnection(device.getAddress());

        // Null means no bytes were written at all. Not even the part2 write, whose characteristic
        // does exist, goes out once the part1 write cannot proceed.
        assertNull(shadowOf(gatt).getLatestWrittenBytes());
    }
}
