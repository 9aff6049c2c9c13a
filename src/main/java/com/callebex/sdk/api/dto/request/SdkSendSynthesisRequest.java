/*
 * Request body for the synthesis endpoint. It pairs a key id, sent as id, with a list of vehicle
 * syntheses, sent as syntheses. Both fields start null and are filled through setters.
 */
package com.callebex.sdk.api.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.dto.rest.RestSynthesis;

import java.util.List;

public class SdkSendSynthesisRequest {

    @SerializedName("syntheses")
    @Expose
    private List<RestSynthesis> vehicleSynthesisList;
    /**
     * The JSON name is id, the same name SdkKeyRequest uses for its otaId.
     */
    @SerializedName("id")
    @Expose
    private Long otaKeyId;

    public List<RestSynthesis> getVehicleSynthesisList() {
        return vehicleSynthesisList;
    }

    public void setVehicleSynthesisList(List<RestSynthesis> vehicleSynthesisList) {
        this.vehicleSynthesisList = vehicleSynthesisList;
    }

    public Long getOtaKeyId() {
        return otaKeyId;
    }

    public void setOtaKeyId(Long otaKeyId) {
        this.otaKeyId = otaKeyId;
    }

}
