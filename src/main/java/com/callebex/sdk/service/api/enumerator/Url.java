package com.callebex.sdk.service.api.enumerator;

/**
 * Server environments of the SDK. The address of each is a setting (system property
 * "callebex.url.<NAME>"), on this machine unless set otherwise.
 */
public enum Url {
    PRODUCTION;

    public String getUrl() {
        // Without the property, the environment falls back to the local address on port 8080.
        return System.getProperty("callebex.url." + name(), "http://127.0.0.1:8080/callebex/");
    }
}
