/*
 * Last step of ending a key, run on the database executor once the server has accepted the
 * request. The local Key with the returned OTA id is deleted, and the result of deleteKey is
 * posted to the EndKeyCallback, reached through parent.parent (EndKeyResultCallback, then
 * EndKeyRunnable).
 */
package com.callebex.sdk.service;

import com.callebex.sdk.api.dto.rest.RestKey;
import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.database.repository.KeyRepository;

final class EndKeyDeleteRunnable implements Runnable {
    final EndKeyResultCallback parent;
    private RestKey restKey;

    @Override // java.lang.Runnable
    public final void run() {
        Key findByOtaId = ActiveKey.findByOtaId(this.restKey.getOtaId().longValue());
        // If no local key has that OTA id, nothing is deleted and null is passed on to
        // VehicleMapper.toOtaKey and the callback.
        Key deleteKey = findByOtaId == null ? null : KeyRepository.deleteKey(findByOtaId);
        // Without a callback the deletion still happens; only the notification is skipped.
        if (this.parent.parent.callback != null) {
            final Key key = deleteKey;
            this.parent.parent.service.mainThread.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    EndKeyDeleteRunnable.this.parent.parent.callback.onEndKey(VehicleMapper.toOtaKey(key));
                }
            });
        }
    }

    EndKeyDeleteRunnable(EndKeyResultCallback endKeyResultCallback, RestKey restKey) {
        this.parent = endKeyResultCallback;
        this.restKey = restKey;
    }
}
