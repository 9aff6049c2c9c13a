/*
 * Holds one snapshot of reported vehicle status: fuel, mileage, lock, door, ignition and card
 * states, speed, location and two timestamps, each mapped from a JSON key onto a public field.
 * fromJSON parses a string with the mapper from BaseModel. CREATOR rebuilds an instance by reading
 * one string from a Parcel and passing it to fromJSON, so the parcel must hold this class's JSON.
 * equals compares all mapped fields.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

/**
 * Unknown keys are ignored, so a payload with extra status entries still parses instead of making
 * fromJSON return null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarState extends BaseModel {

    @JsonProperty("fuel")
    public Integer              fuel;
    /**
     * Mileage is a boxed Float, and equals compares it with Float.equals, which matches exact bit
     * patterns: 0.0f and -0.0f differ, while two NaN values match.
     */
    @JsonProperty("mileage")
    public Float                mileage;
    @JsonProperty("immobilizer")
    public EnumLockState         immobilizer;
    @JsonProperty("central_lock")
    public EnumLockState         centralLock;
    @JsonProperty("handbrake")
    public EnumLockState        handbrake;
    @JsonProperty("doors")
    public EnumOpenCloseState    doors;
    @JsonProperty("ignition")
    public EnumOnOffState       ignition;
    @JsonProperty("lights")
    public EnumOnOffState       lights;
    @JsonProperty("ev_charging")
    public EnumOnOffState       evCharging;
    @JsonProperty("keyfob")
    public EnumInOutState        keyfob;
    @JsonProperty("card_1")
    public EnumInOutState        card1;
    @JsonProperty("card_2")
    public EnumInOutState        card2;
    @JsonProperty("speed")
    public Integer              speed;
    @JsonProperty("location")
    public Location             location;
    @JsonProperty("lock_battery_level")
    public Integer              lockBatteryLevel;
    @JsonProperty("top_box")
    public EnumLockState        topBox;
    @JsonProperty("seat_box")
    public EnumLockState        seatBox;

    // General model properties
    @JsonProperty("occured_at")
    public Calendar             occuredAt;
    /**
     * Both timestamps are Calendar values, and Calendar.equals also compares the time zone and
     * calendar settings. Two states holding the same instant in different zones are therefore
     * unequal.
     */
    @JsonProperty("updated_at")
    public Calendar             updatedAt;

    /**
     * Returns true, if two objects of the same class have the same content.
     * 
     * @param o
     *            the Object to compare to
     * @return equal or not
     */
    public boolean equals(Object o)
    {
        // All nineteen fields must match, so two states that differ only in updatedAt compare
        // unequal. This tests for identical snapshots, not for the same physical condition;
        // location delegates to Location's own equals.
        return o != null && this.getClass().equals(o.getClass()) &&
                (this.fuel == null && ((CarState) o).fuel == null || this.fuel != null && this.fuel.equals(((CarState) o).fuel)) &&
                (this.mileage == null && ((CarState) o).mileage == null || this.mileage != null && this.mileage.equals(((CarState) o).mileage)) &&
                (this.immobilizer == null && ((CarState) o).immobilizer == null || this.immobilizer != null && this.immobilizer.equals(((CarState) o).immobilizer)) &&
                (this.centralLock == null && ((CarState) o).centralLock == null || this.centralLock != null && this.centralLock.equals(((CarState) o).centralLock)) &&
                (this.handbrake == null && ((CarState) o).handbrake == null || this.handbrake != null && this.handbrake.equals(((CarState) o).handbrake)) &&
                (this.doors == null && ((CarState) o).doors == null || this.doors != null && this.doors.equals(((CarState) o).doors)) &&
                (this.ignition == null && ((CarState) o).ignition == null || this.ignition != null && this.ignition.equals(((CarState) o).ignition)) &&
                (this.lights == null && ((CarState) o).lights == null || this.lights != null && this.lights.equals(((CarState) o).lights)) &&
                (this.evCharging == null && ((CarState) o).evCharging == null || this.evCharging != null && this.evCharging.equals(((CarState) o).evCharging)) &&
                (this.keyfob == null && ((CarState) o).keyfob == null || this.keyfob != null && this.keyfob.equals(((CarState) o).keyfob)) &&
                (this.card1 == null && ((CarState) o).card1 == null || this.card1 != null && this.card1.equals(((CarState) o).card1)) &&
                (this.card2 == null && ((CarState) o).card2 == null || this.card2 != null && this.card2.equals(((CarState) o).card2)) &&
                (this.speed == null && ((CarState) o).speed == null || this.speed != null && this.speed.equals(((CarState) o).speed)) &&
                (this.location == null && ((CarState) o).location == null || this.location != null && this.location.equals(((CarState) o).location)) &&
                (this.lockBatteryLevel == null && ((CarState) o).lockBatteryLevel == null || this.lockBatteryLevel != null && this.lockBatteryLevel.equals(((CarState) o).lockBatteryLevel)) &&
                (this.topBox == null && ((CarState) o).topBox == null || this.topBox != null && this.topBox.equals(((CarState) o).topBox)) &&
                (this.seatBox == null && ((CarState) o).seatBox == null || this.seatBox != null && this.seatBox.equals(((CarState) o).seatBox)) &&
                // General model properties
                (this.occuredAt == null && ((CarState) o).occuredAt == null || this.occuredAt != null && this.occuredAt.equals(((CarState) o).occuredAt)) &&
                (this.updatedAt == null && ((CarState) o).updatedAt == null || this.updatedAt != null && this.updatedAt.equals(((CarState) o).updatedAt));
    }

    public static CarState fromJSON(String jsonString)
    {
        try {
            if (jsonString == null) return null;
            // A null argument returns null before the mapper is touched. Any IOException from
            // readValue, such as malformed or mistyped JSON, is swallowed and also yields null, so
            // null is the only failure signal.
            return getObjectMapper().readValue(jsonString, CarState.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CarState> CREATOR = new Parcelable.Creator<CarState>() {
        // Liest den JSON-String aus dem Parcel und erzeugt daraus das Objekt
        @Override
        public CarState createFromParcel(Parcel in) {
            // A null string read from the parcel produces a null element, not an empty CarState.
            // fromJSON would also return null for it, so the check only skips the call.
            String s = in.readString();
            if (s != null)
                return CarState.fromJSON(s);
            else
                return null;
        }

        // Erzeugt ein Array der angegebenen Größe
        @Override
        public CarState[] newArray(int size) {
            return new CarState[size];
        }
    };
}
