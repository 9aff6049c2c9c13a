/*
 * Payload of the keys listing: the keys arrive as a list under the JSON name keys, and getKeys
 * returns that same list, or null if the field was absent.
 */
package com.callebex.sdk.api.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.ApiConstant;
import com.callebex.sdk.api.dto.rest.RestKey;

import java.util.List;

public class SdkGetKeysResponse implements ApiConstant {

    @SerializedName("keys")
    @Expose
    private List<RestKey> keys;

    @SuppressWarnings("unused")
    public List<RestKey> getKeys() {
        return keys;
    }

    public void setKeys(List<RestKey> keys) {
        this.keys = keys;
    }
}
