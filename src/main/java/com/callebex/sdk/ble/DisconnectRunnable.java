/*
 * Tears down a BLE connection. It first checks that Bluetooth is available and that a link exists
 * or is being made, then aborts any pending connection and action. It then queues a GATT
 * disconnect and moves the manager into DISCONNECTING. Results for callers are posted to the
 * manager's handler rather than called inside run(). If a precondition fails, the connection is
 * reset and the caller's callback receives only the error.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.error.BleException;
import com.callebex.sdk.gatt.operation.DisconnectOperation;
import com.callebex.sdk.listener.NoArgCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

final class DisconnectRunnable implements Runnable {
    
    final BleManager manager;
    
    private NoArgCallback callback;
    
    DisconnectRunnable(BleManager mng, NoArgCallback cb) {
        this.manager = mng;
        this.callback = cb;
    }
    
    @Override
    public final void run() {
        try {
            // A failing check ends in the catch block with its error, for example NOT_CONNECTED
            // while scanning or already disconnected.
            manager.checkBluetooth();
            manager.failIfState(BluetoothState.SCANNING, BleError.NOT_CONNECTED);
            manager.failIfState(BluetoothState.DISCONNECTED, BleError.NOT_CONNECTED);
            
            // A connection that is still being set up is reported to the progress callback as
            // OPERATION_ABORTED, and the listener is then reset with null.
            if (manager.state.get() == BluetoothState.CONNECTING) {
                manager.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        manager.progressCallback.onFailure(manager.rssi, BleError.OPERATION_ABORTED);
                        manager.setListener(null);
                    }
                });
            }
            
            manager.clearState();
            
            // A running action has all its queued GATT operations cancelled, and its callback is
            // told OPERATION_ABORTED with no further events before the callback is cleared.
            if (manager.actionInProgress.get()) {
                manager.gattManager.cancelAll();
                manager.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        manager.actionCallback.onError(BleError.OPERATION_ABORTED, false);
                        manager.setActionCallback(null);
                    }
                });
            }
            
            // The caller's callback is kept on the manager instead of being called here; run()
            // itself reports only failures to it.
            manager.disconnectCallback = callback;
            manager.actionInProgress.set(false);
            
            DisconnectOperation operation = new DisconnectOperation(manager.device);
            manager.gattManager.enqueue(operation);
            manager.setState(BluetoothState.DISCONNECTING);
            
        } catch (BleException e) {
            OtaLogger.log(Log.WARN, "BleManager", "disconnect :: Error during disconnection because " + e.getError() + ", with message: " + e.getMessage());
            // The connection is reset before the error is posted, so the caller's onError runs
            // after the manager has already been reset.
            manager.resetConnection();
            final BleError error = e.getError();
            manager.handler.post(new Runnable() {
                @Override
                public final void run() {
                    callback.onError(error);
                }
            });
        }
    }
    
}
