/*
 * Declares the local calls of the service. Two reads come in a blocking form that returns the
 * value and an asynchronous form that hands it to a DataLoader: vehicle data history and local
 * keys.
 */
package com.callebex.sdk.service;

import com.callebex.sdk.service.api.enumerator.Url;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.core.callback.UseKeyCallback;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicleData;
import java.util.List;

/**
 * Local side of the service: environment, key in use, stored keys and vehicle data.
 */
public interface Core {
    void configureEnvironment(Url url);
    /**
     * Unlike the other configuration setters, this one returns a boolean result.
     */
    boolean configureNetworkTimeouts(int connectTimeout, int readTimeout);
    void enablePhoneGpsPosition(boolean enabled);
    void useKey(OtaKey key, UseKeyCallback callback);
    String getAppId();
    /**
     * This is the blocking form; the overload below delivers the same list type through a
     * DataLoader.
     */
    List<OtaVehicleData> getVehicleDataHistory(OtaKey key);
    void getVehicleDataHistory(OtaKey key, DataLoader<List<OtaVehicleData>> callback);
    /**
     * getLastVehicleData is overloaded: with a key it returns OtaLastVehicleData, and without one
     * it returns OtaVehicleData.
     */
    OtaLastVehicleData getLastVehicleData(OtaKey key);
    void debugSetAccessDevice(String id, String key);
    OtaKey getUsedKey();
    void getLocalKeys(DataLoader<List<OtaKey>> callback);
    List<OtaKey> getLocalKeys();
    /**
     * Finds a key by vehicle id and group id instead of by an OtaKey.
     */
    OtaKey getOtaKey(Long idVehicle, String idGroup);
    boolean isAuthenticated();
    int getRemainingTokenAmount(OtaKey key);
    boolean cleanTokens(OtaKey key);
    void switchToKey(OtaKey key, SwitchToKeyCallback callback);
    OtaVehicleData getLastVehicleData();
}
