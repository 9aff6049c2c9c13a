/*
 * Payload of key/create: the created key arrives under the JSON name key and is read through
 * getKey, which returns null if the reply omits it.
 */
package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.api.dto.rest.RestKey;

public class SdkCreateKeyResponse implements ApiConstant {
    @SuppressWarnings("unused")
    @SerializedName("key")
    @Expose
    private RestKey key;

    @SuppressWarnings("unused")
    public RestKey getKey() {
        return key;
    }

    public void setKey(RestKey key) {
        this.key = key;
    }
}
