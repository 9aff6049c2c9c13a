package com.callebex.sdk.service.api.callback;


/**
 * Result of opening a session.
 */
public interface AuthenticateCallback extends ApiErrorCallback {
    /**
     * Success carries no data; failures arrive through onApiError.
     */
    void onAuthenticated();
}
