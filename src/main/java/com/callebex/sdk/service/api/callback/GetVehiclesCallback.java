package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaVehicle;
import java.util.List;

/**
 * Result of listing the vehicles; the second call carries the ids of the free vehicles.
 */
public interface GetVehiclesCallback extends ApiErrorCallback {
    void onGetVehicles(List<OtaVehicle> vehicles);
    /**
     * Carries the ids of the free vehicles alongside the vehicle list they belong to.
     */
    void onGetFreeVehicles(List<OtaVehicle> vehicles, List<Long> freeVehicleIds);
}
