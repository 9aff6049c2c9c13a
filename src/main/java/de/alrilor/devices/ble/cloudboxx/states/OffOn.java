/*
 * Decodes a status byte: 1 is OFF, 2 is ON, else UNKNOWN.
 */
package de.alrilor.devices.ble.cloudboxx.states;

public enum OffOn {
	
	UNKNOWN,
	OFF,
	ON;
	
	public static OffOn fromByte(final byte input) {
		if (input == 1) return OFF;
		if (input == 2) return ON;
		return UNKNOWN;
	}
	
}
