package com.callebex.sdk.service.api.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Result of generating the virtual keys (tokens) of a key.
 */
public interface GenerateTokensCallback extends ApiErrorCallback {
    /**
     * Receives the key carrying its new tokens; failures come through ApiErrorCallback.
     */
    void onTokensUpdated(OtaKey key);
}
