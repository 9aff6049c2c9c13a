/*
 * Runs on mainThread to deliver the list built by GetLocalKeysRunnable to that runnable's
 * DataLoader. GetLocalKeysRunnable only posts it when the loader is non-null.
 */
package com.callebex.sdk.service;

import java.util.List;

final class GetLocalKeysPostRunnable implements Runnable {
    private GetLocalKeysRunnable parent;
    private List localKeys;

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.loader.onDataLoaded(this.localKeys);
    }

    GetLocalKeysPostRunnable(GetLocalKeysRunnable getLocalKeysRunnable, List list) {
        this.parent = getLocalKeysRunnable;
        this.localKeys = list;
    }
}
