/*
 * Handler for key creation: a non-null payload carrying a non-null RestKey goes to onKeyCreated. A
 * missing payload or key raises ApiException with ERROR_SDK_NULL_OBJECT, which ApiHandler reports
 * through onFailure instead of the success callback.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkCreateKeyResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class CreateKeyHandler<E> extends ApiHandler<SdkCreateKeyResponse, E> {

  protected CreateKeyHandler() {
  }

  @Override
  public void onResponse(SdkCreateKeyResponse object) throws ApiException {
    if (object == null || object.getKey() == null) {
      throw new ApiException("Return object is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    } else {
      onKeyCreated(object.getKey());
    }
  }

  public abstract void onKeyCreated(RestKey key);
}
