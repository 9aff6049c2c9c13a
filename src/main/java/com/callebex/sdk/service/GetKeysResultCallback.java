/*
 * Receives the server's key list as an untyped object and rewrites the stored keys from it. It
 * then refreshes the service's cached key in use before the caller sees the result, and it shares
 * the service's databaseExecutor, mainThread and mUsedKey. Failures go straight to the service's
 * shared failure dispatch.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.ResultCallback;
import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.repository.RestKeySynchronizer;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.enumerator.ApiCode;
import com.callebex.sdk.service.api.enumerator.HttpStatus;

import java.util.List;

/**
 * Result of the get-keys call; success brings the local keys in line with the server's list on
 * the executor, then hands them to the callback on the main thread.
 */
final class GetKeysResultCallback implements ResultCallback {
    final CalleBexService2 service;
    final GetKeysCallback callback;

    GetKeysResultCallback(CalleBexService2 service, GetKeysCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(Object obj) {
        // The cast is unchecked: an object that is not a List fails at once, while a list with
        // other element types fails only when its elements are read.
        @SuppressWarnings("unchecked")
        final List<RestKey> restKeys = (List<RestKey>) obj;
        service.databaseExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Key> keys = RestKeySynchronizer.syncKeys(restKeys);
                // Re-read after the sync so that mUsedKey matches the stored key marked Used; it
                // is null when no key has that mark.
                service.mUsedKey = ActiveKey.getActiveKey();
                // With a null callback the sync and the cache refresh still happen; only the
                // notification is skipped.
                if (callback != null) {
                    service.mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // The keys are converted to OtaKey on the main thread, after the
                            // database work has finished.
                            callback.onGetKeys(VehicleMapper.toOtaKeyList(keys));
                        }
                    });
                }
            }
        });
    }

    @Override
    public final void failure(HttpStatus httpStatus, ApiCode apiCode) {
        service.dispatchApiFailure(callback, httpStatus, apiCode);
    }
}
