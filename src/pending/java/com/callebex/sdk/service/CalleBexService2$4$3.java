package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

/**
 * Refreshes the stored key from the server copy; the active key is left as is.
 */
final class CalleBexService2$4$3 implements Runnable {
    final CalleBexService2$4 parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        CalleBexService2.ensureDbReady(this.parent.service);
        final Key refreshKey = RestKeySynchronizer.refreshKey(this.restKey);
        // A null callback still gets the key refreshed, only the notification is skipped.
        if (this.parent.callback != null) {
            CalleBexService2.getMainHandler(this.parent.service).post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    CalleBexService2$4$3.this.parent.callback.onGetKey(VehicleMapper.toOtaKey(refreshKey));
                }
            });
        }
    }

    CalleBexService2$4$3(CalleBexService2$4 calleBexService2$4, RestKey restKey) {
        this.parent = calleBexService2$4;
        this.restKey = restKey;
    }
}
