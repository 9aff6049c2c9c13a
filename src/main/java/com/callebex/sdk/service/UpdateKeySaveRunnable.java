/*
 * Stores a replaced key through RestKeySynchronizer.replaceKey on the database executor. It
 * updates the service's mUsedKey only when the replaced key is the active one, then posts the
 * mapped key to onUpdateKey on mainThread.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.repository.RestKeySynchronizer;

final class UpdateKeySaveRunnable implements Runnable {
    final UpdateKeyResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        final Key replaceKey = RestKeySynchronizer.replaceKey(this.restKey);
        Key key = ActiveKey.getActiveKey();
        // Both keys must be non-null with equal OTA ids. For example, active id 12 with replaced
        // id 12 sets mUsedKey, while replaced id 15 leaves it unchanged.
        if (!(key == null || replaceKey == null || !replaceKey.getOtaId().equals(key.getOtaId()))) {
            this.parent.service.mUsedKey = key;
        }
        this.parent.service.mainThread.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                UpdateKeySaveRunnable.this.parent.callback.onUpdateKey(VehicleMapper.toOtaKey(replaceKey));
            }
        });
    }

    UpdateKeySaveRunnable(UpdateKeyResultCallback updateKeyResultCallback, RestKey restKey) {
        this.parent = updateKeyResultCallback;
        this.restKey = restKey;
    }
}
