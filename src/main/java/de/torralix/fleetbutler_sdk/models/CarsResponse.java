/*
 * Carries a page of Car objects together with Pagination and an enum blank-slate reason, decoded
 * by fromJSON from JSON text. CREATOR restores it from a parcel holding that text, and equals
 * compares pagination, then cars, then the reason.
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
 * response object for a paginated list of cars
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarsResponse extends BaseModel {

	@JsonProperty("cars") public List<Car> cars;
	/**
	 * Compared last in equals, so it is reached only when pagination and cars already match.
	 */
	@JsonProperty("blank_slate_reason") public EnumCarsBlankSlateReason blankSlateReason;
	@JsonProperty("pagination") public Pagination pagination;

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		CarsResponse model = (CarsResponse) obj;

		boolean isEqual = true;
		if (!((pagination == null && model.pagination == null) || (pagination != null && pagination.equals(model.pagination)))){
			isEqual = false;
		} else if (!((cars == null && model.cars == null) || (cars != null && cars.equals(model.cars)))){
			isEqual = false;
		} else if (!((blankSlateReason == null && model.blankSlateReason == null) || (blankSlateReason != null && blankSlateReason.equals(model.blankSlateReason)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static CarsResponse fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			// A null input, or an IOException from the mapper such as one caused by malformed
			// JSON, gives null.
			return BaseModel.getObjectMapper().readValue(model, CarsResponse.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<CarsResponse> CREATOR = new Parcelable.Creator<CarsResponse>() {
		public CarsResponse createFromParcel(Parcel in) {
			// readString returns null when a null string was written, and that maps to a null
			// response here.
			String tmp = in.readString();
			if (tmp != null) {
				return CarsResponse.fromJSON(tmp);
			}
			return null;
		}

		public CarsResponse[] newArray(int size) {
			return new CarsResponse[size];
		}
	};
}
