/*
 * Handler for enabling a key: the RestKey of a non-null payload goes to onKeyEnabled. If the
 * payload or its key is null, an ApiException with ERROR_SDK_NULL_OBJECT sends ApiHandler down its
 * onFailure path instead.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkEnableKeyResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class EnableKeyHandler<E> extends ApiHandler<SdkEnableKeyResponse, E> {

  protected EnableKeyHandler() {
  }

  @Override
  public void onResponse(SdkEnableKeyResponse object) throws ApiException {
    if (object == null || object.getKey() == null) {
      throw new ApiException("Return object is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    } else {
      onKeyEnabled(object.getKey());
    }
  }

  public abstract void onKeyEnabled(RestKey key);
}
