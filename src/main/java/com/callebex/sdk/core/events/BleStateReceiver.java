/*
 * Forwards a Bluetooth adapter state broadcast to its listener only when the new state is off; any
 * other action or state is ignored.
 */
package com.callebex.sdk.core.events;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the service when the phone's Bluetooth adapter is switched off.
 */
public class BleStateReceiver extends BroadcastReceiver {

    private final BluetoothOffListener listener;

    public BleStateReceiver(BluetoothOffListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the state extra reads as BluetoothAdapter.ERROR, which never equals
        // STATE_OFF, so it is dropped.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
            listener.onBluetoothOff();
        }
    }
}
