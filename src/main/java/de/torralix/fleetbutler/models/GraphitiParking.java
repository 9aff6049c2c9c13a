/*
 * Holds one parking element decoded from JSON. Jackson fills each public field from the key in its
 * JsonProperty, skips unknown keys and leaves boxed fields null when their key is absent. fromJSON
 * is the single decode path, and the Parcelable CREATOR reads a string from the parcel and passes
 * it to fromJSON, so a parcel round trip rebuilds the object by reparsing JSON. equals compares
 * all thirteen fields and descends into the listed vehicles.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.Image;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for "Parking" elements (stations) of the graph API.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiParking extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("center")
    public Location center;

    @JsonProperty("navigational_position")
    public Location navigationalPosition;

    // Compared with Float.equals, so two NaN radii count as equal while 0.0f and -0.0f do not.
    @JsonProperty("radius")
    public Float radius;

    @JsonProperty("street")
    public String street;

    @JsonProperty("street_number")
    public String streetNumber;

    @JsonProperty("zipcode")
    public String zipcode;

    @JsonProperty("town")
    public String town;

    // Boxed, so a missing key stays null rather than 0, and equals tells null apart from a
    // reported 0.
    @JsonProperty("capacity_currently_free")
    public Integer capacityCurrentlyFree;

    // Each element is a full GraphitiVehicle, so equals on this list compares vehicles field by
    // field in list order; the same cars in another order make two parkings unequal.
    @JsonProperty("current_cars")
    public List<GraphitiVehicle> currentVehicles;

    @JsonProperty("image")
    public Image image;

    @JsonProperty("distance")
    public Distance distance;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        // getClass equality rather than instanceof, so a subclass instance never equals a
        // GraphitiParking.
        if (other != null && this.getClass().equals(other.getClass())){
            GraphitiParking that = (GraphitiParking) other;
            // Each clause is true when both sides are null or this side equals the other; e.g.
            // this.name null and that.name "A" makes both halves false, so the whole result is
            // false.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.name == null && that.name == null) || (this.name != null && this.name.equals(that.name)))
                    && ((this.center == null && that.center == null) || (this.center != null && this.center.equals(that.center)))
                    && ((this.navigationalPosition == null && that.navigationalPosition == null) || (this.navigationalPosition != null && this.navigationalPosition.equals(that.navigationalPosition)))
                    && ((this.radius == null && that.radius == null) || (this.radius != null && this.radius.equals(that.radius)))
                    && ((this.street == null && that.street == null) || (this.street != null && this.street.equals(that.street)))
                    && ((this.streetNumber == null && that.streetNumber == null) || (this.streetNumber != null && this.streetNumber.equals(that.streetNumber)))
                    && ((this.zipcode == null && that.zipcode == null) || (this.zipcode != null && this.zipcode.equals(that.zipcode)))
                    && ((this.town == null && that.town == null) || (this.town != null && this.town.equals(that.town)))
                    && ((this.capacityCurrentlyFree == null && that.capacityCurrentlyFree == null) || (this.capacityCurrentlyFree != null && this.capacityCurrentlyFree.equals(that.capacityCurrentlyFree)))
                    && ((this.currentVehicles == null && that.currentVehicles == null) || (this.currentVehicles != null && this.currentVehicles.equals(that.currentVehicles)))
                    && ((this.image == null && that.image == null) || (this.image != null && this.image.equals(that.image)))
                    && ((this.distance == null && that.distance == null) || (this.distance != null && this.distance.equals(that.distance)));
        }
        return result;
    }

    public static GraphitiParking fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiParking dataObject = null;
        try{
            // Malformed JSON or a mapping error is an IOException here (Jackson's processing
            // exceptions extend it) and is swallowed, leaving dataObject null, so callers check
            // for null instead of catching.
            dataObject = objectMapper.readValue(jsonAsString, GraphitiParking.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<GraphitiParking> CREATOR = new Parcelable.Creator<GraphitiParking>() {
        public GraphitiParking createFromParcel(Parcel in) {
            // A null string in the parcel yields null; any other text goes through fromJSON, which
            // also returns null if it no longer parses.
            String dataString = in.readString();
            return dataString != null ? GraphitiParking.fromJSON(dataString) : null;
        }

        public GraphitiParking[] newArray(int size) {
            return new GraphitiParking[size];
        }
    };
}
