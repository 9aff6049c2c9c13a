package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Result of reading one key.
 */
public interface GetKeyCallback extends ApiErrorCallback {
    /**
     * Receives the one key that was read; failures come through ApiErrorCallback instead.
     */
    void onGetKey(OtaKey key);
}
