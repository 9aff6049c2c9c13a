package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Result of creating a key.
 */
public interface CreateKeyCallback extends ApiErrorCallback {
    /**
     * Called with the key the server created; failures arrive through the inherited
     * ApiErrorCallback method.
     */
    void onCreateKey(OtaKey key);
}
