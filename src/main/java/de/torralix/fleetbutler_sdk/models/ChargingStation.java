/*
 * Holds one charging station as read from JSON: identity, address and coordinates, card slot
 * support, status flags, its outlets and its opening hours. Jackson fills the public fields by
 * their JSON keys and skips keys it does not know. fromJSON turns a JSON string into an instance
 * and returns null instead of throwing when the input is null or Jackson raises an IOException.
 * CREATOR rebuilds an instance from a Parcel by reading one string and passing it to fromJSON.
 * equals compares every mapped field, including the nested outlet list and opening hours.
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
 * Unknown JSON keys are dropped silently, so a key spelled differently from the annotations below
 * leaves the matching field null instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingStation extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("operator")
    public String operator;

    @JsonProperty("network")
    public String network;

    @JsonProperty("supports_card_in_slot_1")
    public Boolean supportsCardInSlot1;

    @JsonProperty("supports_card_in_slot_2")
    public Boolean supportsCardInSlot2;

    /**
     * Coordinates are single-precision Floats, and equals compares them with Float.equals, so 0.0
     * and -0.0 differ while two NaN values match.
     */
    @JsonProperty("lat")
    public Float lat;

    @JsonProperty("lng")
    public Float lng;

    @JsonProperty("town")
    public String town;

    @JsonProperty("street")
    public String street;

    @JsonProperty("country")
    public String country;

    /**
     * equals uses Calendar.equals, which also compares time zone and calendar settings, so the
     * same instant held in two different zones is not equal.
     */
    @JsonProperty("updated_at")
    public Calendar updatedAt;

    /**
     * Order matters for equality: List.equals compares element by element, so the same outlets in
     * a different order make two stations unequal.
     */
    @JsonProperty("outlets")
    public List<ChargingOutlet> outlets;

    @JsonProperty("distance")
    public Integer distance;

    @JsonProperty("operational")
    public Boolean operational;

    @JsonProperty("free_charging")
    public Boolean freeCharging;

    @JsonProperty("free_parking")
    public Boolean freeParking;

    @JsonProperty("opened_24_7")
    public Boolean opened247;

    @JsonProperty("barrier_free")
    public Boolean barrierFree;

    @JsonProperty("fault_reported_at")
    public Calendar faultReportedAt;

    @JsonProperty("opening_hours")
    public OpeningHoursWeek openingHours;

    /**
     * No-argument constructor that Jackson calls before setting fields from JSON; every field
     * starts null and stays null when its key is absent.
     */
    public ChargingStation() {
    }

    @Override
    public boolean equals(Object o) {
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a ChargingStation even when all fields match.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        ChargingStation temp = (ChargingStation) o;
        // Each level applies the same null-safe test: both null counts as equal, this field null
        // with the other set does not, and otherwise the field's own equals decides; the first
        // mismatch falls through to return false.
        if ((this.id == null && temp.id == null) || (this.id != null && this.id.equals(temp.id))) {
            if ((this.name == null && temp.name == null) || (this.name != null && this.name.equals(temp.name))) {
                if ((this.operator == null && temp.operator == null) || (this.operator != null && this.operator.equals(temp.operator))) {
                    if ((this.network == null && temp.network == null) || (this.network != null && this.network.equals(temp.network))) {
                        if ((this.supportsCardInSlot1 == null && temp.supportsCardInSlot1 == null) || (this.supportsCardInSlot1 != null && this.supportsCardInSlot1.equals(temp.supportsCardInSlot1))) {
                            if ((this.supportsCardInSlot2 == null && temp.supportsCardInSlot2 == null) || (this.supportsCardInSlot2 != null && this.supportsCardInSlot2.equals(temp.supportsCardInSlot2))) {
                                if ((this.lat == null && temp.lat == null) || (this.lat != null && this.lat.equals(temp.lat))) {
                                    if ((this.lng == null && temp.lng == null) || (this.lng != null && this.lng.equals(temp.lng))) {
                                        if ((this.town == null && temp.town == null) || (this.town != null && this.town.equals(temp.town))) {
                                            if ((this.street == null && temp.street == null) || (this.street != null && this.street.equals(temp.street))) {
                                                if ((this.country == null && temp.country == null) || (this.country != null && this.country.equals(temp.country))) {
                                                    if ((this.updatedAt == null && temp.updatedAt == null) || (this.updatedAt != null && this.updatedAt.equals(temp.updatedAt))) {
                                                        if ((this.outlets == null && temp.outlets == null) || (this.outlets != null && this.outlets.equals(temp.outlets))) {
                                                            if ((this.distance == null && temp.distance == null) || (this.distance != null && this.distance.equals(temp.distance))) {
                                                                if ((this.operational == null && temp.operational == null) || (this.operational != null && this.operational.equals(temp.operational))) {
                                                                    if ((this.freeCharging == null && temp.freeCharging == null) || (this.freeCharging != null && this.freeCharging.equals(temp.freeCharging))) {
                                                                        if ((this.freeParking == null && temp.freeParking == null) || (this.freeParking != null && this.freeParking.equals(temp.freeParking))) {
                                                                            if ((this.opened247 == null && temp.opened247 == null) || (this.opened247 != null && this.opened247.equals(temp.opened247))) {
                                                                                if ((this.barrierFree == null && temp.barrierFree == null) || (this.barrierFree != null && this.barrierFree.equals(temp.barrierFree))) {
                                                                                    if ((this.faultReportedAt == null && temp.faultReportedAt == null) || (this.faultReportedAt != null && this.faultReportedAt.equals(temp.faultReportedAt))) {
                                                                                        // The result here rests on OpeningHoursWeek's own
                                                                                        // equals; without an override in that class only the
                                                                                        // same instance would match.
                                                                                        if ((this.openingHours == null && temp.openingHours == null) || (this.openingHours != null && this.openingHours.equals(temp.openingHours))) {
                                                                                            return true;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any one field pair differs.
        return false;
    }

    /**
     * Returns null both for null input and for any IOException from Jackson, which covers
     * malformed JSON and type mismatches, so callers cannot tell a parse failure from missing
     * input. Example: {"id":7,"foo":1} yields a station with id 7 and every other field null,
     * because foo is ignored.
     */
    public static ChargingStation fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            // Parses with the mapper shared through BaseModel, so whatever settings that mapper
            // holds also decide how the Calendar and nested fields are read.
            return BaseModel.getObjectMapper().readValue(json, ChargingStation.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Android calls this to rebuild stations from a Parcel; it expects the parcel to hold the
     * object as a single JSON string.
     */
    public static final Parcelable.Creator<ChargingStation> CREATOR = new Parcelable.Creator<ChargingStation>() {
        public ChargingStation createFromParcel(Parcel in) {
            String j_son = in.readString();
            // A null string gives null, and JSON that cannot be read also gives null through
            // fromJSON, so an unparcelled station may be null.
            if (j_son != null) {
                return ChargingStation.fromJSON(j_son);
            } else {
                return null;
            }
        }

        // Only allocates the array; every slot starts null until the Parcel code fills it.
        public ChargingStation[] newArray(int size) {
            return new ChargingStation[size];
        }
    };
}
