/*
 * Write-only Gson payload: callers fill it through the setters and Gson serializes the nine
 * exposed fields under the names in their annotations; there are no getters.
 */
package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * One stored log action as it is sent to the server.
 */
public class RestSdkLogAction {

    /**
     * Boxed ids and the object fields stay null until set, and Gson by default leaves null fields
     * out of the JSON.
     */
    @SerializedName("logId")
    @Expose
    private Long logId;
    @SerializedName("keyId")
    @Expose
    private Long keyId;
    @SerializedName("datetime")
    @Expose
    private DateTime datetime;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("inputParams")
    @Expose
    private String inputParams;
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Primitive, so it is always written, as false when never set, unlike the nullable fields
     * around it.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("notes")
    @Expose
    private String notes;

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setDatetime(DateTime datetime) {
        this.datetime = datetime;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setInputParams(String inputParams) {
        this.inputParams = inputParams;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
