/*
 * Maps a JSON object with an id, a name and an Image onto public fields. fromJSON parses it, and
 * the CREATOR restores it from a JSON string in a parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Provider extends BaseModel {
	@JsonProperty("id")
	public Integer id;

	@JsonProperty("name")
	public String name;

	@JsonProperty("image")
	public Image image;

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		Provider other = (Provider) obj;

		// Every field must match, so two objects with the same id but a different name or image
		// are unequal.
		if ((this.id == null && other.id != null) ||
				(this.id != null && !this.id.equals(other.id))) return false;
		if ((this.name == null && other.name != null) ||
				(this.name != null && !this.name.equals(other.name))) return false;
		if ((this.image == null && other.image != null) ||
				(this.image != null && !this.image.equals(other.image))) return false;

		return true;
	}

	public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {
		@Override
		public Provider createFromParcel(Parcel source) {
			// A null string in the parcel produces a null element.
			String carJSON = source.readString();
			if (carJSON != null) {
				return fromJSON(carJSON);
			} else {
				return null;
			}
		}

		@Override
		public Provider[] newArray(int size) {
			return new Provider[size];
		}
	};

	/**
	 * Returns null both for null input and for JSON that fails to parse.
	 */
	public static Provider fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			return getObjectMapper().readValue(json, Provider.class);
		} catch (IOException e) {
			return null;
		}
	}
}
