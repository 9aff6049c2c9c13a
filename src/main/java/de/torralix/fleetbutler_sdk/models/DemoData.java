/*
 * Carries demo booking data from JSON: a booking id, a pin, two URL strings, connection flags for
 * app and desktop, and a from/until time window. fromJSON builds it, and the Parcelable CREATOR
 * reuses that parse on the JSON string read from a parcel. equals compares all eight fields
 * null-safely and needs the same runtime class.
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
public class DemoData extends BaseModel {
    @JsonProperty("booking_id")
    public Integer bookingId;

    @JsonProperty("pin")
    public String pin;

    @JsonProperty("demo_url")
    public String demoUrl;

    @JsonProperty("ws_url")
    public String wsUrl;

    /**
     * The connection flags are Boolean objects, so an absent key leaves null, which equals treats
     * as different from false.
     */
    @JsonProperty("app_is_connected")
    public Boolean appIsConnected;

    @JsonProperty("desktop_is_connected")
    public Boolean desktopIsConnected;

    /**
     * from and until are independent Calendar values. Nothing here checks that from lies before
     * until.
     */
    @JsonProperty("from")
    public Calendar from;

    @JsonProperty("until")
    public Calendar until;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        DemoData obj2 = (DemoData) obj;

        if (!((this.bookingId == null && obj2.bookingId == null) || (this.bookingId != null && this.bookingId.equals(obj2.bookingId))))
            return false;
        if (!((this.pin == null && obj2.pin == null) || (this.pin != null && this.pin.equals(obj2.pin))))
            return false;
        if (!((this.demoUrl == null && obj2.demoUrl == null) || (this.demoUrl != null && this.demoUrl.equals(obj2.demoUrl))))
            return false;
        if (!((this.wsUrl == null && obj2.wsUrl == null) || (this.wsUrl != null && this.wsUrl.equals(obj2.wsUrl))))
            return false;
        // Calendar.equals also compares the time zone and other calendar settings, so an identical
        // instant in another zone makes the objects unequal. The time window is checked before the
        // flags, an order that does not change the result.
        if (!((this.from == null && obj2.from == null) || (this.from != null && this.from.equals(obj2.from))))
            return false;
        if (!((this.until == null && obj2.until == null) || (this.until != null && this.until.equals(obj2.until))))
            return false;
        if (!((this.appIsConnected == null && obj2.appIsConnected == null) || (this.appIsConnected != null && this.appIsConnected.equals(obj2.appIsConnected))))
            return false;
        return (this.desktopIsConnected == null && obj2.desktopIsConnected == null) || (this.desktopIsConnected != null && this.desktopIsConnected.equals(obj2.desktopIsConnected));
    }

    public static final Parcelable.Creator<DemoData> CREATOR = new Parcelable.Creator<DemoData>() {
        @Override
        public DemoData createFromParcel(Parcel source) {
            // The parcel holds the demo data as one JSON string. A null string gives a null
            // DemoData.
            String json = source.readString();
            if(json != null) {
                return DemoData.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public DemoData[] newArray(int size) {
            return new DemoData[size];
        }
    };

    public static DemoData fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // An IOException from Jackson, for malformed JSON or an unparseable date, is swallowed
            // and turned into null.
            return getObjectMapper().readValue(jsonString, DemoData.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
