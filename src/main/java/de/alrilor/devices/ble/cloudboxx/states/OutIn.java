/*
 * Decodes a status byte: 1 is OUT, 2 is IN, else UNKNOWN.
 */
package de.alrilor.devices.ble.cloudboxx.states;

public enum OutIn {
	
	UNKNOWN,
	OUT,
	IN;
	
	public static OutIn fromByte(final byte input) {
		if (input == 1) return OUT;
		if (input == 2) return IN;
		return UNKNOWN;
	}
}
