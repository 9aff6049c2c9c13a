/*
 * Tracks one vehicle action over BLE: incoming events are matched against the monitored operation,
 * the first matching event becomes the pending result, and for lock and unlock a later COMPLETED
 * event serves as its confirmation. Two timers bound the wait, id 0 for the action and id 1 for
 * the confirmation, and their expiry is handled on the main thread. A vehicle synthesis may arrive
 * before or after the pending event, and whichever comes second triggers updateSynthesis and
 * sendSynthesis. Every subclass callback except onResult gets a hasOtherEvents flag from
 * isSynthesisRequired, which tells whether the action is still waiting on an event, a synthesis or
 * a confirmation.
 */
package com.callebex.sdk.ble;

import android.os.Handler;
import android.os.Looper;

import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventByte;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

/**
 * Base handle for callback events
 */
abstract class BleActionCallback extends BleCallbackBase {

    /**
     * Operation that events are matched against; it is UNKNOWN for the no-argument constructor and
     * for actions without a mapping.
     */
    private final OtaOperation operation;
    private final boolean requiresConfirmation;

    /**
     * First accepted event for the operation; once it is set, later matching events can only count
     * as a confirmation.
     */
    private EventValue pendingEvent;
    /**
     * Event with state COMPLETED received after the pending one; it is set at most once.
     */
    private EventValue confirmEvent;
    private VehicleSynthesis vehicleSynthesis;

    /**
     * Uses operation UNKNOWN and starts no timer here, so this constructor arms no action timeout.
     */
    public BleActionCallback() {
        super("SdkBleActionCallback");
        this.operation = OtaOperation.UNKNOWN;
        this.requiresConfirmation = false;
    }

    /**
     * Creates a callback listening for the given action and starts the action time out.
     *
     * @param requiresConfirmation true to keep the action pending while no vehicle synthesis is set
     * @param action               the vehicle action to monitor
     */
    public BleActionCallback(boolean requiresConfirmation, VehicleAction action) {
        super("SdkBleActionCallback");
        this.requiresConfirmation = requiresConfirmation;
        // Six seconds by default, twelve seconds for the six unnamed actions; both unlock variants
        // map to the same UNLOCK_DOORS operation.
        int timeoutMillis = 6000;
        switch (action) {
            case LOCK_DOORS:
                this.operation = OtaOperation.LOCK_DOORS;
                break;
            case UNLOCK_DOORS:
            case UNLOCK_DOORS_NO_AUTH_START:
                this.operation = OtaOperation.UNLOCK_DOORS;
                break;
            case DISABLE_ENGINE:
                this.operation = OtaOperation.DISABLE_ENGINE;
                break;
            case ENABLE_ENGINE:
                this.operation = OtaOperation.ENABLE_ENGINE;
                break;
            case UNNAMED_ACTION_ONE:
                this.operation = OtaOperation.UNNAMED_ACTION_ONE;
                timeoutMillis = 12000;
                break;
            case UNNAMED_ACTION_TWO:
                this.operation = OtaOperation.UNNAMED_ACTION_TWO;
                timeoutMillis = 12000;
                break;
            case UNNAMED_ACTION_THREE:
                this.operation = OtaOperation.UNNAMED_ACTION_THREE;
                timeoutMillis = 12000;
                break;
            case UNNAMED_ACTION_FOUR:
                this.operation = OtaOperation.UNNAMED_ACTION_FOUR;
                timeoutMillis = 12000;
                break;
            case UNNAMED_ACTION_FIVE:
                this.operation = OtaOperation.UNNAMED_ACTION_FIVE;
                timeoutMillis = 12000;
                break;
            case UNNAMED_ACTION_SIX:
                this.operation = OtaOperation.UNNAMED_ACTION_SIX;
                timeoutMillis = 12000;
                break;
            default:
                this.operation = OtaOperation.UNKNOWN;
                break;
        }
        OtaLogger.log(3, "SdkBleActionCallback", "callback listening for action: " + this.operation);
        // timeout id 0: waiting for the action itself
        startTimer(0, timeoutMillis);
    }

