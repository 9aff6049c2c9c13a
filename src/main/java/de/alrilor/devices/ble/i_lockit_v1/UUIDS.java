/*
 * Service and characteristic UUIDs for the older lock. The control entries share one 128-bit base,
 * while the battery pair are the standard Bluetooth Battery Service (0x180F) and Battery Level
 * (0x2A19); letter case does not matter to UUID.fromString.
 */
package de.alrilor.devices.ble.i_lockit_v1;

import java.util.UUID;

class UUIDS {
    static final UUID LOCK_CONTROL_SERVICE =              UUID.fromString("0000f00d-1212-efde-1523-785fef13d123");  // LOCKING
    static final UUID LOCK_STATE_CHARACTERISTICS =        UUID.fromString("0000BAAA-1212-EFDE-1523-785FEF13D123");          // LOCKING
    static final UUID ACTIVATE_LOCK_CHARACTERISTICS =     UUID.fromString("0000BEEE-1212-EFDE-1523-785FEF13D123");          // LOCKING
    static final UUID LOCK_AUTHENTICATION_CHARACTERISTICS=UUID.fromString("0000BAAB-1212-EFDE-1523-785FEF13D123");          // LOCKING
    static final UUID LOCK_BATTERY_SERVICE =              UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");  // BATTERY
    static final UUID LOCK_BATTERY_LEVEL_CHARACTERISTICS =UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");          // BATTERY
}
