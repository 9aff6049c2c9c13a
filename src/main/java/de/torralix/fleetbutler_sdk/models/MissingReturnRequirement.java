/*
 * Represents one JSON entry with a name, an actual value and a message, all held as strings.
 * Objects are produced by fromJSON, which the parcel creator also calls on the single string it
 * reads from the parcel. equals checks all three fields null-safely, in order.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissingReturnRequirement extends BaseModel {

    public static final Parcelable.Creator<MissingReturnRequirement> CREATOR = new Parcelable.Creator<MissingReturnRequirement>() {
        @Override
        public MissingReturnRequirement createFromParcel(Parcel in) {
            // A null string from the parcel returns null. Otherwise the text goes through
            // fromJSON, so a parse failure also yields null.
            String json = in.readString();
            if (json != null) {
                return MissingReturnRequirement.fromJSON(json);
            }
            return null;
        }

        @Override
        public MissingReturnRequirement[] newArray(int size) {
            return new MissingReturnRequirement[size];
        }
    };

    /**
     * Fields are boxed references, so any key absent from the JSON leaves its field null.
     */
    @JsonProperty("name") public String name;
    @JsonProperty("actual_value") public String actualValue;
    @JsonProperty("message") public String message;

    @Override
    public boolean equals(Object o) {
        // Requires identical runtime classes, so subclass instances never compare equal to this
        // class.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        MissingReturnRequirement m = (MissingReturnRequirement) o;

        // Per field, both null matches; otherwise String.equals decides, which is case-sensitive.
        // For example, names "Fuel" and "fuel" make two entries unequal even when value and
        // message agree.
        return
            (
                (
                    this.name == null &&
                    m.name == null
                )
                ||
                (
                    this.name != null &&
                    this.name.equals(m.name)
                )
            )
        &&
            (
                (
                    this.actualValue == null &&
                    m.actualValue == null
                )
                ||
                (
                    this.actualValue != null &&
                    this.actualValue.equals(m.actualValue)
                )
            )
        &&
            (
                (
                    this.message == null &&
                    m.message == null
                )
                ||
                (
                    this.message != null &&
                    this.message.equals(m.message)
                )
            );
    }

    public static MissingReturnRequirement fromJSON(String json) {
        // Null input returns null at once, before the mapper is asked for.
        if (json == null) {
            return null;
        }

        try {
            return getObjectMapper().readValue(json, MissingReturnRequirement.class);
        } catch (IOException e) {
            // Parse and mapping failures are swallowed here and show up only as a null result.
            return null;
        }
    }
}
