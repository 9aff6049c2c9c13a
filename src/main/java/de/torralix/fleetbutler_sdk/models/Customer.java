/*
 * Represents a customer record read from JSON: name, email, phone, several address strings, a
 * birthday date and two payment flags. Objects come from fromJSON, which the Parcelable CREATOR
 * also calls after reading one JSON string from the parcel. equals compares all fifteen fields
 * null-safely and needs the same runtime class on both sides, so any single differing field makes
 * two customers unequal.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Date;

/**
 * Keys the class does not declare are ignored, so new JSON properties do not break parsing of the
 * known ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer extends BaseModel {
    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    @JsonProperty("email")
    public String email;

    @JsonProperty("street")
    public String street;

    /**
     * street and street_without_house_number are separate JSON keys. Nothing here derives one from
     * the other, so each must be filled and compared on its own.
     */
    @JsonProperty("street_without_house_number")
    public String streetWithoutHouseNumber;

    @JsonProperty("house_number")
    public String houseNumber;

    @JsonProperty("address_addition")
    public String addressAddition;

    @JsonProperty("town")
    public String town;

    /**
     * Like the street pair, town and town_without_postal_code are read independently, and equals
     * checks both.
     */
    @JsonProperty("town_without_postal_code")
    public String townWithoutPostalCode;

    @JsonProperty("postal_code")
    public String postalCode;

    @JsonProperty("country")
    public String country;

    @JsonProperty("phone_no")
    public String phoneNo;

    /**
     * Jackson maps this value to a java.util.Date. Its accepted format and time-zone handling
     * depend on the mapper that getObjectMapper returns.
     */
    @JsonProperty("birthday")
    public Date birthday;

    /**
     * Two similar Boolean flags map to different keys: plural payments_configurable here and
     * singular payment_configured below. null means the key was absent or null, which is distinct
     * from false.
     */
    @JsonProperty("payments_configurable")
    public Boolean paymentsConfigurable;

    @JsonProperty("payment_configured")
    public Boolean paymentConfigured;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        Customer obj2 = (Customer) obj;

        // String comparison is exact and case-sensitive, so "A" against "a" in any name or address
        // field makes the customers unequal.
        if (!((this.firstName == null && obj2.firstName == null) || (this.firstName != null && this.firstName.equals(obj2.firstName))))
            return false;
        if (!((this.lastName == null && obj2.lastName == null) || (this.lastName != null && this.lastName.equals(obj2.lastName))))
            return false;
        if (!((this.email == null && obj2.email == null) || (this.email != null && this.email.equals(obj2.email))))
            return false;
        if (!((this.street == null && obj2.street == null) || (this.street != null && this.street.equals(obj2.street))))
            return false;
        if (!((this.streetWithoutHouseNumber == null && obj2.streetWithoutHouseNumber == null) || (this.streetWithoutHouseNumber != null && this.streetWithoutHouseNumber.equals(obj2.streetWithoutHouseNumber))))
            return false;
        if (!((this.houseNumber == null && obj2.houseNumber == null) || (this.houseNumber != null && this.houseNumber.equals(obj2.houseNumber))))
            return false;
        if (!((this.addressAddition == null && obj2.addressAddition == null) || (this.addressAddition != null && this.addressAddition.equals(obj2.addressAddition))))
            return false;
        if (!((this.town == null && obj2.town == null) || (this.town != null && this.town.equals(obj2.town))))
            return false;
        if (!((this.townWithoutPostalCode == null && obj2.townWithoutPostalCode == null) || (this.townWithoutPostalCode != null && this.townWithoutPostalCode.equals(obj2.townWithoutPostalCode))))
            return false;
        if (!((this.postalCode == null && obj2.postalCode == null) || (this.postalCode != null && this.postalCode.equals(obj2.postalCode))))
            return false;
        if (!((this.country == null && obj2.country == null) || (this.country != null && this.country.equals(obj2.country))))
            return false;
        if (!((this.phoneNo == null && obj2.phoneNo == null) || (this.phoneNo != null && this.phoneNo.equals(obj2.phoneNo))))
            return false;
        // Date.equals compares millisecond timestamps, so two birthdays on the same calendar day
        // but at different times of day compare unequal.
        if (!((this.birthday == null && obj2.birthday == null) || (this.birthday != null && this.birthday.equals(obj2.birthday))))
            return false;
        if (!((this.paymentsConfigurable == null && obj2.paymentsConfigurable == null) || (this.paymentsConfigurable != null && this.paymentsConfigurable.equals(obj2.paymentsConfigurable))))
            return false;
        // A null Boolean is not treated as false: a customer with paymentConfigured null never
        // equals one with false.
        return (this.paymentConfigured == null && obj2.paymentConfigured == null) || (this.paymentConfigured != null && this.paymentConfigured.equals(obj2.paymentConfigured));
    }

    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel source) {
            // The parcel is expected to hold the whole customer as one JSON string. A null string
            // yields a null Customer.
            String json = source.readString();
            if(json != null) {
                return Customer.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    public static Customer fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // A malformed string or a type mismatch raises an IOException subtype, which is caught
            // here and turned into null, the same result as a null argument.
            return getObjectMapper().readValue(jsonString, Customer.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
