/*
 * Maps a backend duration, given as a seconds count plus display text, from JSON. A Duration is
 * created either through fromJSON or through CREATOR, which reads one string from a Parcel and
 * passes it to fromJSON. equals compares both fields null-safely.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * A span of time as the backend sends it: seconds and a text formatted for display.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Duration extends BaseModel {
    /**
     * Nothing here ties formatted to seconds; equals compares the two separately, so the same
     * seconds with different text are unequal.
     */
    @JsonProperty("seconds") public Integer seconds;
    @JsonProperty("formatted") public String formatted;

    public Duration() {
    }

    @Override
    public boolean equals(Object other) {
        // Exact class comparison keeps subclass instances from ever being equal.
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        Duration o = (Duration) other;
        if (!((this.seconds == null && o.seconds == null) || (this.seconds != null && this.seconds.equals(o.seconds)))) return false;
        if (!((this.formatted == null && o.formatted == null) || (this.formatted != null && this.formatted.equals(o.formatted)))) return false;
        return true;
    }

    /**
     * Null input and any IOException from Jackson both yield null.
     */
    public static Duration fromJSON(String source) {
        if (source == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(source, Duration.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The parcel's single string is parsed as JSON; null gives a null Duration.
     */
    public static final Parcelable.Creator<Duration> CREATOR = new Parcelable.Creator<Duration>() {
        public Duration createFromParcel(Parcel in) {
            String s = in.readString();
            return s != null ? fromJSON(s) : null;
        }

        public Duration[] newArray(int size) {
            return new Duration[size];
        }
    };
}
