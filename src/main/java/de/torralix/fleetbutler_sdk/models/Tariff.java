/*
 * Describes a tariff parsed from JSON. It holds a title and description, per-kilometre, base and
 * minimum charges as Currency, a privacy flag, whether the planned duration is charged, and an
 * ordered list of TariffSlot entries. fromJSON maps a JSON string to an instance, CREATOR rebuilds
 * one from a Parcel holding that string, and equals compares all eight fields null-safely.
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
public class Tariff extends BaseModel {
    public Tariff() {
    }

    @JsonProperty("title")
    public String title;

    @JsonProperty("detail_description")
    public String detailDescription;

    @JsonProperty("to_pay_per_km")
    public Currency toPayPerKm;

    @JsonProperty("base_fee")
    public Currency baseFee;

    @JsonProperty("minimal_charge_value")
    public Currency minimalChargeValue;

    /**
     * The JSON key is_private maps to isPrivate. As a Boolean it is null when the key is missing,
     * and equals treats that as different from false.
     */
    @JsonProperty("is_private")
    public Boolean isPrivate;

    /**
     * Each element is parsed as a TariffSlot by the same mapper. The list keeps the JSON array
     * order, and equals compares slots in that order, so reordered slots make two tariffs unequal.
     */
    @JsonProperty("tariff_slots")
    public List<TariffSlot> tariffSlots;

    @JsonProperty("charge_planned_duration")
    public Boolean chargePlannedDuration;

    @Override
    public boolean equals(Object other) {
        // Uses the exact runtime class, so a subclass instance is never equal to a Tariff.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        Tariff o = (Tariff) other;

        if (!((this.title == null && o.title==null) || (this.title!=null && this.title.equals(o.title)))) return false;
        if (!((this.detailDescription == null && o.detailDescription==null) || (this.detailDescription!=null && this.detailDescription.equals(o.detailDescription)))) return false;
        if (!((this.toPayPerKm == null && o.toPayPerKm==null) || (this.toPayPerKm!=null && this.toPayPerKm.equals(o.toPayPerKm)))) return false;
        if (!((this.baseFee == null && o.baseFee==null) || (this.baseFee!=null && this.baseFee.equals(o.baseFee)))) return false;
        if (!((this.minimalChargeValue == null && o.minimalChargeValue==null) || (this.minimalChargeValue!=null && this.minimalChargeValue.equals(o.minimalChargeValue)))) return false;
        if (!((this.isPrivate == null && o.isPrivate==null) || (this.isPrivate!=null && this.isPrivate.equals(o.isPrivate)))) return false;
        if (!((this.tariffSlots == null && o.tariffSlots==null) || (this.tariffSlots!=null && this.tariffSlots.equals(o.tariffSlots)))) return false;
        if (!((this.chargePlannedDuration == null && o.chargePlannedDuration==null) || (this.chargePlannedDuration!=null && this.chargePlannedDuration.equals(o.chargePlannedDuration)))) return false;
        return true;
    }

    public static Tariff fromJSON(String source) {
        if (source == null) return null;
        Tariff returnValue;
        try {
            // Any IOException from the mapper, which covers Jackson parse and mapping errors,
            // becomes a null return below instead of reaching the caller.
            returnValue = BaseModel.getObjectMapper().readValue(source, Tariff.class);
        } catch (IOException e) {
            returnValue = null;
        }
        return returnValue;
    }



    public static final Parcelable.Creator<Tariff> CREATOR
            = new Parcelable.Creator<Tariff>() {
        public Tariff createFromParcel(Parcel in) {
            String s = in.readString();
            if (s != null)
                return fromJSON(s);
            else
                return null;
        }

        public Tariff[] newArray(int size) {
            return new Tariff[size];
        }
    };

}
