/*
 * Declares the server calls of the service. Most of them take a request object and report through
 * a callback type of their own. closeSession and the two token getters take no callback: the
 * getters return the token string directly.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.CreateKeyCallback;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.callback.EndKeyCallback;
import com.callebex.sdk.service.api.callback.GenerateTokensCallback;
import com.callebex.sdk.service.api.callback.GetKeyCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.callback.SyncVehicleDataCallback;
import com.callebex.sdk.service.api.callback.UpdateKeyCallback;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;

/**
 * Server calls of the service: session, keys, tokens, vehicles and their data sync.
 */
public interface Api {
    void openSession(OtaSessionRequest request, AuthenticateCallback callback);
    void closeSession();
    String getAccessDeviceToken();
    /**
     * This overload adds a force flag to the token getter; the form above takes no argument.
     */
    String getAccessDeviceToken(boolean force);
    /**
     * The key calls from createKey through getKey all share the OtaKeyRequest type and differ only
     * in their callback type.
     */
    void createKey(OtaKeyRequest request, CreateKeyCallback callback);
    void enableKey(OtaKeyRequest request, EnableKeyCallback callback);
    void updateKey(OtaKeyRequest request, UpdateKeyCallback callback);
    void generateVirtualKeys(OtaKeyRequest request, GenerateTokensCallback callback);
    void endKey(OtaKeyRequest request, EndKeyCallback callback);
    void getKey(OtaKeyRequest request, GetKeyCallback callback);
    /**
     * getKeys and syncVehicleData take no request object, only their callback.
     */
    void getKeys(GetKeysCallback callback);
    void syncVehicleData(SyncVehicleDataCallback callback);
    /**
     * getVehicles is the only call that takes an OtaVehicleRequest.
     */
    void getVehicles(OtaVehicleRequest request, GetVehiclesCallback callback);
}
