/*
 * Holds a titled tariff decoded from JSON by Jackson; fromJSON parses a string, and the CREATOR
 * rebuilds an instance from a parcel string through fromJSON.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.Tariff;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 *
 * Model class for the private tariff of a car provisioning.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvisioningTariff extends BaseModel {

    @JsonProperty("title")
    public String title;

    // A nested model; equals hands this field to Tariff.equals, so what counts as the same tariff
    // is decided there.
    @JsonProperty("tariff")
    public Tariff tariff;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            ProvisioningTariff that = (ProvisioningTariff) other;
            // Both title and tariff must match, each null-safe: two nulls match, and a null
            // against a value does not.
            result = ((this.title == null && that.title == null) || (this.title != null && this.title.equals(that.title)))
                    && ((this.tariff == null && that.tariff == null) || (this.tariff != null && this.tariff.equals(that.tariff)));
        }
        return result;
    }

    public static ProvisioningTariff fromJSON(String jsonAsString){
        // Null input gives null; any IOException while parsing is swallowed, so null also means
        // unparseable text.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        ProvisioningTariff dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, ProvisioningTariff.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<ProvisioningTariff> CREATOR = new Parcelable.Creator<ProvisioningTariff>() {
        public ProvisioningTariff createFromParcel(Parcel in) {
            // A null parcel string yields null rather than an empty tariff.
            String dataString = in.readString();
            return dataString != null ? ProvisioningTariff.fromJSON(dataString) : null;
        }

        public ProvisioningTariff[] newArray(int size) {
            return new ProvisioningTariff[size];
        }
    };
}
