/*
 * Decodes a status byte: 1 is CLOSED, 2 is OPEN, else UNKNOWN.
 */
package de.alrilor.devices.ble.cloudboxx.states;

public enum ClosedOpen {
	
	UNKNOWN,
	CLOSED,
	OPEN;
	
	public static ClosedOpen fromByte(final byte input) {
		if (input == 1) return CLOSED;
		if (input == 2) return OPEN;
		return UNKNOWN;
	}
}
