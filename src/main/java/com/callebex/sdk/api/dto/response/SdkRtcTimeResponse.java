package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Secured RTC time for the box, as the server signs it.
 */
public class SdkRtcTimeResponse {
    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Null when the JSON has no "time" field.
     */
    public String getTime() {
        return time;
    }
}
