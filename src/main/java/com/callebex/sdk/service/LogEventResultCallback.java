/*
 * Finishes a log upload started by LogEventRunnable, always working on databaseExecutor. On
 * failure the sent LogAction list is set back to SyncState NEW so a later run can resend it. On
 * success the in-progress rows are deleted through LogEventDeleteRunnable.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.database.repository.LogActionService;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;
import com.callebex.sdk.service.object.SyncState;

import java.util.List;

final class LogEventResultCallback implements ResultCallback {
    final LogEventRunnable parent;
    /**
     * Holds the batch that was marked SYNC_IN_PROGRESS and sent; only the failure path reads it.
     */
    final List logActions;

    @Override // com.callebex.sdk.api.ResultCallback
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        this.parent.service.databaseExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LogActionService.updateSyncState(LogEventResultCallback.this.logActions, SyncState.NEW);
            }
        });
    }

    @Override // com.callebex.sdk.api.ResultCallback
    public final void success(Object obj) {
        this.parent.service.databaseExecutor.execute(new LogEventDeleteRunnable(this));
    }

    LogEventResultCallback(LogEventRunnable logEventRunnable, List list) {
        this.parent = logEventRunnable;
        this.logActions = list;
    }
}
