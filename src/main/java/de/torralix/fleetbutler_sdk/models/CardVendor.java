package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown keys are skipped, so extra vendor data from the server does not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardVendor extends BaseModel
{

    @JsonProperty("name")
    public String               name;
    @JsonProperty("kind")
    public EnumCardVendorKind   kind;
    @JsonProperty("logo")
    public Image                logo;

    /**
     * Returns true, if two objects of the same class have the same content.
     * 
     * @param o
     *            the Object to compare to
     * @return equal or not
     */
    public boolean equals(Object o)
    {
        // Both fields null counts as equal, one null does not. The exact class must match. The
        // logo is compared with Image.equals.
        return o != null && this.getClass().equals(o.getClass())
                && (this.name == null && ((CardVendor) o).name == null || this.name != null && this.name.equals(((CardVendor) o).name))
                && (this.kind == null && ((CardVendor) o).kind == null || this.kind != null && this.kind.equals(((CardVendor) o).kind))
                && (this.logo == null && ((CardVendor) o).logo == null || this.logo != null && this.logo.equals(((CardVendor) o).logo));
    }

    /**
     * Returns null for null input and for a parse failure alike.
     */
    public static CardVendor fromJSON(String jsonString)
    {
        try {
            if (jsonString == null) return null;
            return getObjectMapper().readValue(jsonString, CardVendor.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The parcel holds a JSON string, and the object is rebuilt from it through fromJSON.
     */
    public static final Parcelable.Creator<CardVendor> CREATOR = new Parcelable.Creator<CardVendor>()
    {
        // Liest den JSON-String aus dem Parcel und erzeugt daraus das Objekt
        @Override
        public CardVendor createFromParcel(Parcel in)
        {
            // A null string gives a null object, not an empty vendor.
            String s = in.readString();
            if (s != null)
                return CardVendor.fromJSON(s);
            else
                return null;
        }

        // Erzeugt ein Array der angegebenen Größe
        @Override
        public CardVendor[] newArray(int size)
        {
            return new CardVendor[size];
        }
    };
}
