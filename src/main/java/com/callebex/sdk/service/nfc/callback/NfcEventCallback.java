package com.callebex.sdk.service.nfc.callback;

import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaVehicleData;

/**
 * NFC events, registered under an id with registerNfcEvent.
 */
public interface NfcEventCallback {
    /**
     * Same payload as onNfcLastData, but pushed to registered listeners for each event.
     */
    void onNfcEvent(OtaEvent event, OtaVehicleData vehicleData);
}
