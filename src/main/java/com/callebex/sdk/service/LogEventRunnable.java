/*
 * Records one log event and tries to upload the pending ones. It saves a LogAction built from the
 * constructor values, the current time and mUsedKey's OTA id, reads every stored LogAction, and
 * sends them as one SdkLogRequest if none is mid-sync. Sent rows are marked SYNC_IN_PROGRESS
 * first. LogEventResultCallback later deletes them or resets them to NEW, so no second batch
 * starts while one is marked.
 */
package com.callebex.sdk.service;

import com.activeandroid.query.Select;
import com.callebex.sdk.api.dto.request.SdkLogRequest;
import com.callebex.sdk.core.codec.SynthesisMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.database.repository.LogActionService;
import com.callebex.sdk.service.object.SyncState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

final class LogEventRunnable implements Runnable {
    final CalleBexService2 service;
    private String data;
    private CalleBexService2.LogSource operation;
    private String extraData;
    private String target;
    private boolean success;
    private String source;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String data = this.data;
            Key activeKey = this.service.mUsedKey;
            List<LogAction> pendingInputsToSend = null;
            // With no key in use, the entry is stored with a null key id.
            Long keyOtaId = activeKey == null ? null : this.service.mUsedKey.getOtaId();
            String operationName = this.operation.name();
            String extraData = this.extraData;
            String source = this.source;
            String target = this.target;
            Boolean success = Boolean.valueOf(this.success);
            LogAction logAction = new LogAction();
            logAction.setSyncState(SyncState.NEW);
            logAction.setDate(DateTime.now().toDate());
            logAction.setInputParams(data);
            logAction.setKeyId(keyOtaId);
            logAction.setSender(operationName);
            logAction.setNotes(extraData);
            logAction.setMethod(source);
            logAction.setResult(target);
            logAction.setSuccess(success);
            // The entry is saved before the query below, so it belongs to any batch this run
            // starts.
            logAction.save();
            List<LogAction> allLogActions = new Select().from(LogAction.class).execute();
            List<LogAction> candidates = new ArrayList<>();
            Iterator<LogAction> iterator = allLogActions.iterator();
            // Nothing is sent while an earlier batch is still being synchronised
            while (true) {
                if (!iterator.hasNext()) {
                    pendingInputsToSend = candidates;
                    break;
                }
                LogAction storedAction = iterator.next();
                // A single in-progress row stops the scan and leaves pendingInputsToSend null. For
                // example, rows NEW, NEW, SYNC_IN_PROGRESS send nothing, while NEW, NEW, NEW send
                // all three.
                if (storedAction.getSyncState() == SyncState.SYNC_IN_PROGRESS) {
                    break;
                }
                candidates.add(storedAction);
            }
            if (pendingInputsToSend != null && !pendingInputsToSend.isEmpty()) {
                SdkLogRequest sdkLogRequest = new SdkLogRequest();
                sdkLogRequest.setActions(SynthesisMapper.toRestLogActions(pendingInputsToSend));
                // Rows are marked before the request goes out, so a run in the meantime sees them
                // as in progress and sends nothing.
                LogActionService.updateSyncState(pendingInputsToSend, SyncState.SYNC_IN_PROGRESS);
                this.service.mApi.sendLogActions(sdkLogRequest, new LogEventResultCallback(this, pendingInputsToSend));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Argument order differs from field order: str2 becomes the notes, str3 the method and str4
     * the result.
     */
    LogEventRunnable(CalleBexService2 calleBexService2, String str, CalleBexService2.LogSource logSource, String str2, String str3, String str4, boolean z) {
        this.service = calleBexService2;
        this.data = str;
        this.operation = logSource;
        this.extraData = str2;
        this.source = str3;
        this.target = str4;
        this.success = z;
    }
}
