// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): connection priority request.
package com.welie.blessed;

import android.bluetooth.BluetoothGatt;

public enum ConnectionPriority {
    BALANCED(BluetoothGatt.CONNECTION_PRIORITY_BALANCED),
    HIGH(BluetoothGatt.CONNECTION_PRIORITY_HIGH),
    LOW_POWER(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);

    final int value;

    ConnectionPriority(int value) {
        this.value = value;
    }
}
