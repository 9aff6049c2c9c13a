/*
 * Represents a carpooling participant: identity and contact fields, a role, an optional one-time
 * trip and a location. Two fields hold a CarpoolTrip, which holds CarpoolStop objects that in turn
 * hold CarpoolUser, so JSON parsing and equals recurse through these types. Instances come from
 * fromJSON, either directly or through CREATOR reading a JSON string out of a Parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * A user in the carpooling system
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolUser extends BaseModel {

	@JsonProperty("id") public Integer id;
	@JsonProperty("name") public String name;
	@JsonProperty("phone") public String phone;
	@JsonProperty("message") public String message;
	/**
	 * When the JSON nests a trip whose stops carry users with their own trips, equals descends as
	 * deep as the data goes.
	 */
	@JsonProperty("trip_preview") public CarpoolTrip tripPreview;
	@JsonProperty("user_role") public EnumCarpoolUserRole userRole;
	/**
	 * isOneTimeTrip and oneTimeTrip are stored and compared independently, and nothing here ties
	 * the flag to whether oneTimeTrip is set.
	 */
	@JsonProperty("is_one_time_trip") public Boolean isOneTimeTrip;
	@JsonProperty("one_time_trip") public CarpoolTrip oneTimeTrip;
	@JsonProperty("location") public CarpoolLocation location;

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		CarpoolUser model = (CarpoolUser) obj;

		boolean isEqual = true;
		// Fields are checked in declaration order and the first mismatch ends the chain. Because
		// id comes first, users with different ids are rejected before any nested trip is
		// compared.
		if (!((id == null && model.id == null) || (id != null && id.equals(model.id)))){
			isEqual = false;
		} else if (!((name == null && model.name == null) || (name != null && name.equals(model.name)))){
			isEqual = false;
		} else if (!((phone == null && model.phone == null) || (phone != null && phone.equals(model.phone)))){
			isEqual = false;
		} else if (!((message == null && model.message == null) || (message != null && message.equals(model.message)))){
			isEqual = false;
		} else if (!((tripPreview == null && model.tripPreview == null) || (tripPreview != null && tripPreview.equals(model.tripPreview)))){
			isEqual = false;
		} else if (!((userRole == null && model.userRole == null) || (userRole != null && userRole.equals(model.userRole)))){
			isEqual = false;
		} else if (!((isOneTimeTrip == null && model.isOneTimeTrip == null) || (isOneTimeTrip != null && isOneTimeTrip.equals(model.isOneTimeTrip)))){
			isEqual = false;
		} else if (!((oneTimeTrip == null && model.oneTimeTrip == null) || (oneTimeTrip != null && oneTimeTrip.equals(model.oneTimeTrip)))){
			isEqual = false;
		} else if (!((location == null && model.location == null) || (location != null && location.equals(model.location)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static CarpoolUser fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			// Gives null for a null string or when Jackson throws an IOException.
			return BaseModel.getObjectMapper().readValue(model, CarpoolUser.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<CarpoolUser> CREATOR = new Parcelable.Creator<CarpoolUser>() {
		public CarpoolUser createFromParcel(Parcel in) {
			String tmp = in.readString();
			if (tmp != null) {
				return CarpoolUser.fromJSON(tmp);
			}
			return null;
		}

		public CarpoolUser[] newArray(int size) {
			return new CarpoolUser[size];
		}
	};
}
