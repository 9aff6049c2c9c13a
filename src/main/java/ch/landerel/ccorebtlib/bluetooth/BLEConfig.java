/*
 * Maps the characteristics of one custom BLE GATT service to fixed UUIDs and back. Each CCoreUUID
 * constant yields its UUID through getUuid, and fromCharacteristic finds the constant whose UUID
 * equals the UUID of a characteristic the platform reports. Adding a constant and its case in
 * getUuid is enough to make the reverse lookup find it too.
 */
package ch.landerel.ccorebtlib.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BLEConfig {


    /**
     * The custom characteristic UUIDs below share this service UUID's low 64 bits and differ from
     * it only in the hex digit that follows ccb in the high word.
     */
    public final static UUID BLE_CCORE_BT_SERVICE_UUID = new UUID(0x1d46ccb004e044c0l,0xb5f4cff327f3573el);

    public enum CCoreUUID {
        STATUS_CCORE_BT_HW_VERSION,
        STATUS_CCORE_BT_FW_VERSION,
        STATUS_CCORE_BT,
        STATUS_APP,
        COMMAND_TO_VEHICLE,
        COMMAND_TO_VEHICLE_READY,
        COMMAND_FROM_VEHICLE,
        COMMAND_FROM_VEHICLE_READY,
        BLE_CHARACTERISTIC_DESCRIPTOR;


        /**
         * Builds a new UUID object on each call, so compare results with equals and not with ==.
         */
        public UUID getUuid() {
            switch (this) {
                case STATUS_CCORE_BT_HW_VERSION:
                    return new UUID(0x1d46ccb104e044c0l, 0xb5f4cff327f3573el);
                case STATUS_CCORE_BT_FW_VERSION:
                    return new UUID(0x1d46ccb204e044c0l, 0xb5f4cff327f3573el);
                case STATUS_CCORE_BT:
                    return new UUID(0x1d46ccb304e044c0l, 0xb5f4cff327f3573el);
                case STATUS_APP:
                    return new UUID(0x1d46ccb404e044c0l, 0xb5f4cff327f3573el);
                case COMMAND_TO_VEHICLE:
                    return new UUID(0x1d46ccb504e044c0l, 0xb5f4cff327f3573el);
                case COMMAND_TO_VEHICLE_READY:
                    return new UUID(0x1d46ccb604e044c0l, 0xb5f4cff327f3573el);
                case COMMAND_FROM_VEHICLE:
                    return new UUID(0x1d46ccb704e044c0l, 0xb5f4cff327f3573el);
                case COMMAND_FROM_VEHICLE_READY:
                    return new UUID(0x1d46ccb804e044c0l, 0xb5f4cff327f3573el);
                case BLE_CHARACTERISTIC_DESCRIPTOR:
                    return new UUID(0x0000290200001000l, 0x800000805f9b34fbl);

                default:
                    return null;
            }

        }

        /**
         * Linear search over all constants by UUID equality. Returns null when the characteristic
         * matches none of them, and throws NullPointerException if characteristic is null.
         */
        public static CCoreUUID fromCharacteristic(BluetoothGattCharacteristic characteristic) {
            CCoreUUID result;
            for (CCoreUUID item : CCoreUUID.values()) {
                if (characteristic.getUuid().equals(item.getUuid())) {
                    result = item;
                    return result;
                }
            }
            return null;
        }
    }
}
