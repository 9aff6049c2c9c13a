/*
 * Maps a JSON response with payment setup data: a provider name, a public key, a client secret, a
 * flag for SEPA pay-ins and several setup or widget URLs. The parcel creator reads one string and
 * hands it to fromJSON, which parses it with the mapper from BaseModel and returns null when
 * parsing fails. equals compares all eight fields null-safely and in declaration order, stopping
 * at the first mismatch.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewPayinSourceResponse extends BaseModel {

    /**
     * Android rebuilds objects from a Parcel with this creator. Here that means reading a single
     * JSON string, so the object comes back only if that text parses.
     */
    public static final Parcelable.Creator<NewPayinSourceResponse> CREATOR = new Parcelable.Creator<NewPayinSourceResponse>() {
        @Override
        public NewPayinSourceResponse createFromParcel(Parcel in) {
            // When the parcel holds a null string, the creator returns null without calling the
            // mapper.
            String json = in.readString();
            if (json != null) {
                return NewPayinSourceResponse.fromJSON(json);
            }
            return null;
        }

        @Override
        public NewPayinSourceResponse[] newArray(int size) {
            return new NewPayinSourceResponse[size];
        }
    };

    /**
     * Provider, keys and URLs are stored as plain strings. Nothing in this class checks their
     * form.
     */
    @JsonProperty("payment_provider") public String paymentProvider;
    @JsonProperty("payment_public_key") public String paymentPublicKey;
    @JsonProperty("payment_client_secret") public String paymentClientSecret;
    /**
     * A boxed Boolean has three states: true, false, and null when the key is missing. Code that
     * unboxes it to boolean must handle null first.
     */
    @JsonProperty("allow_sepa_payins") public Boolean allowSepaPayins;
    @JsonProperty("paypal_setup_url") public String paypalSetupUrl;
    @JsonProperty("payunity_js_widget_url") public String payunityJsWidgetUrl;
    /**
     * Kept as one raw string. This class does not split it into separate brands.
     */
    @JsonProperty("payunity_brands") public String payunityBrands;
    @JsonProperty("new_payin_source_setup_url") public String newPayinSourceSetupUrl;

    @Override
    public boolean equals(Object o) {
        // Requires the same runtime class, so an instance of a subclass is never equal to a plain
        // response.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        NewPayinSourceResponse m = (NewPayinSourceResponse) o;

        // Each term accepts both-null, or a non-null left side that equals the right. Example:
        // allowSepaPayins TRUE against null fails, because the right side is null while the left
        // is not, and the URL fields after it are not checked.
        return
            (
                (
                    this.paymentProvider == null &&
                    m.paymentProvider == null
                )
                ||
                (
                    this.paymentProvider != null &&
                    this.paymentProvider.equals(m.paymentProvider)
                )
            )
        &&
            (
                (
                        this.paymentPublicKey == null &&
                        m.paymentPublicKey == null
                )
                ||
                (
                        this.paymentPublicKey != null &&
                        this.paymentPublicKey.equals(m.paymentPublicKey)
                )
            )
        &&
            (
                (
                    this.paymentClientSecret == null &&
                    m.paymentClientSecret == null
                )
                ||
                (
                    this.paymentClientSecret != null &&
                    this.paymentClientSecret.equals(m.paymentClientSecret)
                )
            )
        &&
            (
                (
                        this.allowSepaPayins == null &&
                        m.allowSepaPayins == null
                )
                ||
                (
                        this.allowSepaPayins != null &&
                        this.allowSepaPayins.equals(m.allowSepaPayins)
                )
            )
        &&
            (
                (
                        this.paypalSetupUrl == null &&
                        m.paypalSetupUrl == null
                )
                ||
                (
                        this.paypalSetupUrl != null &&
                        this.paypalSetupUrl.equals(m.paypalSetupUrl)
                )
            )
        &&
            (
                (
                        this.payunityJsWidgetUrl == null &&
                        m.payunityJsWidgetUrl == null
                )
                ||
                (
                        this.payunityJsWidgetUrl != null &&
                        this.payunityJsWidgetUrl.equals(m.payunityJsWidgetUrl)
                )
            )
        &&
            (
                (
                        this.payunityBrands == null &&
                        m.payunityBrands == null
                )
                ||
                (
                        this.payunityBrands != null &&
                        this.payunityBrands.equals(m.payunityBrands)
                )
            )
        &&
            (
                (
                        this.newPayinSourceSetupUrl == null &&
                        m.newPayinSourceSetupUrl == null
                )
                ||
                (
                        this.newPayinSourceSetupUrl != null &&
                        this.newPayinSourceSetupUrl.equals(m.newPayinSourceSetupUrl)
                )
            );
    }

    /**
     * Returns null both for null input and for text the mapper rejects, so a null result does not
     * say which happened.
     */
    public static NewPayinSourceResponse fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            // Unknown keys are ignored because of the class annotation, so extra fields in a
            // response still parse. Keys that are missing leave their fields null.
            return getObjectMapper().readValue(json, NewPayinSourceResponse.class);
        } catch (IOException e) {
            return null;
        }
    }
}
