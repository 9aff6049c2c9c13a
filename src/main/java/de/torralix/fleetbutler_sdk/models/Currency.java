/*
 * Holds a money value read from JSON: an integer cents amount, a display string, a currency
 * string, a VAT rate and a VAT status enum. The Parcelable CREATOR and the static factory both end
 * in fromJSON, so parcel transport and JSON parsing share one parse path. equals compares all five
 * fields null-safely and needs the same runtime class on both sides.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown JSON keys are skipped instead of failing the parse, so extra keys leave the mapped
 * fields intact.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Currency extends BaseModel {
    @JsonProperty("cents")
    public Integer cents;

    @JsonProperty("formatted")
    public String formatted;

    @JsonProperty("currency")
    public String currency;

    @JsonProperty("vat_rate")
    public Integer vatRate;

    @JsonProperty("vat_status")
    public EnumCurrencyVatStatus vatStatus;

    @Override
    public boolean equals(Object obj) {
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Currency, even with identical fields.
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        Currency obj2 = (Currency) obj;

        // Each check passes when both sides are null or when Integer.equals matches the values.
        // For example, cents null against 0 fails, and 250 against 250 passes even for distinct
        // boxed objects.
        if (!((this.cents == null && obj2.cents == null) || (this.cents != null && this.cents.equals(obj2.cents))))
            return false;
        if (!((this.formatted == null && obj2.formatted == null) || (this.formatted != null && this.formatted.equals(obj2.formatted))))
            return false;
        if (!((this.currency == null && obj2.currency == null) || (this.currency != null && this.currency.equals(obj2.currency))))
            return false;
        if (!((this.vatRate == null && obj2.vatRate == null) || (this.vatRate != null && this.vatRate.equals(obj2.vatRate))))
            return false;
        return (this.vatStatus == null && obj2.vatStatus == null) || (this.vatStatus != null && this.vatStatus.equals(obj2.vatStatus));
    }

    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            // The parcel is read as a single JSON string, and a null string gives a null Currency
            // rather than an empty one.
            String json = source.readString();
            if(json != null) {
                return Currency.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    public static Currency fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // Jackson reports parse and mapping failures as IOException subtypes, and these are
            // swallowed and returned as null, so callers cannot tell bad JSON from a null input.
            return getObjectMapper().readValue(jsonString, Currency.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
