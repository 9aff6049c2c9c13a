package com.callebex.sdk.service;

import com.activeandroid.query.Delete;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.service.object.SyncState;

/**
 * Runs after a log batch was accepted and deletes every row still marked SYNC_IN_PROGRESS, which
 * is the sent batch.
 */
final class CalleBexService2$32$4$4 implements Runnable {
    private CalleBexService2$32$4 parent;

    @Override // java.lang.Runnable
    public final void run() {
        CalleBexService2.ensureLogDbReady(this.parent.parent.service);
        new Delete().from(LogAction.class).where("SyncState = ?", SyncState.SYNC_IN_PROGRESS).execute();
    }

    CalleBexService2$32$4$4(CalleBexService2$32$4 calleBexService2$32$4) {
        this.parent = calleBexService2$32$4;
    }
}
