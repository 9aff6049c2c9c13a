/*
 * RTC time callback whose three outcomes are only logged at debug level as dropped.
 * CharacteristicChangeTask calls either onRtcTime or onSuccess on the manager's RTC callback for
 * each clock notification. With this callback in place, those notifications have no effect beyond
 * the log line, and errors are logged with their BleError.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.listener.RtcTimeCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.csm.RtcTime;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class NoOpRtcTimeCallback implements RtcTimeCallback {
    
    private BleManager manager;
    
    NoOpRtcTimeCallback(BleManager mng) {
        this.manager = mng;
    }
    
    @Override
    public final void onRtcTime(final RtcTime configValue) {
        OtaLogger.log(Log.DEBUG, "BleManager", "RtcTime::onRtcTimeRevoked dropped event");
    }
    
    @Override
    public final void onSuccess() {
        OtaLogger.log(Log.DEBUG, "BleManager", "RtcTime::onRtcConfigured dropped event");
    }
    
    @Override
    public final void onError(final BleError error) {
        OtaLogger.log(Log.DEBUG, "BleManager", "RtcTime::onSdkBleError " + error + " dropped event");
    }
    
}
