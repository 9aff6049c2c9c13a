/*
 * Holds one RFID slot parsed from JSON: a label, a kind, a vendor and a PIN, all public and null
 * until set. Instances come from fromJSON or from CREATOR, which reads a single JSON string out of
 * a Parcel and hands it to fromJSON. equals compares all four fields, with null matching only
 * null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * JSON keys with no matching field are skipped instead of failing the parse, so only the four
 * mapped keys fill fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RfidSlot extends BaseModel {
    public RfidSlot() {
    }

    @JsonProperty("label")
    public String label;

    @JsonProperty("kind")
    public EnumRfidSlotKind kind;

    @JsonProperty("vendor")
    public CardVendor vendor;

    @JsonProperty("pin")
    public String pin;

    @Override
    public boolean equals(Object other) {
        // An exact class match is required, so a subclass instance never equals a RfidSlot even
        // when its fields match.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        RfidSlot o = (RfidSlot) other;

        if (!((this.label == null && o.label==null) || (this.label!=null && this.label.equals(o.label)))) return false;
        if (!((this.kind == null && o.kind==null) || (this.kind!=null && this.kind.equals(o.kind)))) return false;
        if (!((this.vendor == null && o.vendor==null) || (this.vendor!=null && this.vendor.equals(o.vendor)))) return false;
        if (!((this.pin == null && o.pin==null) || (this.pin!=null && this.pin.equals(o.pin)))) return false;
        return true;
    }

    public static RfidSlot fromJSON(String source) {
        // Null input gives null without touching the mapper. Malformed JSON raises an IOException
        // from Jackson and also yields null, so callers cannot tell the two cases apart.
        if (source == null) return null;
        RfidSlot returnValue;
        try {
            returnValue = BaseModel.getObjectMapper().readValue(source, RfidSlot.class);
        } catch (IOException e) {
            returnValue = null;
        }
        return returnValue;
    }



    public static final Parcelable.Creator<RfidSlot> CREATOR
            = new Parcelable.Creator<RfidSlot>() {
        public RfidSlot createFromParcel(Parcel in) {
            String s = in.readString();
            if (s != null)
                return fromJSON(s);
            else
                return null;
        }

        public RfidSlot[] newArray(int size) {
            return new RfidSlot[size];
        }
    };

}
