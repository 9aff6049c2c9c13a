/*
 * Maps a car model JSON object onto public fields. fromJSON turns JSON text into an instance, and
 * CREATOR rebuilds an instance from an Android Parcel by reading one string and handing it to
 * fromJSON. equals compares every mapped field.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Keys with no matching field are skipped during parsing, so extra keys in the payload do not make
 * readValue throw and fromJSON return null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarModel extends BaseModel
{

    @JsonProperty("model_name")
    public String                modelName;
    @JsonProperty("car_type")
    public EnumCarType           carType;
    @JsonProperty("car_manufacturer")
    public CarManufacturer       carManufacturer;

    // General model properties
    @JsonProperty("name")
    public String                name;

    /**
     * Returns true, if two objects of the same class have the same content.
     * 
     * @param o
     *            the Object to compare to
     * @return equal or not
     */
    public boolean equals(Object o)
    {
        // The getClass test rejects subclasses as well as other types. After that, each field
        // counts as equal when both sides are null or when equals returns true, so a null name
        // only matches a null name.
        return o != null && this.getClass().equals(o.getClass())
                && (this.name == null && ((CarModel) o).name == null || this.name != null && this.name.equals(((CarModel) o).name))
                && (this.carType == null && ((CarModel) o).carType == null || this.carType != null && this.carType.equals(((CarModel) o).carType))
                && (this.modelName == null && ((CarModel) o).modelName == null || this.modelName != null && this.modelName.equals(((CarModel) o).modelName))
                && (this.carManufacturer == null && ((CarModel) o).carManufacturer == null || this.carManufacturer != null && this.carManufacturer.equals(((CarModel) o).carManufacturer));
    }

    public static CarModel fromJSON(String jsonString)
    {
        try {
            if (jsonString == null) return null;
            // Parsing uses the mapper that BaseModel supplies. Malformed text makes readValue
            // throw an IOException subtype, which the catch turns into null, so callers must check
            // the result for null rather than catch anything.
            return getObjectMapper().readValue(jsonString, CarModel.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CarModel> CREATOR = new Parcelable.Creator<CarModel>()
    {
        // Liest den JSON-String aus dem Parcel und erzeugt daraus das Objekt
        @Override
        public CarModel createFromParcel(Parcel in)
        {
            String s = in.readString();
            if (s != null)
                return CarModel.fromJSON(s);
            else
                return null;
        }

        // Erzeugt ein Array der angegebenen Größe
        @Override
        public CarModel[] newArray(int size)
        {
            return new CarModel[size];
        }
    };
}
