package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Result of ending (restituting) a key.
 */
public interface EndKeyCallback extends ApiErrorCallback {
    /**
     * Receives the ended key; failures arrive through the inherited ApiErrorCallback method.
     */
    void onEndKey(OtaKey key);
}
