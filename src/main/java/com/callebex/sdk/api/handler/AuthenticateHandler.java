/*
 * Handler for the authentication call that passes the token from an SdkAuthenticateResponse to
 * onAuthenticate. A null payload becomes an ApiException with ERROR_SDK_NULL_OBJECT, which
 * ApiHandler routes to onFailure; the token itself is passed on unchecked.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkAuthenticateResponse;
import com.callebex.sdk.api.exception.ApiException;
import com.callebex.sdk.service.api.enumerator.ApiCode;

public abstract class AuthenticateHandler<E> extends ApiHandler<SdkAuthenticateResponse, E> {

  protected AuthenticateHandler() {
  }

  @Override
  public void onResponse(SdkAuthenticateResponse object) throws ApiException {
    if (object == null) {
      throw new ApiException("Return object is null", ApiCode.ERROR_SDK_NULL_OBJECT);
    } else {
      onAuthenticate(object.getToken());
    }
  }

  public abstract void onAuthenticate(String token);
}
