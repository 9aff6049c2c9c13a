/*
 * Calls the service's getLocalKeys on whichever thread runs it, then posts the resulting OtaKey
 * list to mainThread inside a GetLocalKeysPostRunnable, which hands it to the DataLoader.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.object.response.OtaKey;

import java.util.List;

final class GetLocalKeysRunnable implements Runnable {
    private CalleBexService2 service;
    final DataLoader loader;

    @Override // java.lang.Runnable
    public final void run() {
        List<OtaKey> localKeys = this.service.getLocalKeys();
        // The keys are loaded even when the loader is null; only delivery is skipped.
        if (this.loader != null) {
            this.service.mainThread.post(new GetLocalKeysPostRunnable(this, localKeys));
        }
    }

    GetLocalKeysRunnable(CalleBexService2 calleBexService2, DataLoader dataLoader) {
        this.service = calleBexService2;
        this.loader = dataLoader;
    }
}
