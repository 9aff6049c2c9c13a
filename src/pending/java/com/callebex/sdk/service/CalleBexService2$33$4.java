package com.callebex.sdk.service;

import java.util.List;

/**
 * Hands the loaded vehicle data history to the loader on the main thread.
 */
final class CalleBexService2$33$4 implements Runnable {
    private CalleBexService2$33 parent;
    private List dataHistory;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.loader.onDataLoaded(this.dataHistory);
    }

    CalleBexService2$33$4(CalleBexService2$33 calleBexService2$33, List list) {
        this.parent = calleBexService2$33;
        this.dataHistory = list;
    }
}
