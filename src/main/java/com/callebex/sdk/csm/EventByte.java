/*
 * Decodes an event code into operation and status enums, from either a one-byte classic form or a
 * three-byte extended form. The classic form packs the operation in the high nibble and the status
 * in the low nibble, then translates both by name into the extended enums. That way
 * getOperationExtended and getStatusExtended answer for either form. The extended form reads bytes
 * 1 and 2 and leaves the classic operation and status null. Every lookup falls back to a default
 * constant instead of failing on an unknown code.
 */
package com.callebex.sdk.csm;

public class EventByte {

    public static final int LENGTH_CLASSIC_EVENT_BYTE = 1;
    public static final int LENGTH_EXTENDED_EVENT_BYTE = 3;

    private Operation operation;
    private Status status;
    private OperationExtended operationExtended;
    private StatusExtended statusExtended;

    public EventByte(byte[] eventByte) {
        // Arrays shorter than three bytes take the classic path, which reads only byte 0, so an
        // empty array throws ArrayIndexOutOfBoundsException. Longer arrays ignore byte 0 and
        // anything past byte 2.
        if (eventByte.length < LENGTH_EXTENDED_EVENT_BYTE) {
            this.constructEventByte(eventByte);
        } else {
            this.constructEventByteExtended(eventByte);
        }
    }

    /**
     * Leaves operation and status null, so callers must read the extended getters.
     */
    public EventByte(OperationExtended operationExtended, StatusExtended statusExtended) {
        this.statusExtended = statusExtended;
        this.operationExtended = operationExtended;
    }

    private void constructEventByte(byte[] eventByte) {
        // Masking, then shifting, yields the high nibble as 0..15. For example, byte 0x24 gives
        // operation 2 (UNLOCK) and status 4 (OK).
        this.operation = Operation.valueOf((eventByte[0] & 0xF0) >> 4);
        this.status = Status.valueOf(eventByte[0] & 0x0F);
        this.operationExtended = this.convertOperation(this.operation);
        this.statusExtended = this.convertStatus(this.status);
    }

