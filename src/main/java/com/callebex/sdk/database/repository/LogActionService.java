package com.callebex.sdk.database.repository;

import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.service.object.SyncState;

import java.util.List;

/**
 * Stored log actions waiting to be sent to the server.
 */
public class LogActionService {

    /**
     * Each action is saved on its own, one write per item; an empty list writes nothing.
     */
    public static void updateSyncState(List<LogAction> logActions, SyncState syncState) {
        for (LogAction logAction : logActions) {
            logAction.setSyncState(syncState);
            logAction.save();
        }
    }
}
