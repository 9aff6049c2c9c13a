/*
 * Holds a team's settings and assets as they arrive in JSON, with each snake_case key bound to one
 * public field through its Jackson annotation. An instance is built in one of two ways. fromJSON
 * parses a string with the mapper that BaseModel supplies. CREATOR reads a single string out of an
 * Android Parcel and passes it to fromJSON, so both ways share the same parsing and the same
 * null-on-failure result. equals compares all 23 fields by value. The fields are public and
 * mutable: Jackson fills them after the no-argument constructor runs.
 */
package de.torralix.fleetbutler_sdk.models;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

/**
 * JSON keys that match no field are skipped instead of making readValue throw, so a payload with
 * extra keys still parses. Keys that are absent simply leave their field null.
 */
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)

public class Team extends BaseModel {
    /**
     * Jackson needs this public no-argument constructor to create the instance before it assigns
     * fields. Leaving only a constructor with arguments would make every fromJSON call fail and
     * return null.
     */
    public Team() {
    }

    /**
     * @return Corresponding model instance object from JSON string or null if the JSON string is broken
     */
    @androidx.annotation.Nullable
    public static Team fromJSON(String jsonString) {
        // A null string returns null before the mapper is touched, so null input and broken JSON
        // look the same to the caller.
        if (jsonString == null) {
            return null;
        }
        // Jackson's parse and mapping exceptions are subclasses of IOException. So malformed text,
        // or a value whose type does not fit a field, ends in the catch below.
        try {
            return getObjectMapper().readValue(jsonString, Team.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Requiring the exact same class means a subclass instance never equals a Team, even with
        // identical fields, and it keeps the comparison symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Team compare = (Team) obj;
        // Each clause treats two nulls as equal and otherwise defers to the field's own equals.
        // For example, ids 7 and 7 match, while null and 7 do not. costCenters and carTypes are
        // Lists, compared element by element in order, so the same cost centers in another order
        // make two teams unequal.
        return ((id == null && compare.id == null) || (id != null && id.equals(compare.id))) &&
                ((token == null && compare.token == null) || (token != null && token.equals(compare.token))) &&
                ((name == null && compare.name == null) || (name != null && name.equals(compare.name))) &&
                ((provider == null && compare.provider == null) || (provider != null && provider.equals(compare.provider))) &&
                ((image == null && compare.image == null) || (image != null && image.equals(compare.image))) &&
                ((secondImage == null && compare.secondImage == null) || (secondImage != null && secondImage.equals(compare.secondImage))) &&
                ((appBackgroundImage == null && compare.appBackgroundImage == null) || (appBackgroundImage != null && appBackgroundImage.equals(compare.appBackgroundImage))) &&
                ((licenseCheckInfo == null && compare.licenseCheckInfo == null) || (licenseCheckInfo != null && licenseCheckInfo.equals(compare.licenseCheckInfo))) &&
                ((features == null && compare.features == null) || (features != null && features.equals(compare.features))) &&
                ((etag == null && compare.etag == null) || (etag != null && etag.equals(compare.etag))) &&
                ((costCenters == null && compare.costCenters == null) || (costCenters != null && costCenters.equals(compare.costCenters))) &&
                ((userRoles == null && compare.userRoles == null) || (userRoles != null && userRoles.equals(compare.userRoles))) &&
                ((supportEmail == null && compare.supportEmail == null) || (supportEmail != null && supportEmail.equals(compare.supportEmail))) &&
                ((supportPhone == null && compare.supportPhone == null) || (supportPhone != null && supportPhone.equals(compare.supportPhone))) &&
                ((supportHours == null && compare.supportHours == null) || (supportHours != null && supportHours.equals(compare.supportHours))) &&
                ((referralMessage == null && compare.referralMessage == null) || (referralMessage != null && referralMessage.equals(compare.referralMessage))) &&
                ((referral == null && compare.referral == null) || (referral != null && referral.equals(compare.referral))) &&
                ((carTypes == null && compare.carTypes == null) || (carTypes != null && carTypes.equals(compare.carTypes))) &&
                ((carpoolingAddress == null && compare.carpoolingAddress == null) || (carpoolingAddress != null && carpoolingAddress.equals(compare.carpoolingAddress))) &&
                ((suggestedBookingDuration == null && compare.suggestedBookingDuration == null) || (suggestedBookingDuration != null && suggestedBookingDuration.equals(compare.suggestedBookingDuration))) &&
                ((defaultBookingMode == null && compare.defaultBookingMode == null) || (defaultBookingMode != null && defaultBookingMode.equals(compare.defaultBookingMode))) &&
                ((subscriptionManagementUrl == null && compare.subscriptionManagementUrl == null) || (subscriptionManagementUrl != null && subscriptionManagementUrl.equals(compare.subscriptionManagementUrl))) &&
                ((invoicesUrl == null && compare.invoicesUrl == null) || (invoicesUrl != null && invoicesUrl.equals(compare.invoicesUrl)));
    }

    public static final android.os.Parcelable.Creator<Team> CREATOR = new android.os.Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(android.os.Parcel in) {
            // The parcel must hold the whole team as one JSON string at its current read position.
            // A null string gives null; any other string goes through fromJSON, including its null
            // result on bad JSON.
            String json = in.readString();
            if (json != null) {
                return Team.fromJSON(json);
            }
            return null;
        }

        @Override
        public Team[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, as the Parcelable
            // contract expects.
            return new Team[size];
        }
    };

    /**
     * Boxed types let a missing or JSON-null key stay null, which is distinct from 0, so equals
     * can tell "absent" from "zero".
     */
    @com.fasterxml.jackson.annotation.JsonProperty("id") public Integer id;
    @com.fasterxml.jackson.annotation.JsonProperty("token") public String token;
    @com.fasterxml.jackson.annotation.JsonProperty("name") public String name;
    @com.fasterxml.jackson.annotation.JsonProperty("provider") public Provider provider;
    @com.fasterxml.jackson.annotation.JsonProperty("image") public Image image;
    @com.fasterxml.jackson.annotation.JsonProperty("second_image") public Image secondImage;
    @com.fasterxml.jackson.annotation.JsonProperty("app_background_image") public Image appBackgroundImage;
    @com.fasterxml.jackson.annotation.JsonProperty("license_check_info") public String licenseCheckInfo;
    @com.fasterxml.jackson.annotation.JsonProperty("features") public FeatureSet features;
    @com.fasterxml.jackson.annotation.JsonProperty("etag") public String etag;
    /**
     * An absent key leaves this null, while [] gives an empty list; equals treats those two as
     * different.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("cost_centers") public java.util.List<CostCenter> costCenters;
    @com.fasterxml.jackson.annotation.JsonProperty("user_roles") public TeamMembershipRoles userRoles;
    @com.fasterxml.jackson.annotation.JsonProperty("support_email") public String supportEmail;
    @com.fasterxml.jackson.annotation.JsonProperty("support_phone") public String supportPhone;
    @com.fasterxml.jackson.annotation.JsonProperty("support_hours") public String supportHours;
    @com.fasterxml.jackson.annotation.JsonProperty("referral_message") public String referralMessage;
    @com.fasterxml.jackson.annotation.JsonProperty("referral") public Referral referral;
    @com.fasterxml.jackson.annotation.JsonProperty("car_types") public java.util.List<EnumCarType> carTypes;
    @com.fasterxml.jackson.annotation.JsonProperty("carpooling_address") public CarpoolLocation carpoolingAddress;
    @com.fasterxml.jackson.annotation.JsonProperty("suggested_booking_duration") public Duration suggestedBookingDuration;
    @com.fasterxml.jackson.annotation.JsonProperty("default_booking_mode") public EnumDefaultBookingMode defaultBookingMode;
    @com.fasterxml.jackson.annotation.JsonProperty("subscription_management_url") public String subscriptionManagementUrl;
    @com.fasterxml.jackson.annotation.JsonProperty("invoices_url") public String invoicesUrl;
}