    private void constructEventByteExtended(byte[] eventByte) {
        // & 0xFF turns the signed byte into 0..255, so codes above 127 are not looked up as
        // negatives.
        this.operationExtended = OperationExtended.valueOf(eventByte[1] & 0xFF);
        this.statusExtended = StatusExtended.valueOf(eventByte[2] & 0xFF);
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public OperationExtended getOperationExtended() {
        return operationExtended;
    }

    public void setOperationExtended(OperationExtended operationExtended) {
        this.operationExtended = operationExtended;
    }

    public StatusExtended getStatusExtended() {
        return statusExtended;
    }

    public void setStatusExtended(StatusExtended statusExtended) {
        this.statusExtended = statusExtended;
    }

    /**
     * Classic statuses with no extended counterpart, such as CHARGER_NOT_CONNECTED or ACC_ON, fall
     * through to NOT_AVAILABLE. REVOKED_KEY maps to REVOKED.
     */
    private StatusExtended convertStatus(Status status) {
        switch (status) {
            case NO_STATUS:
                return StatusExtended.NO_STATUS;
            case NO_KEY:
                return StatusExtended.NO_KEY;
            case INVALID_KEY:
                return StatusExtended.INVALID_KEY;
            case REVOKED_KEY:
                return StatusExtended.REVOKED;
            case OK:
                return StatusExtended.OK;
            case NOT_AVAILABLE:
                return StatusExtended.NOT_AVAILABLE;
            case OPERATION_DONE:
                return StatusExtended.OPERATION_DONE;
        }
        return StatusExtended.NOT_AVAILABLE;
    }

    /**
     * Conversion goes by name, not code: classic ENGINE_STARTED (8) becomes extended
     * ENGINE_STARTED (6). Operations not listed, including CHARGING, KEYLESS_AUTHENT and
     * REPROG_MODE, become NO_OPERATION.
     */
    private OperationExtended convertOperation(Operation operation) {
        switch (operation) {
            case NO_OPERATION:
                return OperationExtended.NO_OPERATION;
            case LOCK:
                return OperationExtended.LOCK;
            case UNLOCK:
                return OperationExtended.UNLOCK;
            case END:
                return OperationExtended.END;
            case ENGINE_READY:
                return OperationExtended.ENGINE_READY;
            case ENGINE_STOPED:
                return OperationExtended.ENGINE_STOPED;
            case ENGINE_STARTED:
                return OperationExtended.ENGINE_STARTED;
        }
        return OperationExtended.NO_OPERATION;
    }

    @Override
    public String toString() {
        // Prints only the extended pair, which every constructor sets.
        return operationExtended + " " + statusExtended;
    }

    /**
     * Classic operation codes from the high nibble. Codes 14, 15 and any other unlisted value
     * decode as NO_OPERATION.
     */
    public enum Operation {
        NO_OPERATION(0),
        LOCK(1),
        UNLOCK(2),
        END(3),
        ENGINE_READY(4),
        ENGINE_STOPED(5),
        CHARGING_TRAP_UNLOCKED(6),
        CLIM_ACTIVATED(7),
        ENGINE_STARTED(8),
        CHARGING(9),
        TRANSPORTATION(10),
        OPEN_BARRIER(11),
        KEYLESS_AUTHENT(12),
        REPROG_MODE(13);

        private int value;

        Operation(int operation) {
            value = operation;
        }

        public static Operation valueOf(int value) {
            for (Operation operation : Operation.values()) {
                if (operation.value == value) {
                    return operation;
                }
            }
            return NO_OPERATION;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Classic status codes from the low nibble. Values 12..15 decode as NO_STATUS.
     */
    public enum Status {
        NO_STATUS(0),
        NO_KEY(1),
        INVALID_KEY(2),
        REVOKED_KEY(3),
        OK(4),
        CHARGER_NOT_CONNECTED(5),
        TEMPORARY_KEY_EXPIRED(6),
        TEMPORARY_KEY_OK(7),
        DEVICE_OUT_OFF_RANGE(8),
        NOT_AVAILABLE(9),
        OPERATION_DONE(10),
        ACC_ON(11);

        private int value;

        Status(int status) {
            value = status;
        }

        public static Status valueOf(int value) {
            for (Status status : Status.values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return NO_STATUS;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Extended operation codes from byte 1. The numbering differs from Operation from
     * ENGINE_STARTED onward.
     */
    public enum OperationExtended {
        NO_OPERATION(0),
        LOCK(1),
        UNLOCK(2),
        END(3),
        ENGINE_READY(4),
        ENGINE_STOPED(5),
        ENGINE_STARTED(6),
        KEYLESS_AUTHENT(7),
        REPROG_MODE(8),
        UNNAMED_ACTION_ONE(9),
        UNNAMED_ACTION_TWO(10),
        UNNAMED_ACTION_THREE(11),
        UNNAMED_ACTION_FOUR(12),
        UNNAMED_ACTION_FIVE(13),
        UNNAMED_ACTION_SIX(14);

        private int value;

        OperationExtended(int operationExtended) {
            this.value = operationExtended;
        }

        public static OperationExtended valueOf(int value) {
            for (OperationExtended operationExtended : OperationExtended.values()) {
                if (operationExtended.value == value) {
                    return operationExtended;
                }
            }
            return NO_OPERATION;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Extended status codes from byte 2. Any value above 16 decodes as NO_STATUS.
     */
    public enum StatusExtended {
        NO_STATUS(0),
        NO_KEY(1),
        INVALID_KEY(2),
        REVOKED(3),
        OK(4),
        OUT_OF_RANGE(5),
        NOT_AVAILABLE(6),
        OPERATION_DONE(7),
        INCORRECT_MILEAGE(8),
        TOO_EARLY(9),
        TOO_LATE(10),
        BAD_COUNTER(11),
        BAD_VIN(12),
        NO_TIME_SET(13),
        GRACE_PERIOD(14),
        INTERNAL_ERROR(15),
        TOKENS_NOT_MATCHING(16);

        private int value;

        StatusExtended(int statusExtended) {
            this.value = statusExtended;
        }

        public static StatusExtended valueOf(int value) {
            for (StatusExtended statusExtended : StatusExtended.values()) {
                if (statusExtended.value == value) {
                    return statusExtended;
                }
            }
            return NO_STATUS;
        }

        public final int getValue() {
            return value;
        }
    }
}
