/*
 * Models a user account decoded from JSON: identity and contact data, licence data with a check
 * status and next check date, a nested customer, string flags, consent and tracking settings, and
 * two URLs. Instances are built by fromJSON, either from a response body or through CREATOR, which
 * reads one string from a parcel and parses it the same way. equals compares all eighteen fields
 * one after another and stops at the first difference.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Unknown keys in the body are ignored, so new server fields do not break parsing, and keys
 * missing from the body leave their fields null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("email")
    public String email;

    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    @JsonProperty("license_number")
    public String licenseNumber;

    /**
     * Date.equals compares millisecond instants, so two users whose dates were written in
     * different textual forms for the same instant still compare equal.
     */
    @JsonProperty("next_license_check")
    public Date nextLicenseCheck;

    @JsonProperty("mobile_number")
    public String mobileNumber;

    /**
     * A boxed Boolean lets an absent key stay null, which is kept apart from false; equals treats
     * null and false as different values.
     */
    @JsonProperty("confirmed")
    public Boolean confirmed;

    @JsonProperty("license_validation_pin")
    public String licenseValidationPin;

    @JsonProperty("customer")
    public Customer customer;

    @JsonProperty("license_check_status")
    public EnumLicenseCheckStatus licenseCheckStatus;

    @JsonProperty("newsletter_subscription_state")
    public EnumNewsletterSubscriptionState newsletterSubscriptionState;

    /**
     * The flags are compared as an ordered list, so ["a","b"] and ["b","a"] make two users unequal
     * even though they hold the same flags.
     */
    @JsonProperty("flags")
    public List<String> flags;

    @JsonProperty("disable_tracking")
    public Boolean disableTracking;

    @JsonProperty("accepted_terms_version")
    public Integer acceptedTermsVersion;

    @JsonProperty("magic_login_url")
    public String magicLoginUrl;

    @JsonProperty("calendar_url")
    public String calendarUrl;

    @JsonProperty("password_update_allowed")
    public Boolean passwordUpdateAllowed;

    @Override
    public boolean equals(Object other) {
        // The exact class must match, so an instance of a subclass never equals a plain User, even
        // when every field is the same.
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        User otherModel = (User)other;
        // Worked example: this.id = 5 and other.id = null makes the first clause false and the
        // second true, so the method returns false. When both are null, neither clause holds and
        // the comparison moves on to the next field.
        if(this.id == null && otherModel.id != null || this.id != null && !this.id.equals(otherModel.id)) {
            return false;
        }
        if(this.email == null && otherModel.email != null || this.email != null && !this.email.equals(otherModel.email)) {
            return false;
        }
        if(this.firstName == null && otherModel.firstName != null || this.firstName != null && !this.firstName.equals(otherModel.firstName)) {
            return false;
        }
        if(this.lastName == null && otherModel.lastName != null || this.lastName != null && !this.lastName.equals(otherModel.lastName)) {
            return false;
        }
        if(this.licenseNumber == null && otherModel.licenseNumber != null || this.licenseNumber != null && !this.licenseNumber.equals(otherModel.licenseNumber)) {
            return false;
        }
        if(this.nextLicenseCheck == null && otherModel.nextLicenseCheck != null || this.nextLicenseCheck != null && !this.nextLicenseCheck.equals(otherModel.nextLicenseCheck)) {
            return false;
        }
        if(this.mobileNumber == null && otherModel.mobileNumber != null || this.mobileNumber != null && !this.mobileNumber.equals(otherModel.mobileNumber)) {
            return false;
        }
        if(this.confirmed == null && otherModel.confirmed != null || this.confirmed != null && !this.confirmed.equals(otherModel.confirmed)) {
            return false;
        }
        if(this.licenseValidationPin == null && otherModel.licenseValidationPin != null || this.licenseValidationPin != null && !this.licenseValidationPin.equals(otherModel.licenseValidationPin)) {
            return false;
        }
        // The nested customer is compared through Customer's own equals, so how deep this
        // comparison goes depends on that class.
        if(this.customer == null && otherModel.customer != null || this.customer != null && !this.customer.equals(otherModel.customer)) {
            return false;
        }
        if(this.licenseCheckStatus == null && otherModel.licenseCheckStatus != null || this.licenseCheckStatus != null && !this.licenseCheckStatus.equals(otherModel.licenseCheckStatus)) {
            return false;
        }
        if(this.newsletterSubscriptionState == null && otherModel.newsletterSubscriptionState != null || this.newsletterSubscriptionState != null && !this.newsletterSubscriptionState.equals(otherModel.newsletterSubscriptionState)) {
            return false;
        }
        if(this.flags == null && otherModel.flags != null || this.flags != null && !this.flags.equals(otherModel.flags)) {
            return false;
        }
        if(this.disableTracking == null && otherModel.disableTracking != null || this.disableTracking != null && !this.disableTracking.equals(otherModel.disableTracking)) {
            return false;
        }
        if(this.acceptedTermsVersion == null && otherModel.acceptedTermsVersion != null || this.acceptedTermsVersion != null && !this.acceptedTermsVersion.equals(otherModel.acceptedTermsVersion)) {
            return false;
        }
        if(this.magicLoginUrl == null && otherModel.magicLoginUrl != null || this.magicLoginUrl != null && !this.magicLoginUrl.equals(otherModel.magicLoginUrl)) {
            return false;
        }
        if(this.calendarUrl == null && otherModel.calendarUrl != null || this.calendarUrl != null && !this.calendarUrl.equals(otherModel.calendarUrl)) {
            return false;
        }
        if(this.passwordUpdateAllowed == null && otherModel.passwordUpdateAllowed != null || this.passwordUpdateAllowed != null && !this.passwordUpdateAllowed.equals(otherModel.passwordUpdateAllowed)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        // The parcel's next value must be the JSON text. A null string yields a null User rather
        // than an empty one.
        public User createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return User.fromJSON(json);
            } else {
                return null;
            }
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };


    /**
     * A null body returns null. Any IOException, including malformed JSON or a value of the wrong
     * type, is swallowed and also returns null, so callers cannot tell bad input from missing
     * input and must check for null.
     */
    public static User fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, User.class);
        } catch (IOException e) {
            return null;
        }
    }


}
