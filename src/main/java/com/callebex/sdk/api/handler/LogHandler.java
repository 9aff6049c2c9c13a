/*
 * Handler for the log upload: the payload is ignored, so any answer that passes ApiHandler's
 * envelope and error checks triggers onLogSent.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkLogResponse;
import com.callebex.sdk.api.exception.ApiException;

public abstract class LogHandler<E> extends ApiHandler<SdkLogResponse, E> {

  protected LogHandler() {
  }

  @Override
  public void onResponse(SdkLogResponse object) throws ApiException {
    onLogSent();
  }

  public abstract void onLogSent();
}
