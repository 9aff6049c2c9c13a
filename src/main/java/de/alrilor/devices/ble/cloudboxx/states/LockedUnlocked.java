/*
 * Decodes a status byte: 1 is LOCKED, 2 is UNLOCKED, else UNKNOWN.
 */
package de.alrilor.devices.ble.cloudboxx.states;

public enum LockedUnlocked {
	
	UNKNOWN,
	LOCKED,
	UNLOCKED;
	
	public static LockedUnlocked fromByte(final byte input) {
		if (input == 1) return LOCKED;
		if (input == 2) return UNLOCKED;
		return UNKNOWN;
	}
}
