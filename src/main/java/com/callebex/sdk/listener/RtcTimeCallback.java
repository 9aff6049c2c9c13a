/*
 * Delivers an RtcTime, a separate success signal, or a BleError.
 */
package com.callebex.sdk.listener;

import com.callebex.sdk.csm.RtcTime;

public interface RtcTimeCallback extends ErrorCallback {

    void onRtcTime(RtcTime rtcTime);

    void onSuccess();
}
