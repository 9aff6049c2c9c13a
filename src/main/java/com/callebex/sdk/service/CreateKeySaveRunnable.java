/*
 * Runs on the database executor. It stores the server's key through RestKeySynchronizer.importKey,
 * then posts a runnable to the service's mainThread. That runnable maps the stored Key with
 * VehicleMapper and delivers it to the caller's CreateKeyCallback.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

final class CreateKeySaveRunnable implements Runnable {
    final CreateKeyResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        final Key importKey = RestKeySynchronizer.importKey(this.restKey);
        // importKey returns before the post, so the caller is only told about the key once it has
        // been stored.
        this.parent.service.mainThread.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CreateKeySaveRunnable.this.parent.callback.onCreateKey(VehicleMapper.toOtaKey(importKey));
            }
        });
    }

    CreateKeySaveRunnable(CreateKeyResultCallback createKeyResultCallback, RestKey restKey) {
        this.parent = createKeyResultCallback;
        this.restKey = restKey;
    }
}
