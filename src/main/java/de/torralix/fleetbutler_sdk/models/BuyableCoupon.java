/*
 * Describes a coupon offered for purchase, mapped from snake_case JSON keys such as total_to_pay.
 * It holds an id, a label, two Currency amounts, a description, a Duration validity period and a
 * list of Attachment documents. Instances come from fromJSON, or from a Parcel whose single JSON
 * string CREATOR passes to fromJSON; both rely on BaseModel's shared ObjectMapper. equals checks
 * the seven fields in order and stops comparing once one differs.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * Unknown JSON keys are ignored, so only the seven mapped keys affect the result.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyableCoupon extends BaseModel{

    @JsonProperty("id")
    public Integer id;
    @JsonProperty("label")
    public String label;
    @JsonProperty("total_to_pay")
    public Currency totalToPay;
    @JsonProperty("value")
    public Currency value;
    @JsonProperty("description")
    public String description;
    @JsonProperty("validity_period")
    public Duration validityPeriod;
    @JsonProperty("legal_documents")
    public List<Attachment> legalDocuments;

    public BuyableCoupon(){}

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        boolean componentsMayNotBeNull = true;
        if((obj == null) || (!getClass().equals(obj.getClass()))) {
            equal = false;
        } else {
            BuyableCoupon lhs = (BuyableCoupon) obj;

            // Integer.equals compares numeric values, so two ids of 42 match even when they are
            // distinct objects; a null id matches only another null id.
            equal = equal && ((id == null && lhs.id == null && componentsMayNotBeNull) || (id != null && id.equals(lhs.id)));
            equal = equal && ((label == null && lhs.label == null && componentsMayNotBeNull) || (label != null && label.equals(lhs.label)));
            equal = equal && ((totalToPay == null && lhs.totalToPay == null && componentsMayNotBeNull) || (totalToPay != null && totalToPay.equals(lhs.totalToPay)));
            equal = equal && ((value == null && lhs.value == null && componentsMayNotBeNull) || (value != null && value.equals(lhs.value)));
            equal = equal && ((description == null && lhs.description == null && componentsMayNotBeNull) || (description != null && description.equals(lhs.description)));
            equal = equal && ((validityPeriod == null && lhs.validityPeriod == null && componentsMayNotBeNull) || (validityPeriod != null && validityPeriod.equals(lhs.validityPeriod)));
            // Nested fields compare through their own equals. The list uses List.equals, which
            // depends on order, so legal documents listed in a different order make the coupons
            // unequal.
            equal = equal && ((legalDocuments == null && lhs.legalDocuments == null && componentsMayNotBeNull) || (legalDocuments != null && legalDocuments.equals(lhs.legalDocuments)));
        }
        return equal;
    }

    public static final Parcelable.Creator<BuyableCoupon> CREATOR = new Parcelable.Creator<BuyableCoupon>(){

        @Override
        public BuyableCoupon createFromParcel(Parcel parcel) {
            // A null string read from the parcel gives null, and fromJSON is not called.
            String JSON = parcel.readString();
            if (JSON != null){
                return BuyableCoupon.fromJSON(JSON);
            } else {
                return null;
            }
        }

        @Override
        public BuyableCoupon[] newArray(int size) {
            return new BuyableCoupon[size];
        }
    };

    public static BuyableCoupon fromJSON(String JSON){
        if (JSON == null){
            return null;
        } else {
            try {
                // An IOException from Jackson, such as on malformed JSON or a type mismatch, is
                // swallowed and returns null.
                return BaseModel.getObjectMapper().readValue(JSON, BuyableCoupon.class);
            } catch (IOException e){
                return null;
            }
        }
    }
}
