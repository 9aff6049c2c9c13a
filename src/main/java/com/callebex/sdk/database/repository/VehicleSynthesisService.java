package com.callebex.sdk.database.repository;

import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.object.SyncState;

import java.util.List;

/**
 * Stored vehicle syntheses waiting to be sent to the server.
 */
public class VehicleSynthesisService {

    /**
     * Each synthesis is saved on its own, one write per item; an empty list writes nothing.
     */
    public static void updateSyncState(List<VehicleSynthesis> syntheses, SyncState syncState) {
        for (VehicleSynthesis synthesis : syntheses) {
            synthesis.setSyncState(syncState);
            synthesis.save();
        }
    }
}
