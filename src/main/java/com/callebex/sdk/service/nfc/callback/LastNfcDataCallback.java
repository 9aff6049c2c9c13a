/*
 * A failed read arrives as an NfcError through onNfcError; a successful one arrives as the last
 * event with its vehicle data.
 */
package com.callebex.sdk.service.nfc.callback;

import com.callebex.sdk.service.nfc.enumerator.NfcError;
import com.callebex.sdk.service.object.response.OtaEvent;
import com.callebex.sdk.service.object.response.OtaVehicleData;

/**
 * Result of reading the last NFC operation.
 */
public interface LastNfcDataCallback {
    void onNfcLastData(OtaEvent event, OtaVehicleData vehicleData);

    void onNfcError(NfcError error);
}
