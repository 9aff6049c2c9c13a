package com.callebex.sdk.service.api.callback;


/**
 * Called once every stored vehicle synthesis has been sent.
 */
public interface SyncVehicleDataCallback extends ApiErrorCallback {
    /**
     * Carries no data; it only signals that every stored synthesis has been sent.
     */
    void onVehicleDataSync();
}
