/*
 * Sets the device clock in two stages: the API result supplies a time string, which is then
 * written over BLE, and SecuredRtcTimeCompletion reports the outcome. An API failure skips the BLE
 * stage and reports NO_TIME_SET to the caller on the main thread.
 */
package com.callebex.sdk.service;

import android.util.Log;

import com.callebex.sdk.listener.RtcTimeCallback;
import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class SecuredRtcTimeResultCallback implements ResultCallback {

    final CalleBexService2 service;
    final RtcTimeCallback callback;

    SecuredRtcTimeResultCallback(final CalleBexService2 service, final RtcTimeCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(final Object data) {
        // The API payload must be the time as a String; any other type makes this cast throw.
        final String rtcTime = (String) data;
        // With no BLE manager nothing is written and the callback is never invoked.
        if (this.service.mBleManager != null) {
            this.service.mBleManager.setTime(rtcTime, new SecuredRtcTimeCompletion(this));
        }
    }

    @Override
    public final void failure(final HttpStatus httpStatus, final ApiCode apiStatus) {
        OtaLogger.log(Log.ERROR, "CalleBexService", "setSecuredRtcTime() Api Error: " + apiStatus + ", HTTP Status: " + httpStatus);
        if (this.callback != null) {
            final SecuredRtcTimeResultCallback self = this;
            this.service.mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    self.callback.onError(BleError.NO_TIME_SET);
                }
            });
        }
    }
}
