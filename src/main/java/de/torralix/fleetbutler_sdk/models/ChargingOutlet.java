/*
 * Describes a group of charging outlets by count, power and plug type. fromJSON deserializes it,
 * CREATOR rebuilds it from a JSON string in a parcel, and equals compares the three fields
 * null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Charging outlet object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingOutlet extends BaseModel {

	/**
	 * count and power are boxed Integers, so a missing key leaves null. Integer.equals compares
	 * values, so 22 equals 22 even outside the small-integer cache.
	 */
	@JsonProperty("count") public Integer count;
	@JsonProperty("power") public Integer power;
	@JsonProperty("type") public EnumEVPlugType type;

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		ChargingOutlet model = (ChargingOutlet) obj;

		boolean isEqual = true;
		// Checks count, then power, then type. For example, count 2 against 2 passes, power 11
		// against 22 fails, and type is never examined.
		if (!((count == null && model.count == null) || (count != null && count.equals(model.count)))){
			isEqual = false;
		} else if (!((power == null && model.power == null) || (power != null && power.equals(model.power)))){
			isEqual = false;
		} else if (!((type == null && model.type == null) || (type != null && type.equals(model.type)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static ChargingOutlet fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			return BaseModel.getObjectMapper().readValue(model, ChargingOutlet.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<ChargingOutlet> CREATOR = new Parcelable.Creator<ChargingOutlet>() {
		public ChargingOutlet createFromParcel(Parcel in) {
			String tmp = in.readString();
			if (tmp != null) {
				// Invalid JSON in the parcel yields null instead of throwing.
				return ChargingOutlet.fromJSON(tmp);
			}
			return null;
		}

		public ChargingOutlet[] newArray(int size) {
			return new ChargingOutlet[size];
		}
	};
}
