package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * This class allows manipulating the synthesis in the REST format
 */
public class RestSynthesis {

    /**
     * The raw synthesis
     */
    @SerializedName("rawSynthesis")
    @Expose
    private String rawSynthesis;

    /**
     * The event rolling identifier
     */
    @SerializedName("eventRollingId")
    @Expose
    private int eventRollingId;

    /**
     * The GPS latitude
     */
    @SerializedName("gpsLatitude")
    @Expose
    private float gpsLatitude;

    /**
     * The GPS longitude
     */
    @SerializedName("gpsLongitude")
    @Expose
    private float gpsLongitude;

    /**
     * The GPS coordinates precision
     */
    @SerializedName("gpsAccuracy")
    @Expose
    private float gpsAccuracy;

    /**
     * The GPS capture date
     */
    @SerializedName("gpsCaptureDate")
    @Expose
    private DateTime gpsCaptureDate;

    /**
     * Allows specifying if BLE was used in order to capture synthesis
     */
    @SerializedName("isBleCaptured")
    @Expose
    private boolean isBleCaptured;

    /**
     * The operation code
     */
    @SerializedName("operationCode")
    @Expose
    private String operationCode;

    /**
     * The operation state
     */
    @SerializedName("operationState")
    @Expose
    private String operationState;

    /**
     * The action
     */
    @SerializedName("action")
    @Expose
    private String action;

    /**
     * The operation result
     */
    @SerializedName("result")
    @Expose
    private String result;

    /**
     * The GPS latitude (SDK)
     */
    @SerializedName("sdkGpsLatitude")
    @Expose
    private float phoneGpsLatitude;

    /**
     * The GPS longitude (SDK)
     */
    @SerializedName("sdkGpsLongitude")
    @Expose
    private float phoneGpsLongitude;

    /**
     * The GPS coordinates precision (SDK)
     */
    @SerializedName("sdkGpsAccuracy")
    @Expose
    private float phoneGpsAccuracy;

    /**
     * The GPS capture date (SDK)
     */
    @SerializedName("sdkGpsCaptureDate")
    @Expose
    private DateTime phoneGpsCaptureDate;

    /**
     * The empty constructor
     */
    public RestSynthesis() {
        // Gson can use this no-argument constructor; primitive fields keep their zero or false
        // defaults when the JSON leaves them out.
        super();
    }

    /**
     * Allows obtaining the raw synthesis
     * @return The raw synthesis
     */
    public String getRawSynthesis() {
        return rawSynthesis;
    }

    /**
     * Allows defining the raw synthesis
     * @param rawSynthesis The raw synthesis
     */
    public void setRawSynthesis(String rawSynthesis) {
        this.rawSynthesis = rawSynthesis;
    }

    /**
     * Allows obtaining the event rolling identifier
     * @return The event rolling identifier
     */
    public int getEventRollingId() {
        // Primitive int, so a missing "eventRollingId" reads as 0.
        return eventRollingId;
    }

    /**
     * Allows defining the event rolling identifier
     * @param eventRollingId The event rolling identifier
     */
    public void setEventRollingId(int eventRollingId) {
        this.eventRollingId = eventRollingId;
    }

    /**
     * Allows obtaining the GPS latitude
     * @return The GPS latitude
     */
    public float getGpsLatitude() {
        // Primitive float: a missing latitude deserializes as 0.0, so a zero coordinate may mean
        // either no fix or a real position on the equator.
        return gpsLatitude;
    }

