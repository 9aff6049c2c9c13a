/*
 * Validates a characteristic change on a background thread, then routes its bytes on the UI thread
 * according to the characteristic UUID. The background step passes a change on only when its UUID
 * and value are both non-null; otherwise it returns null, and onPostExecute ignores it. Changes on
 * one UUID are decoded as an EventValue and sent to the active action callback, or to the idle one
 * when no action callback is set. Changes on another UUID are decoded as an RtcTime and sent to
 * the manager's RTC callback.
 */
package com.callebex.sdk.ble;

import android.os.AsyncTask;
import android.util.Log;

import com.callebex.sdk.uuid.GattUuids;
import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.RtcTime;

final class CharacteristicChangeTask extends AsyncTask<BleManager.CharacteristicChange, Void, BleManager.CharacteristicChange> {
    
    private BleManager manager;
    
    CharacteristicChangeTask(BleManager mng) {
        this.manager = mng;
    }
    
    @Override
    protected final BleManager.CharacteristicChange doInBackground(final BleManager.CharacteristicChange... changes) {
        return validate(changes);
    }
    
    @Override
    protected final void onPostExecute(final BleManager.CharacteristicChange changeValue) {
        if (changeValue != null) {
            OtaLogger.log(Log.INFO, "BleManager", "Characteristic changed : " + HexUtils.bytesToHex(changeValue.getValue()));
            // UUIDs are compared as case-insensitive strings, so a UUID written in different
            // letter case still matches; a change on any other UUID is logged and then dropped.
            if (changeValue.getUuid().toString().equalsIgnoreCase(GattUuids.fourthUuid.toString())) {
                final EventValue event = new EventValue(changeValue.getValue());
                if (manager.actionCallback != null) {
                    manager.actionCallback.handleEvent(event);
                } else {
                    manager.idleActionCallback.onResult(event);
                }
            } else if (changeValue.getUuid().toString().equalsIgnoreCase(GattUuids.ninthUuid.toString())) {
                final RtcTime configRtcTime = new RtcTime(changeValue.getValue());
                // A NEW_CHALLENGE goes to onRtcTime only when the device reports no time set or
                // the manager has asked for the RTC; every other case, including a NEW_CHALLENGE
                // with the time set and no request, goes to onSuccess.
                if (configRtcTime.getAction() == RtcTime.Action.NEW_CHALLENGE
                        && (!configRtcTime.isTimeSet() || manager.rtcRequested)) {
                    manager.rtcTimeCallback.onRtcTime(configRtcTime);
                } else {
                    manager.rtcTimeCallback.onSuccess();
                }
            }
        }
    }
    
    private synchronized BleManager.CharacteristicChange validate(final BleManager.CharacteristicChange[] changes) {
        // Only the first element is checked, so any further changes passed to execute are ignored;
        // an empty array fails at this index.
        final BleManager.CharacteristicChange raw = changes[0];
        if (raw != null && raw.getUuid() != null && raw.getValue() != null) {
            return raw;
        }
        OtaLogger.log(Log.ERROR, "BleManager", "returned characteristic is null !!");
        return null;
    }
    
}
