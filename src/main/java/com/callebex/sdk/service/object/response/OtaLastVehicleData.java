/*
 * Serializable snapshot of a vehicle's latest data: position, mileage, energy level, door and
 * engine state, battery voltage, charger and malfunction flags, unit types, an active DTC count,
 * and a second position with accuracy in the sdk fields. Position, mileage and energy each pair
 * with their own capture date, so readings in one object can come from different moments. Values
 * are stored exactly as set; nothing here converts units or checks ranges.
 */
package com.callebex.sdk.service.object.response;

import com.callebex.sdk.csm.EnergyType;
import com.callebex.sdk.csm.FuelUnit;
import com.callebex.sdk.csm.OdometerUnit;
import com.callebex.sdk.service.object.DoorsState;

import java.io.Serializable;
import java.util.Date;

/**
 * Describe key elements related to last vehicle data
 */
public class OtaLastVehicleData implements Serializable
{
    /**
     * Kept separately from the per-group capture dates below; no ordering between them is enforced
     * here.
     */
    private Date lastCaptureDate;
    private Date lastGpsCaptureDate;
    /**
     * Wrapper Float, so null can stand for a missing reading; getters return it as is, and
     * unboxing a null into a float throws NullPointerException.
     */
    private Float gpsLatitude;
    private Float gpsLongitude;
    private Date lastMileageCaptureDate;
    private Float mileage;
    private Date lastEnergyCaptureDate;
    private Float energyLevel;
    /**
     * Null until set; the setter takes a DoorsState directly, whereas DoorsState.valueOf(int)
     * would turn an unrecognised code into LOCKED.
     */
    private DoorsState doorsState;
    /**
     * These primitive flags default to false, so an unreported value reads the same as false.
     */
    private boolean engineRunning;
    private Float batteryVoltage;
    private boolean connectedToCharger;
    private boolean malfunctionIndicatorLamp;
    /**
     * Unit types are stored beside mileage and energyLevel; no conversion between units happens in
     * this class.
     */
    private EnergyType energyType;
    private FuelUnit fuelUnit;
    private OdometerUnit odometerUnit;
    /**
     * Primitive int, so an unset count reads as 0.
     */
    private int activeDtcNumber;
    /**
     * Primitive floats default to 0.0, which is also a valid coordinate, so a null
     * sdkGpsCaptureDate is the only sign here that no sdk position was set.
     */
    private float sdkGpsLatitude;
    private float sdkGpsLongitude;
    private float sdkGpsAccuracy;
    private Date sdkGpsCaptureDate;

    public Date getLastCaptureDate()
    {
        return lastCaptureDate;
    }

    public void setLastCaptureDate(Date lastCaptureDate)
    {
        this.lastCaptureDate = lastCaptureDate;
    }

    public Date getLastGpsCaptureDate()
    {
        return lastGpsCaptureDate;
    }

    public void setLastGpsCaptureDate(Date lastGpsCaptureDate)
    {
        this.lastGpsCaptureDate = lastGpsCaptureDate;
    }

    public Float getGpsLatitude()
    {
        return gpsLatitude;
    }

    public void setGpsLatitude(Float gpsLatitude)
    {
        this.gpsLatitude = gpsLatitude;
    }

    public Float getGpsLongitude()
    {
        return gpsLongitude;
    }

    public void setGpsLongitude(Float gpsLongitude)
    {
        this.gpsLongitude = gpsLongitude;
    }

    public DoorsState getDoorsState()
    {
        return doorsState;
    }

    public void setDoorsState(DoorsState doorsState)
    {
        this.doorsState = doorsState;
    }

    public boolean isEngineRunning()
    {
        return engineRunning;
    }

    public void setEngineRunning(boolean isEngineRunning)
    {
        this.engineRunning = isEngineRunning;
    }

    public Date getLastMileageCaptureDate()
    {
        return lastMileageCaptureDate;
    }

    public void setLastMileageCaptureDate(Date lastMileageCaptureDate)
    {
        this.lastMileageCaptureDate = lastMileageCaptureDate;
    }

    public Float getMileage()
    {
        return mileage;
    }

    public void setMileage(Float mileage)
    {
        this.mileage = mileage;
    }

    public Date getLastEnergyCaptureDate()
    {
        return lastEnergyCaptureDate;
    }

    public void setLastEnergyCaptureDate(Date lastEnergyCaptureDate)
    {
        this.lastEnergyCaptureDate = lastEnergyCaptureDate;
    }

    public Float getEnergyLevel()
    {
        return energyLevel;
    }

    public void setEnergyLevel(Float energyLevel)
    {
        this.energyLevel = energyLevel;
    }

    /**
     * batteryVoltage is a Float and may be null, unlike the primitive flags beside it.
     */
    public Float getBatteryVoltage()
    {
        return batteryVoltage;
    }

    public void setBatteryVoltage(Float batteryVoltage)
    {
        this.batteryVoltage = batteryVoltage;
    }

    public boolean isConnectedToCharger()
    {
        return connectedToCharger;
    }

    public void setConnectedToCharger(boolean isConnectedToCharger)
    {
        this.connectedToCharger = isConnectedToCharger;
    }

    public boolean isMalfunctionIndicatorLamp()
    {
        return malfunctionIndicatorLamp;
    }

    public void setMalfunctionIndicatorLamp(boolean malfunctionIndicatorLamp)
    {
        this.malfunctionIndicatorLamp = malfunctionIndicatorLamp;
    }

    public EnergyType getEnergyType()
    {
        return energyType;
    }

    public void setEnergyType(EnergyType energyType)
    {
        this.energyType = energyType;
    }

    public FuelUnit getFuelUnit()
    {
        return fuelUnit;
    }

    public void setFuelUnit(FuelUnit fuelUnit)
    {
        this.fuelUnit = fuelUnit;
    }

    public OdometerUnit getOdometerUnit()
    {
        return odometerUnit;
    }

    public void setOdometerUnit(OdometerUnit odometerUnit)
    {
        this.odometerUnit = odometerUnit;
    }

    public int getActiveDtcNumber()
    {
        return activeDtcNumber;
    }

    public void setActiveDtcNumber(int activeDtcNumber)
    {
        this.activeDtcNumber = activeDtcNumber;
    }

    public float getSdkGpsLatitude()
    {
        return sdkGpsLatitude;
    }

    public void setSdkGpsLatitude(float sdkGpsLatitude)
    {
        this.sdkGpsLatitude = sdkGpsLatitude;
    }

    public float getSdkGpsLongitude()
    {
        return sdkGpsLongitude;
    }

    public void setSdkGpsLongitude(float sdkGpsLongitude)
    {
        this.sdkGpsLongitude = sdkGpsLongitude;
    }

    public float getSdkGpsAccuracy()
    {
        return sdkGpsAccuracy;
    }

    public void setSdkGpsAccuracy(float sdkGpsAccuracy)
    {
        this.sdkGpsAccuracy = sdkGpsAccuracy;
    }

    /**
     * Returns the stored Date reference itself, so changing that Date later also changes what this
     * object holds.
     */
    public Date getSdkGpsCaptureDate()
    {
        return sdkGpsCaptureDate;
    }

    public void setSdkGpsCaptureDate(Date sdkGpsCaptureDate)
    {
        this.sdkGpsCaptureDate = sdkGpsCaptureDate;
    }
}
