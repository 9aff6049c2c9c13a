package com.callebex.sdk.service.object.response;

/**
 * Result state of an operation reported by the box.
 */
public enum OtaState {
    /**
     * Failure states here parallel BleError values, e.g. TOO_EARLY and KEY_TOO_EARLY.
     */
    UNKNOWN,
    OK,
    COMPLETED,
    NOT_COMPLETED,
    REVOKED,
    INVALID,
    INVALIDATED_TOKEN,
    UNAVAILABLE,
    OUT_OF_RANGE,
    TOO_EARLY,
    TOO_LATE,
    INCORRECT_MILEAGE,
    NO_TIME_SET,
    BAD_VIN,
    GRACE_PERIOD,
    INTERNAL_ERROR,
    TOKENS_NOT_MATCHING
}
