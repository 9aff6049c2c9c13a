/*
 * Saves an enabled key on the database executor and then reports it. RestKeySynchronizer.updateKey
 * writes the server copy, and the service's mUsedKey is re-read from ActiveKey. Only after both
 * steps is a runnable posted to mainThread to hand the mapped key to onEnableKey.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

final class EnableKeySaveRunnable implements Runnable {
    final EnableKeyResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        final Key updateKey = RestKeySynchronizer.updateKey(this.restKey);
        CalleBexService2 calleBexService2 = this.parent.service;
        // The active key is always replaced by ActiveKey.getActiveKey(), which may be null.
        calleBexService2.mUsedKey = ActiveKey.getActiveKey();
        // mUsedKey is refreshed before the post, so by the time onEnableKey runs the service
        // already holds the new in-use key.
        this.parent.service.mainThread.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                EnableKeySaveRunnable.this.parent.callback.onEnableKey(VehicleMapper.toOtaKey(updateKey));
            }
        });
    }

    EnableKeySaveRunnable(EnableKeyResultCallback enableKeyResultCallback, RestKey restKey) {
        this.parent = enableKeyResultCallback;
        this.restKey = restKey;
    }
}
