package ch.landerel.ccorebtlib

/**
 * CAppLibError lists the errors that can occur in the CApp Library.
 *
 * @param errorCode The error code.
 */

enum class CAppLibError(errorCode: Int) {

    /**
     * The Bluetooth interface of the device is unavailable or turned off.
     * Please turn on Bluetooth and allow the LocationServices!
     */

    BLUETOOTH_UNAVAILABLE(1001),

    /**
     * The GPS interface of the device is unavailable or turned off.
     * Please turn on GPS and allow the LocationServices!
     */

    GPS_UNAVAILABLE(1008),

    /**
     * The car scanner is already active, cannot perform next operation.
     * This error occurs when multiple bookings are locked and/or unlocked at the same time.
     */

    CAR_SCANNER_ALREADY_ACTIVE(1002),

    /**
     * The user is unknown to the backend and could not be authorized.
     */

    USER_UNDEFINED(1003),

    /**
     * The backend is currently busy.
     */

    BUSY(1005),

    /**
     * The backend did not respond in a timely manner.
     */

    TIMEOUT(1006),

    /**
     * The Bluetooth connection to the device has been lost.
     */

    CONNECTION_LOST(1007),

    /**
     * An internal library error has occurred.
     * Please check your dependencies for compatible versions.
     */

    INTERNAL_LIBRARY_ERROR(1004),

    /**
     * Printed when running key login even though the car is already logged in. The reservation is considered as started though.
     */

    ALREADY_LOGGED_IN(100),

    /**
     * Printed when running key logout even though the car is already logged out.
     */

    ALREADY_LOGGED_OUT(110),

    /**
     * Login Failed, generic code. check your booking id number
     */

    LOGIN_FAILED(129),

    /**
     * Printed when app tries to lock a car even though the application started a key login reservation. Unlock is OK though.
     */

    LOGIN_WITH_KEY(130),

    /**
     * Printed when app tries to start a reservation, but the engine was already turned on.
     */

    NO_LOGIN_ENGINE_ON(131),

    /**
     * Printed when the app tries to unlock a car even though it was not possible to lock the car previously
     * (and the reservation is considered to be active).
     */

    LOCK_WITH_KEY(122),

    /**
     * The reservation did not log out because the engine is still on.
     */

    NO_LOGOUT_ENGINE_ON(111),

    /**
     *  The reservation was already ended.
     */

    ALREADY_ENDED_RESERVATION(120),

    /**
     * The key is not in the car, cannot lock the vehicle.
     */

    KEY_NOT_IN_CAR(121),

    /**
     * No logout occurred because the key was removed from the car at least once.
     */

    NO_LOGOUT_KEY_REMOVED_AT_LEAST_ONCE(132),

    /**
     * Cannot lock the vehicle because of a not unplugged charging cable.
     */

    CHARGE_CABLE_UNPLUGGED(123),

    /**
     * Fuel Card Error for Slot 1.
     */

    FUEL_CARD_1_MISSING(125),

    /**
     * Fuel Card Error for Slot 2.
     */

    FUEL_CARD_2_MISSING(126),

    /**
     * Fuel Card Error for Slot 3.
     */

    FUEL_CARD_3_MISSING(127),

    /**
     * Operation not allowed during trip, error returned by the fuel card service.
     */

    FORBIDDEN_DURING_TRIP(128),

    /**
     * Another operation ongoing, operation blocked.
     */

    BLOCKED_BY_OTHER_OPERATION(124),

    /**
     * This error message is sent by the car and means that a data value is/would be unavailable when a certain data value is requested (like mileage)
     */

    DATA_UNAVAILABLE_BY_CAR(133),

    /**
     * This is an error message which talks about something that is not supported, mostly for information purpose.
     */

    NOT_SUPPORTED(132)
}
