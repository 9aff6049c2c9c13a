package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.query.ActiveKey;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

/**
 * Stores new virtual keys from the server, then refreshes the active key before notifying.
 */
final class GenerateTokensSaveRunnable implements Runnable {
    final GenerateTokensResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        CalleBexService2.ensureDbReady(this.parent.service);
        final Key updateVirtualKeys = RestKeySynchronizer.updateVirtualKeys(this.restKey);
        CalleBexService2 calleBexService2 = this.parent.service;
        // Keys must be loaded before ActiveKey.get() reads the current active key.
        CalleBexService2.ensureKeysLoaded(this.parent.service);
        CalleBexService2.setActiveKey(calleBexService2, ActiveKey.get());
        CalleBexService2.getMainHandler(this.parent.service).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The callback is not null-checked, unlike the get-key and end-key paths.
                GenerateTokensSaveRunnable.this.parent.callback.onTokensUpdated(VehicleMapper.toOtaKey(updateVirtualKeys));
            }
        });
    }

    GenerateTokensSaveRunnable(GenerateTokensResultCallback generateTokensResultCallback, RestKey restKey) {
        this.parent = generateTokensResultCallback;
        this.restKey = restKey;
    }
}
