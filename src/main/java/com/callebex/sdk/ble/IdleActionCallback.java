/*
 * Serves as the action callback when no request is waiting for action events. Each event is only
 * logged as dropped, and no caller is notified. Calls that carry hasOtherEvents still copy that
 * value into the manager's actionInProgress flag, so the manager keeps track of whether the device
 * has more events to send even when nobody is listening. CharacteristicChangeTask hands events
 * here when no action callback is set.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class IdleActionCallback extends BleActionCallback {
    
    private BleManager manager;
    
    IdleActionCallback(BleManager mng) {
        super();
        this.manager = mng;
    }
    
    @Override
    public final void setWaiting(final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Action::onActionReceived " + (hasOtherEvents ? "has other event" : "") + " dropped event");
        manager.actionInProgress.set(hasOtherEvents);
    }
    
    @Override
    public final void sendSynthesis(final VehicleSynthesis syn, final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Action::onActionPerformed " + (hasOtherEvents ? "has other event" : "") + " dropped event");
        manager.actionInProgress.set(hasOtherEvents);
    }
    
    @Override
    public final void onConfirmation(final boolean confirmed, final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Action::onActionPerformed " + confirmed + (hasOtherEvents ? " and has other event" : "") + " dropped event");
        manager.actionInProgress.set(hasOtherEvents);
    }
    
    /**
     * This method leaves actionInProgress untouched because, unlike the others, it carries no
     * hasOtherEvents flag.
     */
    @Override
    public final void onResult(final EventValue event) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Action::onOtherOperation dropped event");
    }
    
    @Override
    public final void onError(final BleError error, final boolean hasOtherEvents) {
        OtaLogger.log(Log.DEBUG, "BleManager", "Action::onActionError " + error + (hasOtherEvents ? " and has other event" : "") + " dropped event");
        manager.actionInProgress.set(hasOtherEvents);
    }
    
}
