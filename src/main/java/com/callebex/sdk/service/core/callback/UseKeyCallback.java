package com.callebex.sdk.service.core.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Called once the key is in use.
 */
public interface UseKeyCallback {
    /**
     * Receives the key once it has become the key in use.
     */
    void onKeyUsed(OtaKey key);
}
