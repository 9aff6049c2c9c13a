/*
 * Callback that receives each NFC event together with the vehicle synthesis built for it.
 */
package com.callebex.sdk.core.events;

import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.database.VehicleSynthesis;

public interface NfcActionListener {

	/**
	 * Nfc operation
	 */
	void onNfcAction(EventValue source, VehicleSynthesis vehicleSynthesis);
}
