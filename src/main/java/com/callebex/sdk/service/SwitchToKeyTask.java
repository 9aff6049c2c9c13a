package com.callebex.sdk.service;

import android.util.Log;

import com.callebex.sdk.core.codec.VehicleMapper;
import com.callebex.sdk.core.tool.OtaLogger;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Runs on the database executor: releases the key in use and its Bluetooth link, marks the stored
 * key with the requested id as the one in use, then reports it on the main thread.
 */
final class SwitchToKeyTask implements Runnable {
    private final CalleBexService2 service;
    private final OtaKey key;
    private final SwitchToKeyCallback callback;

    SwitchToKeyTask(CalleBexService2 service, OtaKey key, SwitchToKeyCallback callback) {
        this.service = service;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Key newKey = ActiveKey.findByOtaId(key.getOtaId());
        // An unknown id only logs: the current key stays in use and the callback is never called.
        if (newKey == null) {
            OtaLogger.log(Log.ERROR, "CalleBexService", "switchToKey() key " + key.getOtaId() + " is not stored");
            return;
        }
        // The old key is cleared and saved before the new one is marked, so only the new key stays
        // marked used.
        Key oldKey = ActiveKey.getActiveKey();
        if (oldKey != null) {
            oldKey.setUsed(false);
            oldKey.save();
        }
        // The old key's Bluetooth link is released before the new key becomes the one in use.
        service.killBluetooth();
        newKey.setUsed(true);
        newKey.save();
        service.setUsedKey(newKey);
        // A null callback is allowed; the switch still happens.
        if (callback != null) {
            service.mainThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onKeySwitched(VehicleMapper.toOtaKey(newKey));
                }
            });
        }
    }
}
