package com.callebex.sdk.service.object.response;

import com.callebex.sdk.csm.DistanceType;
import com.callebex.sdk.csm.EnergyType;
import com.callebex.sdk.csm.FuelUnit;
import com.callebex.sdk.csm.OdometerUnit;
import com.callebex.sdk.service.object.DoorsState;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Data class, holding all information representing a vehicle's data point
 */
public class OtaVehicleData implements Serializable {

    /**
     * The vehicle data point id
     */
    public final Long id;

    /**
     * The date at which the vehicle data point was captured
     */
    private DateTime date;

    /**
     * The mileage at start
     */
    private int mileageStart;

    /**
     * The current mileage
     */
    private float mileageCurrent;

    /**
     * The current distance unit
     */
    private DistanceType distanceType;

    /**
     * The current fuel type, one of {@link EnergyType}
     */
    private EnergyType energyType;

    /**
     * The current battery voltage
     */
    private float batteryVoltage;

    /**
     * The active DTC error code
     */
    private int activeDtcErrorCode;

    /**
     * Flag whether the device is connected to a charger
     */
    private boolean connectedToCharger;

    /**
     * The energy level at start
     */
    private int energyStart;

    /**
     * The current energy level
     */
    private float energyCurrent;

    /**
     * Flag whether the engine is running
     */
    private boolean engineRunning;

    /**
     * Flag whether the vehicle is locked
     */
    private boolean doorsLocked;


    /**
     * Flag whether the malfunction indicator lamp is turned on
     */
    private boolean malfunctionIndicatorLamp;

    /**
     * The current gps latitude
     */
    private float gpsLatitude;

    /**
     * The current gps longitude
     */
    private float gpsLongitude;

    /**
     * The current gps accuracy
     */
    private float gpsAccuracy;

    /**
     * The {@link DateTime} at which the gps position was captured
     */
    private DateTime gpsCaptureDate;

    /**
     * The current fuel unit, one of {@link FuelUnit}
     */
    private FuelUnit fuelUnit;

    /**
     * The current odometer unit, one of {@link OdometerUnit}
     */
    private OdometerUnit odometerUnit;

    /**
     * Flag whether the vehicle data point was captured via bluetooth
     */
    private boolean isBleCaptured;

    /**
     * Returns the stored DateTime object itself, not a copy.
     */
    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public int getMileageStart() {
        return mileageStart;
    }

    public void setMileageStart(int mileageStart) {
        this.mileageStart = mileageStart;
    }

    /**
     * Mileage is kept as a float while the start value is an int, so the two can differ in
     * precision when compared.
     */
    public float getMileageCurrent() {
        return mileageCurrent;
    }

    public void setMileageCurrent(float mileageCurrent) {
        this.mileageCurrent = mileageCurrent;
    }

    public DistanceType getDistanceType() {
        return distanceType;
    }

    public void setDistanceType(DistanceType distanceType) {
        this.distanceType = distanceType;
    }

    public EnergyType getEnergyType() {
        return energyType;
    }

    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public int getActiveDtcErrorCode() {
        return activeDtcErrorCode;
    }

    public void setActiveDtcErrorCode(int activeDtcErrorCode) {
        this.activeDtcErrorCode = activeDtcErrorCode;
    }

    public boolean isConnectedToCharger() {
        return connectedToCharger;
    }

    public void setConnectedToCharger(boolean connectedToCharger) {
        this.connectedToCharger = connectedToCharger;
    }

    public int getEnergyStart() {
        return energyStart;
    }

    public void setEnergyStart(int energyStart) {
        this.energyStart = energyStart;
    }

    /**
     * The current energy level is a float while energyStart is an int, mirroring the mileage pair.
     */
    public float getEnergyCurrent() {
        return energyCurrent;
    }

    public void setEnergyCurrent(float energyCurrent) {
        this.energyCurrent = energyCurrent;
    }

    public boolean isEngineRunning() {
        return engineRunning;
    }

    public void setEngineRunning(boolean engineRunning) {
        this.engineRunning = engineRunning;
    }

    public boolean isDoorsLocked() {
        return doorsLocked;
    }

    public void setDoorsLocked(boolean doorsLocked) {
        this.doorsLocked = doorsLocked;
    }

