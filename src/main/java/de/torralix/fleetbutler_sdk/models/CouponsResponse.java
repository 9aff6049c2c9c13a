/*
 * Wraps one page of coupons with its pagination data, read from the pagination and coupons keys.
 * fromJSON parses with the shared mapper and returns null on null input or an IOException, and
 * CREATOR rebuilds the object from one JSON string read from a Parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponsResponse extends BaseModel {

    @JsonProperty("pagination")
    public Pagination pagination;

    /**
     * Each element is parsed as a Coupon; an empty JSON array gives an empty list, while a missing
     * key leaves null.
     */
    @JsonProperty("coupons")
    public List<Coupon> coupons;

    public CouponsResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        CouponsResponse temp = (CouponsResponse) o;
        // Matches only when the pagination and the coupon lists both match, the lists compared
        // element by element in order.
        if ((this.pagination == null && temp.pagination == null) || (this.pagination != null && this.pagination.equals(temp.pagination))) {
            if ((this.coupons == null && temp.coupons == null) || (this.coupons != null && this.coupons.equals(temp.coupons))) {
                return true;
            }
        }
        return false;
    }

    public static CouponsResponse fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, CouponsResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A null string in the Parcel yields null instead of an empty response.
     */
    public static final Parcelable.Creator<CouponsResponse> CREATOR = new Parcelable.Creator<CouponsResponse>() {
        public CouponsResponse createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return CouponsResponse.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public CouponsResponse[] newArray(int size) {
            return new CouponsResponse[size];
        }
    };

}
