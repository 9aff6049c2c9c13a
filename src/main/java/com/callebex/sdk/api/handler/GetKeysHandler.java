/*
 * Handler for the key list that does not fail on missing data. A null payload is replaced by a new
 * SdkGetKeysResponse, and null keys are replaced by an empty ArrayList set on it, before onGetKeys
 * is called.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkGetKeysResponse;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.api.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public abstract class GetKeysHandler<E> extends ApiHandler<SdkGetKeysResponse, E> {

  protected GetKeysHandler() {
  }

  @Override
  public void onResponse(SdkGetKeysResponse object) throws ApiException {
    if (object == null) {
      object = new SdkGetKeysResponse();
    }
    if (object.getKeys() == null) {
      object.setKeys(new ArrayList<>());
    }
    onGetKeys(object.getKeys());
  }

  public abstract void onGetKeys(List<RestKey> keys);
}
