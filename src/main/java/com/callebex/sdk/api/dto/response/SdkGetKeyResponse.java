/*
 * Payload of the single-key lookup, holding the key matched by id or extId under the JSON name
 * key, or null when absent.
 */
package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.api.dto.rest.RestKey;

public class SdkGetKeyResponse implements ApiConstant {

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
