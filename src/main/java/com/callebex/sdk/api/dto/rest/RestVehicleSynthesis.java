package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.csm.EnergyType;
import com.callebex.sdk.csm.FuelUnit;
import com.callebex.sdk.csm.OdometerUnit;
import com.callebex.sdk.service.object.DoorsState;

import org.joda.time.DateTime;

/**
 * This class allows defining vehicle synthesis information peculiar to the key data set object
 */
public class RestVehicleSynthesis {

    /**
     * The date of data capture
     */
    @SerializedName("lastCaptureDate")
    @Expose
    private DateTime lastCaptureDate;

    /**
     * The GPS coordinates
     */
    @SerializedName("gpsCoordinates")
    @Expose
    private RestGpsCoordinates gpsCoordinates;

    /**
     * The doors state
     */
    @SerializedName("doorsState")
    @Expose
    private DoorsState doorsState;

    /**
     * The engine running state
     */
    @SerializedName("engineRunning")
    @Expose
    private boolean engineRunning;

    /**
     * The date of mileage capture
     */
    @SerializedName("lastMileageCaptureDate")
    @Expose
    private DateTime lastMileageCaptureDate;

    /**
     * The mileage capture
     */
    @SerializedName("mileage")
    @Expose
    private Float mileage;

    /**
     * The date of last energy captured
     */
    @SerializedName("lastEnergyCaptureDate")
    @Expose
    private DateTime lastEnergyCaptureDate;

    /**
     * The energy level capture
     */
    @SerializedName("energyLevel")
    @Expose
    private Float energyLevel;

    /**
     * The battery voltage
     */
    @SerializedName("batteryVoltage")
    @Expose
    private Float batteryVoltage;

    /**
     * The charger connection status
     */
    @SerializedName("connectedToCharger")
    @Expose
    private boolean connectedToCharger;

    /**
     * The malfunction indicator lamp state
     */
    @SerializedName("malfunctionIndicatorLamp")
    @Expose
    private boolean malfunctionIndicatorLamp;

    /**
     * The type of energy
     */
    @SerializedName("energyType")
    @Expose
    private EnergyType energyType;

    /**
     * The fuel unit
     */
    @SerializedName("fuelUnit")
    @Expose
    private FuelUnit fuelUnit;

    /**
     * The odometer unit
     */
    @SerializedName("odometerUnit")
    @Expose
    private OdometerUnit odometerUnit;

    /**
     * The number of active DTC
     */
    @SerializedName("activeDtcNumber")
    @Expose
    private int activeDtcNumber;

    /**
     * The GPS coordinates from SDK
     */
    @SerializedName("sdkGpsCoordinates")
    @Expose
    private RestGpsCoordinates sdkGpsCoordinates;

    /**
     * Allows building an empty object
     */
    public RestVehicleSynthesis() {
        // Gson can use this no-argument constructor; primitive flags and counters keep false or 0
        // when the JSON omits them.
        super();
    }

    /**
     * Allows obtaining the date of data capture
     * @return The date of data capture
     */
    public DateTime getLastCaptureDate() {
        return lastCaptureDate;
    }

    /**
     * Allows defining the date of data capture
     * @param lastCaptureDate The date of data capture
     */
    public void setLastCaptureDate(DateTime lastCaptureDate) {
        this.lastCaptureDate = lastCaptureDate;
    }

    /**
     * Allows obtaining the GPS coordinates
     * @return The GPS coordinates
     */
    public RestGpsCoordinates getGpsCoordinates() {
        return gpsCoordinates;
    }

    /**
     * Allows defining the GPS coordinates
     * @param gpsCoordinates The GPS coordinates
     */
    public void setGpsCoordinates(RestGpsCoordinates gpsCoordinates) {
        this.gpsCoordinates = gpsCoordinates;
    }

    /**
     * Allows obtaining the doors state
     * @return The doors state
     */
    public DoorsState getDoorsState() {
        // Deserialized straight into the service-layer DoorsState type, so renaming that class's
        // fields changes what this DTO reads.
        return doorsState;
    }

    /**
     * Allows defining the doors state
     * @param doorsState The doors state
     */
    public void setDoorsState(DoorsState doorsState) {
        this.doorsState = doorsState;
    }

    /**
     * Allows knowing if the engine is running
     * @return The engine running state
     */
    public boolean isEngineRunning() {
        // Primitive boolean: a missing "engineRunning" reads as false, so "not running" and "not
        // reported" look alike.
        return engineRunning;
    }

    /**
     * Allows defining the engine running state
     * @param engineRunning The engine running state
     */
    public void setEngineRunning(boolean engineRunning) {
        this.engineRunning = engineRunning;
    }

    /**
     * Allows obtaining the date of last mileage capture
     * @return The date of last mileage capture
     */
    public DateTime getLastMileageCaptureDate() {
        return lastMileageCaptureDate;
    }

    /**
     * Allows defining the date of last mileage capture
     * @param lastMileageCaptureDate The date of last mileage capture
     */
    public void setLastMileageCaptureDate(DateTime lastMileageCaptureDate) {
        this.lastMileageCaptureDate = lastMileageCaptureDate;
    }

