/*
 * Completion listener for the BLE time write started by SecuredRtcTimeResultCallback. It logs the
 * outcome through the owning service as an internal setSecuredRtcTime event, then passes success
 * or the BLE error to that callback's RtcTimeCallback if one was given.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.internal.listener.BleCompletionListener;
import com.callebex.sdk.service.ble.enumerator.BleError;

final class SecuredRtcTimeCompletion implements BleCompletionListener {

    private SecuredRtcTimeResultCallback outer;

    SecuredRtcTimeCompletion(final SecuredRtcTimeResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onComplete() {
        this.outer.service.log("setSecuredRtcTime", null, CalleBexService2.LogSource.INTERNAL, "onTimeSet", null, true);
        if (this.outer.callback != null) {
            outer.callback.onSuccess();
        }
    }

    @Override
    public final void onError(final BleError sdkError) {
        this.outer.service.log("setSecuredRtcTime", null, CalleBexService2.LogSource.INTERNAL, "onSdkBleError::" + sdkError, null, false);
        if (this.outer.callback != null) {
            this.outer.callback.onError(sdkError);
        }
    }
}
