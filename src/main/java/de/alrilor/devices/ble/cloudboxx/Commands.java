/*
 * Integer command codes for the command writer, sent as four little-endian bytes.
 */
package de.alrilor.devices.ble.cloudboxx;

@SuppressWarnings("WeakerAccess")
class Commands {
    final static int TRIGGER_DISCONNECT = 1024;

    final static int CENTRAL_LOCK_CLOSE_AND_IMMOBILIZER_LOCK = 5;
    final static int CENTRAL_LOCK_OPEN_AND_IMMOBILIZER_UNLOCK = 10;
}
