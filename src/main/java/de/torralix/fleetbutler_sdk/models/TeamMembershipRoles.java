/*
 * Carries three nullable yes/no flags, named driver, passenger and carpooling, decoded from JSON.
 * Team holds one of these in userRoles. It is parsed by fromJSON or from a Parcel string through
 * CREATOR, and equals compares the three flags.
 */
package de.torralix.fleetbutler_sdk.models;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class TeamMembershipRoles extends BaseModel {
    public TeamMembershipRoles() {
    }

    /**
     * @return Corresponding model instance object from JSON string or null if the JSON string is broken
     */
    @androidx.annotation.Nullable
    public static TeamMembershipRoles fromJSON(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        try {
            // The mapper binds the "driver", "passenger" and "carpooling" keys onto the Boolean
            // fields below; any other key is ignored.
            return getObjectMapper().readValue(jsonString, TeamMembershipRoles.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TeamMembershipRoles compare = (TeamMembershipRoles) obj;
        // Each flag is compared in one of three states. For example, {"driver":true} and
        // {"driver":true,"passenger":false} are unequal, because passenger is null in one and
        // false in the other.
        return ((driver == null && compare.driver == null) || (driver != null && driver.equals(compare.driver))) &&
                ((passenger == null && compare.passenger == null) || (passenger != null && passenger.equals(compare.passenger))) &&
                ((carpooling == null && compare.carpooling == null) || (carpooling != null && carpooling.equals(compare.carpooling)));
    }

    public static final android.os.Parcelable.Creator<TeamMembershipRoles> CREATOR = new android.os.Parcelable.Creator<TeamMembershipRoles>() {
        @Override
        public TeamMembershipRoles createFromParcel(android.os.Parcel in) {
            // A null string from the parcel returns null; otherwise it follows the same parse as
            // fromJSON.
            String json = in.readString();
            if (json != null) {
                return TeamMembershipRoles.fromJSON(json);
            }
            return null;
        }

        @Override
        public TeamMembershipRoles[] newArray(int size) {
            return new TeamMembershipRoles[size];
        }
    };

    /**
     * A null flag means the key was absent or JSON null. Unboxing it into a primitive boolean
     * throws NullPointerException, so check for null first.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("driver") public Boolean driver;
    @com.fasterxml.jackson.annotation.JsonProperty("passenger") public Boolean passenger;
    @com.fasterxml.jackson.annotation.JsonProperty("carpooling") public Boolean carpooling;
}
