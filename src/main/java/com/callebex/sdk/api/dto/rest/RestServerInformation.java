package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;

/**
 * This class allows manipulating server information
 */
public class RestServerInformation implements ApiConstant {

    /**
     * Stays 0 when the response has no "serverTime"; callers cannot tell a missing time from a
     * zero value.
     */
    @SerializedName("serverTime")
    @Expose
    private long serverTime = 0;

    /**
     * Allows obtaining the server time
     * @return The server time
     */
    public long getServerTime() {
        return serverTime;
    }

    /**
     * Allows defining the server time
     * @param serverTime The server time
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
