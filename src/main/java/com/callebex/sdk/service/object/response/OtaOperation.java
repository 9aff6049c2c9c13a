/*
 * Reaches the application through BleListener.onActionPerformed, paired with an OtaState that
 * gives the box's result for that operation.
 */
package com.callebex.sdk.service.object.response;

/**
 * Operation reported by the box.
 */
public enum OtaOperation {
    UNKNOWN,
    LOCK_DOORS,
    UNLOCK_DOORS,
    ENABLE_ENGINE,
    DISABLE_ENGINE,
    ENGINE_START,
    ENGINE_STOP,
    UNNAMED_ACTION_ONE,
    UNNAMED_ACTION_TWO,
    UNNAMED_ACTION_THREE,
    UNNAMED_ACTION_FOUR,
    UNNAMED_ACTION_FIVE,
    UNNAMED_ACTION_SIX
}