    /**
     * Stops every timer first, so a later timeout cannot report a second outcome after this error.
     */
    public final void handleError(BleError bleError) {
        stopAllTimers();
        onError(bleError, false);
    }

    /**
     * If the pending event is already known, the synthesis is filled in and sent at once;
     * otherwise it is only stored, and handleEvent sends it when the event arrives.
     */
    public final void setVehicleSynthesis(VehicleSynthesis vehicleSynthesis) {
        this.vehicleSynthesis = vehicleSynthesis;
        if (vehicleSynthesis != null && this.pendingEvent != null) {
            updateSynthesis();
            sendSynthesis(this.vehicleSynthesis, isSynthesisRequired());
        }
    }

    public final void handleEvent(EventValue event) {
        // Events for another operation go to onResult untouched, except that ENABLE_ENGINE events
        // are still tracked while the operation is DISABLE_ENGINE.
        if (this.operation != CsmEventConverter.toOtaOperation(event.getEventByte())) {
            // an engine enable event is still accepted while disabling the engine
            if (this.operation != OtaOperation.DISABLE_ENGINE
                    || CsmEventConverter.toOtaOperation(event.getEventByte()) != OtaOperation.ENABLE_ENGINE) {
                onResult(event);
                return;
            }
        }
        // An OPERATION_DONE status is stored as an OK status for the same operation and action id.
        // The same event then falls through to the later checks, where the next block is skipped
        // because pendingEvent is now set.
        if (this.pendingEvent == null
                && event.getEventByte().getStatusExtended() == EventByte.StatusExtended.OPERATION_DONE) {
            stopTimer(0);
            this.pendingEvent = new EventValue(new EventByte(event.getEventByte().getOperationExtended(),
                    EventByte.StatusExtended.OK), event.getActionId());
            if (this.vehicleSynthesis != null) {
                updateSynthesis();
                sendSynthesis(this.vehicleSynthesis, isSynthesisRequired());
            }
            setWaiting(isSynthesisRequired());
        }
        // First matching event: the action timer is stopped before any outcome is reported, so a
        // late timeout cannot follow the result.
        if (this.pendingEvent == null) {
            stopTimer(0);
            this.pendingEvent = event;
            if (this.vehicleSynthesis != null && event != null) {
                updateSynthesis();
                sendSynthesis(this.vehicleSynthesis, isSynthesisRequired());
            }
            // a revoked state on engine enable is not treated as a failure
            if (CsmEventConverter.toOtaState(event.getEventByte()) != OtaState.OK
                    && (CsmEventConverter.toOtaOperation(event.getEventByte()) != OtaOperation.ENABLE_ENGINE
                    || CsmEventConverter.toOtaState(event.getEventByte()) != OtaState.REVOKED)) {
                // Example: a LOCK_DOORS event whose state is not OK ends the action here with the
                // matching BleError; setWaiting is not called and no confirmation timer starts.
                onError(CsmEventConverter.toBleError(CsmEventConverter.toOtaState(this.pendingEvent.getEventByte())),
                        isSynthesisRequired());
                return;
            }
            setWaiting(isSynthesisRequired());
            // Only lock and unlock wait for a confirmation, and only for three seconds; other
            // operations finish with setWaiting.
            if (this.operation == OtaOperation.UNLOCK_DOORS || this.operation == OtaOperation.LOCK_DOORS) {
                // timeout id 1: waiting for the confirmation
                startTimer(1, 3000);
            }
            return;
        }
        // A later event whose state is COMPLETED confirms the action, stops the confirmation timer
        // and is accepted only once.
        if (this.confirmEvent == null
                && CsmEventConverter.toOtaState(event.getEventByte()) == OtaState.COMPLETED) {
            stopTimer(1);
            this.confirmEvent = event;
            onConfirmation(true, isSynthesisRequired());
            return;
        }
        // Anything else after the pending event, including a second COMPLETED event, is only
        // logged.
        OtaLogger.log(5, "SdkBleActionCallback", "duplicated EventByte: " + event.getEventByte().toString());
    }

