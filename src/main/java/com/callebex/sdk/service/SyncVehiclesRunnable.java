/*
 * Uploads every vehicle synthesis entry still in the NEW state, one request per key. It loads all
 * stored entries, keeps the NEW ones and groups them by their key's OtaId. Each group is marked
 * SYNC_IN_PROGRESS and sent through the service's API with a SyncVehiclesResultCallback that
 * records the outcome. If no entry is NEW, the callback is simply told the data is in sync.
 */
package com.callebex.sdk.service;

import com.activeandroid.query.Select;
import com.callebex.sdk.api.dto.request.SdkSendSynthesisRequest;
import com.callebex.sdk.core.codec.SynthesisMapper;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.repository.VehicleSynthesisService;
import com.callebex.sdk.service.api.callback.SyncVehicleDataCallback;
import com.callebex.sdk.service.object.SyncState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SyncVehiclesRunnable implements Runnable {

    final CalleBexService2 service;
    final SyncVehicleDataCallback callback;

    SyncVehiclesRunnable(final CalleBexService2 service, final SyncVehicleDataCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public final void run() {
        final List<VehicleSynthesis> allVehicleSynthesis = new Select().from(VehicleSynthesis.class).execute();
        List<VehicleSynthesis> vehicleSynthesisNew = null;
        // A null or empty table leaves vehicleSynthesisNew null, which leads to the plain
        // notification below.
        if (allVehicleSynthesis != null && !allVehicleSynthesis.isEmpty()) {
            vehicleSynthesisNew = new ArrayList<VehicleSynthesis>();
            for (final VehicleSynthesis vehicleSynthesis : allVehicleSynthesis) {
                if (vehicleSynthesis.getSyncState() == SyncState.NEW) {
                    vehicleSynthesisNew.add(vehicleSynthesis);
                }
            }
        }
        if (vehicleSynthesisNew != null && !vehicleSynthesisNew.isEmpty()) {
            // Group the unsynchronized entries by their key id, one request per key
            final Map<Long, List<VehicleSynthesis>> synthesisSortedByKey = new HashMap<Long, List<VehicleSynthesis>>();
            for (final VehicleSynthesis vehicleSynthesis : vehicleSynthesisNew) {
                // Example: NEW entries with key ids 5, 5 and 9 give two groups, {5: two entries}
                // and {9: one entry}, so two requests are sent.
                if (!synthesisSortedByKey.containsKey(vehicleSynthesis.getKey().getOtaId())) {
                    synthesisSortedByKey.put(vehicleSynthesis.getKey().getOtaId(), new ArrayList<VehicleSynthesis>());
                }
                synthesisSortedByKey.get(vehicleSynthesis.getKey().getOtaId()).add(vehicleSynthesis);
            }
            for (final Iterator<Map.Entry<Long, List<VehicleSynthesis>>> iterator = synthesisSortedByKey.entrySet().iterator(); iterator.hasNext( ); ) {
                final Map.Entry<Long, List<com.callebex.sdk.database.VehicleSynthesis>> entry = iterator.next();
                final SdkSendSynthesisRequest request = new SdkSendSynthesisRequest();
                request.setVehicleSynthesisList(SynthesisMapper.toRestSynthesis(entry.getValue()));
                request.setOtaKeyId(entry.getKey());
                // The group is marked before sending, so a run that starts before the response
                // arrives skips it, since only NEW entries are selected.
                VehicleSynthesisService.updateSyncState(entry.getValue(), SyncState.SYNC_IN_PROGRESS);
                // The callback receives this key's entries and shares this iterator to tell
                // whether more requests are pending.
                this.service.mApi.sendSynthesis(request, new SyncVehiclesResultCallback(this, entry.getValue(), iterator));
                // Each group is removed from the map once its request has been handed to the API.
                iterator.remove();
            }
        }
        else if (this.callback != null) {
            this.service.mainThread.post(new SyncNotifyRunnable(this));
        }
    }
}
