/*
 * Translates vehicle event records (EventByte) and synthesis snapshots into the SDK's response
 * types: door state, operation and state pairs, a storable vehicle synthesis and BLE error codes.
 * toOtaState and toOtaOperation each read the basic field of an event first, fall back to its
 * extended field, and throw IllegalArgumentException when both are null. getDoorsState and
 * toOtaEvent are built on those two, so the same exception passes through them. toBleError maps a
 * resulting state one step further, to an error. Every method is static and the class holds no
 * state.
 */
package com.callebex.sdk.core.codec;

import android.util.Log;

import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventByte;
import com.callebex.sdk.csm.GpsPosition;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.object.DoorsState;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

public final class CsmEventConverter {


    /**
     * Takes the door state from the event only when the event reports a successful lock or unlock;
     * otherwise the synthesis flag decides, and with neither source the result is UNKNOWN.
     * Example: status OK with operation UNLOCK gives ALL_UNLOCKED even if the synthesis says
     * locked, while the same operation with status INVALID_KEY and a locked synthesis gives
     * LOCKED.
     */
    public static DoorsState getDoorsState(Synthesis synthesis, EventByte state) {
        // Without an event the synthesis alone decides, so neither converter below is called.
        if (state == null && synthesis != null) {
            if (synthesis.isDoorsLocked()) {
                return DoorsState.LOCKED;
            } else {
                return DoorsState.ALL_UNLOCKED;
            }
        }

        if (state == null) {
            return DoorsState.UNKNOWN;
        }

        // Both calls throw IllegalArgumentException for an event with neither a basic nor an
        // extended field, so a malformed event is not turned into UNKNOWN here.
        OtaOperation operation = toOtaOperation(state);
        OtaState status = toOtaState(state);

        // Only a successful lock or unlock event overrides the synthesis; any other event falls
        // back to the synthesis flag, or to UNKNOWN without a synthesis.
        if (status == OtaState.OK) {

            // operation is never null, because toOtaOperation returns a constant or throws, so
            // this switch cannot fail on null.
            switch (operation) {
                case UNLOCK_DOORS:
                    return DoorsState.ALL_UNLOCKED;
                case LOCK_DOORS:
                    return DoorsState.LOCKED;
                default:
                    break;
            }
        }

        if (synthesis == null) {
            return DoorsState.UNKNOWN;
        }

        if (synthesis.isDoorsLocked()) {
            return DoorsState.LOCKED;
        } else {
            return DoorsState.ALL_UNLOCKED;
        }

    }


    /**
     * Builds a new VehicleSynthesis in which each input is optional: the synthesis contributes
     * only its raw form, and the position is copied with its coordinates narrowed to float.
     */
    public static VehicleSynthesis toVehicleSynthesis(Synthesis synthesis, GpsPosition gps) {
        VehicleSynthesis vehicleSynthesis = new VehicleSynthesis();

        if (synthesis != null) {
            vehicleSynthesis.setRawSynthesis(synthesis.getRawSynthesis());
        }

        // A position without a capture date is dropped whole, which leaves the date and both
        // coordinates unset.
        if (gps != null && gps.getCaptureDate() != null) {
            vehicleSynthesis.setGpsCaptureDate(gps.getCaptureDate().toDate());
            vehicleSynthesis.setGpsLongitude(gps.getLongitude().floatValue());
            vehicleSynthesis.setGpsLatitude(gps.getLatitude().floatValue());

        }
        return vehicleSynthesis;
    }


    /**
     * Returns null for a null event; otherwise pairs the converted operation and state, and lets
     * their IllegalArgumentException through.
     */
    public static OtaEvent toOtaEvent(EventByte event) {
        OtaEvent otaEvent = new OtaEvent();
        if (event == null) {
            return null;
        }
        otaEvent.setOtaOperation(toOtaOperation(event));
        otaEvent.setOtaState(toOtaState(event));
        return otaEvent;
    }

    /**
     * The basic status wins whenever it is set, even if an extended status is also present; a null
     * event throws NullPointerException on the first call. Unmatched values are logged at debug
     * level and become UNKNOWN.
     */
    public static OtaState toOtaState(EventByte event) {

        if (event.getStatus() != null) {

            switch (event.getStatus()) {
                case OK:
                    return OtaState.OK;
                case INVALID_KEY:
                    return OtaState.INVALID;
                case REVOKED_KEY:
                    return OtaState.REVOKED;
                case NOT_AVAILABLE:
                    return OtaState.UNAVAILABLE;
                case OPERATION_DONE:
                    return OtaState.COMPLETED;
                case DEVICE_OUT_OFF_RANGE:
                    return OtaState.OUT_OF_RANGE;
                default:
                    OtaLogger.log(Log.DEBUG, "CsmConverter", "EventByte not handled : " + event.toString());
                    return OtaState.UNKNOWN;
            }
        } else if (event.getStatusExtended() != null) {

            // The extended set is mapped more finely, but several values collapse: NO_KEY and
            // INVALID_KEY both give INVALID, NO_STATUS gives UNKNOWN, and BAD_COUNTER gives
            // INVALIDATED_TOKEN.
            switch (event.getStatusExtended()) {
                case OK:
                    return OtaState.OK;
                case NO_STATUS:
                    return OtaState.UNKNOWN;
                case NO_KEY:
                    return OtaState.INVALID;
                case INVALID_KEY:
                    return OtaState.INVALID;
                case REVOKED:
                    return OtaState.REVOKED;
                case NOT_AVAILABLE:
                    return OtaState.UNAVAILABLE;
                case OPERATION_DONE:
                    return OtaState.COMPLETED;
                case OUT_OF_RANGE:
                    return OtaState.OUT_OF_RANGE;
                case TOO_EARLY:
                    return OtaState.TOO_EARLY;
                case TOO_LATE:
                    return OtaState.TOO_LATE;
                case BAD_COUNTER:
                    return OtaState.INVALIDATED_TOKEN;
                case INCORRECT_MILEAGE:
                    return OtaState.INCORRECT_MILEAGE;
                case NO_TIME_SET:
                    return OtaState.NO_TIME_SET;
                case BAD_VIN:
                    return OtaState.BAD_VIN;
                case GRACE_PERIOD:
                    return OtaState.GRACE_PERIOD;
                case INTERNAL_ERROR:
                    return OtaState.INTERNAL_ERROR;
                case TOKENS_NOT_MATCHING:
                    return OtaState.TOKENS_NOT_MATCHING;
                default:
                    OtaLogger.log(Log.DEBUG, "CsmConverter", "EventByte not handled : " + event.toString());
                    return OtaState.UNKNOWN;
            }
        } else {
            // With neither field set, the event cannot be read at all.
            throw new IllegalArgumentException("EventByte not correctly formatted");
        }
    }