    /**
     * Copies the pending event into the stored synthesis: its action id, its operation code and
     * state, and a doors state derived from the event byte and the previous synthesis, which is
     * passed only when a sync state exists and is null otherwise.
     */
    private void updateSynthesis() {
        if (this.pendingEvent == null || this.vehicleSynthesis == null) {
            return;
        }
        this.vehicleSynthesis.setActionId(this.pendingEvent.getActionId().intValue());
        VehicleSynthesis vehicleSynthesis = this.vehicleSynthesis;
        Synthesis synthesis = null;
        if (vehicleSynthesis != null && vehicleSynthesis.getSyncState() != null) {
            synthesis = vehicleSynthesis.getSynthesis();
        }
        vehicleSynthesis.setDoorsState(CsmEventConverter.getDoorsState(synthesis, this.pendingEvent.getEventByte()));
        this.vehicleSynthesis.setOperationCode(CsmEventConverter.toOtaOperation(this.pendingEvent.getEventByte()));
        this.vehicleSynthesis.setOperationState(CsmEventConverter.toOtaState(this.pendingEvent.getEventByte()));
    }

    /**
     * Result is passed as hasOtherEvents. Example: a pending LOCK event with status OK gives true
     * until the COMPLETED confirmation arrives, then false, while a pending ENABLE_ENGINE event
     * gives false. It is true before any pending event and while a required synthesis is still
     * missing, which is checked before the status.
     */
    private boolean isSynthesisRequired() {
        if (this.pendingEvent == null) {
            return true;
        }
        if (this.requiresConfirmation && this.vehicleSynthesis == null) {
            return true;
        }
        EventByte.StatusExtended status = this.pendingEvent.getEventByte().getStatusExtended();
        if (status != EventByte.StatusExtended.OK && status != EventByte.StatusExtended.GRACE_PERIOD) {
            return false;
        }
        EventByte.OperationExtended operationExtended = this.pendingEvent.getEventByte().getOperationExtended();
        if (operationExtended != EventByte.OperationExtended.LOCK
                && operationExtended != EventByte.OperationExtended.UNLOCK) {
            return false;
        }
        // lock and unlock stay pending until their confirmation arrives
        return this.confirmEvent == null;
    }

    /**
     * Posts the handling to the main looper, so timeout callbacks run on the main thread. Id 0
     * reports TIME_OUT_ACTION, id 1 reports an unconfirmed action, and other ids are only logged.
     */
    @Override
    public final void onTimeout(final int id) {
        final BleActionCallback callback = this;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (id != 0) {
                    if (id == 1) {
                        OtaLogger.log(6, "Action", "Time out for confirmation");
                        callback.onConfirmation(false, false);
                        return;
                    }
                    OtaLogger.log(6, "Action", "onTimeOutReached ID#" + id);
                    return;
                }
                OtaLogger.log(6, "Action", "Time out for action");
                callback.onError(BleError.TIME_OUT_ACTION, false);
            }
        };
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Receives events whose operation differs from the monitored one.
     */
    public abstract void onResult(EventValue event);

    /**
     * The confirmed flag is true on a COMPLETED event and false when the three-second confirmation
     * timer expires.
     */
    public abstract void onConfirmation(boolean confirmed, boolean hasOtherEvents);

    public abstract void setWaiting(boolean hasOtherEvents);

    /**
     * Receives the synthesis after updateSynthesis has copied the pending event into it.
     */
    public abstract void sendSynthesis(VehicleSynthesis vehicleSynthesis, boolean hasOtherEvents);

    /**
     * Called for an event state other than OK, apart from REVOKED on engine enable, and also on
     * the action timeout and from handleError.
     */
    public abstract void onError(BleError bleError, boolean hasOtherEvents);
}
