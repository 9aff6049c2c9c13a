/*
 * Payload that the authenticate endpoint returns inside SdkCommonResponse. Gson fills its six
 * fields from the reply: a secret question, an application key and a secret application key, a
 * token, an access device and the server RSA public key. The getters and setters only read and
 * write those fields.
 */
package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.api.dto.rest.RestAccessDevice;

public class SdkAuthenticateResponse implements ApiConstant {

    @SuppressWarnings("unused")
    @SerializedName("secretQuestion")
    @Expose
    private String secretQuestion;
    @SerializedName("applicationKey")
    @Expose
    private String applicationKey;
    @SerializedName("secretApplicationKey")
    @Expose
    private String secretApplicationKey;
    @SuppressWarnings("unused")
    @SerializedName("token")
    @Expose
    private String token;
    @SuppressWarnings("unused")
    @SerializedName("accessDevice")
    @Expose
    private RestAccessDevice accessDevice;
    @SerializedName("serverRsaPublicKey")
    @Expose
    private String serverRsaPublicKey;

    @SuppressWarnings("unused")
    public String getSecretQuestion() {
        return secretQuestion;
    }

    public void setSecretQuestion(String secretQuestion) {
        this.secretQuestion = secretQuestion;
    }

    @SuppressWarnings("unused")
    public String getApplicationKey() {
        return applicationKey;
    }

    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    public String getSecretApplicationKey() {
        return secretApplicationKey;
    }

    public void setSecretApplicationKey(String secretApplicationKey) {
        this.secretApplicationKey = secretApplicationKey;
    }

    @SuppressWarnings("unused")
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @SuppressWarnings("unused")
    public RestAccessDevice getAccessDevice() {
        return accessDevice;
    }

    public void setAccessDevice(RestAccessDevice accessDevice) {
        this.accessDevice = accessDevice;
    }

    public String getServerRsaPublicKey() {
        return serverRsaPublicKey;
    }

    public void setServerRsaPublicKey(String serverRsaPublicKey) {
        this.serverRsaPublicKey = serverRsaPublicKey;
    }
}
