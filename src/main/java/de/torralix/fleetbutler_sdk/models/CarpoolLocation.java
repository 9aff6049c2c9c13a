/*
 * Represents a carpool place with a name, a free-text address and lat and lng values. It is parsed
 * from JSON, rebuilt from a Parcel through fromJSON, and compared field by field.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolLocation extends BaseModel
{

    @JsonProperty("name")
    public String                   name;
    @JsonProperty("address")
    public String                   address;
    /**
     * lat and lng are Float, so they carry about seven significant decimal digits. equals compares
     * them as exact bits, so a value that passed through a different precision may no longer
     * match.
     */
    @JsonProperty("lat")
    public Float                    lat;
    @JsonProperty("lng")
    public Float                    lng;

    /**
     * Returns true, if two objects of the same class have the same content.
     * 
     * @param o
     *            the Object to compare to
     * @return equal or not
     */
    public boolean equals(Object o)
    {
        // Two locations with equal lat and lng but different name or address text are unequal,
        // since all four fields must match.
        return o != null && this.getClass().equals(o.getClass())
                && (this.name == null && ((CarpoolLocation) o).name == null || this.name != null && this.name.equals(((CarpoolLocation) o).name))
                && (this.address == null && ((CarpoolLocation) o).address == null || this.address != null && this.address.equals(((CarpoolLocation) o).address))
                && (this.lat == null && ((CarpoolLocation) o).lat == null || this.lat != null && this.lat.equals(((CarpoolLocation) o).lat))
                && (this.lng == null && ((CarpoolLocation) o).lng == null || this.lng != null && this.lng.equals(((CarpoolLocation) o).lng));
    }

    public static CarpoolLocation fromJSON(String jsonString)
    {
        try {
            if (jsonString == null) return null;
            // Malformed JSON, or a lat or lng value that cannot become a Float, ends in the catch
            // and yields null.
            return getObjectMapper().readValue(jsonString, CarpoolLocation.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CarpoolLocation> CREATOR = new Parcelable.Creator<CarpoolLocation>()
    {
        // Liest den JSON-String aus dem Parcel und erzeugt daraus das Objekt
        @Override
        public CarpoolLocation createFromParcel(Parcel in)
        {
            // The parcel string is parsed as this class, and a null string yields a null element.
            String s = in.readString();
            if (s != null)
                return CarpoolLocation.fromJSON(s);
            else
                return null;
        }

        // Erzeugt ein Array der angegebenen Größe
        @Override
        public CarpoolLocation[] newArray(int size)
        {
            return new CarpoolLocation[size];
        }
    };
}
