/*
 * Handler for fetching a single key: onGetKey receives the payload's RestKey. If either the
 * payload or the key is null, ERROR_SDK_NULL_OBJECT is thrown and ApiHandler reports it through
 * onFailure.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkGetKeyResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class GetKeyHandler<E> extends ApiHandler<SdkGetKeyResponse, E> {

  protected GetKeyHandler() {
  }

  @Override
  public void onResponse(SdkGetKeyResponse object) throws ApiException {
    if (object == null || object.getKey() == null) {
      throw new ApiException("Return object is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    } else {
      onGetKey(object.getKey());
    }
  }

  public abstract void onGetKey(RestKey key);
}
