/*
 * Plain holder for one vehicle status snapshot: position, mileage, fuel, lock, ignition, charge
 * and distance.
 */
package de.alrilor.devices.external.landerel.states;

public class Status {
    public Float lat;
    public Float lng;
    public Float mileage;
    public Float fuelLevel;
    public LockedUnlocked centralLock;
    public OffOn ignition;
    public OffOn charge;
    public Float drivenDistance;
}
