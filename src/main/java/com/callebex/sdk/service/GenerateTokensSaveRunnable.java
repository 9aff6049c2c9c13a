/*
 * Runs on the database executor. It merges the returned virtual keys into storage through
 * RestKeySynchronizer.updateVirtualKeys, resets the service's mUsedKey from ActiveKey, and then
 * posts the mapped key to the caller's onTokensUpdated on mainThread.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

final class GenerateTokensSaveRunnable implements Runnable {
    final GenerateTokensResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        final Key updateVirtualKeys = RestKeySynchronizer.updateVirtualKeys(this.restKey);
        CalleBexService2 calleBexService2 = this.parent.service;
        // Unlike the update-key path, mUsedKey is overwritten with whatever ActiveKey returns,
        // null included, whichever key was updated.
        calleBexService2.mUsedKey = ActiveKey.getActiveKey();
        this.parent.service.mainThread.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                GenerateTokensSaveRunnable.this.parent.callback.onTokensUpdated(VehicleMapper.toOtaKey(updateVirtualKeys));
            }
        });
    }

    GenerateTokensSaveRunnable(GenerateTokensResultCallback generateTokensResultCallback, RestKey restKey) {
        this.parent = generateTokensResultCallback;
        this.restKey = restKey;
    }
}
