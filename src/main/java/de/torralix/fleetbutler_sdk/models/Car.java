/*
 * Holds one vehicle record decoded from JSON. Jackson fills each public field from the snake_case
 * key named in its annotation, and fromJSON turns a JSON string into a Car. The same string form
 * carries a Car across Android parcels: CREATOR reads one string and hands it to fromJSON. equals
 * gives value equality by comparing fields one at a time with null-safe checks, so two Cars parsed
 * from identical JSON compare equal. Nested values such as Provider, Pricing or lists of
 * CarFeature are compared through their own equals.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Keys in the input that match no annotated field are skipped rather than failing the parse. Every
 * field is a boxed or reference type, so a key absent from the JSON leaves its field null rather
 * than 0 or false. Callers must null-check; for example, available may be null as well as true or
 * false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Car extends BaseModel {
    /**
     * Fleet specific car ID.
     */
    @JsonProperty("id")
    public Integer id;
    /**
     * Vehicle license plate.
     */
    @JsonProperty("license")
    public String license;
    /**
     * The vehicle provider.
     */
    @JsonProperty("provider")
    public Provider provider;
    /**
     * The car model.
     */
    @JsonProperty("car_model")
    public CarModel carModel;
    /**
     * Car main image.
     */
    @JsonProperty("image")
    public Image image;
    /**
     * Latest state of the exchange type.
     */
    @JsonProperty("exchange_type")
    public EnumExchangeType exchangeType;
    /**
     * Latest state of the fuel type.
     */
    @JsonProperty("fuel_type")
    public EnumFuelType fuelType;
    /**
     * Latest state of the cleanness.
     */
    @JsonProperty("cleanness")
    public EnumCleanness cleanness;
    /**
     * Latest location of the car.
     */
    @JsonProperty("location")
    public Location location;
    /**
     * Type of car.
     */
    @JsonProperty("car_type")
    public EnumCarType carType;
    /**
     * RFID Slot 1.
     */
    @JsonProperty("rfid_slot_1")
    public RfidSlot rfidSlot1;
    /**
     * RFID Slot 2.
     */
    @JsonProperty("rfid_slot_2")
    public RfidSlot rfidSlot2;
    /**
     * Defines if allowed to access over RFID card.
     */
    @JsonProperty("allow_rfid_card_access")
    public Boolean allowRfidCardAccess;
    /**
     * Latest state of the fuel.
     */
    @JsonProperty("fuel")
    public Currency fuel;
    /**
     * Return requirements.
     */
    @JsonProperty("return_requirements")
    public ReturnRequirement returnRequirements;
    /**
     * Cruising range.
     */
    @JsonProperty("cruising_range")
    public CruisingRange cruisingRange;
    /**
     * Latest state of the ev charging.
     */
    @JsonProperty("ev_charging")
    public EnumOnOffState evCharging;
    /**
     * Vehicle categories.
     */
    @JsonProperty("vehicle_categories")
    public List<VehicleCategory> vehicleCategories;
    /**
     * Current pricing for the car.
     */
    @JsonProperty("pricing")
    public Pricing pricing;
    /**
     * Current minimum pricing for the car.
     */
    @JsonProperty("minimum_pricing")
    public Pricing minimumPricing;
    /**
     * Vehicle legal documents.
     */
    @JsonProperty("legal_documents")
    public List<Attachment> legalDocuments;
    /**
     * Vehicle usage instructions url.
     */
    @JsonProperty("vehicle_usage_instructions_url")
    public String vehicleUsageInstructionsUrl;
    /**
     * Required to accept Terms of Use to book that car.
     */
    @JsonProperty("requires_terms_acceptance")
    public Boolean requiresTermsAcceptance;
    /**
     * Defines the overall availability status of the car.
     */
    @JsonProperty("available")
    public Boolean available;
    /**
     * A detailed textual description of `available`.
     */
    @JsonProperty("available_description")
    public String availableDescription;
    /**
     * Defines, if the car is in maintenance.
     */
    @JsonProperty("in_maintenance")
    public Boolean inMaintenance;
    /**
     * Vehicle type.
     */
    @JsonProperty("vehicle_type")
    public EnumVehicleType vehicleType;
    /**
     * Defines if private bookings are allowed.
     */
    @JsonProperty("private_bookings_allowed")
    public Boolean privateBookingsAllowed;
    /**
     * Defines if commercial bookings are allowed.
     */
    @JsonProperty("commercial_bookings_allowed")
    public Boolean commercialBookingsAllowed;
    /**
     * Date and time from which the car is available.
     */
    @JsonProperty("available_from")
    public Calendar availableFrom;
    /**
     * Date and time until the car is available.
     */
    @JsonProperty("available_until")
    public Calendar availableUntil;
    /**
     * Transmission type.
     */
    @JsonProperty("transmission")
    public EnumTransmissionType transmission;
    /**
     * Number of doors.
     */
    @JsonProperty("feature_number_of_doors")
    public Integer featureNumberOfDoors;
    /**
     * Number of seats.
     */
    @JsonProperty("feature_number_of_seats")
    public Integer featureNumberOfSeats;
    /**
     * Number of bags.
     */
    @JsonProperty("feature_number_of_bags")
    public Integer featureNumberOfBags;
    /**
     * Defines, if car with air condition.
     */
    @JsonProperty("feature_has_air_condition")
    public Boolean featureHasAirCondition;
    /**
     * Defines, if car has navigation system.
     */
    @JsonProperty("feature_has_navigation_system")
    public Boolean featureHasNavigationSystem;
    /**
     * Defines, if car has range extender.
     */
    @JsonProperty("feature_has_range_extender")
    public Boolean featureHasRangeExtender;
    /**
     * Defines, if car has seat for child.
     */
    @JsonProperty("feature_has_seat_for_child")
    public Boolean featureHasSeatForChild;
    /**
     * Payload.
     */
    @JsonProperty("feature_payload")
    public Integer featurePayload;
    /**
     * Loading volume.
     */
    @JsonProperty("feature_loading_volume")
    public Integer featureLoadingVolume;
    /**
     * Tire type.
     */
    @JsonProperty("feature_tire_type")
    public EnumTireType featureTireType;
    /**
     * List of car features.
     */
    @JsonProperty("car_features")
    public List<CarFeature> carFeatures;
    /**
     * List of insurances.
     */
    @JsonProperty("insurances")
    public List<Insurance> insurances;
    /**
     * Defines, if car has fuel charge card.
     */
    @JsonProperty("has_fuel_charge_card")
    public Boolean hasFuelChargeCard;
    /**
     * Defines, if car has parking card.
     */
    @JsonProperty("has_parking_card")
    public Boolean hasParkingCard;
    /**
     * Custom short textual hint on where the car can be found in its current location.
     */
    @JsonProperty("current_parking_hint")
    public String currentParkingHint;
    /**
     * Label.
     */
    @JsonProperty("label")
    public String label;
    /**
     * Minimum age insurance requirement. Describes the customer age required for this vehicle.
     */
    @JsonProperty("minimum_age_insurance_requirement")
    public Integer minimumAgeInsuranceRequirement;
    /**
     * Distance of the car.
     */
    @JsonProperty("distance")
    public Integer distance;
    /**
     * Bookable type of the vehicle.
     */
    @JsonProperty("bookable_type")
    public EnumBookableType bookableType;
    /**
     * Extra options that can be bookable for this vehicle.
     */
    @JsonProperty("bookable_extras")
    public List<BookableExtra> bookableExtras;

    /**
     * Checks if two Cars are equal.
     *
     * @param other The object to compare with.
     * @return `true`, if objects are of the same class and their properties are equal.
     */
    @Override
    public boolean equals(Object other) {
        // A null argument is never equal, and returning here keeps the cast below from ever seeing
        // null.
        if(other == null) return false;
        // This is an exact class match, not instanceof. A subclass instance never equals a plain
        // Car, so equals stays symmetric between the two.
        if(!this.getClass().equals(other.getClass())) return false;

        // The cast cannot fail here because the class check above proved other has the same
        // runtime class.
        Car o = (Car) other;

        // Each check returns false as soon as one field differs. Null equals only null, and a
        // non-null field is compared with its own equals. For example, id 7 against null returns
        // false here, while null against null moves on to license. The order of checks changes
        // only how early a mismatch exits, not the result.
        if((id == null && o.id != null) || (id != null && !id.equals(o.id))) return false;
        if((license == null && o.license != null) || (license != null && !license.equals(o.license))) return false;
        if((provider == null && o.provider != null) || (provider != null && !provider.equals(o.provider))) return false;
        if((carModel == null && o.carModel != null) || (carModel != null && !carModel.equals(o.carModel))) return false;
        if((image == null && o.image != null) || (image != null && !image.equals(o.image))) return false;
        // Enum fields match only when both sides hold the same constant or both are null.
        if((exchangeType == null && o.exchangeType != null) || (exchangeType != null && !exchangeType.equals(o.exchangeType))) return false;
        if((fuelType == null && o.fuelType != null) || (fuelType != null && !fuelType.equals(o.fuelType))) return false;
        if((cleanness == null && o.cleanness != null) || (cleanness != null && !cleanness.equals(o.cleanness))) return false;
        if((location == null && o.location != null) || (location != null && !location.equals(o.location))) return false;
        if((carType == null && o.carType != null) || (carType != null && !carType.equals(o.carType))) return false;
        // RfidSlot, like the other nested model types, is compared through its own equals. How
        // deep this comparison goes therefore depends on how that class defines equality.
        if((rfidSlot1 == null && o.rfidSlot1 != null) || (rfidSlot1 != null && !rfidSlot1.equals(o.rfidSlot1))) return false;
        if((rfidSlot2 == null && o.rfidSlot2 != null) || (rfidSlot2 != null && !rfidSlot2.equals(o.rfidSlot2))) return false;
        if((fuel == null && o.fuel != null) || (fuel != null && !fuel.equals(o.fuel))) return false;
        if((returnRequirements == null && o.returnRequirements != null) || (returnRequirements != null && !returnRequirements.equals(o.returnRequirements))) return false;
        if((cruisingRange == null && o.cruisingRange != null) || (cruisingRange != null && !cruisingRange.equals(o.cruisingRange))) return false;
        if((evCharging == null && o.evCharging != null) || (evCharging != null && !evCharging.equals(o.evCharging))) return false;
        if((pricing == null && o.pricing != null) || (pricing != null && !pricing.equals(o.pricing))) return false;
        if((minimumPricing == null && o.minimumPricing != null) || (minimumPricing != null && !minimumPricing.equals(o.minimumPricing))) return false;
        // List equality follows the List contract: same size and equal elements at each index. The
        // same documents in a different order make the Cars unequal, and an empty list differs
        // from null.
        if((legalDocuments == null && o.legalDocuments != null) || (legalDocuments != null && !legalDocuments.equals(o.legalDocuments))) return false;
        if((vehicleUsageInstructionsUrl == null && o.vehicleUsageInstructionsUrl != null) || (vehicleUsageInstructionsUrl != null && !vehicleUsageInstructionsUrl.equals(o.vehicleUsageInstructionsUrl))) return false;
        if((requiresTermsAcceptance == null && o.requiresTermsAcceptance != null) || (requiresTermsAcceptance != null && !requiresTermsAcceptance.equals(o.requiresTermsAcceptance))) return false;
        // Boolean fields are three-valued here, since null, TRUE and FALSE are all distinct. A Car
        // with available missing does not equal one with available set to false.
        if((available == null && o.available != null) || (available != null && !available.equals(o.available))) return false;
        if((privateBookingsAllowed == null && o.privateBookingsAllowed != null) || (privateBookingsAllowed != null && !privateBookingsAllowed.equals(o.privateBookingsAllowed))) return false;
        if((commercialBookingsAllowed == null && o.commercialBookingsAllowed != null) || (commercialBookingsAllowed != null && !commercialBookingsAllowed.equals(o.commercialBookingsAllowed))) return false;
        if((transmission == null && o.transmission != null) || (transmission != null && !transmission.equals(o.transmission))) return false;
        if((featureNumberOfDoors == null && o.featureNumberOfDoors != null) || (featureNumberOfDoors != null && !featureNumberOfDoors.equals(o.featureNumberOfDoors))) return false;
        if((featureNumberOfSeats == null && o.featureNumberOfSeats != null) || (featureNumberOfSeats != null && !featureNumberOfSeats.equals(o.featureNumberOfSeats))) return false;
        if((featureNumberOfBags == null && o.featureNumberOfBags != null) || (featureNumberOfBags != null && !featureNumberOfBags.equals(o.featureNumberOfBags))) return false;
        if((featureHasAirCondition == null && o.featureHasAirCondition != null) || (featureHasAirCondition != null && !featureHasAirCondition.equals(o.featureHasAirCondition))) return false;
        if((featureHasNavigationSystem == null && o.featureHasNavigationSystem != null) || (featureHasNavigationSystem != null && !featureHasNavigationSystem.equals(o.featureHasNavigationSystem))) return false;
        if((featureHasRangeExtender == null && o.featureHasRangeExtender != null) || (featureHasRangeExtender != null && !featureHasRangeExtender.equals(o.featureHasRangeExtender))) return false;
        if((featureHasSeatForChild == null && o.featureHasSeatForChild != null) || (featureHasSeatForChild != null && !featureHasSeatForChild.equals(o.featureHasSeatForChild))) return false;
        if((featurePayload == null && o.featurePayload != null) || (featurePayload != null && !featurePayload.equals(o.featurePayload))) return false;
        if((featureLoadingVolume == null && o.featureLoadingVolume != null) || (featureLoadingVolume != null && !featureLoadingVolume.equals(o.featureLoadingVolume))) return false;
        if((featureTireType == null && o.featureTireType != null) || (featureTireType != null && !featureTireType.equals(o.featureTireType))) return false;
        // Calendar.equals compares not only the instant but also calendar settings such as time
        // zone. Two Calendars for the same moment in different zones therefore count as different.
        if((availableFrom == null && o.availableFrom != null) || (availableFrom != null && !availableFrom.equals(o.availableFrom))) return false;
        if((availableUntil == null && o.availableUntil != null) || (availableUntil != null && !availableUntil.equals(o.availableUntil))) return false;
        if((availableDescription == null && o.availableDescription != null) || (availableDescription != null && !availableDescription.equals(o.availableDescription))) return false;
        if((hasFuelChargeCard == null && o.hasFuelChargeCard != null) || (hasFuelChargeCard != null && !hasFuelChargeCard.equals(o.hasFuelChargeCard))) return false;
        if((hasParkingCard == null && o.hasParkingCard != null) || (hasParkingCard != null && !hasParkingCard.equals(o.hasParkingCard))) return false;
        if((insurances == null && o.insurances != null) || (insurances != null && !insurances.equals(o.insurances))) return false;
        if((currentParkingHint == null && o.currentParkingHint != null) || (currentParkingHint != null && !currentParkingHint.equals(o.currentParkingHint))) return false;
        if((inMaintenance == null && o.inMaintenance != null) || (inMaintenance != null && !inMaintenance.equals(o.inMaintenance))) return false;
        if((minimumAgeInsuranceRequirement == null && o.minimumAgeInsuranceRequirement != null) || (minimumAgeInsuranceRequirement != null && !minimumAgeInsuranceRequirement.equals(o.minimumAgeInsuranceRequirement))) return false;
        if((allowRfidCardAccess == null && o.allowRfidCardAccess != null) || (allowRfidCardAccess != null && !allowRfidCardAccess.equals(o.allowRfidCardAccess))) return false;
        if((distance == null && o.distance != null) || (distance != null && !distance.equals(o.distance))) return false;
        if((carFeatures == null && o.carFeatures != null) || (carFeatures != null && !carFeatures.equals(o.carFeatures))) return false;
        if((bookableType == null && o.bookableType != null) || (bookableType != null && !bookableType.equals(o.bookableType))) return false;
        if((label == null && o.label != null) || (label != null && !label.equals(o.label))) return false;
        if((bookableExtras == null && o.bookableExtras != null) || (bookableExtras != null && !bookableExtras.equals(o.bookableExtras))) return false;
        if((vehicleType == null && o.vehicleType != null) || (vehicleType != null && !vehicleType.equals(o.vehicleType))) return false;
        // Each field declared above is checked by one line in this sequence. A newly added field
        // needs its own line here, or equality will not consider it.
        if((vehicleCategories == null && o.vehicleCategories != null) || (vehicleCategories != null && !vehicleCategories.equals(o.vehicleCategories))) return false;

        // Reached only when all fields matched, including the case where both Cars have every
        // field null.
        return true;
    }

    /**
     * Parses a JSON object into a Car using the mapper from BaseModel. Absent keys leave fields
     * null, and unknown keys are skipped.
     */
    public static Car fromJSON(String json) {
        // A null input returns null without touching the mapper, so callers get null both for no
        // input and for unparsable input.
        if(json == null) return null;
        try {
            // readValue binds the whole string to one Car. Input that is not a JSON object of
            // compatible types raises a Jackson exception, which is an IOException.
            return getObjectMapper().readValue(json, Car.class);
        } catch (IOException e) {
            // The parse error is dropped and null is returned, so a caller cannot tell malformed
            // JSON from a null argument and must check the result before use.
            return null;
        }
    }

    /**
     * Android uses this creator to rebuild Cars from a Parcel. It expects the Car to have been
     * written as a single JSON string.
     */
    public static final Parcelable.Creator<Car> CREATOR = new Parcelable.Creator<Car>() {
        @Override
        public Car createFromParcel(Parcel in) {
            // readString returns null when a null string was written, and the next line handles
            // that case.
            String json = in.readString();
            // A null string gives a null Car, and a string that fails to parse also gives null
            // through fromJSON.
            return json != null ? Car.fromJSON(json) : null;
        }

        @Override
        public Car[] newArray(int size) {
            // Only allocates an array of the requested size, with every slot starting as null.
            return new Car[size];
        }
    };
}
