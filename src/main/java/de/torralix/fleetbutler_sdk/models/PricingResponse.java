/*
 * Maps a JSON response onto a Pricing, a terms flag, an Attachment list and a BookableExtra list.
 * It follows the same pattern as Pricing: fromJSON parses with Jackson, the CREATOR parses a JSON
 * string read from a parcel, and equals compares fields with null-awareness.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PricingResponse extends BaseModel {
	@JsonProperty("requires_terms_acceptance")
	public Boolean requiresTermsAcceptance;

	@JsonProperty("pricing")
	public Pricing pricing;

	@JsonProperty("legal_documents")
	public List<Attachment> legalDocuments;

	@JsonProperty("booked_extras")
	public List<BookableExtra> bookedExtras;

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		// All four fields are compared, though not in declaration order; the order only decides
		// which mismatch is hit first, not the result.
		PricingResponse other = (PricingResponse) obj;

		// Delegates to Pricing.equals, so its Calendar, Float and ordered-list rules apply here as
		// well.
		if ((this.pricing == null && other.pricing != null) ||
				(this.pricing != null && !this.pricing.equals(other.pricing))) return false;
		if ((this.legalDocuments == null && other.legalDocuments != null) ||
				(this.legalDocuments != null && !this.legalDocuments.equals(other.legalDocuments)))
			return false;
		if ((this.requiresTermsAcceptance == null && other.requiresTermsAcceptance != null) ||
				(this.requiresTermsAcceptance != null && !this.requiresTermsAcceptance.equals(other.requiresTermsAcceptance)))
			return false;
		if ((this.bookedExtras == null && other.bookedExtras != null) ||
				(this.bookedExtras != null && !this.bookedExtras.equals(other.bookedExtras))) return false;

		return true;
	}

	public static final Parcelable.Creator<PricingResponse> CREATOR = new Parcelable.Creator<PricingResponse>() {
		@Override
		public PricingResponse createFromParcel(Parcel source) {
			// A null string in the parcel yields a null entry rather than an empty response.
			String carJSON = source.readString();
			if (carJSON != null) {
				return fromJSON(carJSON);
			} else {
				return null;
			}
		}

		@Override
		public PricingResponse[] newArray(int size) {
			return new PricingResponse[size];
		}
	};

	/**
	 * A null result means either null input or JSON that Jackson could not read, and callers
	 * cannot tell the two apart.
	 */
	public static PricingResponse fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			return getObjectMapper().readValue(json, PricingResponse.class);
		} catch (IOException e) {
			return null;
		}
	}
}
