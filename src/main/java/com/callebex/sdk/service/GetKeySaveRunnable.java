/*
 * Refreshes the stored key from the server copy through RestKeySynchronizer.refreshKey on the
 * database executor. When a GetKeyCallback was given, it then posts the mapped key to onGetKey on
 * mainThread.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

final class GetKeySaveRunnable implements Runnable {
    final GetKeyResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        final Key refreshKey = RestKeySynchronizer.refreshKey(this.restKey);
        // The refresh happens even without a callback; only the notification depends on it.
        if (this.parent.callback != null) {
            this.parent.service.mainThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    GetKeySaveRunnable.this.parent.callback.onGetKey(VehicleMapper.toOtaKey(refreshKey));
                }
            });
        }
    }

    GetKeySaveRunnable(GetKeyResultCallback getKeyResultCallback, RestKey restKey) {
        this.parent = getKeyResultCallback;
        this.restKey = restKey;
    }
}
