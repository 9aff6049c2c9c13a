/*
 * Read-only Gson model of a vehicle from the server, filled by deserialization and read through
 * getters only.
 */
package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle as the server sends it, with its last synthesis when it has one.
 */
public class RestVehicle {

    /**
     * The wire keys "id" and "extId" land in otaId and otaExtId, so the Java names differ from the
     * JSON names.
     */
    @SerializedName("id")
    @Expose
    private Long otaId;
    @SerializedName("extId")
    @Expose
    private String otaExtId;
    @SerializedName("vin")
    @Expose
    private String vin;
    @SerializedName("plate")
    @Expose
    private String plate;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Primitive: a response without "enabled" reads as false.
     */
    @SerializedName("enabled")
    @Expose
    private boolean enabled;
    /**
     * Null when the response carries no vehicleSynthesis object.
     */
    @SerializedName("vehicleSynthesis")
    @Expose
    private RestVehicleSynthesis vehicleSynthesis;

    public Long getOtaId() {
        return otaId;
    }

    public String getOtaExtId() {
        return otaExtId;
    }

    public String getVin() {
        return vin;
    }

    public String getPlate() {
        return plate;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RestVehicleSynthesis getVehicleSynthesis() {
        return vehicleSynthesis;
    }
}
