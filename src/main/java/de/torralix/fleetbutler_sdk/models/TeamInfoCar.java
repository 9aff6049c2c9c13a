/*
 * Holds one car's description as read from JSON. It combines a type, model and image with counts,
 * yes/no flags, enum-valued tire, fuel and transmission settings, a feature list and a label.
 * TeamInfo carries these in its cars list. Parsing goes through fromJSON, either directly or from
 * a Parcel string via CREATOR. equals compares all 17 fields, treating null on both sides as a
 * match.
 */
package de.torralix.fleetbutler_sdk.models;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

/**
 * Extra keys in a car payload are ignored, so only the keys annotated below are read; every other
 * key is dropped without error.
 */
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public class TeamInfoCar extends BaseModel {
    /**
     * Required by Jackson to create the empty instance that the annotated fields are then written
     * into.
     */
    public TeamInfoCar() {
    }

    /**
     * @return Corresponding model instance object from JSON string or null if the JSON string is broken
     */
    @androidx.annotation.Nullable
    public static TeamInfoCar fromJSON(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        try {
            return getObjectMapper().readValue(jsonString, TeamInfoCar.class);
        } catch (java.io.IOException e) {
            // Any failure discards the whole car, not just the offending field. A single bad value
            // therefore gives null for the entire object.
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Class equality rather than instanceof keeps the check symmetric and excludes subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TeamInfoCar compare = (TeamInfoCar) obj;
        // Fields are checked in declaration order and the chain stops at the first mismatch. A
        // Boolean flag that is false does not equal one that is null. So a car sent with
        // feature_has_air_condition false differs from a car whose payload omitted that key.
        return ((carType == null && compare.carType == null) || (carType != null && carType.equals(compare.carType))) &&
                ((carModel == null && compare.carModel == null) || (carModel != null && carModel.equals(compare.carModel))) &&
                ((image == null && compare.image == null) || (image != null && image.equals(compare.image))) &&
                ((featureNumberOfDoors == null && compare.featureNumberOfDoors == null) || (featureNumberOfDoors != null && featureNumberOfDoors.equals(compare.featureNumberOfDoors))) &&
                ((featureNumberOfSeats == null && compare.featureNumberOfSeats == null) || (featureNumberOfSeats != null && featureNumberOfSeats.equals(compare.featureNumberOfSeats))) &&
                ((featureNumberOfBags == null && compare.featureNumberOfBags == null) || (featureNumberOfBags != null && featureNumberOfBags.equals(compare.featureNumberOfBags))) &&
                ((featureHasAirCondition == null && compare.featureHasAirCondition == null) || (featureHasAirCondition != null && featureHasAirCondition.equals(compare.featureHasAirCondition))) &&
                ((featureHasNavigationSystem == null && compare.featureHasNavigationSystem == null) || (featureHasNavigationSystem != null && featureHasNavigationSystem.equals(compare.featureHasNavigationSystem))) &&
                ((featureHasRangeExtender == null && compare.featureHasRangeExtender == null) || (featureHasRangeExtender != null && featureHasRangeExtender.equals(compare.featureHasRangeExtender))) &&
                ((featureHasSeatForChild == null && compare.featureHasSeatForChild == null) || (featureHasSeatForChild != null && featureHasSeatForChild.equals(compare.featureHasSeatForChild))) &&
                ((featurePayload == null && compare.featurePayload == null) || (featurePayload != null && featurePayload.equals(compare.featurePayload))) &&
                ((featureLoadingVolume == null && compare.featureLoadingVolume == null) || (featureLoadingVolume != null && featureLoadingVolume.equals(compare.featureLoadingVolume))) &&
                ((featureTireType == null && compare.featureTireType == null) || (featureTireType != null && featureTireType.equals(compare.featureTireType))) &&
                ((fuelType == null && compare.fuelType == null) || (fuelType != null && fuelType.equals(compare.fuelType))) &&
                ((transmission == null && compare.transmission == null) || (transmission != null && transmission.equals(compare.transmission))) &&
                ((carFeatures == null && compare.carFeatures == null) || (carFeatures != null && carFeatures.equals(compare.carFeatures))) &&
                ((label == null && compare.label == null) || (label != null && label.equals(compare.label)));
    }

    public static final android.os.Parcelable.Creator<TeamInfoCar> CREATOR = new android.os.Parcelable.Creator<TeamInfoCar>() {
        @Override
        public TeamInfoCar createFromParcel(android.os.Parcel in) {
            // Expects a single JSON string in the parcel; a null string is returned as null
            // without parsing.
            String json = in.readString();
            if (json != null) {
                return TeamInfoCar.fromJSON(json);
            }
            return null;
        }

        @Override
        public TeamInfoCar[] newArray(int size) {
            // Only allocates the array; its entries start as null.
            return new TeamInfoCar[size];
        }
    };

    @com.fasterxml.jackson.annotation.JsonProperty("car_type") public EnumCarType carType;
    @com.fasterxml.jackson.annotation.JsonProperty("car_model") public CarModel carModel;
    @com.fasterxml.jackson.annotation.JsonProperty("image") public Image image;
    /**
     * The counts are Integer, so an omitted key reads as null rather than 0. Code that unboxes
     * them into int throws NullPointerException on null.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("feature_number_of_doors") public Integer featureNumberOfDoors;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_number_of_seats") public Integer featureNumberOfSeats;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_number_of_bags") public Integer featureNumberOfBags;
    /**
     * These flags have three states: true, false, or null when the key is absent or JSON null.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("feature_has_air_condition") public Boolean featureHasAirCondition;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_has_navigation_system") public Boolean featureHasNavigationSystem;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_has_range_extender") public Boolean featureHasRangeExtender;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_has_seat_for_child") public Boolean featureHasSeatForChild;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_payload") public Integer featurePayload;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_loading_volume") public Integer featureLoadingVolume;
    @com.fasterxml.jackson.annotation.JsonProperty("feature_tire_type") public EnumTireType featureTireType;
    @com.fasterxml.jackson.annotation.JsonProperty("fuel_type") public EnumFuelType fuelType;
    @com.fasterxml.jackson.annotation.JsonProperty("transmission") public EnumTransmissionType transmission;
    /**
     * The order of carFeatures matters to equals, so the same features in another sequence make
     * two cars unequal.
     */
    @com.fasterxml.jackson.annotation.JsonProperty("car_features") public java.util.List<CarFeature> carFeatures;
    @com.fasterxml.jackson.annotation.JsonProperty("label") public String label;
}
