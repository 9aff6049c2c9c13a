package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Result of enabling a key.
 */
public interface EnableKeyCallback extends ApiErrorCallback {
    /**
     * Receives the key as it stands after enabling; failures arrive through ApiErrorCallback.
     */
    void onEnableKey(OtaKey key);
}
