package com.callebex.sdk.core.events;

/**
 * Callback for when Bluetooth is switched off.
 */
public interface BluetoothOffListener {

	/**
	 * Bluetooth has been turned off
	 */
	void onBluetoothOff();
}
