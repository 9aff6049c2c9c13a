/*
 * Handler for sending a synthesis; the payload is not read, so onSynthesisSent fires for any
 * answer that clears ApiHandler's envelope and server-error checks.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkSendSynthesisResponse;
import com.callebex.sdk.api.exception.ApiException;

public abstract class SendSynthesisHandler<E> extends ApiHandler<SdkSendSynthesisResponse, E> {

  protected SendSynthesisHandler() {
  }

  @Override
  public void onResponse(SdkSendSynthesisResponse object) throws ApiException {
    onSynthesisSent();
  }

  public abstract void onSynthesisSent();
}