    /**
     * Allows obtaining the mileage level
     * @return The mileage level
     */
    public Float getMileage() {
        // Boxed Float, so null means no mileage was captured, unlike the primitive fields that
        // read as 0.
        return mileage;
    }

    /**
     * Allows defining the mileage level
     * @param mileage The mileage level
     */
    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    /**
     * Allows obtaining the date of last energy captured
     * @return The date of last energy captured
     */
    public DateTime getLastEnergyCaptureDate() {
        return lastEnergyCaptureDate;
    }

    /**
     * Allows defining the date of last energy captured
     * @param lastEnergyCaptureDate The date of last energy captured
     */
    public void setLastEnergyCaptureDate(DateTime lastEnergyCaptureDate) {
        this.lastEnergyCaptureDate = lastEnergyCaptureDate;
    }

    /**
     * Allows obtaining the energy level capture
     * @return The energy level capture
     */
    public Float getEnergyLevel() {
        // Boxed, so null means no energy level was reported; unboxing it into a float throws a
        // NullPointerException.
        return energyLevel;
    }

    /**
     * Allows defining the energy level captured
     * @param energyLevel The energy level captured
     */
    public void setEnergyLevel(Float energyLevel) {
        this.energyLevel = energyLevel;
    }

    /**
     * Allows obtaining the battery voltage
     * @return The battery voltage
     */
    public Float getBatteryVoltage() {
        // Boxed like mileage and energy level; check for null before arithmetic, because unboxing
        // a null value throws.
        return batteryVoltage;
    }

    /**
     * Allows defining the battery voltage
     * @param batteryVoltage The battery voltage
     */
    public void setBatteryVoltage(Float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    /**
     * Allows knowing if the vehicle connected to a charger
     * @return The charger connection status
     */
    public boolean isConnectedToCharger() {
        // Primitive boolean: a missing "connectedToCharger" reads as false.
        return connectedToCharger;
    }

    /**
     * Allows defining the charger connection status
     * @param connectedToCharger The charger connection status
     */
    public void setConnectedToCharger(boolean connectedToCharger) {
        this.connectedToCharger = connectedToCharger;
    }

    /**
     * Allows knowing if the malfunction indicator lamp is enable or not
     * @return The malfunction indicator lamp state
     */
    public boolean isMalfunctionIndicatorLamp() {
        // Primitive boolean: a missing "malfunctionIndicatorLamp" reads as false.
        return malfunctionIndicatorLamp;
    }

    /**
     * Allows defining the malfunction indicator lamp state
     * @param malfunctionIndicatorLamp The malfunction indicator lamp state
     */
    public void setMalfunctionIndicatorLamp(boolean malfunctionIndicatorLamp) {
        this.malfunctionIndicatorLamp = malfunctionIndicatorLamp;
    }

    /**
     * Allows obtaining the type of energy
     * @return The type of energy
     */
    public EnergyType getEnergyType() {
        // Gson maps the JSON string to this enum by constant name or any @SerializedName on the
        // constants; an unknown value gives null.
        return energyType;
    }

    /**
     * Allows defining the type of energy
     * @param energyType The type of energy
     */
    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }

    /**
     * Allows obtaining the fuel unit
     * @return The fuel unit
     */
    public FuelUnit getFuelUnit() {
        // An unknown or missing "fuelUnit" value gives null under Gson's enum handling, so check
        // it before use.
        return fuelUnit;
    }

    /**
     * Allows defining the fuel unit
     * @param fuelUnit The fuel unit
     */
    public void setFuelUnit(FuelUnit fuelUnit) {
        this.fuelUnit = fuelUnit;
    }

    /**
     * Allows obtaining the odometer unit
     * @return The odometer unit
     */
    public OdometerUnit getOdometerUnit() {
        // An unknown or missing "odometerUnit" value gives null, so check it before use.
        return odometerUnit;
    }

    /**
     * Allows defining the odometer unit
     * @param odometerUnit The odometer unit
     */
    public void setOdometerUnit(OdometerUnit odometerUnit) {
        this.odometerUnit = odometerUnit;
    }

    /**
     * Allows obtaining the number of active DTC
     * @return The number of active DTC
     */
    public int getActiveDtcNumber() {
        // Primitive int: a missing "activeDtcNumber" reads as 0, which looks the same as no active
        // codes.
        return activeDtcNumber;
    }

    /**
     * Allows defining the number of active DTC
     * @param activeDtcNumber The number of active DTC
     */
    public void setActiveDtcNumber(int activeDtcNumber) {
        this.activeDtcNumber = activeDtcNumber;
    }

    /**
     * Allows obtaining the GPS coordinates from SDK
     * @return The GPS coordinates
     */
    public RestGpsCoordinates getSdkGpsCoordinates() {
        // Filled from "sdkGpsCoordinates", separately from "gpsCoordinates"; either may be null
        // when its object is absent from the JSON.
        return sdkGpsCoordinates;
    }

    /**
     * Allows defining the GPS coordinates from SDK
     * @param sdkGpsCoordinates The GPS coordinates
     */
    public void setSdkGpsCoordinates(RestGpsCoordinates sdkGpsCoordinates) {
        this.sdkGpsCoordinates = sdkGpsCoordinates;
    }
}
