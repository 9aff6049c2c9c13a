/*
 * Persists the most recent known state of a vehicle in the ActiveAndroid table LastSynthesis:
 * vehicle and phone GPS positions, engine, doors, charger and lamp states, mileage, energy,
 * battery voltage, units and a DTC count. Readings come in groups that each carry their own
 * capture date, so one group can be refreshed without implying the others are current. The class
 * only stores and returns values, with no conversion or validation.
 */
package com.callebex.sdk.database;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.callebex.sdk.csm.EnergyType;
import com.callebex.sdk.csm.FuelUnit;
import com.callebex.sdk.csm.OdometerUnit;
import com.callebex.sdk.service.object.DoorsState;

import java.util.Date;

@Table(name = "LastSynthesis", id = "_id")
public class LastVehicleSynthesis extends Model {

    /**
     * General capture time, kept apart from the GPS, mileage, energy and phone GPS dates, which
     * each have their own field.
     */
    @Column(name = "LastCaptureDate")
    /** Date of last capture from vehicle */
    private Date lastCaptureDate;

    @Column(name = "LastGpsCaptureDate")
    /** Date of last gps coordinates capture from vehicle */
    private Date lastGpsCaptureDate;

    /**
     * Vehicle coordinates are boxed Float, so null can mark that no position has been stored,
     * unlike the phone fields below.
     */
    @Column(name = "GpsLatitude")
    /** Gps latitude */
    private Float gpsLatitude;

    @Column(name = "GpsLongitude")
    /** Gps longitude */
    private Float gpsLongitude;

    /**
     * Primitive float: a new row reads 0 until set, so an unset phone position cannot be told
     * apart from latitude and longitude 0.
     */
    @Column(name = "PhoneGpsLatitude")
    /** Gps latitude / android */
    private float phoneGpsLatitude;

    @Column(name = "PhoneGpsLongitude")
    /** Gps longitude / android */
    private float phoneGpsLongitude;

    /**
     * Also primitive, defaulting to 0 when no phone fix has been stored.
     */
    @Column(name = "PhoneGpsAccuracy")
    /** Gps accuracy / android */
    private float phoneGpsAccuracy;

    /**
     * Capture time of the phone position, independent of lastGpsCaptureDate for the vehicle
     * coordinates; as a Date it is the only phone field that can be null.
     */
    @Column(name = "PhoneGpsCaptureDate")
    /** Gps capture date / android */
    private Date phoneGpsCaptureDate;

    @Column(name = "EngineRunning")
    /** Engine state */
    private boolean engineRunning;

    @Column(name = "DoorsState")
    /** Doors state */
    private DoorsState doorsState;

    @Column(name = "LastMileageCaptureDate")
    /** Mileage state date */
    private Date lastMileageCaptureDate;

    /**
     * Boxed like energyLevel and batteryVoltage, so null separates a missing reading from 0; its
     * freshness is given by lastMileageCaptureDate.
     */
    @Column(name = "Mileage")
    /** Vehicle's mileage */
    private Float mileage;

    @Column(name = "LastEnergyCaptureDate")
    /** Date of last energy level capture */
    private Date lastEnergyCaptureDate;

    @Column(name = "EnergyLevel")
    /** Vehicle's energy level */
    private Float energyLevel;

    @Column(name = "BatteryVoltage")
    /** Battery voltage */
    private Float batteryVoltage;

    /**
     * Primitive boolean, so it reads false when never set.
     */
    @Column(name = "ConnectedToCharger")
    /** connected to a charger */
    private boolean connectedToCharger;

    @Column(name = "MalfunctionIndicatorLamp")
    /** MIL lamp */
    private boolean malfunctionIndicatorLamp;

    @Column(name = "EnergyType")
    /** Energy type of vehicle*/
    private EnergyType energyType;

    @Column(name = "FuelUnit")
    /** Unit of capacity*/
    private FuelUnit fuelUnit;

    @Column(name = "OdometerUnit")
    /** Unit of odometer*/
    private OdometerUnit odometerUnit;

    /**
     * Stored as a plain int count; defaults to 0 for a row where it was never set.
     */
    @Column(name = "ActiveDtcNumber")
    /** Number of active Dtc*/
    private int activeDtcNumber;

    public final Date getLastCaptureDate() {
        return lastCaptureDate;
    }

    public final void setLastCaptureDate(Date pLastCaptureDate) {
        this.lastCaptureDate = pLastCaptureDate;
    }

    public final Date getLastGpsCaptureDate() {
        return lastGpsCaptureDate;
    }

