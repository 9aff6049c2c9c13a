/*
 * Receives the action events for one vehicle action request and turns them into calls on that
 * request's callback. Each event that carries hasOtherEvents first stores that value in the
 * manager's actionInProgress flag, so the manager knows whether more events are coming. Receipt,
 * synthesis and confirmation are each posted as a small task: the observer itself for completion,
 * and SynthesisRunnable and FlagRunnable for the other two. Unrelated events go to the idle
 * callback, and errors go through the manager's reportError with a message that names the action.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.error.BleException;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;

/**
 * Bridges BLE action events for one VehicleActionRunnable request. Each result is posted to the handler, so
 * the caller's callback runs on that thread.
 */
final class VehicleActionObserver extends BleActionCallback implements Runnable {
    
    final VehicleActionRunnable owner;
    
    VehicleActionObserver(VehicleActionRunnable task, boolean waitForEvent, VehicleAction action) {
        super(waitForEvent, action);
        this.owner = task;
    }
    
    @Override
    public final void setWaiting(final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "onActionReceived::has other events? " + hasOtherEvents);
        owner.manager.actionInProgress.set(hasOtherEvents);
        // Posting this object runs run(), which reports onComplete to the caller.
        owner.manager.handler.post(this);
    }
    
    @Override
    public final void sendSynthesis(final VehicleSynthesis syn, final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "onVehicleCsmDataReceived::has other events? " + hasOtherEvents);
        owner.manager.actionInProgress.set(hasOtherEvents);
        owner.manager.handler.post(new SynthesisRunnable(this, syn));
    }
    
    @Override
    public final void onConfirmation(final boolean success, final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "onActionPerformed::has other events? " + hasOtherEvents);
        owner.manager.actionInProgress.set(hasOtherEvents);
        owner.manager.handler.post(new FlagRunnable(this, success));
    }
    
    /**
     * Other events leave actionInProgress as it is, since no flag comes with them to say whether
     * more action events will follow.
     */
    @Override
    public final void onResult(final EventValue otherEvent) {
        OtaLogger.log(Log.DEBUG, "BleManager", "onOtherOperation: " + otherEvent.toString());
        owner.manager.handler.post(new OtherOperationRunnable(this, otherEvent));
    }
    
    @Override
    public final void onError(final BleError error, final boolean hasOtherEvents) {
        owner.manager.actionInProgress.set(hasOtherEvents);
        // Nothing is posted here directly; reportError receives the request's callback and an
        // exception whose message says whether more events are expected.
        owner.manager.reportError("doVehicleAction", owner.callback, new BleException(error, "An error occurred when trying to perform the operation " + owner.action + ", " + (hasOtherEvents ? "Other events are expected" : "No more events are expected")));
    }
    
    @Override
    public final void run() {
        owner.callback.onComplete();
    }
    
}
