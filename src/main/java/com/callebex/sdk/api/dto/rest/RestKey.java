/*
 * Holds one key record as exchanged in REST JSON, with each field bound to its JSON name by
 * @SerializedName. The getters and setters read and write the fields directly, with no checks and
 * no copies. The only exception is the single-shot flag, whose getter turns a missing value into
 * false.
 */
package com.callebex.sdk.api.dto.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class RestKey {

    @Expose
    @SerializedName("beginDate")
    private DateTime beginDate;

    @Expose
    @SerializedName("endDate")
    private DateTime endDate;

    @Expose
    @SerializedName("vehicle")
    private RestVehicle vehicle;

    @Expose
    @SerializedName("vehicleSynthesis")
    private RestVehicleSynthesis vehicleSynthesis;

    @Expose
    @SerializedName("virtualKey")
    private RestVirtualKey virtualKey;

    /**
     * This list is stored apart from the single virtualKey field, and nothing here keeps the two
     * consistent.
     */
    @Expose
    @SerializedName("virtualKeys")
    private List<RestVirtualKey> virtualKeys;

    @Expose
    @SerializedName("keyArgs")
    private String keyArgs;

    @Expose
    @SerializedName("keySensitiveArgs")
    private String keySensitiveArgs;

    /**
     * Boxed, so when the JSON leaves this field out it stays null instead of false; read it
     * through isSingleShotSecurity.
     */
    @Expose
    @SerializedName("singleShotSecurity")
    private Boolean singleShotSecurity;

    /**
     * As a primitive int, a missing "mileageLimit" leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @Expose
    @SerializedName("mileageLimit")
    private int mileageLimit;

    /**
     * The JSON key is "id", not "otaId"; boxed, so a record with no id keeps null.
     */
    @SerializedName("id")
    @Expose
    private Long otaId;

    @SerializedName("extId")
    @Expose
    private String extId;

    public DateTime getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(DateTime beginDate) {
        this.beginDate = beginDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public RestVirtualKey getVirtualKey() {
        return virtualKey;
    }

    public void setVirtualKey(RestVirtualKey virtualKey) {
        this.virtualKey = virtualKey;
    }

    public int getMileageLimit() {
        return mileageLimit;
    }

    public void setMileageLimit(int mileageLimit) {
        this.mileageLimit = mileageLimit;
    }

    public Long getOtaId() {
        return otaId;
    }

    public void setOtaId(Long otaId) {
        this.otaId = otaId;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public RestVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(RestVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public String getKeyArgs() {
        return keyArgs;
    }

    public void setKeyArgs(String keyArgs) {
        this.keyArgs = keyArgs;
    }

    public String getKeySensitiveArgs() {
        return keySensitiveArgs;
    }

    public void setKeySensitiveArgs(String keySensitiveArgs) {
        this.keySensitiveArgs = keySensitiveArgs;
    }

    public RestVehicleSynthesis getVehicleSynthesis() {
        return vehicleSynthesis;
    }

    public void setVehicleSynthesis(RestVehicleSynthesis vehicleSynthesis) {
        this.vehicleSynthesis = vehicleSynthesis;
    }

    public List<RestVirtualKey> getVirtualKeys() {
        return virtualKeys;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setVirtualKeys(List<RestVirtualKey> virtualKeys) {
        this.virtualKeys = virtualKeys;
    }

    /**
     * Null, whether never set or absent from the JSON, gives false; otherwise the stored value is
     * unboxed, so true gives true.
     */
    public boolean isSingleShotSecurity() {
        if (singleShotSecurity == null)
            return false;

        return singleShotSecurity;
    }
}
