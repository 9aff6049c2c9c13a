/*
 * Describes one stop of a carpool trip: where it is, when it is reached and which carpool user it
 * belongs to. fromJSON parses it from JSON, and CREATOR restores it from a Parcel by the same JSON
 * path.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

/**
 * A stop in a trip.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolStop extends BaseModel {

	@JsonProperty("location") public CarpoolLocation location;
	@JsonProperty("arrival_time") public Calendar arrivalTime;
	@JsonProperty("user") public CarpoolUser user;

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		CarpoolStop model = (CarpoolStop) obj;

		boolean isEqual = true;
		// Calendar.equals compares both the instant and calendar settings such as the time zone,
		// so two stops at the same moment in different zones are unequal.
		if (!((arrivalTime == null && model.arrivalTime == null) || (arrivalTime != null && arrivalTime.equals(model.arrivalTime)))){
			isEqual = false;
		} else if (!((location == null && model.location == null) || (location != null && location.equals(model.location)))){
			isEqual = false;
		} else if (!((user == null && model.user == null) || (user != null && user.equals(model.user)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static CarpoolStop fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			return BaseModel.getObjectMapper().readValue(model, CarpoolStop.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<CarpoolStop> CREATOR = new Parcelable.Creator<CarpoolStop>() {
		public CarpoolStop createFromParcel(Parcel in) {
			// A null string from the parcel yields null without calling the parser.
			String tmp = in.readString();
			if (tmp != null) {
				return CarpoolStop.fromJSON(tmp);
			}
			return null;
		}

		// Returns an array of nulls of the requested size for the Parcel framework to fill.
		public CarpoolStop[] newArray(int size) {
			return new CarpoolStop[size];
		}
	};
}
