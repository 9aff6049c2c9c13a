/*
 * Request body for authenticate/{user-type}. The constructor copies only apiKey, deviceToken and
 * secretKey from an OtaSessionRequest. Every other field, such as the device RSA public key, the
 * secret response and the user identifiers, stays null until its setter runs, so the body sends
 * only what the caller has set.
 */
package com.callebex.sdk.api.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.service.object.request.OtaSessionRequest;

public class SdkSessionRequest {

    @SerializedName("deviceRsaPublicKey")
    @Expose
    private String deviceRsaPublicKey;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("secretResponse")
    @Expose
    private String secretResponse;
    @SerializedName("appId")
    @Expose
    private String appId;
    @SerializedName("deviceUuid")
    @Expose
    private String deviceUuid;
    @SerializedName("userId")
    @Expose
    private Long userId;
    @SerializedName("userExtId")
    @Expose
    private String userExtId;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("tokenApi")
    @Expose
    private String tokenApi;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("secretKey")
    @Expose
    private String secretKey;

    /**
     * The only field that has a getter as well as a setter.
     */
    @SerializedName("pushDeviceId")
    @Expose
    private String pushDeviceId;

    /**
     * A null argument returns early and leaves all fields null; the setters can still fill them
     * afterwards.
     */
    public SdkSessionRequest(OtaSessionRequest otaSessionRequest) {
        if(otaSessionRequest == null) {
            return;
        }

        // These three fields also have setters, so a later setter call overwrites the values
        // copied here.
        this.apiKey = otaSessionRequest.getApiKey();
        this.deviceToken = otaSessionRequest.getDeviceToken();
        this.secretKey = otaSessionRequest.getSecretKey();
    }

    public void setDeviceRsaPublicKey(String deviceRsaPublicKey) {
        this.deviceRsaPublicKey = deviceRsaPublicKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSecretResponse(String secretResponse) {
        this.secretResponse = secretResponse;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserExtId(String userExtId) {
        this.userExtId = userExtId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setTokenApi(String tokenApi) {
        this.tokenApi = tokenApi;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getPushDeviceId() {
        return pushDeviceId;
    }

    public void setPushDeviceId(String pushDeviceId) {
        this.pushDeviceId = pushDeviceId;
    }
}
