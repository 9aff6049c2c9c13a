/*
 * Drives a LOCK_DOORS BleActionCallback with hand-built box events and records each callback it
 * makes as a string in calls, so each test checks the exact order and number of callbacks. An
 * event for another operation only reaches onResult. An accepted lock leads to a waiting call, and
 * then to a confirmation, either true on completion or false once the timeout passes. A refusal
 * reports an error, and if a synthesis is stored it is sent first.
 */
package com.callebex.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a running vehicle action reads the 4-byte events of the box: [classic, operation, status, action id]. */
@RunWith(RobolectricTestRunner.class)
public class BleActionCallbackTest {

    /**
     * Operation and status byte values as the tests place them in the second and third event
     * bytes.
     */
    private static final byte LOCK = 1, UNLOCK = 2;
    private static final byte OK = 4, REVOKED = 3, OPERATION_DONE = 7;

    /**
     * Filled by every callback of lockAction(). JUnit creates a new test instance for each test,
     * so the list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    private BleActionCallback lockAction() {
        return new BleActionCallback(false, VehicleAction.LOCK_DOORS) {
            @Override
            public void onResult(EventValue event) {
                calls.add("other " + event.getEventByte().getOperationExtended());
            }

            @Override
            public void onConfirmation(boolean confirmed, boolean hasOtherEvents) {
                calls.add("confirmed " + confirmed);
            }

            @Override
            public void setWaiting(boolean hasOtherEvents) {
                calls.add("waiting " + hasOtherEvents);
            }

            @Override
            public void sendSynthesis(VehicleSynthesis vehicleSynthesis, boolean hasOtherEvents) {
                calls.add("synthesis " + vehicleSynthesis.getDoorsState());
            }

            @Override
            public void onError(BleError bleError, boolean hasOtherEvents) {
                calls.add("error " + bleError);
            }
        };
    }

    private static EventValue event(byte operation, byte status, int actionId) {
        // The classic byte is always 0 here, and actionId is cast to a byte, so 200 is stored as
        // -56. This still matches between the accept and completion events because both carry the
        // same byte.
        return new EventValue(new byte[]{0, operation, status, (byte) actionId});
    }

    @Test
    public void lockIsAcceptedThenConfirmedAndOtherOperationsPassThrough() {
        BleActionCallback action = lockAction();
        // UNLOCK is not this action's operation, so the event is only passed through to onResult.
        action.handleEvent(event(UNLOCK, OK, 7));
        action.handleEvent(event(LOCK, OK, 200));
        // The repeated OPERATION_DONE adds no call: the expected list has three entries, so a
        // second completion of the same action is ignored.
        action.handleEvent(event(LOCK, OPERATION_DONE, 200));
        action.handleEvent(event(LOCK, OPERATION_DONE, 200));
        assertEquals(List.of("other UNLOCK", "waiting true", "confirmed true"), calls);
    }

    @Test
    public void aRefusedLockIsAnErrorOfTheKey() {
        lockAction().handleEvent(event(LOCK, REVOKED, 1));
        assertEquals(List.of("error KEY_DEPRECATED"), calls);
    }

    @Test
    public void aRefusedLockWithAStoredSynthesisLeavesItsDoorsUnknown() {
        BleActionCallback action = lockAction();
        action.setVehicleSynthesis(new VehicleSynthesis());
        action.handleEvent(event(LOCK, REVOKED, 1));
        // With a stored synthesis, the refusal first sends that synthesis with its doors state
        // UNKNOWN and then the error. The order of the two calls is part of the check.
        assertEquals(List.of("synthesis UNKNOWN", "error KEY_DEPRECATED"), calls);
    }

    @Test
    public void aLockWithoutConfirmationTimesOutAfterThreeSeconds() throws Exception {
        lockAction().handleEvent(event(LOCK, OK, 1));
        // 3300 ms passes the three-second timeout with some margin. idle() then runs the tasks
        // queued on the main looper, which is where the false confirmation arrives.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("waiting true", "confirmed false"), calls);
    }
}
