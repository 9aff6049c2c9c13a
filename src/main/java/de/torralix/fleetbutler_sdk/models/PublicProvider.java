/*
 * Maps a JSON object with an id, a name, an Image and a list of Attachment documents onto public
 * fields. It follows the same fromJSON, CREATOR and equals pattern as Provider but carries one
 * more field. A PublicProvider never equals a Provider, because equals checks the exact runtime
 * class.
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
public class PublicProvider extends BaseModel {
	@JsonProperty("id")
	public Integer id;

	@JsonProperty("name")
	public String name;

	@JsonProperty("image")
	public Image image;

	@JsonProperty("legal_documents")
	public List<Attachment> legalDocuments;

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		PublicProvider other = (PublicProvider) obj;

		if ((this.id == null && other.id != null) ||
				(this.id != null && !this.id.equals(other.id))) return false;
		if ((this.name == null && other.name != null) ||
				(this.name != null && !this.name.equals(other.name))) return false;
		if ((this.image == null && other.image != null) ||
				(this.image != null && !this.image.equals(other.image))) return false;
		// List order matters, so the same documents in another order make two providers unequal.
		if ((this.legalDocuments == null && other.legalDocuments != null) ||
				(this.legalDocuments != null && !this.legalDocuments.equals(other.legalDocuments)))
			return false;

		return true;
	}

	public static final Parcelable.Creator<PublicProvider> CREATOR = new Parcelable.Creator<PublicProvider>() {
		@Override
		public PublicProvider createFromParcel(Parcel source) {
			// A null parcel string yields a null provider.
			String carJSON = source.readString();
			if (carJSON != null) {
				return fromJSON(carJSON);
			} else {
				return null;
			}
		}

		@Override
		public PublicProvider[] newArray(int size) {
			return new PublicProvider[size];
		}
	};

	/**
	 * Null input and JSON that cannot be parsed both return null.
	 */
	public static PublicProvider fromJSON(String json) {
		if (json == null) {
			return null;
		}
		try {
			return getObjectMapper().readValue(json, PublicProvider.class);
		} catch (IOException e) {
			return null;
		}
	}
}
