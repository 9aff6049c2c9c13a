// Stand-in for BLESSED (com.github.weliem:blessed-android, not served): status of a GATT operation.
package com.welie.blessed;

public enum GattStatus {
    SUCCESS, FAILURE;

    static GattStatus fromValue(int value) {
        // Every code other than GATT_SUCCESS becomes FAILURE in this stub, while BLESSED keeps a
        // distinct status per code.
        return value == android.bluetooth.BluetoothGatt.GATT_SUCCESS ? SUCCESS : FAILURE;
    }
}
