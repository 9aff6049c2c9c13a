package com.callebex.sdk.service.core.callback;

import com.callebex.sdk.service.CalleBexService;

/**
 * Called once the application's CalleBex service is bound.
 */
public interface ServiceStateCallback {
    /**
     * The bound service is handed out here, once binding is done.
     */
    void onServiceReady(CalleBexService service);
}
