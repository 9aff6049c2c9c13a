// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): characteristic write type.
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * There is no SIGNED write type in this stub, unlike BLESSED.
 */
public enum WriteType {
    WITH_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT),
    WITHOUT_RESPONSE(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

    final int value;

    WriteType(int value) {
        this.value = value;
    }
}
