/*
 * Mutable holder that GattCallback fills from one status notification. Enum fields start as
 * UNKNOWN; boardVoltage and cruisingRange stay null when not parsed, and cruisingRange also stays
 * null when the box reports 65535.
 */
package de.alrilor.devices.ble.cloudboxx.states;

public class Status {
	
	public Float boardVoltage;
	public Integer cruisingRange;
	
	public OffOn ignition = OffOn.UNKNOWN;
	public LockedUnlocked central_lock_last_command = LockedUnlocked.UNKNOWN;
	public LockedUnlocked immobilizer = LockedUnlocked.UNKNOWN;
	public ClosedOpen doors = ClosedOpen.UNKNOWN;
	public ClosedOpen windows = ClosedOpen.UNKNOWN;
	public OffOn lights = OffOn.UNKNOWN;
	public LockedUnlocked handbrake = LockedUnlocked.UNKNOWN;
	public LockedUnlocked central_lock_can = LockedUnlocked.UNKNOWN;
	public OffOn charge = OffOn.UNKNOWN;
	public OffOn quickCharge = OffOn.UNKNOWN;
	public OutIn chargeAdapter = OutIn.UNKNOWN;
}
