/*
 * Request body shared by the key endpoints (create, update, restitute, enable and generateToken).
 * The constructor copies the key fields from an OtaKeyRequest, and vehicle syntheses can be
 * attached afterwards through the setter.
 */
package com.callebex.sdk.api.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.dto.rest.RestSynthesis;
import com.callebex.sdk.service.object.request.OtaKeyRequest;

import java.util.List;

import org.joda.time.DateTime;

public class SdkKeyRequest {

    /**
     * A null otaKey returns early, so every field, including the Boolean flags, stays null.
     */
    public SdkKeyRequest(OtaKeyRequest otaKey) {
        if(otaKey == null) {
            return;
        }
        this.beginDate = otaKey.getBeginDate();
        this.endDate = otaKey.getEndDate();
        this.extId = otaKey.getExtId();
        this.otaId = otaKey.getOtaId();
        this.vehicleExtId = otaKey.getVehicleExtId();
        this.vehicleId = otaKey.getVehicleId();
        this.enableNow = otaKey.isEnableNow();
        this.security = otaKey.getSecurity();
        this.tokenNbr = otaKey.getTokenNbr();
        this.singleShotSecurity = otaKey.isSingleShotSecurity();
    }

    public void setVehicleSynthesisList(List<RestSynthesis> vehicleSynthesisList) {
        this.vehicleSynthesisList = vehicleSynthesisList;
    }

    @SerializedName("beginDate")
    @Expose
    private DateTime beginDate;
    @SerializedName("endDate")
    @Expose
    private DateTime endDate;
    @SerializedName("extId")
    @Expose
    private String extId;
    /**
     * The JSON name is id, while the getter exposes the value as getOtaId.
     */
    @SerializedName("id")
    @Expose
    private Long otaId;
    @SerializedName("vehicleExtId")
    @Expose
    private String vehicleExtId;
    @SerializedName("vehicleId")
    @Expose
    private Long vehicleId;
    @SerializedName("enableNow")
    @Expose
    private Boolean enableNow;
    @SerializedName("security")
    @Expose
    private String security;
    @SerializedName("tokenNbr")
    @Expose
    private Integer tokenNbr;
    @SerializedName("singleShotSecurity")
    @Expose
    private Boolean singleShotSecurity;
    /**
     * The constructor never fills this field, so it stays null unless setVehicleSynthesisList is
     * called.
     */
    @SerializedName("syntheses")
    @Expose
    private List<RestSynthesis> vehicleSynthesisList;

    public String getOtaExtId() {
        return extId;
    }

    public Long getOtaId() {
        return otaId;
    }

    public Boolean isEnableNow() {
        return enableNow;
    }
}
