package com.callebex.sdk.service;

import java.util.List;

/**
 * Delivers the local keys to the loader on the main thread.
 */
final class CalleBexService2$34$2 implements Runnable {
    private CalleBexService2$34 parent;
    private List localKeys;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.loader.onDataLoaded(this.localKeys);
    }

    CalleBexService2$34$2(CalleBexService2$34 calleBexService2$34, List list) {
        this.parent = calleBexService2$34;
        this.localKeys = list;
    }
}
