/*
 * Maps a JSON price breakdown onto public fields through Jackson: a time range, distance figures,
 * several Currency amounts, a list of PricingSlot entries and a Coupon. fromJSON builds instances,
 * and the Parcelable CREATOR calls it too, so a parcel must carry the object as one JSON string.
 * equals compares every mapped field and treats null as equal only to null.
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
 * Unknown JSON keys are skipped, so extra server fields do not make fromJSON fail and return null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pricing extends BaseModel {
	/**
	 * Compared with Calendar.equals, which also checks time zone and calendar settings, so the
	 * same instant in two zones makes two Pricing objects unequal.
	 */
	@JsonProperty("from")
	public Calendar from;

	@JsonProperty("until")
	public Calendar until;

	/**
	 * Float.equals compares bit patterns: NaN equals NaN, but 0.0f and -0.0f differ.
	 */
	@JsonProperty("km")
	public Float km;

	@JsonProperty("km_to_charge")
	public Integer kmToCharge;

	@JsonProperty("km_included")
	public Integer kmIncluded;

	@JsonProperty("km_charge")
	public Currency kmCharge;

	@JsonProperty("base_fee")
	public Currency baseFee;

	@JsonProperty("minimal_value_adjustment_charge")
	public Currency minimalValueAdjustmentCharge;

	@JsonProperty("to_pay_per_km")
	public Currency toPayPerKm;

	@JsonProperty("total_to_pay")
	public Currency totalToPay;

	/**
	 * List equality is ordered, so the same slots in another order count as different.
	 */
	@JsonProperty("details")
	public List<PricingSlot> details;

	@JsonProperty("coupon")
	public Coupon coupon;

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		// Checking the exact class rather than using instanceof means a subclass instance never
		// equals a Pricing.
		if (getClass() != obj.getClass()) return false;
		Pricing other = (Pricing) obj;

		// Each check returns false when exactly one side is null or both are set and unequal; two
		// nulls pass.
		if ((this.from == null && other.from != null) ||
				(this.from != null && !this.from.equals(other.from))) return false;
		if ((this.until == null && other.until != null) ||
				(this.until != null && !this.until.equals(other.until))) return false;
		if ((this.km == null && other.km != null) ||
				(this.km != null && !this.km.equals(other.km))) return false;
		if ((this.kmToCharge == null && other.kmToCharge != null) ||
				(this.kmToCharge != null && !this.kmToCharge.equals(other.kmToCharge))) return false;
		if ((this.kmIncluded == null && other.kmIncluded != null) ||
				(this.kmIncluded != null && !this.kmIncluded.equals(other.kmIncluded))) return false;
		if ((this.kmCharge == null && other.kmCharge != null) ||
				(this.kmCharge != null && !this.kmCharge.equals(other.kmCharge))) return false;
		if ((this.baseFee == null && other.baseFee != null) ||
				(this.baseFee != null && !this.baseFee.equals(other.baseFee))) return false;
		if ((this.minimalValueAdjustmentCharge == null && other.minimalValueAdjustmentCharge != null) ||
				(this.minimalValueAdjustmentCharge != null && !this.minimalValueAdjustmentCharge.equals(other.minimalValueAdjustmentCharge)))
			return false;
		if ((this.toPayPerKm == null && other.toPayPerKm != null) ||
				(this.toPayPerKm != null && !this.toPayPerKm.equals(other.toPayPerKm))) return false;
		if ((this.totalToPay == null && other.totalToPay != null) ||
				(this.totalToPay != null && !this.totalToPay.equals(other.totalToPay))) return false;
		if ((this.details == null && other.details != null) ||
				(this.details != null && !this.details.equals(other.details))) return false;
		if ((this.coupon == null && other.coupon != null) ||
				(this.coupon != null && !this.coupon.equals(other.coupon))) return false;

		return true;
	}

	public static final Parcelable.Creator<Pricing> CREATOR = new Parcelable.Creator<Pricing>() {
		@Override
		public Pricing createFromParcel(Parcel source) {
			String carJSON = source.readString();
			if (carJSON != null) {
				return fromJSON(carJSON);
			} else {
				return null;
			}
		}

		@Override
		public Pricing[] newArray(int size) {
			return new Pricing[size];
		}
	};

	/**
	 * Returns null for null input and for any IOException from Jackson, such as malformed or
	 * mistyped JSON; runtime exceptions still propagate.
	 */
	public static Pricing fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			return getObjectMapper().readValue(json, Pricing.class);
		} catch (IOException e) {
			return null;
		}
	}
}
