/*
 * Persists one vehicle in the ActiveAndroid table Vehicles with its identifiers, description
 * fields and an enabled flag. It points to one LastVehicleSynthesis row, whose deletion cascades
 * to delete this vehicle, and it reaches its VehicleSynthesis history by querying that table's
 * Vehicle column rather than storing a list.
 */
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "Vehicles", id = "_id")
public class Vehicle extends Model {

    // Last vehicle synthesis
    @Column(name = "LastVehicleSynthesis", onDelete = Column.ForeignKeyAction.CASCADE)
    private LastVehicleSynthesis lastVehicleSynthesis;

    // Vehicle vin
    @Column(name = "Vin")
    private String vin;

    // Ota id
    @Column(name = "OtaId")
    private Long otaId;

    // Ota external id
    @Column(name = "OtaExtId")
    private String otaExtId;

    // Brand of vehicle
    @Column(name = "Brand")
    private String brand;

    // Model of vehicle
    @Column(name = "Model")
    private String model;

    // Plate number of vehicle
    @Column(name = "Plate")
    private String plate;

    @Column(name = "Name")
    private String name;

    /**
     * New vehicles start enabled, the reverse of Key, whose enabled flag starts false.
     */
    @Column(name = "IsEnabled")
    private boolean isEnabled = true;

    public final LastVehicleSynthesis getLastVehicleSynthesis() {
        return lastVehicleSynthesis;
    }

    public final void setLastVehicleSynthesis(LastVehicleSynthesis pLastVehicleSynthesis) {
        this.lastVehicleSynthesis = pLastVehicleSynthesis;
    }

    public final String getVin() {
        return vin;
    }

    public final void setVin(String pVin) {
        this.vin = pVin;
    }

    public final Long getOtaId() {
        return otaId;
    }

    public final void setOtaId(Long pOtaId) {
        this.otaId = pOtaId;
    }

    public final String getOtaExtId() {
        return otaExtId;
    }

    public final void setOtaExtId(String pOtaExtId) {
        this.otaExtId = pOtaExtId;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setBrand(String pBrand) {
        this.brand = pBrand;
    }

    public final String getModel() {
        return model;
    }

    public final void setModel(String pModel) {
        this.model = pModel;
    }

    public final String getPlate() {
        return plate;
    }

    public final void setPlate(String plate) {
        this.plate = plate;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Sets the flag only in memory; ActiveAndroid writes it on the next save().
     */
    public final void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Runs a query on every call through ActiveAndroid getMany, selecting VehicleSynthesis rows
     * whose Vehicle column holds this vehicle's id; the list is built fresh each time, so changing
     * it saves nothing.
     */
    public final List<VehicleSynthesis> getVehicleSyntheses() {
        return getMany(VehicleSynthesis.class, "Vehicle");
    }
}