    /**
     * Allows defining the GPS latitude
     * @param gpsLatitude The GPS latitude
     */
    public void setGpsLatitude(float gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    /**
     * Allows obtaining the GPS longitude
     * @return The GPS longitude
     */
    public float getGpsLongitude() {
        return gpsLongitude;
    }

    /**
     * Allows defining the GPS longitude
     * @param gpsLongitude The GPS longitude
     */
    public void setGpsLongitude(float gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    /**
     * Allows obtaining the GPS coordinates precision
     * @return The GPS coordinates precision
     */
    public float getGpsAccuracy() {
        // Like the coordinates, a missing accuracy comes back as 0.0, which is indistinguishable
        // from a reported accuracy of zero.
        return gpsAccuracy;
    }

    /**
     * Allows defining the GPS coordinates precision
     * @param gpsAccuracy The GPS coordinates precision
     */
    public void setGpsAccuracy(float gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    /**
     * Allows obtaining the GPS capture date
     * @return The GPS capture date
     */
    public DateTime getGpsCaptureDate() {
        return gpsCaptureDate;
    }

    /**
     * Allows defining the GPS capture date
     * @param gpsCaptureDate The GPS capture date
     */
    public void setGpsCaptureDate(DateTime gpsCaptureDate) {
        this.gpsCaptureDate = gpsCaptureDate;
    }

    /**
     * Allows knowing if BLE was used in order to capture this synthesis
     * @return The BLE capture status
     */
    public boolean isBleCaptured() {
        // Primitive boolean, so a missing "isBleCaptured" reads as false.
        return isBleCaptured;
    }

    /**
     * Allows defining the BLE capture status of the synthesis
     * @param isBleCaptured The BLE capture status
     */
    public void setIsBleCaptured(boolean isBleCaptured) {
        // The setter name keeps the "is" prefix from the field; tools that derive property names
        // from accessors may see it as a different property from isBleCaptured().
        this.isBleCaptured = isBleCaptured;
    }

    /**
     * Allows obtaining the operation code of the synthesis
     * @return The operation code
     */
    public String getOperationCode() {
        return operationCode;
    }

    /**
     * Allows defining the operation code of the synthesis
     * @param operationCode The operation code
     */
    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    /**
     * Allows obtaining the operation state
     * @return The operation state
     */
    public String getOperationState() {
        return operationState;
    }

    /**
     * Allows defining the operation state
     * @param operationState The operation state
     */
    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }

    /**
     * Allows obtaining the action code
     * @return The action code
     */
    public String getAction() {
        return action;
    }

    /**
     * Allows defining the action
     * @param action The action code
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Allows obtaining the result of the operation
     * @return The result
     */
    public String getResult() {
        return result;
    }

    /**
     * Allows defining the result of the operation
     * @param result The result
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Allows obtaining the GPS latitude from SDK
     * @return The GPS latitude
     */
    public float getPhoneGpsLatitude() {
        // Read from the JSON key "sdkGpsLatitude"; the Java name uses "phone" while the wire name
        // uses "sdk", so both must stay in step with the server.
        return phoneGpsLatitude;
    }

    /**
     * Allows defining the GPS latitude from the phone SDK
     * @param phoneGpsLatitude The GPS latitude
     */
    public void setPhoneGpsLatitude(float phoneGpsLatitude) {
        // Writes the value that serializes under "sdkGpsLatitude", not "gpsLatitude"; the two
        // coordinate sets stay separate on the wire.
        this.phoneGpsLatitude = phoneGpsLatitude;
    }

    /**
     * Allows obtaining the GPS longitude from SDK
     * @return The GPS longitude
     */
    public float getPhoneGpsLongitude() {
        return phoneGpsLongitude;
    }

    /**
     * Allows defining the GPS longitude from the phone SDK
     * @param phoneGpsLongitude The GPS longitude
     */
    public void setPhoneGpsLongitude(float phoneGpsLongitude) {
        this.phoneGpsLongitude = phoneGpsLongitude;
    }

    /**
     * Allows obtaining the GPS coordinates precision from SDK
     * @return The GPS coordinates precision
     */
    public float getPhoneGpsAccuracy() {
        return phoneGpsAccuracy;
    }

    /**
     * Allows defining the GPS coordinates precision from the phone SDK
     * @param phoneGpsAccuracy The GPS coordinates precision
     */
    public void setPhoneGpsAccuracy(float phoneGpsAccuracy) {
        this.phoneGpsAccuracy = phoneGpsAccuracy;
    }

    /**
     * Allows obtaining the GPS capture date from SDK
     * @return The GPS capture date
     */
    public DateTime getPhoneGpsCaptureDate() {
        // Null when the JSON has no "sdkGpsCaptureDate"; the DateTime value comes from whatever
        // Gson adapter is registered for org.joda.time.DateTime.
        return phoneGpsCaptureDate;
    }

    /**
     * Allows defining the GPS capture date from the phone SDK
     * @param phoneGpsCaptureDate The GPS capture date
     */
    public void setPhoneGpsCaptureDate(DateTime phoneGpsCaptureDate) {
        this.phoneGpsCaptureDate = phoneGpsCaptureDate;
    }
}
