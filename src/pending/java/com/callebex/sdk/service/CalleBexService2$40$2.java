package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

/**
 * Imports a newly created key; the active key is not touched.
 */
final class CalleBexService2$40$2 implements Runnable {
    final CalleBexService2$40 parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        CalleBexService2.ensureDbReady(this.parent.service);
        final Key importKey = RestKeySynchronizer.importKey(this.restKey);
        CalleBexService2.getMainHandler(this.parent.service).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The callback is not null-checked, so a null CreateKeyCallback throws on the main
                // thread.
                CalleBexService2$40$2.this.parent.callback.onCreateKey(VehicleMapper.toOtaKey(importKey));
            }
        });
    }

    CalleBexService2$40$2(CalleBexService2$40 calleBexService2$40, RestKey restKey) {
        this.parent = calleBexService2$40;
        this.restKey = restKey;
    }
}
