package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * These are the states a car must be in before it can be returned. A null field means the JSON did
 * not contain that key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnRequirement extends BaseModel {
    /**
     * Jackson needs this no-argument constructor to instantiate the class.
     */
    public ReturnRequirement() {
    }

    /**
     * The minimal fuel level for return.
     */
    @JsonProperty("fuel")
    public Integer fuel;
    /**
     * The central lock state that is needed for return.
     */
    @JsonProperty("central_lock")
    public EnumLockState centralLock;
    /**
     * The doors state that is needed for return.
     */
    @JsonProperty("doors")
    public EnumOpenCloseState doors;
    /**
     * The ignition state that is needed for return.
     */
    @JsonProperty("ignition")
    public EnumOnOffState ignition;
    /**
     * The keyfob state that is needed for return.
     */
    @JsonProperty("keyfob")
    public EnumInOutState keyfob;
    /**
     * The card1 state that is needed for return.
     */
    @JsonProperty("card_1")
    public EnumInOutState card1;
    /**
     * The card2 state that is needed for return.
     */
    @JsonProperty("card_2")
    public EnumInOutState card2;
    /**
     * A list of the return requirements for each car area.
     */
    @JsonProperty("areas")
    public List<Area> areas;
    /**
     * If true, the fuel requirement is not applicable if the car is charging.
     */
    @JsonProperty("fuel_ignored_when_charging")
    public Boolean fuelIgnoredWhenCharging;
    /**
     * If true, the car must be charging.
     */
    @JsonProperty("must_be_charging")
    public Boolean mustBeCharging;
    /**
     * The top box state that is needed for return.
     */
    @JsonProperty("top_box")
    public EnumLockState topBox;
    /**
     * The seat box state that is needed for return.
     */
    @JsonProperty("seat_box")
    public EnumLockState seatBox;

    /**
     * Requirements are equal only when they are the same runtime class and every field matches,
     * including the areas list element by element and in order, with null equal to null.
     */
    @Override
    public boolean equals(Object object) {
        // This stays false for null or for another class, so the method never throws on foreign
        // input.
        boolean equal = false;
        if (object != null && getClass().equals(object.getClass())) {
            final ReturnRequirement other = (ReturnRequirement) object;
            // Enum fields compare by identity through equals. Fuel compares by Integer value, so
            // 50 and 50 match even as separate boxed objects.
            equal =                    (  (fuel == null && other.fuel == null) || (fuel != null && fuel.equals(other.fuel)) )
            && 							(  (centralLock == null && other.centralLock == null) || (centralLock != null && centralLock.equals(other.centralLock)) )
            && 							(  (doors == null && other.doors == null) || (doors != null && doors.equals(other.doors)) )
            && 							(  (ignition == null && other.ignition == null) || (ignition != null && ignition.equals(other.ignition)) )
            && 							(  (keyfob == null && other.keyfob == null) || (keyfob != null && keyfob.equals(other.keyfob)) )
            && 							(  (card1 == null && other.card1 == null) || (card1 != null && card1.equals(other.card1)) )
            && 							(  (card2 == null && other.card2 == null) || (card2 != null && card2.equals(other.card2)) )
            && 							(  (areas == null && other.areas == null) || (areas != null && areas.equals(other.areas)) )
            && 							(  (fuelIgnoredWhenCharging == null && other.fuelIgnoredWhenCharging == null) || (fuelIgnoredWhenCharging != null && fuelIgnoredWhenCharging.equals(other.fuelIgnoredWhenCharging)) )
            && 							(  (mustBeCharging == null && other.mustBeCharging == null) || (mustBeCharging != null && mustBeCharging.equals(other.mustBeCharging)) )
            && 							(  (topBox == null && other.topBox == null) || (topBox != null && topBox.equals(other.topBox)) )
            && 							(  (seatBox == null && other.seatBox == null) || (seatBox != null && seatBox.equals(other.seatBox)) );
        }
        return equal;
    }

    /**
     * This rebuilds a ReturnRequirement from a parcel holding one JSON string. A null string gives
     * null.
     */
    public static final Parcelable.Creator<ReturnRequirement> CREATOR = new Parcelable.Creator<ReturnRequirement>() {
        @Override
        public ReturnRequirement createFromParcel(Parcel source) {
            // This reads exactly one string, so the writer must have put the whole requirement as
            // a single JSON string at this position.
            String json = source.readString();
            if (json != null) {
                // This can return null when the JSON does not parse, because fromJSON swallows the
                // error.
                return ReturnRequirement.fromJSON(json);
            } else {
                return null;
            }
        }

        // Android calls this for parcelled arrays. The slots start as null.
        @Override
        public ReturnRequirement[] newArray(int size) {
            return new ReturnRequirement[size];
        }
    };

    /**
     * Takes a json String and tries to parse it into a object of this class
     * @param json The json string
     * @return null if error occurred
     */
    public static ReturnRequirement fromJSON(String json) {
        // A null input returns null before the mapper is touched.
        if (json == null) { return null; }
        try {
            // Enum-typed fields are filled from their JSON values by the shared mapper. A value
            // that cannot be mapped makes the whole parse fail.
            return getObjectMapper().readValue(json, ReturnRequirement.class);
        } catch (IOException e) {
            // Every IOException becomes null, so a single bad field discards the entire
            // requirement.
            return null;
        }
    }
}
