/*
 * These values reach callers through BleErrorCallback.onBleError, and each vehicle-action adapter
 * hands its error to configureCsmTime together with a retry of that action.
 */
package com.callebex.sdk.service.ble.enumerator;

/**
 * Errors reported by the BLE calls.
 */
public enum BleError {
    BAD_VIN,
    BLE_NOT_AVAILABLE,
    GRACE_PERIOD,
    INTERNAL_ERROR,
    KEY_DEPRECATED,
    KEY_INCORRECT_MILEAGE,
    KEY_INVALID,
    KEY_INVALIDATED,
    KEY_TOO_EARLY,
    KEY_TOO_LATE,
    NOT_CONNECTED,
    NO_TIME_SET,
    OPERATION_ABORTED,
    OPERATION_IN_PROGRESS,
    OUT_OF_RANGE,
    TIME_OUT_ACTION,
    TOKENS_EMPTY,
    TOKENS_NOT_MATCHING,
    UNAVAILABLE_FEATURE,
    UNKNOWN
}