    /**
     * Sets lastGpsCaptureDate, the timestamp paired with gpsLatitude and gpsLongitude.
     */
    public final void setLastGpsCaptureDate(Date pLastAlarmCaptureDate) {
        this.lastGpsCaptureDate = pLastAlarmCaptureDate;
    }

    public final Float getGpsLatitude() {
        return gpsLatitude;
    }

    public final void setGpsLatitude(Float pGpsLatitude) {
        this.gpsLatitude = pGpsLatitude;
    }

    public final Float getGpsLongitude() {
        return gpsLongitude;
    }

    public final void setGpsLongitude(Float pGpsLongitude) {
        this.gpsLongitude = pGpsLongitude;
    }

    public final DoorsState getDoorsState() {
        return doorsState;
    }

    public final void setDoorsState(DoorsState pDoorsStates) {
        this.doorsState = pDoorsStates;
    }

    public final boolean isEngineRunning() {
        return engineRunning;
    }

    public final void setEngineRunning(boolean pEngineRunning) {
        this.engineRunning = pEngineRunning;
    }

    public final Date getLastMileageCaptureDate() {
        return lastMileageCaptureDate;
    }

    public final void setLastMileageCaptureDate(Date pLastMileageCaptureDate) {
        this.lastMileageCaptureDate = pLastMileageCaptureDate;
    }

    /**
     * Returns null when no mileage has been stored, so callers unboxing to float must check first
     * or get a NullPointerException.
     */
    public final Float getMileage() {
        return mileage;
    }

    public final void setMileage(Float pMileage) {
        this.mileage = pMileage;
    }

    public final Date getLastEnergyCaptureDate() {
        return lastEnergyCaptureDate;
    }

    public final void setLastEnergyCaptureDate(Date pLastEnergyCaptureDate) {
        this.lastEnergyCaptureDate = pLastEnergyCaptureDate;
    }

    public final Float getEnergyLevel() {
        return energyLevel;
    }

    public final void setEnergyLevel(Float pEnergyLevel) {
        this.energyLevel = pEnergyLevel;
    }

    public final Float getBatteryVoltage() {
        return batteryVoltage;
    }

    public final void setBatteryVoltage(Float pBatteryVoltage) {
        this.batteryVoltage = pBatteryVoltage;
    }

    public final boolean isConnectedToCharger() {
        return connectedToCharger;
    }

    public final void setConnectedToCharger(boolean pConnectedToCharger) {
        this.connectedToCharger = pConnectedToCharger;
    }

    public final boolean isMalfunctionIndicatorLamp() {
        return malfunctionIndicatorLamp;
    }

    public final void setMalfunctionIndicatorLamp(boolean pMalfunctionIndicatorLamp) {
        this.malfunctionIndicatorLamp = pMalfunctionIndicatorLamp;
    }

    public final EnergyType getEnergyType() {
        return energyType;
    }

    public final void setEnergyType(EnergyType pEnergyType) {
        this.energyType = pEnergyType;
    }

    public final FuelUnit getFuelUnit() {
        return fuelUnit;
    }

    public final void setFuelUnit(FuelUnit pFuelUnit) {
        this.fuelUnit = pFuelUnit;
    }

    public final OdometerUnit getOdometerUnit() {
        return odometerUnit;
    }

    public final void setOdometerUnit(OdometerUnit pOdometerUnit) {
        this.odometerUnit = pOdometerUnit;
    }

    /**
     * Plain int, unlike the boxed readings, so no null check is needed.
     */
    public final int getActiveDtcNumber() {
        return this.activeDtcNumber;
    }

    public final void setActiveDtcNumber(int number) {
        this.activeDtcNumber = number;
    }

    /**
     * Returns 0 rather than null when unset, because the field is primitive.
     */
    public final float getPhoneGpsLatitude() {
        return phoneGpsLatitude;
    }

    public final void setPhoneGpsLatitude(float phoneGpsLatitude) {
        this.phoneGpsLatitude = phoneGpsLatitude;
    }

    public final float getPhoneGpsLongitude() {
        return phoneGpsLongitude;
    }

    public final void setPhoneGpsLongitude(float phoneGpsLongitude) {
        this.phoneGpsLongitude = phoneGpsLongitude;
    }

    public final float getPhoneGpsAccuracy() {
        return phoneGpsAccuracy;
    }

    public final void setPhoneGpsAccuracy(float phoneGpsAccuracy) {
        this.phoneGpsAccuracy = phoneGpsAccuracy;
    }

    public final Date getPhoneGpsCaptureDate() {
        return phoneGpsCaptureDate;
    }

    public final void setPhoneGpsCaptureDate(Date phoneGpsCaptureDate) {
        this.phoneGpsCaptureDate = phoneGpsCaptureDate;
    }
}
