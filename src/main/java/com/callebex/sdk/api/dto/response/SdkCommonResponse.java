/*
 * Generic envelope around every reply from the API except the bare time call. The result field
 * holds the endpoint-specific payload of type E, while serverError and serverInformation carry
 * status details. Retrofit resolves E from the declared return type, for example SdkGetKeyResponse
 * for getKey.
 */
package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.api.dto.rest.RestServerError;
import com.callebex.sdk.api.dto.rest.RestServerInformation;

public class SdkCommonResponse<E> implements ApiConstant {

    /**
     * The Java field is otaResult but its JSON name is result, and the accessors are getResult and
     * setResult.
     */
    @SerializedName("result")
    @Expose
    private E otaResult;
    @SerializedName("serverError")
    @Expose
    private RestServerError serverError;
    @SerializedName("serverInformation")
    @Expose
    private RestServerInformation serverInformation;

    public E getResult() {
        return otaResult;
    }

    public void setResult(E otaResult) {
        this.otaResult = otaResult;
    }

    public RestServerError getServerError() {
        return serverError;
    }

    public void setServerError(RestServerError serverError) {
        this.serverError = serverError;
    }

    public RestServerInformation getServerInformation() {
        return serverInformation;
    }

    public void setServerInformation(RestServerInformation serverInformation) {
        this.serverInformation = serverInformation;
    }

}
