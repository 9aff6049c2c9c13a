/*
 * Describes a parking location: address parts, a point and radius, an optional polygon outline,
 * navigation coordinates, pickup and return texts, capacity counts and an image. Jackson fills the
 * public fields from snake_case JSON keys and ignores unknown ones. fromJSON returns null on null
 * or unparsable input, and the Parcelable creator reads one JSON string back through fromJSON.
 * equals compares all twenty fields, delegating nested objects and the polygon list to their own
 * equals.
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
public class Parking extends BaseModel {

    /* Fields */

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    /**
     * Float is nullable, so a missing coordinate stays null rather than 0.0.
     */
    @JsonProperty("lat")
    public Float lat;

    @JsonProperty("lng")
    public Float lng;

    @JsonProperty("town")
    public String town;

    @JsonProperty("zipcode")
    public String zipcode;

    @JsonProperty("street")
    public String street;

    @JsonProperty("street_number")
    public String streetNumber;

    /**
     * The JSON value is taken as is, with no unit conversion or range check.
     */
    @JsonProperty("radius")
    public Float radius;

    @JsonProperty("distance")
    public Float distance;

    @JsonProperty("hint_required")
    public Boolean hintRequired;

    /**
     * A single string, not a list, so any separation between examples is kept inside the text.
     */
    @JsonProperty("hint_examples")
    public String hintExamples;

    /**
     * Enum constants are singletons, so equals on this field is an identity check.
     */
    @JsonProperty("area_kind")
    public EnumParkingAreaKind areaKind;

    /**
     * List.equals is order-sensitive. The same points in a different order make two Parking
     * objects unequal, and each point is compared through LatLng.equals.
     */
    @JsonProperty("polygon")
    public List<LatLng> polygon;

    /**
     * Stored separately from lat, so it can differ from the display point; equals checks both.
     */
    @JsonProperty("navigational_lat")
    public Float navigationalLat;

    @JsonProperty("navigational_lng")
    public Float navigationalLng;

    @JsonProperty("pickup_description")
    public String pickupDescription;

    @JsonProperty("return_description")
    public String returnDescription;

    @JsonProperty("capacity_max")
    public Integer capacityMax;

    /**
     * Two boxed counts, with no check that the free count stays at or below capacityMax.
     */
    @JsonProperty("capacity_currently_free")
    public Integer capacityCurrentlyFree;

    @JsonProperty("image")
    public Image image;


    /* Methods */

    @Override
    public boolean equals(Object o) {
        // The exact class check stops subclass instances from matching.
        if (o == null || getClass() != o.getClass())
            return false;

        Parking parking = (Parking) o;

        // Float.equals compares bit patterns: NaN equals NaN, while 0.0f and -0.0f do not match. A
        // parking at lat 0.0f is therefore not equal to one at -0.0f.
        return ((id == null && parking.id == null)
                || (id != null && id.equals(parking.id)))
                && ((name == null && parking.name == null)
                || (name != null && name.equals(parking.name)))
                && ((lat == null && parking.lat == null)
                || (lat != null && lat.equals(parking.lat)))
                && ((lng == null && parking.lng == null)
                || (lng != null && lng.equals(parking.lng)))
                && ((town == null && parking.town == null)
                || (town != null && town.equals(parking.town)))
                && ((zipcode == null && parking.zipcode == null)
                || (zipcode != null && zipcode.equals(parking.zipcode)))
                && ((street == null && parking.street == null)
                || (street != null && street.equals(parking.street)))
                && ((streetNumber == null && parking.streetNumber == null)
                || (streetNumber != null && streetNumber.equals(parking.streetNumber)))
                && ((radius == null && parking.radius == null)
                || (radius != null && radius.equals(parking.radius)))
                && ((distance == null && parking.distance == null)
                || (distance != null && distance.equals(parking.distance)))
                && ((hintRequired == null && parking.hintRequired == null)
                || (hintRequired != null && hintRequired.equals(parking.hintRequired)))
                && ((hintExamples == null && parking.hintExamples == null)
                || (hintExamples != null && hintExamples.equals(parking.hintExamples)))
                && ((areaKind == null && parking.areaKind == null)
                || (areaKind != null && areaKind.equals(parking.areaKind)))
                && ((polygon == null && parking.polygon == null)
                || (polygon != null && polygon.equals(parking.polygon)))
                && ((navigationalLat == null && parking.navigationalLat == null)
                || (navigationalLat != null && navigationalLat.equals(parking.navigationalLat)))
                && ((navigationalLng == null && parking.navigationalLng == null)
                || (navigationalLng != null && navigationalLng.equals(parking.navigationalLng)))
                && ((pickupDescription == null && parking.pickupDescription == null)
                || (pickupDescription != null && pickupDescription.equals(parking.pickupDescription)))
                && ((returnDescription == null && parking.returnDescription == null)
                || (returnDescription != null && returnDescription.equals(parking.returnDescription)))
                && ((capacityMax == null && parking.capacityMax == null)
                || (capacityMax != null && capacityMax.equals(parking.capacityMax)))
                && ((capacityCurrentlyFree == null && parking.capacityCurrentlyFree == null)
                || (capacityCurrentlyFree != null && capacityCurrentlyFree.equals(parking.capacityCurrentlyFree)))
                && ((image == null && parking.image == null)
                || (image != null && image.equals(parking.image)));
    }

    public static Parking fromJSON(String json) {
        if (json == null)
            return null;
        Parking parking;
        try {
            // Jackson maps each key to the field named in its annotation. Keys that are missing
            // leave their field null.
            parking = getObjectMapper().readValue(json, Parking.class);
        } catch (IOException e) {
            return null;
        }
        return parking;
    }


    /* Parcelization */

    public static final Parcelable.Creator<Parking> CREATOR = new Parcelable.Creator<Parking>() {

        // A null string from the parcel yields null; otherwise any parse failure also yields null
        // through fromJSON.
        public Parking createFromParcel(Parcel in) {
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        // Part of the Parcelable.Creator contract; the returned array holds only nulls.
        public Parking[] newArray(int size) {
            return new Parking[size];
        }
    };
}