    /**
     * Uses the same precedence as toOtaState: the basic operation wins when set. The extended set
     * adds six unnamed actions, passed through under the same names. Unmatched values of either
     * set give UNKNOWN without being logged.
     */
    public static OtaOperation toOtaOperation(EventByte event) {

        if (event.getOperation() != null) {

            switch (event.getOperation()) {
                case LOCK:
                    return OtaOperation.LOCK_DOORS;
                case UNLOCK:
                    return OtaOperation.UNLOCK_DOORS;
                case ENGINE_READY:
                    return OtaOperation.ENABLE_ENGINE;
                case ENGINE_STARTED:
                    return OtaOperation.ENGINE_START;
                case ENGINE_STOPED:
                    return OtaOperation.ENGINE_STOP;
                default:
                    return OtaOperation.UNKNOWN;
            }
        } else if (event.getOperationExtended() != null) {

            switch (event.getOperationExtended()) {
                case LOCK:
                    return OtaOperation.LOCK_DOORS;
                case UNLOCK:
                    return OtaOperation.UNLOCK_DOORS;
                case ENGINE_READY:
                    return OtaOperation.ENABLE_ENGINE;
                case ENGINE_STARTED:
                    return OtaOperation.ENGINE_START;
                case ENGINE_STOPED:
                    return OtaOperation.ENGINE_STOP;
                case UNNAMED_ACTION_ONE:
                    return OtaOperation.UNNAMED_ACTION_ONE;
                case UNNAMED_ACTION_TWO:
                    return OtaOperation.UNNAMED_ACTION_TWO;
                case UNNAMED_ACTION_THREE:
                    return OtaOperation.UNNAMED_ACTION_THREE;
                case UNNAMED_ACTION_FOUR:
                    return OtaOperation.UNNAMED_ACTION_FOUR;
                case UNNAMED_ACTION_FIVE:
                    return OtaOperation.UNNAMED_ACTION_FIVE;
                case UNNAMED_ACTION_SIX:
                    return OtaOperation.UNNAMED_ACTION_SIX;
                default:
                    return OtaOperation.UNKNOWN;
            }
        } else {
            throw new IllegalArgumentException("EventByte not correctly formatted");
        }
    }


    /**
     * OK, COMPLETED and UNKNOWN all give BleError.UNKNOWN, so from the error alone a caller cannot
     * tell them apart from an unmapped state. toOtaState never produces NOT_COMPLETED, so that arm
     * serves only states built elsewhere. A null state throws NullPointerException at the switch.
     */
    public static BleError toBleError(OtaState e) {
        switch (e) {
            case OK:
                return BleError.UNKNOWN;
            case INVALID:
                return BleError.KEY_INVALID;
            case COMPLETED:
                return BleError.UNKNOWN;
            case NOT_COMPLETED:
                return BleError.TIME_OUT_ACTION;
            case UNAVAILABLE:
                return BleError.UNAVAILABLE_FEATURE;
            case REVOKED:
                return BleError.KEY_DEPRECATED;
            case INVALIDATED_TOKEN:
                return BleError.KEY_INVALIDATED;
            case OUT_OF_RANGE:
                return BleError.OUT_OF_RANGE;
            case TOO_EARLY:
                return BleError.KEY_TOO_EARLY;
            case TOO_LATE:
                return BleError.KEY_TOO_LATE;
            case INCORRECT_MILEAGE:
                return BleError.KEY_INCORRECT_MILEAGE;
            case NO_TIME_SET:
                return BleError.NO_TIME_SET;
            case GRACE_PERIOD:
                return BleError.GRACE_PERIOD;
            case BAD_VIN:
                return BleError.BAD_VIN;
            case INTERNAL_ERROR:
                return BleError.INTERNAL_ERROR;
            case TOKENS_NOT_MATCHING:
                return BleError.TOKENS_NOT_MATCHING;
            case UNKNOWN:
                return BleError.UNKNOWN;
            // Reached only by a state without an arm of its own; it is logged at debug level and
            // reported as UNKNOWN.
            default:
                OtaLogger.log(Log.DEBUG, "CsmConverter", "getBleError not handled : " + e.toString());
                return BleError.UNKNOWN;
        }
    }
}
