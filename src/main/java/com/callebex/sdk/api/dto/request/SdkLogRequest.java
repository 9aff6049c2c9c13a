/*
 * Request body for report/log: a list of log actions sent under the JSON name actions and filled
 * through setActions.
 */
package com.callebex.sdk.api.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callebex.sdk.api.dto.rest.RestSdkLogAction;

import java.util.List;

public class SdkLogRequest {
    @SerializedName("actions")
    @Expose
    private List<RestSdkLogAction> actions;

    public List<RestSdkLogAction> getActions() {
        return actions;
    }

    /**
     * Stores the given list by reference, so later changes to that list show up in this request.
     */
    public void setActions(List<RestSdkLogAction> actions) {
        this.actions = actions;
    }
}
