/*
 * Maps one JSON line item onto public fields: a name, a title, a count, two Currency amounts and
 * an included-distance figure. Pricing keeps a list of these, so this equals decides whether two
 * Pricing detail lists match. fromJSON parses with the shared mapper from BaseModel, and the
 * CREATOR rebuilds an instance by parsing a JSON string read from a parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PricingSlot extends BaseModel {
	@JsonProperty("name")
	public String name;

	@JsonProperty("title")
	public String title;

	@JsonProperty("count")
	public Integer count;

	@JsonProperty("to_pay_per_unit")
	public Currency toPayPerUnit;

	@JsonProperty("total")
	public Currency total;

	@JsonProperty("km_included_per_unit")
	public Integer kmIncludedPerUnit;

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		PricingSlot other = (PricingSlot) obj;

		// String comparison is case-sensitive, so "Day" and "day" make two slots unequal.
		if ((this.name == null && other.name != null) ||
				(this.name != null && !this.name.equals(other.name))) return false;
		if ((this.title == null && other.title != null) ||
				(this.title != null && !this.title.equals(other.title))) return false;
		if ((this.count == null && other.count != null) ||
				(this.count != null && !this.count.equals(other.count))) return false;
		if ((this.toPayPerUnit == null && other.toPayPerUnit != null) ||
				(this.toPayPerUnit != null && !this.toPayPerUnit.equals(other.toPayPerUnit)))
			return false;
		if ((this.total == null && other.total != null) ||
				(this.total != null && !this.total.equals(other.total))) return false;
		if ((this.kmIncludedPerUnit == null && other.kmIncludedPerUnit != null) ||
				(this.kmIncludedPerUnit != null && !this.kmIncludedPerUnit.equals(other.kmIncludedPerUnit)))
			return false;

		return true;
	}

	public static final Parcelable.Creator<PricingSlot> CREATOR = new Parcelable.Creator<PricingSlot>() {
		@Override
		public PricingSlot createFromParcel(Parcel source) {
			// Expects the parcel's next value to be the JSON string; a null value there gives a
			// null slot.
			String carJSON = source.readString();
			if (carJSON != null) {
				return fromJSON(carJSON);
			} else {
				return null;
			}
		}

		@Override
		public PricingSlot[] newArray(int size) {
			return new PricingSlot[size];
		}
	};

	/**
	 * Parse failures are swallowed and reported as null, so a malformed slot string looks the same
	 * as a missing one.
	 */
	public static PricingSlot fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			return getObjectMapper().readValue(json, PricingSlot.class);
		} catch (IOException e) {
			return null;
		}
	}
}
