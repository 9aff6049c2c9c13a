/*
 * Starts ending a key. It finds the local Key by OTA id and external id, sets the service's
 * endingBooking flag, drops mUsedKey if it is this key, and sends mApi.endKey an SdkKeyRequest
 * carrying the vehicle's unsynchronised syntheses. EndKeyResultCallback handles the reply, clears
 * the flag, and on success chains to EndKeyDeleteRunnable.
 */
package com.callebex.sdk.service;

import com.activeandroid.query.Select;
import com.callebex.sdk.api.dto.request.SdkKeyRequest;
import com.callebex.sdk.core.codec.SynthesisMapper;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.service.api.callback.EndKeyCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.object.SyncState;
import com.callebex.sdk.service.object.request.OtaKeyRequest;

import java.util.List;

final class EndKeyRunnable implements Runnable {
    final CalleBexService2 service;
    private OtaKeyRequest request;
    final EndKeyCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        Key findKey = KeyRepository.findKey(this.request.getOtaId(), this.request.getExtId());
        // An unknown key is reported as HTTP_OK with ERROR_SDK_OBJECT_NOT_FOUND. No request is
        // sent and endingBooking is left untouched.
        if (findKey == null) {
            OtaLogger.log(6, "CalleBexService", "You are trying to end a key which is not anymore in the SDK");
            this.service.dispatchApiFailure(this.callback, HttpStatus.HTTP_OK, ApiCode.ERROR_SDK_OBJECT_NOT_FOUND);
            return;
        }
        // Busy stays set until EndKeyResultCallback clears it on success or failure.
        this.service.endingBooking = true;
        // The keys are compared by OTA id with equals, so a null mUsedKey or a different key
        // leaves it as it is.
        if (this.service.mUsedKey != null && this.service.mUsedKey.getOtaId().equals(this.request.getOtaId())) {
            this.service.mUsedKey = null;
        }
        SdkKeyRequest sdkKeyRequest = new SdkKeyRequest(this.request);
        // Syntheses of this key's vehicle that were not synchronised yet
        List<VehicleSynthesis> newSyntheses;
        // A key without a vehicle gives null syntheses, and that null is handed to
        // SynthesisMapper.toRestSynthesis as it is.
        if (findKey.getVehicle() == null) {
            OtaLogger.log(6, "VehicleSynthesisService", "Vehicle is null in Key object");
            newSyntheses = null;
        } else {
            long keyId = findKey.getId().longValue();
            long vehicleId = findKey.getVehicle().getId().longValue();
            SyncState syncState = SyncState.NEW;
            // The query filters on vehicle row id, SyncState NEW and this key's row id together.
            // For example, vehicle 7 and key 3 select only the NEW syntheses recorded for key 3 on
            // vehicle 7.
            newSyntheses = new Select().from(VehicleSynthesis.class)
                    .where("Vehicle = ? AND SyncState = ? AND Key = ?", Long.valueOf(vehicleId), syncState,
                    Long.valueOf(keyId)).execute();
        }
        sdkKeyRequest.setVehicleSynthesisList(SynthesisMapper.toRestSynthesis(newSyntheses));
        this.service.mApi.endKey(sdkKeyRequest, new EndKeyResultCallback(this));
    }

    EndKeyRunnable(CalleBexService2 calleBexService2, OtaKeyRequest otaKeyRequest, EndKeyCallback endKeyCallback) {
        this.service = calleBexService2;
        this.request = otaKeyRequest;
        this.callback = endKeyCallback;
    }
}
