/*
 * Holds one slot of a tariff parsed from JSON: per-unit and per-hour prices as Currency, included
 * kilometres, a name of type EnumTariffSlot, a title and a constraints string. Instances come from
 * fromJSON or from CREATOR, which reads one JSON string out of a Parcel. equals matches slots
 * field by field, with null equal only to null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TariffSlot extends BaseModel {
    public TariffSlot() {
    }

    @JsonProperty("to_pay_per_unit")
    public Currency toPayPerUnit;

    @JsonProperty("to_pay_per_hour")
    public Currency toPayPerHour;

    /**
     * Integer, so a missing km_included is null rather than 0. equals uses Integer.equals, so 150
     * parsed twice still matches even though the two boxed values need not be the same object.
     */
    @JsonProperty("km_included")
    public Integer kmIncluded;

    @JsonProperty("name")
    public EnumTariffSlot name;

    @JsonProperty("title")
    public String title;

    /**
     * Kept as a raw string; nothing in this class parses or checks its contents.
     */
    @JsonProperty("constraints")
    public String constraints;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        TariffSlot o = (TariffSlot) other;

        if (!((this.toPayPerUnit == null && o.toPayPerUnit==null) || (this.toPayPerUnit!=null && this.toPayPerUnit.equals(o.toPayPerUnit)))) return false;
        if (!((this.toPayPerHour == null && o.toPayPerHour==null) || (this.toPayPerHour!=null && this.toPayPerHour.equals(o.toPayPerHour)))) return false;
        if (!((this.kmIncluded == null && o.kmIncluded==null) || (this.kmIncluded!=null && this.kmIncluded.equals(o.kmIncluded)))) return false;
        if (!((this.name == null && o.name==null) || (this.name!=null && this.name.equals(o.name)))) return false;
        if (!((this.title == null && o.title==null) || (this.title!=null && this.title.equals(o.title)))) return false;
        if (!((this.constraints == null && o.constraints==null) || (this.constraints!=null && this.constraints.equals(o.constraints)))) return false;
        return true;
    }

    public static TariffSlot fromJSON(String source) {
        if (source == null) return null;
        TariffSlot returnValue;
        try {
            returnValue = BaseModel.getObjectMapper().readValue(source, TariffSlot.class);
        } catch (IOException e) {
            returnValue = null;
        }
        return returnValue;
    }



    public static final Parcelable.Creator<TariffSlot> CREATOR
            = new Parcelable.Creator<TariffSlot>() {
        // A null string from the Parcel gives null directly, and parse failures in fromJSON also
        // yield null, so callers must handle null in both cases.
        public TariffSlot createFromParcel(Parcel in) {
            String s = in.readString();
            if (s != null)
                return fromJSON(s);
            else
                return null;
        }

        public TariffSlot[] newArray(int size) {
            return new TariffSlot[size];
        }
    };

}
