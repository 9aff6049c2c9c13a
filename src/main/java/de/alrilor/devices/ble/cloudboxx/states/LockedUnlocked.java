package de.alrilor.devices.ble.cloudboxx.states;

public enum LockedUnlocked {
	
	UNKNOWN,
	LOCKED,
	UNLOCKED;
	
	/**
	 * Here 0 means locked, unlike the other state enums where 1 is the first state; 1 maps to
	 * UNKNOWN.
	 */
	public static LockedUnlocked fromByte(final byte input) {
		if (input == 0) return LOCKED;
		if (input == 2) return UNLOCKED;
		return UNKNOWN;
	}
}
