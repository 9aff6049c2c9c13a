/*
 * Maps a JSON car description onto public fields: type and model, an Image, numeric and yes/no
 * feature values, enum tire, fuel and transmission types, a Parking list, a minimum Pricing and a
 * CarFeature list. fromJSON parses it with the mapper from BaseModel. The Parcelable CREATOR
 * rebuilds an instance by reading one JSON string from the parcel and passing it to fromJSON.
 * equals checks all eighteen fields in declaration order and returns false at the first mismatch.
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
 * Keys without a matching field are ignored, so a payload with added fields still parses instead
 * of making fromJSON return null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicCar extends BaseModel {
	@JsonProperty("car_type")
	public EnumCarType carType;

	@JsonProperty("car_model")
	public CarModel carModel;

	@JsonProperty("image")
	public Image image;

	@JsonProperty("feature_number_of_doors")
	public Integer featureNumberOfDoors;

	@JsonProperty("feature_number_of_seats")
	public Integer featureNumberOfSeats;

	@JsonProperty("feature_number_of_bags")
	public Integer featureNumberOfBags;

	/**
	 * These Boolean flags can be null: an absent key leaves the field null, and equals treats null
	 * as different from false.
	 */
	@JsonProperty("feature_has_air_condition")
	public Boolean featureHasAirCondition;

	@JsonProperty("feature_has_navigation_system")
	public Boolean featureHasNavigationSystem;

	@JsonProperty("feature_has_range_extender")
	public Boolean featureHasRangeExtender;

	@JsonProperty("feature_has_seat_for_child")
	public Boolean featureHasSeatForChild;

	@JsonProperty("feature_payload")
	public Integer featurePayload;

	@JsonProperty("feature_loading_volume")
	public Integer featureLoadingVolume;

	@JsonProperty("feature_tire_type")
	public EnumTireType featureTireType;

	@JsonProperty("fuel_type")
	public EnumFuelType fuelType;

	@JsonProperty("transmission")
	public EnumTransmissionType transmission;

	@JsonProperty("parkings")
	public List<Parking> parkings;

	/**
	 * Compared through Pricing.equals, so a minimum price whose Calendar uses another time zone,
	 * or whose detail list is reordered, makes two cars unequal.
	 */
	@JsonProperty("minimum_pricing")
	public Pricing minimumPricing;

	@JsonProperty("car_features")
	public List<CarFeature> carFeatures;

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		PublicCar other = (PublicCar) obj;

		// Enum constants compare by identity; each check still handles a null on either side
		// before calling equals.
		if ((this.carType == null && other.carType != null) ||
				(this.carType != null && !this.carType.equals(other.carType))) return false;
		if ((this.carModel == null && other.carModel != null) ||
				(this.carModel != null && !this.carModel.equals(other.carModel))) return false;
		if ((this.image == null && other.image != null) ||
				(this.image != null && !this.image.equals(other.image))) return false;
		if ((this.featureNumberOfDoors == null && other.featureNumberOfDoors != null) ||
				(this.featureNumberOfDoors != null && !this.featureNumberOfDoors.equals(other.featureNumberOfDoors)))
			return false;
		if ((this.featureNumberOfSeats == null && other.featureNumberOfSeats != null) ||
				(this.featureNumberOfSeats != null && !this.featureNumberOfSeats.equals(other.featureNumberOfSeats)))
			return false;
		if ((this.featureNumberOfBags == null && other.featureNumberOfBags != null) ||
				(this.featureNumberOfBags != null && !this.featureNumberOfBags.equals(other.featureNumberOfBags)))
			return false;
		if ((this.featureHasAirCondition == null && other.featureHasAirCondition != null) ||
				(this.featureHasAirCondition != null && !this.featureHasAirCondition.equals(other.featureHasAirCondition)))
			return false;
		if ((this.featureHasNavigationSystem == null && other.featureHasNavigationSystem != null) ||
				(this.featureHasNavigationSystem != null && !this.featureHasNavigationSystem.equals(other.featureHasNavigationSystem)))
			return false;
		if ((this.featureHasRangeExtender == null && other.featureHasRangeExtender != null) ||
				(this.featureHasRangeExtender != null && !this.featureHasRangeExtender.equals(other.featureHasRangeExtender)))
			return false;
		if ((this.featureHasSeatForChild == null && other.featureHasSeatForChild != null) ||
				(this.featureHasSeatForChild != null && !this.featureHasSeatForChild.equals(other.featureHasSeatForChild)))
			return false;
		if ((this.featurePayload == null && other.featurePayload != null) ||
				(this.featurePayload != null && !this.featurePayload.equals(other.featurePayload)))
			return false;
		if ((this.featureLoadingVolume == null && other.featureLoadingVolume != null) ||
				(this.featureLoadingVolume != null && !this.featureLoadingVolume.equals(other.featureLoadingVolume)))
			return false;
		if ((this.featureTireType == null && other.featureTireType != null) ||
				(this.featureTireType != null && !this.featureTireType.equals(other.featureTireType)))
			return false;
		if ((this.fuelType == null && other.fuelType != null) ||
				(this.fuelType != null && !this.fuelType.equals(other.fuelType))) return false;
		if ((this.transmission == null && other.transmission != null) ||
				(this.transmission != null && !this.transmission.equals(other.transmission)))
			return false;
		// List comparison is ordered, so the same parkings returned in a different order make the
		// cars unequal.
		if ((this.parkings == null && other.parkings != null) ||
				(this.parkings != null && !this.parkings.equals(other.parkings))) return false;
		if ((this.minimumPricing == null && other.minimumPricing != null) ||
				(this.minimumPricing != null && !this.minimumPricing.equals(other.minimumPricing)))
			return false;
		if ((this.carFeatures == null && other.carFeatures != null) ||
				(this.carFeatures != null && !this.carFeatures.equals(other.carFeatures)))
			return false;

		return true;
	}

	public static final Parcelable.Creator<PublicCar> CREATOR = new Parcelable.Creator<PublicCar>() {
		@Override
		public PublicCar createFromParcel(Parcel source) {
			// Reads a single string holding the car's JSON; a null string gives a null car rather
			// than an empty one.
			String carJSON = source.readString();
			if (carJSON != null) {
				return fromJSON(carJSON);
			} else {
				return null;
			}
		}

		@Override
		public PublicCar[] newArray(int size) {
			return new PublicCar[size];
		}
	};

	/**
	 * Any IOException from Jackson, including malformed or mistyped JSON, becomes null, so a
	 * caller seeing null cannot tell bad input from missing input.
	 */
	public static PublicCar fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			return getObjectMapper().readValue(json, PublicCar.class);
		} catch (IOException e) {
			return null;
		}
	}
}
