package com.callebex.sdk;

import com.callebex.sdk.service.Api;
import com.callebex.sdk.service.Ble;
import com.callebex.sdk.service.Core;
import com.callebex.sdk.service.Nfc;
import com.callebex.sdk.service.core.callback.ServiceStateCallback;

/**
 * What the SDK's Application hands out: the bound service under its four faces, now or once ready.
 */
public interface ICalleBexApplication {
    void setOnListenService(ServiceStateCallback serviceStateCallback);

    Api getApi();

    Nfc getNfc();

    Ble getBle();

    Core getCore();

    /**
     * Callback form of getApi, for callers that may ask before the service is bound.
     */
    void getApi(ServiceStateCallback serviceStateCallback);

    void getNfc(ServiceStateCallback serviceStateCallback);

    void getBle(ServiceStateCallback serviceStateCallback);

    void getCore(ServiceStateCallback serviceStateCallback);
}
