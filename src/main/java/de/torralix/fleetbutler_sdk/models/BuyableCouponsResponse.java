/*
 * Carries one page of buyable coupons as a Pagination object plus a list of BuyableCoupon entries,
 * parsed from JSON by BaseModel's shared mapper. CREATOR rebuilds an instance from a Parcel by
 * reading one JSON string and passing it to fromJSON. equals compares both fields, and nested
 * coupons match through BuyableCoupon.equals.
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
public class BuyableCouponsResponse extends BaseModel{

    @JsonProperty("pagination")
    public Pagination pagination;
    /**
     * Mapped from the buyable_coupons key; it stays null when the key is absent, and equals then
     * matches it only against another null list.
     */
    @JsonProperty("buyable_coupons")
    public List<BuyableCoupon> buyableCoupons;

    public BuyableCouponsResponse(){}

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        boolean componentsMayNotBeNull = true;
        // The runtime classes must match exactly, so a subclass instance never equals a
        // BuyableCouponsResponse.
        if((obj == null) || (!getClass().equals(obj.getClass()))) {
            equal = false;
        } else {
            BuyableCouponsResponse lhs = (BuyableCouponsResponse) obj;

            equal = equal && ((pagination == null && lhs.pagination == null && componentsMayNotBeNull) || (pagination != null && pagination.equals(lhs.pagination)));
            equal = equal && ((buyableCoupons == null && lhs.buyableCoupons == null && componentsMayNotBeNull) || (buyableCoupons != null && buyableCoupons.equals(lhs.buyableCoupons)));
        }
        return equal;
    }

    public static final Parcelable.Creator<BuyableCouponsResponse> CREATOR = new Parcelable.Creator<BuyableCouponsResponse>(){

        @Override
        public BuyableCouponsResponse createFromParcel(Parcel parcel) {
            String JSON = parcel.readString();
            if (JSON != null){
                return BuyableCouponsResponse.fromJSON(JSON);
            } else {
                return null;
            }
        }

        // Required by Parcelable.Creator for arrays; every slot in the returned array is null
        // until filled.
        @Override
        public BuyableCouponsResponse[] newArray(int size) {
            return new BuyableCouponsResponse[size];
        }
    };

    public static BuyableCouponsResponse fromJSON(String JSON){
        if (JSON == null){
            return null;
        } else {
            try {
                // Malformed JSON or any other IOException gives null, just as null input does.
                return BaseModel.getObjectMapper().readValue(JSON, BuyableCouponsResponse.class);
            } catch (IOException e){
                return null;
            }
        }
    }
}
