/*
 * Lock outcomes decoded by ILockitGattCallback from the first byte of lock-state data.
 */
package de.alrilor.devices.ble.i_lockit_common;

public enum LockState {
    UNLOCKED,
    LOCKED,
    CANCELED_CLOSE_DUE_TO_MOVEMENT,
    CANCELED_OPEN_DUE_TO_BLOCKED_BOLT,
    CANCELED_CLOSE_DUE_TO_BLOCKED_BOLT
}
