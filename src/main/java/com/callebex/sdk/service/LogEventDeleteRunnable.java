/*
 * After a log batch is accepted, removes every LogAction row whose SyncState is SYNC_IN_PROGRESS
 * in a single delete query. Those are the rows that LogEventRunnable marked before sending.
 */
package com.callebex.sdk.service;

import com.activeandroid.query.Delete;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.service.object.SyncState;

final class LogEventDeleteRunnable implements Runnable {
    private LogEventResultCallback parent;

    @Override // java.lang.Runnable
    public final void run() {
        new Delete().from(LogAction.class).where("SyncState = ?", SyncState.SYNC_IN_PROGRESS).execute();
    }

    LogEventDeleteRunnable(LogEventResultCallback logEventResultCallback) {
        this.parent = logEventResultCallback;
    }
}
