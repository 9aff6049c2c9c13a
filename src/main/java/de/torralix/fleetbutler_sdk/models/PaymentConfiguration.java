/*
 * Carries the settings a client needs for payments: a provider name, a public key string, a link,
 * and whether SEPA pay-ins are allowed. Jackson fills the fields from JSON, and unknown keys are
 * ignored. fromJSON returns null for null or unparsable input, and the Parcelable creator runs a
 * JSON string from the parcel through it. equals compares the four fields by value.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentConfiguration extends BaseModel {

    /* Fields */

    @JsonProperty("payment_provider")
    public String paymentProvider;

    /**
     * Held exactly as received, and compared as a plain string in equals.
     */
    @JsonProperty("payment_public_key")
    public String paymentPublicKey;

    @JsonProperty("href")
    public String href;

    /**
     * Nullable Boolean: an absent key leaves null, which equals does not treat as false.
     */
    @JsonProperty("allow_sepa_payins")
    public Boolean allowSepaPayins;


    /* Methods */

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;

        PaymentConfiguration paymentConfiguration = (PaymentConfiguration) o;

        // All four fields must match; null matches only null. The first clause's missing
        // parentheses do not change grouping, since && binds tighter than ||.
        return ((paymentProvider == null && paymentConfiguration.paymentProvider == null)
                ||  paymentProvider != null && paymentProvider.equals(paymentConfiguration.paymentProvider))
                && ((paymentPublicKey == null && paymentConfiguration.paymentPublicKey == null)
                || (paymentPublicKey != null && paymentPublicKey.equals(paymentConfiguration.paymentPublicKey)))
                && ((href == null && paymentConfiguration.href == null)
                || (href != null && href.equals(paymentConfiguration.href)))
                && ((allowSepaPayins == null && paymentConfiguration.allowSepaPayins == null)
                || (allowSepaPayins != null && allowSepaPayins.equals(paymentConfiguration.allowSepaPayins)));
    }


    public static PaymentConfiguration fromJSON(String json) {
        if (json == null)
            return null;
        PaymentConfiguration paymentConfiguration;
        try {
            // Jackson's parse errors are IOExceptions and end in the catch below.
            paymentConfiguration = getObjectMapper().readValue(json, PaymentConfiguration.class);
        } catch (IOException e) {
            return null;
        }
        return paymentConfiguration;
    }


    /* Parcelization */

    public static final Parcelable.Creator<PaymentConfiguration> CREATOR = new Parcelable.Creator<PaymentConfiguration>() {
        // A null string read from the parcel gives null directly.
        public PaymentConfiguration createFromParcel(Parcel in) {
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        public PaymentConfiguration[] newArray(int size) {
            return new PaymentConfiguration[size];
        }
    };
}
