package com.callebex.sdk.service.core.callback;

import com.callebex.sdk.service.object.response.OtaKey;

/**
 * Called once the key in use has been switched.
 */
public interface SwitchToKeyCallback {
    /**
     * Receives the key that is in use after the switch.
     */
    void onKeySwitched(OtaKey key);
}
