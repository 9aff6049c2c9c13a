/*
 * Holds one vehicle decoded from JSON by Jackson, with each field bound to the key in its
 * JsonProperty, unknown keys skipped and absent keys left null. Nested models and the lists of
 * documents, features, bookings and reservations are decoded in the same pass. fromJSON is the
 * only decode path and returns null on null input or any parse failure; the CREATOR reads a string
 * from a parcel and reparses it through fromJSON. equals compares all eighteen fields, including
 * every nested list.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.EnumFuelType;
import de.torralix.fleetbutler_sdk.models.EnumVehicleType;
import de.torralix.fleetbutler_sdk.models.Image;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.fleetbutler_sdk.models.Pricing;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for "Vehicle" elements of the graph API.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiVehicle extends BaseModel {

    // A String, unlike the Integer id of GraphitiParking, so equality is exact text: "12" and
    // "012" differ.
    @JsonProperty("id")
    public String id;

    @JsonProperty("label")
    public String label;

    @JsonProperty("license")
    public String license;

    @JsonProperty("location")
    public Location location;

    @JsonProperty("fuel_type")
    public EnumFuelType fuelType;

    // Boxed, so a missing level stays null and does not equal a reported 0.
    @JsonProperty("fuel_level")
    public Integer fuelLevel;

    // Three states (null, true, false); equals treats null and false as different.
    @JsonProperty("has_fuel_charge_card")
    public Boolean hasFuelChargeCard;

    @JsonProperty("pricing")
    public Pricing pricing;

    @JsonProperty("image")
    public Image image;

    @JsonProperty("vehicle_type")
    public EnumVehicleType vehicleType;

    @JsonProperty("car_provisioning")
    public CarProvisioning carProvisioning;

    @JsonProperty("legal_documents")
    public List<Attachment> legalDocuments;

    @JsonProperty("distance")
    public Distance distance;

    @JsonProperty("vehicle_usage_instructions_url")
    public String vehicleUsageInstructionsUrl;

    @JsonProperty("available_description")
    public String availableDescription;

    // Ordered list; equals compares the features element by element in list order.
    @JsonProperty("car_features")
    public List<GraphitiCarFeature> carFeatures;

    // bookings and reservations are part of equals, so two snapshots of the same vehicle differ as
    // soon as a booking or reservation is added, removed or reordered.
    @JsonProperty("bookings")
    public List<GraphitiBooking> bookings;

    @JsonProperty("reservations")
    public List<VehicleReservation> reservations;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            GraphitiVehicle that = (GraphitiVehicle) other;
            // Null-safe per field in declaration order; && stops at the first mismatch, so a
            // different id skips the costlier comparison of the nested lists.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.label == null && that.label == null) || (this.label != null && this.label.equals(that.label)))
                    && ((this.license == null && that.license == null) || (this.license != null && this.license.equals(that.license)))
                    && ((this.location == null && that.location == null) || (this.location != null && this.location.equals(that.location)))
                    && ((this.fuelType == null && that.fuelType == null) || (this.fuelType != null && this.fuelType.equals(that.fuelType)))
                    && ((this.fuelLevel == null && that.fuelLevel == null) || (this.fuelLevel != null && this.fuelLevel.equals(that.fuelLevel)))
                    && ((this.hasFuelChargeCard == null && that.hasFuelChargeCard == null) || (this.hasFuelChargeCard != null && this.hasFuelChargeCard.equals(that.hasFuelChargeCard)))
                    && ((this.pricing == null && that.pricing == null) || (this.pricing != null && this.pricing.equals(that.pricing)))
                    && ((this.image == null && that.image == null) || (this.image != null && this.image.equals(that.image)))
                    && ((this.vehicleType == null && that.vehicleType == null) || (this.vehicleType != null && this.vehicleType.equals(that.vehicleType)))
                    && ((this.carProvisioning == null && that.carProvisioning == null) || (this.carProvisioning != null && this.carProvisioning.equals(that.carProvisioning)))
                    && ((this.legalDocuments == null && that.legalDocuments == null) || (this.legalDocuments != null && this.legalDocuments.equals(that.legalDocuments)))
                    && ((this.distance == null && that.distance == null) || (this.distance != null && this.distance.equals(that.distance)))
                    && ((this.vehicleUsageInstructionsUrl == null && that.vehicleUsageInstructionsUrl == null) || (this.vehicleUsageInstructionsUrl != null && this.vehicleUsageInstructionsUrl.equals(that.vehicleUsageInstructionsUrl)))
                    && ((this.availableDescription == null && that.availableDescription == null) || (this.availableDescription != null && this.availableDescription.equals(that.availableDescription)))
                    && ((this.carFeatures == null && that.carFeatures == null) || (this.carFeatures != null && this.carFeatures.equals(that.carFeatures)))
                    && ((this.bookings == null && that.bookings == null) || (this.bookings != null && this.bookings.equals(that.bookings)))
                    && ((this.reservations == null && that.reservations == null) || (this.reservations != null && this.reservations.equals(that.reservations)));
        }
        return result;
    }

    public static GraphitiVehicle fromJSON(String jsonAsString){
        // Null input returns null without touching the mapper.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiVehicle dataObject = null;
        try{
            // Malformed JSON, or a value Jackson can't map to the field's type, raises an
            // IOException subtype that is swallowed, so the result stays null.
            dataObject = objectMapper.readValue(jsonAsString, GraphitiVehicle.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<GraphitiVehicle> CREATOR = new Parcelable.Creator<GraphitiVehicle>() {
        public GraphitiVehicle createFromParcel(Parcel in) {
            // A null parcel string means no vehicle; other text is rebuilt by fromJSON, and a
            // string that no longer parses also gives null.
            String dataString = in.readString();
            return dataString != null ? GraphitiVehicle.fromJSON(dataString) : null;
        }

        public GraphitiVehicle[] newArray(int size) {
            return new GraphitiVehicle[size];
        }
    };
}
