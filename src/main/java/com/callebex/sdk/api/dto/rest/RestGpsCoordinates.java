/*
 * Gson model filled from server JSON under the keys named in the annotations; every field is a
 * boxed or object type, so a missing key leaves it null rather than zero.
 */
package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * A GPS position and when it was captured.
 */
public class RestGpsCoordinates {

    @SerializedName("latitude")
    @Expose
    private Float latitude;
    @SerializedName("longitude")
    @Expose
    private Float longitude;
    @SerializedName("accuracy")
    @Expose
    private Float accuracy;
    @SerializedName("lastCaptureDate")
    @Expose
    private DateTime lastCaptureDate;

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public DateTime getLastCaptureDate() {
        return lastCaptureDate;
    }
}
