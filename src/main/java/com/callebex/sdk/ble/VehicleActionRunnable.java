/*
 * Performs one vehicle action over BLE. run() builds two 19-byte token frames from the action
 * code, the virtual key's two token halves and the key's OTA id. It then checks that Bluetooth is
 * on and connected, installs a VehicleActionObserver as the manager's action callback, and queues
 * both frames as one group of characteristic writes. When a synthesis is wanted, it also starts a
 * vehicle data read whose result is stored on the action callback. Errors go through the manager's
 * reportError to the caller's callback.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.error.BleException;
import com.callebex.sdk.ble.gatt.VehicleActionCallback;
import com.callebex.sdk.ble.gatt.WriteCompletionCallback;
import com.callebex.sdk.gatt.operation.CharacteristicWriteOperation;
import com.callebex.sdk.listener.SynthesisCallbackAdapter;
import com.callebex.sdk.listener.VehicleSynthesisCallback;
import com.callebex.sdk.uuid.GattUuids;
import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.service.ble.enumerator.BleError;

import java.nio.ByteBuffer;

final class VehicleActionRunnable implements WriteCompletionCallback, VehicleSynthesisCallback, Runnable {
    
    final VehicleAction action;
    
    final SynthesisCallbackAdapter callback;
    
    final boolean needsSynthesis;
    
    final BleManager manager;
    
    private Key key;
    private boolean gpsEnabled;
    private VirtualKey virtualKey;
    
    VehicleActionRunnable(BleManager mng, Key key, VehicleAction action, VirtualKey virtualKey, boolean needsSynthesis, SynthesisCallbackAdapter callback, boolean gpsEnabled) {
        this.manager = mng;
        this.key = key;
        this.action = action;
        this.virtualKey = virtualKey;
        this.needsSynthesis = needsSynthesis;
        this.callback = callback;
        this.gpsEnabled = gpsEnabled;
    }
    
    @Override
    public final void run() {
        // Each token part: action byte, 16 token bytes, then two bytes of the OTA id
        final byte[] part1 = new byte[19];
        final byte[] part2 = new byte[19];
        // The OTA id becomes 8 big-endian bytes; the first frame takes bytes 4 and 5 and the
        // second takes bytes 6 and 7. For an id of 0x0102030405060708, part1 ends 05 06 and part2
        // ends 07 08.
        final byte[] otaId = ByteBuffer.allocate(8).putLong(key.getOtaId()).array();
        // The action code is cast to a byte, so only its low 8 bits reach the frame.
        System.arraycopy(new byte[] { (byte) action.getValue() }, 0, part1, 0, 1);
        // Each token half is decoded from hex and its first 16 bytes are copied; a half shorter
        // than 16 bytes makes arraycopy throw before the try block is entered.
        System.arraycopy(HexUtils.hexToBytes(virtualKey.getTokenPart1()), 0, part1, 1, 16);
        System.arraycopy(otaId, 4, part1, 17, 2);
        System.arraycopy(new byte[] { (byte) action.getValue() }, 0, part2, 0, 1);
        System.arraycopy(HexUtils.hexToBytes(virtualKey.getTokenPart2()), 0, part2, 1, 16);
        System.arraycopy(otaId, 6, part2, 17, 2);
        
        try {
            manager.checkBluetooth();
            manager.checkConnected();
            // The key and the observer are set before any write is queued, so events produced by
            // these writes reach the new action callback.
            manager.setKey(key);
            manager.setActionCallback(new VehicleActionObserver(this, needsSynthesis, action));
            final VehicleActionCallback actionCallback = new VehicleActionCallback();
            // Both writes share the first UUID and differ in the second. part1 reports back to
            // this object, and part2 reports to a TokenWriteCallback that starts synthesis once
            // the second half is written.
            actionCallback.addOperation(new CharacteristicWriteOperation(manager.device, GattUuids.firstUuid, GattUuids.fifthUuid, part1, this));
            actionCallback.addOperation(new CharacteristicWriteOperation(manager.device, GattUuids.firstUuid, GattUuids.sixthUuid, part2, new TokenWriteCallback(this)));
            manager.gattManager.enqueueAll(actionCallback);
            
            if (needsSynthesis) {
                // This object is the read's callback, so the read's result arrives in onSynthesis
                // or onError below.
                manager.readVehicleData(key, false, gpsEnabled, this);
            }
        } catch (final BleException e) {
            manager.reportError("doVehicleAction", callback, e);
        }
    }
    
    @Override
    public final void onComplete() {
        OtaLogger.log(Log.DEBUG, "BleManager", "token part 1 written !");
    }
    
    @Override
    public final void onSynthesis(VehicleSynthesis vehicleSynthesis) {
        // The synthesis goes to the manager's current action callback, which run() set to this
        // request's observer.
        manager.actionCallback.setVehicleSynthesis(vehicleSynthesis);
    }
    
    @Override
    public final void onError(BleError error) {
        // A failed read also ends the action: actionInProgress is cleared before the error is
        // reported.
        manager.actionInProgress.set(false);
        manager.reportError("doVehicleAction::getVehicleData", callback, new BleException(error, "Error during reading vehicle data after action " + action));
    }
    
}
