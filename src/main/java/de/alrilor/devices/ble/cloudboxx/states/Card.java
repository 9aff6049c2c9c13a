/*
 * Decodes one card byte: 1 is OUT, 2 is IN, else NOT_AVAILABLE.
 */
package de.alrilor.devices.ble.cloudboxx.states;

public enum Card {
	
	NOT_AVAILABLE,
	OUT,
	IN;
	
	public static Card fromByte(final byte input) {
		if (input == 1) return OUT;
		if (input == 2) return IN;
		return NOT_AVAILABLE;
	}
}
