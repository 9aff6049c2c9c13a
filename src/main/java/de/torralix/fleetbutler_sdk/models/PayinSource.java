/*
 * Represents a stored payment-in source as the server describes it: identity, type and label,
 * card-like details held as strings, availability with its reason, and primary and removable
 * flags. Jackson populates the fields from JSON and skips unknown keys. fromJSON wraps that parse
 * and returns null on failure, and the Parcelable creator reuses it on a JSON string read from the
 * parcel. equals requires every field to match by value, with null matching only null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayinSource extends BaseModel {

    /* Fields */

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("type")
    public String type;

    @JsonProperty("title")
    public String title;

    @JsonProperty("brand")
    public String brand;

    @JsonProperty("owner_name")
    public String ownerName;

    /**
     * Kept as a String, so leading zeros survive, such as "0042".
     */
    @JsonProperty("last4")
    public String last4;

    /**
     * String comparison applies in equals, so "03" and "3" do not match even though they name the
     * same month.
     */
    @JsonProperty("expiration_month")
    public String expirationMonth;

    @JsonProperty("expiration_year")
    public String expirationYear;

    @JsonProperty("country")
    public String country;

    /**
     * Parsed into the enum type by Jackson, and compared by identity through equals.
     */
    @JsonProperty("availability")
    public EnumPayinSourceAvailability availability;

    @JsonProperty("reason_for_unavailability")
    public String reasonForUnavailability;

    /**
     * Boolean rather than boolean, so null and false are different values; equals treats a null
     * flag and a false flag as unequal.
     */
    @JsonProperty("primary")
    public Boolean primary;

    @JsonProperty("removable")
    public Boolean removable;


    /* Methods */

    @Override
    public boolean equals(Object o) {
        // getClass() equality, not instanceof, so subclasses never match.
        if (o == null || getClass() != o.getClass())
            return false;

        PayinSource payinSource = (PayinSource) o;

        // Each of the thirteen clauses passes when both sides are null, or when the left value
        // equals the right one. The first clause groups correctly without inner parentheses
        // because && binds tighter than ||.
        return ((id == null && payinSource.id == null)
                ||  id != null && id.equals(payinSource.id))
                && ((type == null && payinSource.type == null)
                || (type != null && type.equals(payinSource.type)))
                && ((title == null && payinSource.title == null)
                || (title != null && title.equals(payinSource.title)))
                && ((brand == null && payinSource.brand == null)
                || (brand != null && brand.equals(payinSource.brand)))
                && ((ownerName == null && payinSource.ownerName == null)
                || (ownerName != null && ownerName.equals(payinSource.ownerName)))
                && ((last4 == null && payinSource.last4 == null)
                || (last4 != null && last4.equals(payinSource.last4)))
                && ((expirationMonth == null && payinSource.expirationMonth == null)
                || (expirationMonth != null && expirationMonth.equals(payinSource.expirationMonth)))
                && ((expirationYear == null && payinSource.expirationYear == null)
                || (expirationYear != null && expirationYear.equals(payinSource.expirationYear)))
                && ((country == null && payinSource.country == null)
                || (country != null && country.equals(payinSource.country)))
                && ((availability == null && payinSource.availability == null)
                || (availability != null && availability.equals(payinSource.availability)))
                && ((reasonForUnavailability == null && payinSource.reasonForUnavailability == null)
                || (reasonForUnavailability != null && reasonForUnavailability.equals(payinSource.reasonForUnavailability)))
                && ((primary == null && payinSource.primary == null)
                || (primary != null && primary.equals(payinSource.primary)))
                && ((removable == null && payinSource.removable == null)
                || (removable != null && removable.equals(payinSource.removable)));
    }


    public static PayinSource fromJSON(String json) {
        if (json == null)
            return null;
        PayinSource payinSource;
        try {
            // A JSON literal null makes Jackson return null, which is passed through. Parse errors
            // come back as null from the catch.
            payinSource = getObjectMapper().readValue(json, PayinSource.class);
        } catch (IOException e) {
            return null;
        }
        return payinSource;
    }


    /* Parcelization */

    public static final Parcelable.Creator<PayinSource> CREATOR = new Parcelable.Creator<PayinSource>() {
        public PayinSource createFromParcel(Parcel in) {
            // One string per object in the parcel; null short-circuits to a null result.
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        public PayinSource[] newArray(int size) {
            return new PayinSource[size];
        }
    };
}
