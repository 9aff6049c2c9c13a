/*
 * Wraps one page of Carpool results with its Pagination data. fromJSON fills it from JSON, CREATOR
 * fills it from a JSON string in a parcel, and equals compares pagination first, then the carpool
 * list.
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
 * A paginated list of carpools.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolsResponse extends BaseModel {

	@JsonProperty("pagination") public Pagination pagination;
	/**
	 * An empty JSON array gives an empty list while an absent key leaves null, and equals treats
	 * these two cases as different.
	 */
	@JsonProperty("carpools") public List<Carpool> carpools;

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		CarpoolsResponse model = (CarpoolsResponse) obj;

		boolean isEqual = true;
		// Two responses with equal lists but different pagination are unequal, because pagination
		// is compared first and a mismatch ends the chain.
		if (!((pagination == null && model.pagination == null) || (pagination != null && pagination.equals(model.pagination)))){
			isEqual = false;
		} else if (!((carpools == null && model.carpools == null) || (carpools != null && carpools.equals(model.carpools)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static CarpoolsResponse fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			return BaseModel.getObjectMapper().readValue(model, CarpoolsResponse.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<CarpoolsResponse> CREATOR = new Parcelable.Creator<CarpoolsResponse>() {
		public CarpoolsResponse createFromParcel(Parcel in) {
			// Expects the parcel to hold one string, the JSON form of the response.
			String tmp = in.readString();
			if (tmp != null) {
				return CarpoolsResponse.fromJSON(tmp);
			}
			return null;
		}

		public CarpoolsResponse[] newArray(int size) {
			return new CarpoolsResponse[size];
		}
	};
}
