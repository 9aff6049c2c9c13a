package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.error.BleException;
import com.callebex.sdk.gatt.operation.DisconnectOperation;
import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

/**
 * Disconnect task. It aborts pending work, clears state, then queues the disconnect operation and
 * marks the state DISCONNECTING.
 */
final class IfClosure14 implements Runnable {
    
    final BleManager manager;
    
    private NoArgCallback callback;
    
    IfClosure14(BleManager mng, NoArgCallback cb) {
        this.manager = mng;
        this.callback = cb;
    }
    
    @Override
    public final void run() {
        try {
            BleManager.access$5200(manager);
            BleManager.access$5700(manager, BluetoothState.SCANNING, BleError.NOT_CONNECTED);
            BleManager.access$5700(manager, BluetoothState.DISCONNECTED, BleError.NOT_CONNECTED);
            
            // A connection still being set up is aborted on the handler thread, so the connect
            // waiter fails with OPERATION_ABORTED.
            if (BleManager.access$5100(manager).get() == BluetoothState.CONNECTING) {
                BleManager.access$7400(manager).post(new Runnable() {
                    @Override
                    public final void run() {
                        BleManager.access$8100(manager).abort(BleManager.access$4900(manager), BleError.OPERATION_ABORTED);
                        BleManager.access$7200(manager);
                    }
                });
            }
            
            manager.clearState();
            
            // An in-flight action has its queue cancelled, its callback told OPERATION_ABORTED,
            // and the action callback cleared.
            if (BleManager.access$7000(manager).get()) {
                BleManager.access$5800(manager).cancel();
                BleManager.access$7400(manager).post(new Runnable() {
                    @Override
                    public final void run() {
                        BleManager.access$7700(manager).onError(BleError.OPERATION_ABORTED, false);
                        BleManager.access$6400(manager, null);
                    }
                });
            }
            
            BleManager.access$7100(manager, callback);
            // The flag is reset before the disconnect is enqueued, so the new operation is not
            // treated as part of the aborted action.
            BleManager.access$7000(manager).set(false);
            
            DisconnectOperation operation = new DisconnectOperation(BleManager.access$7500(manager));
            BleManager.access$5800(manager).enqueue(operation);
            BleManager.access$6600(manager, BluetoothState.DISCONNECTING);
            
        } catch (BleException e) {
            OtaLogger.log(Log.WARN, "BleManager", "disconnect :: Error during disconnection because " + e.getError() + ", with message: " + e.getMessage());
            manager.resetConnection();
        }
    }
    
}
