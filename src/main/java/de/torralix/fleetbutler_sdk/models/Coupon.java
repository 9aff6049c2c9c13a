/*
 * Holds one coupon: its code and label, three amounts as nested Currency objects for the value,
 * leftover value and lost value, a validity window, an auto-apply flag and a description. Jackson
 * maps each field from its snake_case key and ignores unknown keys. fromJSON returns null on null
 * input or an IOException, and CREATOR parses the single JSON string read from a Parcel. equals
 * compares all nine fields null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Coupon extends BaseModel {

    @JsonProperty("code")
    public String code;

    @JsonProperty("label")
    public String label;

    /**
     * The amounts are nested Currency objects, so whether two coupons compare equal depends on
     * Currency's own equals.
     */
    @JsonProperty("value")
    public Currency value;

    /**
     * Nothing here checks that validFrom comes before validUntil, and either one is null when its
     * key is absent.
     */
    @JsonProperty("valid_from")
    public Calendar validFrom;

    @JsonProperty("valid_until")
    public Calendar validUntil;

    /**
     * Boxed Boolean, so a missing key leaves null rather than false and callers see three states.
     */
    @JsonProperty("auto_apply")
    public Boolean autoApply;

    @JsonProperty("leftover_value")
    public Currency leftoverValue;

    @JsonProperty("lost_value")
    public Currency lostValue;

    @JsonProperty("description")
    public String description;

    public Coupon() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        Coupon temp = (Coupon) o;
        // Same null-safe chain as the other models: both null matches, and a null on only one side
        // fails the whole comparison.
        if ((this.code == null && temp.code == null) || (this.code != null && this.code.equals(temp.code))) {
            if ((this.label == null && temp.label == null) || (this.label != null && this.label.equals(temp.label))) {
                if ((this.value == null && temp.value == null) || (this.value != null && this.value.equals(temp.value))) {
                    // Calendar.equals also compares time zone settings, so equal instants in
                    // different zones make two coupons unequal.
                    if ((this.validFrom == null && temp.validFrom == null) || (this.validFrom != null && this.validFrom.equals(temp.validFrom))) {
                        if ((this.validUntil == null && temp.validUntil == null) || (this.validUntil != null && this.validUntil.equals(temp.validUntil))) {
                            if ((this.autoApply == null && temp.autoApply == null) || (this.autoApply != null && this.autoApply.equals(temp.autoApply))) {
                                if ((this.leftoverValue == null && temp.leftoverValue == null) || (this.leftoverValue != null && this.leftoverValue.equals(temp.leftoverValue))) {
                                    if ((this.lostValue == null && temp.lostValue == null) || (this.lostValue != null && this.lostValue.equals(temp.lostValue))) {
                                        if ((this.description == null && temp.description == null) || (this.description != null && this.description.equals(temp.description))) {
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
        return false;
    }

    /**
     * Example: a body with only "code" set yields a coupon with that code and every other field
     * null; malformed JSON yields null.
     */
    public static Coupon fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, Coupon.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Rebuilds a coupon from the single JSON string in the Parcel; a null string or JSON that
     * cannot be read gives null.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        public Coupon createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return Coupon.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

}
