/*
 * Holds one snapshot of vehicle readings as enum states and nullable Float values.
 */
package de.alrilor.devices.external.ota_keys.states;

public class Status {
    public OffOn ignition;
    public Float mileage;
    public Float fuelLevel;
    public Float lat;
    public Float lng;
    public LockedUnlocked centralLock;
    public OffOn charge;
    public Float batteryVoltage;
    
    /**
     * Sets every enum field to UNKNOWN so none is null; the Float fields stay null until assigned.
     */
    public Status() {
        ignition = OffOn.UNKNOWN;
        centralLock = LockedUnlocked.UNKNOWN;
        charge = OffOn.UNKNOWN;
    }
}
