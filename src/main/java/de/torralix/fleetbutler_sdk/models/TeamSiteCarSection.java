/*
 * Describes a named group of cars offered by a team. It holds a name and description, a numeric
 * team id, a list of PublicCar entries, a signup URL, and signup and subscription prices as
 * Currency values with a recurrence setting. It is decoded by fromJSON, either directly or from a
 * Parcel string via CREATOR. equals compares all eight fields, treating null on both sides as a
 * match.
 */
package de.torralix.fleetbutler_sdk.models;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class TeamSiteCarSection extends BaseModel {
    public TeamSiteCarSection() {
    }

    /**
     * @return Corresponding model instance object from JSON string or null if the JSON string is broken
     */
    @androidx.annotation.Nullable
    public static TeamSiteCarSection fromJSON(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        try {
            // Fails as a whole on a malformed price or car entry, so one bad nested value makes
            // the entire section null.
            return getObjectMapper().readValue(jsonString, TeamSiteCarSection.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TeamSiteCarSection compare = (TeamSiteCarSection) obj;
        // Fields are compared in order: teamId as an Integer value, cars as an ordered list, and
        // both prices through Currency's own equals.
        return ((name == null && compare.name == null) || (name != null && name.equals(compare.name))) &&
                ((description == null && compare.description == null) || (description != null && description.equals(compare.description))) &&
                ((teamId == null && compare.teamId == null) || (teamId != null && teamId.equals(compare.teamId))) &&
                ((cars == null && compare.cars == null) || (cars != null && cars.equals(compare.cars))) &&
                ((signupUrl == null && compare.signupUrl == null) || (signupUrl != null && signupUrl.equals(compare.signupUrl))) &&
                ((signupFee == null && compare.signupFee == null) || (signupFee != null && signupFee.equals(compare.signupFee))) &&
                ((subscriptionCosts == null && compare.subscriptionCosts == null) || (subscriptionCosts != null && subscriptionCosts.equals(compare.subscriptionCosts))) &&
                ((subscriptionRecurrence == null && compare.subscriptionRecurrence == null) || (subscriptionRecurrence != null && subscriptionRecurrence.equals(compare.subscriptionRecurrence)));
    }

    public static final android.os.Parcelable.Creator<TeamSiteCarSection> CREATOR = new android.os.Parcelable.Creator<TeamSiteCarSection>() {
        @Override
        public TeamSiteCarSection createFromParcel(android.os.Parcel in) {
            // The parcel is expected to carry the section as one JSON string; null in gives null
            // out.
            String json = in.readString();
            if (json != null) {
                return TeamSiteCarSection.fromJSON(json);
            }
            return null;
        }

        @Override
        public TeamSiteCarSection[] newArray(int size) {
            return new TeamSiteCarSection[size];
        }
    };

    @com.fasterxml.jackson.annotation.JsonProperty("name") public String name;
    @com.fasterxml.jackson.annotation.JsonProperty("description") public String description;
    /**
     * Only the numeric id is kept here, not a Team object. A missing key leaves it null.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("team_id") public Integer teamId;
    @com.fasterxml.jackson.annotation.JsonProperty("cars") public java.util.List<PublicCar> cars;
    @com.fasterxml.jackson.annotation.JsonProperty("signup_url") public String signupUrl;
    /**
     * The signup fee and subscription costs are separate Currency fields and may each be null
     * independently.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("signup_fee") public Currency signupFee;
    @com.fasterxml.jackson.annotation.JsonProperty("subscription_costs") public Currency subscriptionCosts;
    /**
     * Pairs with subscriptionCosts to describe the billing period. It is null when the key is
     * absent.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("subscription_recurrence") public EnumRecurrenceValues subscriptionRecurrence;
}
