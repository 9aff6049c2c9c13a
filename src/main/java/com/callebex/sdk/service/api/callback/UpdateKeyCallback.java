package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Result of updating a key.
 */
public interface UpdateKeyCallback extends ApiErrorCallback {
    /**
     * Receives the key as updated; failures come through ApiErrorCallback instead.
     */
    void onUpdateKey(OtaKey key);
}
