/*
 * Handler that delivers vehicles and used-vehicle ids to onGetVehicles. When the payload or its
 * vehicle list is null, two new empty lists are passed. Otherwise both lists come from the
 * payload, and getUsedVehicles is passed on without a null check.
 */
package com.callebex.sdk.api.handler;

import com.callebex.sdk.api.dto.response.SdkGetVehiclesResponse;
import com.callebex.sdk.api.dto.rest.RestVehicle;
import com.callebex.sdk.api.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public abstract class GetVehiclesHandler<E> extends ApiHandler<SdkGetVehiclesResponse, E> {

  protected GetVehiclesHandler() {
  }

  @Override
  public void onResponse(SdkGetVehiclesResponse object) throws ApiException {
    if (object == null
        || object.getVehicles() == null) {
      onGetVehicles(new ArrayList<>(), new ArrayList<>());
    } else {
      onGetVehicles(object.getVehicles(), object.getUsedVehicles());
    }
  }

  public abstract void onGetVehicles(List<RestVehicle> vehicles, List<Long> usedVehicles);
}
