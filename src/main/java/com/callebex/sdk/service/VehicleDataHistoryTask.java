/*
 * Fetches the stored data history for one OtaKey through the service's getVehicleDataHistory. It
 * then posts the list to mainThread inside a VehicleDataHistoryPostRunnable, which passes it to
 * the DataLoader.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaVehicleData;

import java.util.List;

final class VehicleDataHistoryTask implements Runnable {
    private CalleBexService2 service;
    private OtaKey key;
    final DataLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        List<OtaVehicleData> vehicleDataHistory = this.service.getVehicleDataHistory(this.key);
        // A null loader skips delivery but not the fetch.
        if (this.loader != null) {
            this.service.mainThread.post(new VehicleDataHistoryPostRunnable(this, vehicleDataHistory));
        }
    }

    VehicleDataHistoryTask(CalleBexService2 calleBexService2, OtaKey otaKey, DataLoader dataLoader) {
        this.service = calleBexService2;
        this.key = otaKey;
        this.loader = dataLoader;
    }
}
