/*
 * Handler that passes a token response's RestKey to onGetTokens. A null payload is replaced by a
 * new SdkGetTokensResponse rather than raising an error, and the key has no null check.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkGetTokensResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;

public abstract class GetTokensHandler<E> extends ApiHandler<SdkGetTokensResponse, E> {

  protected GetTokensHandler() {
  }

  @Override
  public void onResponse(SdkGetTokensResponse object) throws ApiException {
    if (object == null) {
      object = new SdkGetTokensResponse();
    }

    onGetTokens(object.getKey());
  }

  public abstract void onGetTokens(RestKey key);
}
