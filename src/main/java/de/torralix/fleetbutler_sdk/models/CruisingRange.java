/*
 * Holds a range value together with the source it came from, read from the value and source keys.
 * fromJSON parses with the shared mapper and returns null on null input or an IOException, and
 * CREATOR rebuilds the object from a JSON string stored in a Parcel.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CruisingRange extends BaseModel {

    /**
     * Typed as Currency, the same nested type the coupon amounts use, so the JSON under value must
     * have that type's shape.
     */
    @JsonProperty("value")
    public Currency value;

    /**
     * Jackson maps the JSON value onto an EnumCruisingRangeSource constant; enum equals is
     * identity, so comparing sources is a plain constant check.
     */
    @JsonProperty("source")
    public EnumCruisingRangeSource source;

    public CruisingRange() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        CruisingRange temp = (CruisingRange) o;
        // Checks source before value, the reverse of the field order; the result is the same
        // either way.
        if ((this.source == null && temp.source == null) || (this.source != null && this.source.equals(temp.source))) {
            if ((this.value == null && temp.value == null) || (this.value != null && this.value.equals(temp.value))) {
                return true;
            }
        }
        return false;
    }

    public static CruisingRange fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, CruisingRange.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads one JSON string from the Parcel; a null string or unreadable JSON yields null.
     */
    public static final Parcelable.Creator<CruisingRange> CREATOR = new Parcelable.Creator<CruisingRange>() {
        public CruisingRange createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return CruisingRange.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public CruisingRange[] newArray(int size) {
            return new CruisingRange[size];
        }
    };

}
