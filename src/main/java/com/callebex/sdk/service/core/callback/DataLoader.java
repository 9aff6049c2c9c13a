package com.callebex.sdk.service.core.callback;

/**
 * Receives data loaded from the local database, on the main thread.
 */
public interface DataLoader<T> {
    /**
     * Runs on the main thread, so it may touch views but must not block.
     */
    void onDataLoaded(T data);
}
