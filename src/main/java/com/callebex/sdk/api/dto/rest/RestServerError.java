package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.service.api.enumerator.ApiCode;

/**
 * This class allows description of an server error
 */
public class RestServerError implements ApiConstant {

    /**
     * The error code
     */
    @SerializedName("error")
    @Expose
    private int errorCode = 999;

    /**
     * The error message
     */
    @SerializedName("message")
    @Expose
    private String message = "";

    /**
     * The device disconnexion prerogative
     */
    @SerializedName("disconnectDevice")
    @Expose
    private boolean disconnectDevice;

    /**
     * The user authentication status
     */
    @SerializedName("authenticated")
    @Expose
    private boolean authenticated;

    /**
     * This constructor allows building an empty server error object
     */
    public RestServerError() {
        // Gson can use this no-argument constructor, which keeps the field defaults of 999 and the
        // empty message when the JSON leaves them out.
        super();
    }

    /**
     * Allows obtaining the error code
     * @return The error code
     */
    public ApiCode getErrorCode() {
        // Converts the stored integer through ApiCode.valueOf, so the result depends on how that
        // method handles a code it does not know, including the default 999 used when the JSON has
        // no "error" entry.
        return ApiCode.valueOf(errorCode);
    }

    /**
     * Allows defining the error code
     * @param errorCode The error code
     */
    public void setErrorCode(ApiCode errorCode) {
        // Stores only the numeric return code, so a null ApiCode throws a NullPointerException
        // here.
        this.errorCode = errorCode.getReturnCode();
    }

    /**
     * Allow obtaining the server message
     * @return The message
     */
    public String getMessage() {
        // Returns the empty string, not null, when the JSON carried no "message", provided Gson
        // fills defaults through this no-argument constructor.
        return message;
    }

    /**
     * Allows defining the server message
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Allows obtaining the device disconnexion prerogative
     * @return The status
     */
    public boolean isDisconnectDevice() {
        return disconnectDevice;
    }

    /**
     * Allows defining the device disconnexion prerogative
     * @param disconnectDevice The status
     */
    public void setDisconnectDevice(boolean disconnectDevice) {
        this.disconnectDevice = disconnectDevice;
    }

    /**
     * Allow knowing if the user is authenticated
     * @return The authentication status
     */
    public boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Allows defining the user authentication status
     * @param authenticated The status
     */
    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
