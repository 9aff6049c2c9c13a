/*
 * Handler that returns the time string of an SdkRtcTimeResponse to onRtcTime. Its constructor lets
 * the caller decide whether ApiHandler enforces authentication; a null payload or time raises
 * ApiException with ERROR_SDK_NULL_OBJECT.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkRtcTimeResponse;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class RtcTimeHandler<E> extends ApiHandler<SdkRtcTimeResponse, E> {

  protected RtcTimeHandler(boolean needAuthentication) {
    super(needAuthentication);
  }

  @Override
  public void onResponse(SdkRtcTimeResponse object) throws ApiException {
    if (object == null || object.getTime() == null) {
      throw new ApiException("Object time is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    }
    onRtcTime(object.getTime());
  }

  public abstract void onRtcTime(String rtcTime);
}
