package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * Class that represents a public team
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicTeam extends BaseModel {
    /**
     * Jackson needs this no-argument constructor to create the instance before it fills the
     * annotated fields.
     */
    public PublicTeam() {
    }

    /**
     * The id of the team
     */
    @JsonProperty("id")
    public Integer id;
    /**
     * The name of the team
     */
    @JsonProperty("name")
    public String name;
    /**
     * Team color
     */
    @JsonProperty("color")
    public String color;
    /**
     * Team secondary color
     */
    @JsonProperty("secondary_color")
    public String secondaryColor;
    /**
     * Title text
     */
    @JsonProperty("title")
    public String title;
    /**
     * Subtitle text
     */
    @JsonProperty("subtitle")
    public String subtitle;
    /**
     * Token of the team
     */
    @JsonProperty("token")
    public String token;
    /**
     * Shown description for the provider
     */
    @JsonProperty("provider_description")
    public String providerDescription;
    /**
     * Shown description for fueling
     */
    @JsonProperty("fueling_description")
    public String fuelingDescription;
    /**
     * Text to show to the user about payment
     */
    @JsonProperty("payment_info")
    public String paymentInfo;
    /**
     * Intro headline
     */
    @JsonProperty("intro_headline")
    public String introHeadline;
    /**
     * Intro text
     */
    @JsonProperty("intro")
    public String intro;
    /**
     * Shown description for parkings
     */
    @JsonProperty("parking_description")
    public String parkingDescription;
    /**
     * Shown description for insurance
     */
    @JsonProperty("insurance_description")
    public String insuranceDescription;
    /**
     * Short instructions how to pay
     */
    @JsonProperty("how_to_pay")
    public String howToPay;
    /**
     * Support email address
     */
    @JsonProperty("support_mail")
    public String supportMail;
    /**
     * Support email address
     */
    @JsonProperty("support_email")
    public String supportEmail;
    /**
     * Support phone number
     */
    @JsonProperty("support_phone")
    public String supportPhone;
    /**
     * Support hours text
     */
    @JsonProperty("support_hours")
    public String supportHours;
    /**
     * Team specific info about the drivers license check
     */
    @JsonProperty("license_check_info")
    public String licenseCheckInfo;
    /**
     * The team image (nested JSON)
     */
    @JsonProperty("image")
    public Image image;
    /**
     * The navigation logo image (nested JSON)
     */
    @JsonProperty("navigation_logo")
    public Image navigationLogo;
    /**
     * The team logo (nested JSON)
     */
    @JsonProperty("logo")
    public Image logo;
    /**
     * The alternative logo of the team (nested JSON)
     */
    @JsonProperty("alternative_logo")
    public Image alternativeLogo;
    /**
     * The favicon of the team  (nested JSON)
     */
    @JsonProperty("favicon")
    public Image favicon;
    /**
     * Insurance pdf attachment  (nested JSON)
     */
    @JsonProperty("insurance_pdf")
    public Attachment insurancePdf;
    /**
     * Participation pdf attachment  (nested JSON)
     */
    @JsonProperty("participation_pdf")
    public Attachment participationPdf;
    /**
     * Fueling pdf attachment  (nested JSON)
     */
    @JsonProperty("fueling_pdf")
    public Attachment fuelingPdf;
    /**
     * Hero content of the team  (nested JSON)
     */
    @JsonProperty("hero")
    public Hero hero;
    /**
     * Team provider (nested JSON)
     */
    @JsonProperty("provider")
    public PublicProvider provider;
    /**
     * The car sections of a team (nested JSON)
     */
    @JsonProperty("car_sections")
    public List<TeamSiteCarSection> carSections;
    /**
     * The car list of a team (nested JSON)
     */
    @JsonProperty("cars")
    public List<PublicCar> cars;
    /**
     * The parking areas of a team (nested JSON)
     */
    @JsonProperty("parkings")
    public List<Parking> parkings;
    /**
     * Minimum age of customers required by the insurance
     */
    @JsonProperty("minimum_age_insurance_requirement")
    public Integer minimumAgeInsuranceRequirement;
    /**
     * The number of cars label
     */
    @JsonProperty("number_of_cars_label")
    public String numberOfCarsLabel;
    /**
     * True if digital license check is activated for the team
     */
    @JsonProperty("digital_drivers_license_check")
    public Boolean digitalDriversLicenseCheck;
    /**
     * True if external license check is activated for the team
     */
    @JsonProperty("external_drivers_license_check")
    public Boolean externalDriversLicenseCheck;
    /**
     * True if there is a signup fee for the team
     */
    @JsonProperty("has_signup_fee")
    public Boolean hasSignupFee;
    /**
     * The value for the signup fee
     */
    @JsonProperty("signup_fee")
    public Currency signupFee;
    /**
     * The costs for the subscription
     */
    @JsonProperty("subscription_costs")
    public Currency subscriptionCosts;
    /**
     * The recurrence for the subscription costs
     */
    @JsonProperty("subscription_recurrence")
    public EnumRecurrenceValues subscriptionRecurrence;
    /**
     * The value for the signup campaign
     */
    @JsonProperty("signup_campaign_advertisement_value")
    public Currency signupCampaignAdvertisementValue;
    /**
     * The url for the signup if set
     */
    @JsonProperty("signup_url")
    public String signupUrl;
    /**
     * The language code, e.g. "en", "de", ...
     */
    @JsonProperty("locale")
    public String locale;

    /**
     * Two teams are equal only when they are the same runtime class and every mapped field
     * matches. Two nulls count as a match; null against a value does not.
     */
    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        // Comparing getClass() instead of using instanceof keeps a subclass instance from
        // equalling a PublicTeam, so the check stays symmetric.
        if (object != null && getClass().equals(object.getClass())) {
            final PublicTeam other = (PublicTeam) object;
            // Each clause is a null-aware equals. The order does not change the result, but &&
            // stops at the first differing field. A new field stays out of equality until a clause
            // is added here.
            equal =                    (  (id == null && other.id == null) || (id != null && id.equals(other.id)) )
            && 							(  (name == null && other.name == null) || (name != null && name.equals(other.name)) )
            && 							(  (color == null && other.color == null) || (color != null && color.equals(other.color)) )
            && 							(  (secondaryColor == null && other.secondaryColor == null) || (secondaryColor != null && secondaryColor.equals(other.secondaryColor)) )
            && 							(  (title == null && other.title == null) || (title != null && title.equals(other.title)) )
            && 							(  (subtitle == null && other.subtitle == null) || (subtitle != null && subtitle.equals(other.subtitle)) )
            && 							(  (token == null && other.token == null) || (token != null && token.equals(other.token)) )
            && 							(  (providerDescription == null && other.providerDescription == null) || (providerDescription != null && providerDescription.equals(other.providerDescription)) )
            && 							(  (fuelingDescription == null && other.fuelingDescription == null) || (fuelingDescription != null && fuelingDescription.equals(other.fuelingDescription)) )
            && 							(  (paymentInfo == null && other.paymentInfo == null) || (paymentInfo != null && paymentInfo.equals(other.paymentInfo)) )
            && 							(  (introHeadline == null && other.introHeadline == null) || (introHeadline != null && introHeadline.equals(other.introHeadline)) )
            && 							(  (intro == null && other.intro == null) || (intro != null && intro.equals(other.intro)) )
            && 							(  (parkingDescription == null && other.parkingDescription == null) || (parkingDescription != null && parkingDescription.equals(other.parkingDescription)) )
            && 							(  (insuranceDescription == null && other.insuranceDescription == null) || (insuranceDescription != null && insuranceDescription.equals(other.insuranceDescription)) )
            && 							(  (howToPay == null && other.howToPay == null) || (howToPay != null && howToPay.equals(other.howToPay)) )
            && 							(  (supportMail == null && other.supportMail == null) || (supportMail != null && supportMail.equals(other.supportMail)) )
            && 							(  (supportEmail == null && other.supportEmail == null) || (supportEmail != null && supportEmail.equals(other.supportEmail)) )
            && 							(  (supportPhone == null && other.supportPhone == null) || (supportPhone != null && supportPhone.equals(other.supportPhone)) )
            && 							(  (supportHours == null && other.supportHours == null) || (supportHours != null && supportHours.equals(other.supportHours)) )
            && 							(  (licenseCheckInfo == null && other.licenseCheckInfo == null) || (licenseCheckInfo != null && licenseCheckInfo.equals(other.licenseCheckInfo)) )
            && 							(  (image == null && other.image == null) || (image != null && image.equals(other.image)) )
            && 							(  (navigationLogo == null && other.navigationLogo == null) || (navigationLogo != null && navigationLogo.equals(other.navigationLogo)) )
            && 							(  (logo == null && other.logo == null) || (logo != null && logo.equals(other.logo)) )
            && 							(  (alternativeLogo == null && other.alternativeLogo == null) || (alternativeLogo != null && alternativeLogo.equals(other.alternativeLogo)) )
            && 							(  (favicon == null && other.favicon == null) || (favicon != null && favicon.equals(other.favicon)) )
            && 							(  (insurancePdf == null && other.insurancePdf == null) || (insurancePdf != null && insurancePdf.equals(other.insurancePdf)) )
            && 							(  (participationPdf == null && other.participationPdf == null) || (participationPdf != null && participationPdf.equals(other.participationPdf)) )
            && 							(  (fuelingPdf == null && other.fuelingPdf == null) || (fuelingPdf != null && fuelingPdf.equals(other.fuelingPdf)) )
            && 							(  (hero == null && other.hero == null) || (hero != null && hero.equals(other.hero)) )
            && 							(  (provider == null && other.provider == null) || (provider != null && provider.equals(other.provider)) )
            && 							(  (carSections == null && other.carSections == null) || (carSections != null && carSections.equals(other.carSections)) )
            && 							(  (cars == null && other.cars == null) || (cars != null && cars.equals(other.cars)) )
            && 							(  (parkings == null && other.parkings == null) || (parkings != null && parkings.equals(other.parkings)) )
            && 							(  (locale == null && other.locale == null) || (locale != null && locale.equals(other.locale)) )
            && 							(  (hasSignupFee == null && other.hasSignupFee == null) || (hasSignupFee != null && hasSignupFee.equals(other.hasSignupFee)) )
            && 							(  (signupFee == null && other.signupFee == null) || (signupFee != null && signupFee.equals(other.signupFee)) )
            && 							(  (subscriptionCosts == null && other.subscriptionCosts == null) || (subscriptionCosts != null && subscriptionCosts.equals(other.subscriptionCosts)) )
            && 							(  (signupCampaignAdvertisementValue == null && other.signupCampaignAdvertisementValue == null) || (signupCampaignAdvertisementValue != null && signupCampaignAdvertisementValue.equals(other.signupCampaignAdvertisementValue)) )
            && 							(  (subscriptionRecurrence == null && other.subscriptionRecurrence == null) || (subscriptionRecurrence != null && subscriptionRecurrence.equals(other.subscriptionRecurrence)) )
            && 							(  (signupUrl == null && other.signupUrl == null) || (signupUrl != null && signupUrl.equals(other.signupUrl)) )
            && 							(  (digitalDriversLicenseCheck == null && other.digitalDriversLicenseCheck == null) || (digitalDriversLicenseCheck != null && digitalDriversLicenseCheck.equals(other.digitalDriversLicenseCheck)) )
            && 							(  (externalDriversLicenseCheck == null && other.externalDriversLicenseCheck == null) || (externalDriversLicenseCheck != null && externalDriversLicenseCheck.equals(other.externalDriversLicenseCheck)) )
            && 							(  (minimumAgeInsuranceRequirement == null && other.minimumAgeInsuranceRequirement == null) || (minimumAgeInsuranceRequirement != null && minimumAgeInsuranceRequirement.equals(other.minimumAgeInsuranceRequirement)) )
            && 							(  (numberOfCarsLabel == null && other.numberOfCarsLabel == null) || (numberOfCarsLabel != null && numberOfCarsLabel.equals(other.numberOfCarsLabel)) );
        }
        return equal;
    }

    /**
     * Android uses this creator to rebuild a PublicTeam from a Parcel. The parcel must hold the
     * whole object as a single JSON string.
     */
    public static final Parcelable.Creator<PublicTeam> CREATOR = new Parcelable.Creator<PublicTeam>() {
        @Override
        public PublicTeam createFromParcel(Parcel source) {
            // This reads exactly one string, so whatever wrote the parcel must have written the
            // team as one JSON string at this position.
            String json = source.readString();
            // A null string in the parcel gives a null team instead of an exception.
            if (json != null) {
                // This may still return null when the string is not valid JSON for this class,
                // because fromJSON swallows the parse error.
                return PublicTeam.fromJSON(json);
            } else {
                return null;
            }
        }

        // Android calls this when unparcelling arrays. The returned slots are all null until they
        // are filled.
        @Override
        public PublicTeam[] newArray(int size) {
            return new PublicTeam[size];
        }
    };

    /**
     * Takes a json String and tries to parse it into a object of this class
     * @param json The json string
     * @return null if error occurred
     */
    public static PublicTeam fromJSON(String json) {
        // Checking for null first means a null input returns null without reaching the mapper.
        if (json == null) { return null; }
        try {
            // Keys the class does not declare are skipped because of ignoreUnknown. Nested objects
            // and lists are built through their own mapped types.
            return getObjectMapper().readValue(json, PublicTeam.class);
        } catch (IOException e) {
            // Any IOException, including malformed JSON or a type mismatch, is turned into null,
            // so callers must check for null and get no error detail.
            return null;
        }
    }
}
