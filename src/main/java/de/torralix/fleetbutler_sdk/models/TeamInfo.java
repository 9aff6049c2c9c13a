/*
 * Bundles a team's parkings, cars and tariffs as three JSON lists, decoded with the mapper from
 * BaseModel. fromJSON and the Parcel CREATOR end in the same parse, and equals compares the three
 * lists by value.
 */
package de.torralix.fleetbutler_sdk.models;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class TeamInfo extends BaseModel {
    public TeamInfo() {
    }

    /**
     * @return Corresponding model instance object from JSON string or null if the JSON string is broken
     */
    @androidx.annotation.Nullable
    public static TeamInfo fromJSON(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        try {
            return getObjectMapper().readValue(jsonString, TeamInfo.class);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TeamInfo compare = (TeamInfo) obj;
        // List equality is order-sensitive and element-wise. The same cars in a different order
        // compare unequal, and an empty list never equals a null one.
        return ((parkings == null && compare.parkings == null) || (parkings != null && parkings.equals(compare.parkings))) &&
                ((cars == null && compare.cars == null) || (cars != null && cars.equals(compare.cars))) &&
                ((tariffs == null && compare.tariffs == null) || (tariffs != null && tariffs.equals(compare.tariffs)));
    }

    public static final android.os.Parcelable.Creator<TeamInfo> CREATOR = new android.os.Parcelable.Creator<TeamInfo>() {
        @Override
        public TeamInfo createFromParcel(android.os.Parcel in) {
            // A null string read from the parcel yields null; any other string is parsed exactly
            // as fromJSON parses it.
            String json = in.readString();
            if (json != null) {
                return TeamInfo.fromJSON(json);
            }
            return null;
        }

        @Override
        public TeamInfo[] newArray(int size) {
            return new TeamInfo[size];
        }
    };

    /**
     * Each list stays null when its key is missing, so callers must check for null before
     * iterating.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("parkings") public java.util.List<Parking> parkings;
    @com.fasterxml.jackson.annotation.JsonProperty("cars") public java.util.List<TeamInfoCar> cars;
    @com.fasterxml.jackson.annotation.JsonProperty("tariffs") public java.util.List<Tariff> tariffs;
}
