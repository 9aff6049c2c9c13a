/*
 * Static helpers for GattManager: statusToString turns GATT status codes into log text, and
 * refreshGatt calls BluetoothGatt's refresh method by reflection.
 */
package com.callebex.sdk.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.lang.reflect.Method;

abstract class GattUtil {

    /**
     * Returns a readable name for a GATT status code
     */
    static String statusToString(int status) {
        String str;
        // Codes not listed fall back to "Status: " plus the number, so 5 gives "Status: 5".
        switch (status) {
            case 8:
                    str = "GATT_CONN_TIMEOUT";
                break;
            case 19:
                    str = "GATT_CONN_TERMINATE_PEER_USER";
                break;
            case 22:
                    str = "GATT_CONN_TERMINATE_LOCAL_HOST";
                break;
            case 62:
                    str = "GATT_CONN_FAIL_ESTABLISH";
                break;
            case 129: str = "GATT_INTERNAL_ERROR";
                break;
            case 0x0085: // Known as the 133 Error
                str = "GATT_ERROR";
                break;
            default:
                str = "Status: " + String.valueOf(status);
                break;
        }

        return str;
    }

    /**
     * Invokes the hidden refresh method of the BluetoothGatt through reflection
     */
    static boolean refreshGatt(BluetoothGatt gatt) {
        boolean result = false;
        try {
            // getMethod finds only public methods. A missing method, a failed invoke or a null
            // result all end in the catch, which logs the exception and returns false.
            Method method = gatt.getClass().getMethod("refresh", new Class[0]);
            if (method != null)
                result = (Boolean) method.invoke(gatt, new Object[0]);
        } catch (Exception e) {
                Log.e("Gatt", "An exception occurred while refreshing device: " + e.toString());
            result = false;
        }

        return result;
    }

}