    public boolean isMalfunctionIndicatorLamp() {
        return malfunctionIndicatorLamp;
    }

    public void setMalfunctionIndicatorLamp(boolean malfunctionIndicatorLamp) {
        this.malfunctionIndicatorLamp = malfunctionIndicatorLamp;
    }

    /**
     * Latitude, longitude and accuracy read 0 when never set, which cannot be told apart from a
     * real reading at that value; check getGpsCaptureDate for null to know whether a position was
     * captured.
     */
    public float getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(float gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public float getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(float gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public float getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    /**
     * Null when no vehicle GPS position has been set.
     */
    public DateTime getGpsCaptureDate() {
        return gpsCaptureDate;
    }

    public void setGpsCaptureDate(DateTime gpsCaptureDate) {
        this.gpsCaptureDate = gpsCaptureDate;
    }

    public FuelUnit getFuelUnit() {
        return fuelUnit;
    }

    public void setFuelUnit(FuelUnit fuelUnit) {
        this.fuelUnit = fuelUnit;
    }

    public OdometerUnit getOdometerUnit() {
        return odometerUnit;
    }

    public void setOdometerUnit(OdometerUnit odometerUnit) {
        this.odometerUnit = odometerUnit;
    }

    public boolean isBleCaptured() {
        return isBleCaptured;
    }

    /**
     * This setter is named setIsBleCaptured while the getter is isBleCaptured, so bean-style tools
     * that pair getters and setters by name may not treat them as one property.
     */
    public void setIsBleCaptured(boolean bleCaptured) {
        isBleCaptured = bleCaptured;
    }

    /**
     * The id is fixed at construction and is the only final field; every other value starts at its
     * Java default (0, false or null) until its setter is called.
     */
    public OtaVehicleData(Long id) {
        this.id = id;
    }
    /**
     * Operation code
     */
    private OtaOperation operationCode;

    /**
     * The doors state
     */
    private DoorsState doorsState;

    /**
     * The vehicle operation state
     */
    private OtaState operationState;

    /**
     * The lat of the last known sdk GPS position
     */
    private float sdkGpsLatitude;

    /**
     * The lng of the last known sdk GPS position
     */
    private float sdkGpsLongitude;

    /**
     * The accuracy of the last known GPS position captured via mobile SDK
     */
    private float sdkGpsAccuracy;

    /**
     * The capture date of the last known GPS position captured via mobile SDK
     */
    private DateTime sdkGpsCaptureDate;

    public OtaOperation getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(OtaOperation operationCode) {
        this.operationCode = operationCode;
    }

    /**
     * Held next to the doorsLocked flag; the two are set independently and nothing here keeps them
     * in agreement.
     */
    public DoorsState getDoorsState() {
        return doorsState;
    }

    public void setDoorsState(DoorsState doorsState) {
        this.doorsState = doorsState;
    }

    public OtaState getOperationState() {
        return operationState;
    }

    public void setOperationState(OtaState operationState) {
        this.operationState = operationState;
    }

    /**
     * These sdkGps values are kept apart from the gpsLatitude group above, so both positions can
     * be held at once with their own capture dates.
     */
    public float getSdkGpsLatitude() {
        return sdkGpsLatitude;
    }

    public void setSdkGpsLatitude(float sdkGpsLatitude) {
        this.sdkGpsLatitude = sdkGpsLatitude;
    }

    public float getSdkGpsLongitude() {
        return sdkGpsLongitude;
    }

    public void setSdkGpsLongitude(float sdkGpsLongitude) {
        this.sdkGpsLongitude = sdkGpsLongitude;
    }

    public float getSdkGpsAccuracy() {
        return sdkGpsAccuracy;
    }

    public void setSdkGpsAccuracy(float sdkGpsAccuracy) {
        this.sdkGpsAccuracy = sdkGpsAccuracy;
    }

    /**
     * Null when no SDK GPS position has been set.
     */
    public DateTime getSdkGpsCaptureDate() {
        return sdkGpsCaptureDate;
    }

    public void setSdkGpsCaptureDate(DateTime sdkGpsCaptureDate) {
        this.sdkGpsCaptureDate = sdkGpsCaptureDate;
    }
}
