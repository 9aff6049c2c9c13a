/*
 * Payload of vehicle/list for one requested page. Vehicles arrive as full objects under
 * vehicleList, while usedVehicleList carries only Long values. Either list is null when the reply
 * omits it.
 */
package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.api.dto.rest.RestVehicle;

import java.util.List;

public class SdkGetVehiclesResponse implements ApiConstant {

    @SerializedName("vehicleList")
    @Expose
    private List<RestVehicle> vehicles;
    /**
     * Holds bare Long values, not RestVehicle objects, and its JSON name differs from the field
     * name.
     */
    @SerializedName("usedVehicleList")
    @Expose
    private List<Long> usedVehicles;

    @SuppressWarnings("unused")
    public List<RestVehicle> getVehicles() {
        return vehicles;
    }

    @SuppressWarnings("unused")
    public void setVehicles(List<RestVehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @SuppressWarnings("unused")
    public List<Long> getUsedVehicles() {
        return usedVehicles;
    }

    @SuppressWarnings("unused")
    public void setUsedVehicles(List<Long> usedVehicles) {
        this.usedVehicles = usedVehicles;
    }
}
