/*
 * Bluetooth state listener that discards what it receives and logs each item at debug level. State
 * changes are logged with both the current and the previous state, and events are logged using
 * their text form.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.listener.BluetoothStateListener;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;

final class NoOpStateListener implements BluetoothStateListener {
    
    private BleManager manager;
    
    NoOpStateListener(BleManager mng) {
        this.manager = mng;
    }
    
    @Override
    public final void onEvent(final EventValue event) {
        // A null event is skipped without a log line, which keeps toString() from being called on
        // null.
        if (null != event) {
            OtaLogger.log(Log.DEBUG, "BleManager", "Listener::onActionPerformed dropped event [" + event.toString() + "]");
        }
    }
    
    @Override
    public final void onBluetoothStateChanged(final BluetoothState current, final BluetoothState previous) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Listener::onBluetoothStateChanged dropped event Now: " + current + ", previous: " + previous);
    }
    
}
