/*
 * Describes a team's sign-up configuration parsed from JSON. It covers identity and token,
 * requirements such as minimum age and license number, feature flags, prices held as Currency
 * values, app and terms links, referral and family data, and further SignUpSetting entries nested
 * under sign_up_mandants. All fields are public reference types, so a key missing from the JSON
 * leaves null. fromJSON parses a string, CREATOR reads one JSON string from a Parcel and delegates
 * to fromJSON, and equals walks all twenty-six fields.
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
 * Keys with no matching field are skipped, so extra fields in the input do not make readValue
 * throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpSetting extends BaseModel {
    public SignUpSetting() {
    }

    /**
     * Integer rather than int, so an absent team_id stays null and can be told apart from 0.
     */
    @JsonProperty("team_id")
    public Integer teamId;

    @JsonProperty("name")
    public String name;

    @JsonProperty("team_token")
    public String teamToken;

    @JsonProperty("license_check_info")
    public String licenseCheckInfo;

    @JsonProperty("sign_up_description")
    public String signUpDescription;

    /**
     * A value the mapper cannot read as an Integer fails the whole parse, and fromJSON then
     * returns null for the entire setting.
     */
    @JsonProperty("minimum_age_requirement")
    public Integer minimumAgeRequirement;

    /**
     * Each element is itself a SignUpSetting parsed with the same mapping, so nested entries can
     * carry their own sign_up_mandants lists. equals compares these lists element by element and
     * recurses into each entry.
     */
    @JsonProperty("sign_up_mandants")
    public List<SignUpSetting> signUpMandants;

    @JsonProperty("external_customer_id")
    public ExternalCustomerId externalCustomerId;

    /**
     * Three states: true, false, or null when the key was absent. equals treats null and false as
     * different, so an object holding false never equals one where the key was missing.
     */
    @JsonProperty("license_number_required")
    public Boolean licenseNumberRequired;

    @JsonProperty("pool_provisionings_only")
    public Boolean poolProvisioningsOnly;

    @JsonProperty("feature_private_bookings")
    public Boolean featurePrivateBookings;

    @JsonProperty("feature_require_eula_acceptance_upon_signup")
    public Boolean featureRequireEulaAcceptanceUponSignup;

    /**
     * The Currency fields are compared through Currency.equals, so its rules decide whether two
     * settings with the same prices match.
     */
    @JsonProperty("signup_fee")
    public Currency signupFee;

    @JsonProperty("subscription_costs")
    public Currency subscriptionCosts;

    @JsonProperty("sign_up_campaign_value")
    public Currency signUpCampaignValue;

    @JsonProperty("sign_up_campaign_disclaimer")
    public String signUpCampaignDisclaimer;

    @JsonProperty("car_image")
    public Image carImage;

    @JsonProperty("provider_name")
    public String providerName;

    @JsonProperty("provider_terms_url")
    public String providerTermsUrl;

    @JsonProperty("mobile_app_url")
    public String mobileAppUrl;

    @JsonProperty("android_app_url")
    public String androidAppUrl;

    @JsonProperty("ios_app_url")
    public String iosAppUrl;

    @JsonProperty("referral")
    public Referral referral;

    @JsonProperty("family")
    public Family family;

    @JsonProperty("payment_method_handling_possible")
    public Boolean paymentMethodHandlingPossible;

    @JsonProperty("subscription_recurrence")
    public String subscriptionRecurrence;

    @Override
    public boolean equals(Object other) {
        // Comparing getClass rather than using instanceof means a subclass instance and a plain
        // SignUpSetting are unequal in both directions.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        SignUpSetting o = (SignUpSetting) other;

        // Each line below follows one pattern: both null passes, one null fails, and otherwise the
        // field's own equals decides. The first mismatch returns false at once. A new field needs
        // its own line here, or equality ignores it.
        if (!((this.teamId == null && o.teamId==null) || (this.teamId!=null && this.teamId.equals(o.teamId)))) return false;
        if (!((this.name == null && o.name==null) || (this.name!=null && this.name.equals(o.name)))) return false;
        if (!((this.teamToken == null && o.teamToken==null) || (this.teamToken!=null && this.teamToken.equals(o.teamToken)))) return false;
        if (!((this.licenseCheckInfo == null && o.licenseCheckInfo==null) || (this.licenseCheckInfo!=null && this.licenseCheckInfo.equals(o.licenseCheckInfo)))) return false;
        if (!((this.signUpDescription == null && o.signUpDescription==null) || (this.signUpDescription!=null && this.signUpDescription.equals(o.signUpDescription)))) return false;
        // Integer.equals compares values, so 200 parsed into two objects still matches, even
        // though == on those boxed objects may be false.
        if (!((this.minimumAgeRequirement == null && o.minimumAgeRequirement==null) || (this.minimumAgeRequirement!=null && this.minimumAgeRequirement.equals(o.minimumAgeRequirement)))) return false;
        if (!((this.signUpMandants == null && o.signUpMandants==null) || (this.signUpMandants!=null && this.signUpMandants.equals(o.signUpMandants)))) return false;
        if (!((this.externalCustomerId == null && o.externalCustomerId==null) || (this.externalCustomerId!=null && this.externalCustomerId.equals(o.externalCustomerId)))) return false;
        if (!((this.licenseNumberRequired == null && o.licenseNumberRequired==null) || (this.licenseNumberRequired!=null && this.licenseNumberRequired.equals(o.licenseNumberRequired)))) return false;
        if (!((this.poolProvisioningsOnly == null && o.poolProvisioningsOnly==null) || (this.poolProvisioningsOnly!=null && this.poolProvisioningsOnly.equals(o.poolProvisioningsOnly)))) return false;
        if (!((this.featurePrivateBookings == null && o.featurePrivateBookings==null) || (this.featurePrivateBookings!=null && this.featurePrivateBookings.equals(o.featurePrivateBookings)))) return false;
        if (!((this.featureRequireEulaAcceptanceUponSignup == null && o.featureRequireEulaAcceptanceUponSignup==null) || (this.featureRequireEulaAcceptanceUponSignup!=null && this.featureRequireEulaAcceptanceUponSignup.equals(o.featureRequireEulaAcceptanceUponSignup)))) return false;
        if (!((this.signupFee == null && o.signupFee==null) || (this.signupFee!=null && this.signupFee.equals(o.signupFee)))) return false;
        if (!((this.subscriptionCosts == null && o.subscriptionCosts==null) || (this.subscriptionCosts!=null && this.subscriptionCosts.equals(o.subscriptionCosts)))) return false;
        if (!((this.signUpCampaignValue == null && o.signUpCampaignValue==null) || (this.signUpCampaignValue!=null && this.signUpCampaignValue.equals(o.signUpCampaignValue)))) return false;
        if (!((this.signUpCampaignDisclaimer == null && o.signUpCampaignDisclaimer==null) || (this.signUpCampaignDisclaimer!=null && this.signUpCampaignDisclaimer.equals(o.signUpCampaignDisclaimer)))) return false;
        if (!((this.carImage == null && o.carImage==null) || (this.carImage!=null && this.carImage.equals(o.carImage)))) return false;
        if (!((this.providerName == null && o.providerName==null) || (this.providerName!=null && this.providerName.equals(o.providerName)))) return false;
        if (!((this.providerTermsUrl == null && o.providerTermsUrl==null) || (this.providerTermsUrl!=null && this.providerTermsUrl.equals(o.providerTermsUrl)))) return false;
        if (!((this.mobileAppUrl == null && o.mobileAppUrl==null) || (this.mobileAppUrl!=null && this.mobileAppUrl.equals(o.mobileAppUrl)))) return false;
        if (!((this.androidAppUrl == null && o.androidAppUrl==null) || (this.androidAppUrl!=null && this.androidAppUrl.equals(o.androidAppUrl)))) return false;
        if (!((this.iosAppUrl == null && o.iosAppUrl==null) || (this.iosAppUrl!=null && this.iosAppUrl.equals(o.iosAppUrl)))) return false;
        if (!((this.referral == null && o.referral==null) || (this.referral!=null && this.referral.equals(o.referral)))) return false;
        if (!((this.family == null && o.family==null) || (this.family!=null && this.family.equals(o.family)))) return false;
        if (!((this.paymentMethodHandlingPossible == null && o.paymentMethodHandlingPossible==null) || (this.paymentMethodHandlingPossible!=null && this.paymentMethodHandlingPossible.equals(o.paymentMethodHandlingPossible)))) return false;
        if (!((this.subscriptionRecurrence == null && o.subscriptionRecurrence==null) || (this.subscriptionRecurrence!=null && this.subscriptionRecurrence.equals(o.subscriptionRecurrence)))) return false;
        return true;
    }

    public static SignUpSetting fromJSON(String source) {
        // Null input short-circuits to null. readValue errors, including malformed JSON, are
        // caught as IOException and also give null, while unchecked exceptions still propagate.
        if (source == null) return null;
        SignUpSetting returnValue;
        try {
            returnValue = BaseModel.getObjectMapper().readValue(source, SignUpSetting.class);
        } catch (IOException e) {
            returnValue = null;
        }
        return returnValue;
    }



    public static final Parcelable.Creator<SignUpSetting> CREATOR
            = new Parcelable.Creator<SignUpSetting>() {
        public SignUpSetting createFromParcel(Parcel in) {
            // The Parcel must hold this object as one JSON string. A null string gives null, and
            // an unparsable string also ends as null through fromJSON.
            String s = in.readString();
            if (s != null)
                return fromJSON(s);
            else
                return null;
        }

        // Only allocates an array of nulls of the requested size.
        public SignUpSetting[] newArray(int size) {
            return new SignUpSetting[size];
        }
    };

}
