/*
 * Handler for updating a key: a non-null payload with a non-null RestKey reaches onKeyUpdated.
 * Otherwise an ApiException with ERROR_SDK_NULL_OBJECT is thrown, which ApiHandler catches and
 * reports through onFailure.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkUpdateKeyResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class UpdateKeyHandler<E> extends ApiHandler<SdkUpdateKeyResponse, E> {

  protected UpdateKeyHandler() {
  }

  @Override
  public void onResponse(SdkUpdateKeyResponse object) throws ApiException {
    if (object == null || object.getKey() == null) {
      throw new ApiException("Return object is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    } else {
      onKeyUpdated(object.getKey());
    }
  }

  public abstract void onKeyUpdated(RestKey key);
}
