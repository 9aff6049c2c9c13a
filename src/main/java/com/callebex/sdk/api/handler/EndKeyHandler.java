/*
 * Handler for ending a key, which passes the payload's RestKey to onKeyEnded. A null payload or
 * key raises ApiException with ERROR_SDK_NULL_OBJECT, and ApiHandler turns that into an onFailure
 * call.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkEndKeyResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class EndKeyHandler<E> extends ApiHandler<SdkEndKeyResponse, E> {

  protected EndKeyHandler() {
  }

  @Override
  public void onResponse(SdkEndKeyResponse object) throws ApiException {
    if (object == null || object.getKey() == null) {
      throw new ApiException("Return object is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    } else {
      onKeyEnded(object.getKey());
    }
  }

  public abstract void onKeyEnded(RestKey key);
}
