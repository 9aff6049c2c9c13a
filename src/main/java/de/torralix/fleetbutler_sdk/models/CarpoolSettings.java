/*
 * Holds a user's carpool settings read from JSON: two bonus-program flags, a point count, two
 * attachments and a terms-accepted flag. fromJSON builds instances, CREATOR uses it to rebuild one
 * from a JSON string stored in a Parcel, and equals compares them field by field, with a null
 * field equal only to a null field.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Settings for carpool.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolSettings extends BaseModel {

	/**
	 * Boxed Boolean and Integer types keep a missing JSON key apart from false or zero, because
	 * Jackson leaves an absent field null.
	 */
	@JsonProperty("activated_bonus_programm") public Boolean activatedBonusProgramm;
	@JsonProperty("bonus_points") public Integer bonusPoints;
	@JsonProperty("feature_carpooling_bonus_program") public Boolean featureCarpoolingBonusProgram;
	/**
	 * Attachment values are compared through Attachment's own equals in the method below.
	 */
	@JsonProperty("carpooling_privacy_policy") public Attachment carpoolingPrivacyPolicy;
	@JsonProperty("carpooling_general_business_terms") public Attachment carpoolingGeneralBusinessTerms;
	@JsonProperty("accepted_terms") public Boolean acceptedTerms;

	@Override
	public boolean equals(Object obj) {
		// Using getClass rather than instanceof means a subclass instance never equals a
		// CarpoolSettings, which keeps the check symmetric.
		if (obj == null || !this.getClass().equals(obj.getClass())){
			return false;
		}

		CarpoolSettings model = (CarpoolSettings) obj;

		boolean isEqual = true;
		// Each branch is a null-safe test: two nulls pass, one null fails, and otherwise equals
		// decides. The else-if chain stops at the first differing field, so with acceptedTerms
		// true on one side and null on the other, no later field is checked.
		if (!((acceptedTerms == null && model.acceptedTerms == null) || (acceptedTerms != null && acceptedTerms.equals(model.acceptedTerms)))){
			isEqual = false;
		} else if (!((activatedBonusProgramm == null && model.activatedBonusProgramm == null) || (activatedBonusProgramm != null && activatedBonusProgramm.equals(model.activatedBonusProgramm)))){
			isEqual = false;
		} else if (!((featureCarpoolingBonusProgram == null && model.featureCarpoolingBonusProgram == null) || (featureCarpoolingBonusProgram != null && featureCarpoolingBonusProgram.equals(model.featureCarpoolingBonusProgram)))){
			isEqual = false;
		} else if (!((bonusPoints == null && model.bonusPoints == null) || (bonusPoints != null && bonusPoints.equals(model.bonusPoints)))){
			isEqual = false;
		} else if (!((carpoolingGeneralBusinessTerms == null && model.carpoolingGeneralBusinessTerms == null) || (carpoolingGeneralBusinessTerms != null && carpoolingGeneralBusinessTerms.equals(model.carpoolingGeneralBusinessTerms)))){
			isEqual = false;
		} else if (!((carpoolingPrivacyPolicy == null && model.carpoolingPrivacyPolicy == null) || (carpoolingPrivacyPolicy != null && carpoolingPrivacyPolicy.equals(model.carpoolingPrivacyPolicy)))){
			isEqual = false;
		}

		return isEqual;
	}

	public static CarpoolSettings fromJSON(String model) {
		try {
			if (model == null) {
				return null;
			}
			// An IOException, which covers Jackson parse and mapping errors, becomes null, so
			// callers cannot tell malformed input from a null argument.
			return BaseModel.getObjectMapper().readValue(model, CarpoolSettings.class);
		} catch (IOException e) {
			return null;
		}
	}

	public static final Parcelable.Creator<CarpoolSettings> CREATOR = new Parcelable.Creator<CarpoolSettings>() {
		public CarpoolSettings createFromParcel(Parcel in) {
			String tmp = in.readString();
			if (tmp != null) {
				return CarpoolSettings.fromJSON(tmp);
			}
			return null;
		}

		public CarpoolSettings[] newArray(int size) {
			return new CarpoolSettings[size];
		}
	};
}
