/*
 * A plain mutable holder in which each setter stores its argument as given and each getter returns
 * it unchanged, so callers always see the last value set. Because it is Serializable, it goes
 * through Java serialization whole, and any field added later must also be serializable or writing
 * the object fails.
 */
package com.callebex.sdk.service.object.response;

import java.io.Serializable;

/**
 * A vehicle as the SDK hands it to the application.
 */
public class OtaVehicle implements Serializable
{
    private String vin;
    /**
     * This is a boxed Long, so it stays null until it is set, unlike isEnabled, which starts as
     * false.
     */
    private Long otaId;
    private String otaExtId;
    private String plate;
    private String model;
    private String brand;
    private boolean isEnabled;
    /**
     * The getter returns this same object, so a change made through it shows in this vehicle too.
     */
    private OtaLastVehicleData lastVehicleData;

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public Long getOtaId() { return otaId; }
    public void setOtaId(Long otaId) { this.otaId = otaId; }
    public String getOtaExtId() { return otaExtId; }
    public void setOtaExtId(String otaExtId) { this.otaExtId = otaExtId; }
    public String getPlate() { return plate; }
    public void setPlate(String plate) { this.plate = plate; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public boolean isEnabled() { return isEnabled; }
    public void setEnabled(boolean enabled) { this.isEnabled = enabled; }
    public OtaLastVehicleData getLastVehicleData() { return lastVehicleData; }
    public void setLastVehicleData(OtaLastVehicleData lastVehicleData) { this.lastVehicleData = lastVehicleData; }
}
