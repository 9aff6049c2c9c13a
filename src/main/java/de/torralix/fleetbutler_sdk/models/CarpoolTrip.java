/*
 * Models a carpool trip with its id, times, state, the current user's participation, cancelled
 * user ids, ordered stops and a route polyline string. fromJSON maps JSON onto it through the
 * BaseModel mapper, CREATOR parses a parcel holding that JSON, and equals walks the fields in
 * declaration order. Nested CarpoolStop objects compare through their own equals, so trip equality
 * depends on stop equality.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * A carpooling trip.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolTrip extends BaseModel {

	@JsonProperty("id") public Integer id;
	@JsonProperty("departure_time") public Calendar departureTime;
	@JsonProperty("arrival_time") public Calendar arrivalTime;
	@JsonProperty("state") public EnumCarpoolTripState state;
	@JsonProperty("user_participation") public EnumCarpoolTripParticipation userParticipation;
	/**
	 * Lists compare element by element in order, so the same ids in a different order, for example
	 * [3, 5] against [5, 3], make two trips unequal.
	 */
	@JsonProperty("cancelled_user_ids") public List<Integer> cancelledUserIds;
	/**
	 * Each stop is parsed by the same mapper, and the list keeps the order of the JSON array.
	 */
	@JsonProperty("stops") public List<CarpoolStop> stops;
	@JsonProperty("polyline") public String polyline;

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		CarpoolTrip model = (CarpoolTrip) obj;

		boolean isEqual = true;
		if (!((id == null && model.id == null) || (id != null && id.equals(model.id)))){
			isEqual = false;
		} else if (!((departureTime == null && model.departureTime == null) || (departureTime != null && departureTime.equals(model.departureTime)))){
			isEqual = false;
		} else if (!((arrivalTime == null && model.arrivalTime == null) || (arrivalTime != null && arrivalTime.equals(model.arrivalTime)))){
			isEqual = false;
		} else if (!((state == null && model.state == null) || (state != null && state.equals(model.state)))){
			isEqual = false;
		} else if (!((userParticipation == null && model.userParticipation == null) || (userParticipation != null && userParticipation.equals(model.userParticipation)))){
			isEqual = false;
		} else if (!((cancelledUserIds == null && model.cancelledUserIds == null) || (cancelledUserIds != null && cancelledUserIds.equals(model.cancelledUserIds)))){
			isEqual = false;
		} else if (!((stops == null && model.stops == null) || (stops != null && stops.equals(model.stops)))){
			isEqual = false;
		} else if (!((polyline == null && model.polyline == null) || (polyline != null && polyline.equals(model.polyline)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static CarpoolTrip fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			// A parse failure comes back as null rather than as an exception.
			return BaseModel.getObjectMapper().readValue(model, CarpoolTrip.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<CarpoolTrip> CREATOR = new Parcelable.Creator<CarpoolTrip>() {
		public CarpoolTrip createFromParcel(Parcel in) {
			String tmp = in.readString();
			if (tmp != null) {
				return CarpoolTrip.fromJSON(tmp);
			}
			return null;
		}

		public CarpoolTrip[] newArray(int size) {
			return new CarpoolTrip[size];
		}
	};
}
