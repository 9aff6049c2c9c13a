/*
 * Describes a car's provisioning data: an id, a list of insurances, commercial and private access
 * levels and a private tariff, all filled from JSON whose unknown keys are skipped. fromJSON
 * parses a JSON string, the CREATOR rebuilds an instance from a parcel by reading one string and
 * handing it to fromJSON, and equals compares the fields named in its expression.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.models.Insurance;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for "CarProvisioning" elements.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarProvisioning extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("insurances")
    public List<Insurance> insurances;

    @JsonProperty("commercial_access")
    public EnumProvisioningAccess commercialAccess;

    @JsonProperty("private_access")
    public EnumProvisioningAccess privateAccess;

    @JsonProperty("private_tariff")
    public ProvisioningTariff privateTariff;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            CarProvisioning that = (CarProvisioning) other;
            // Two nulls count as equal and a null never equals a value; insurances compares
            // through List.equals, so the same insurances in another order are unequal.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.insurances == null && that.insurances == null) || (this.insurances != null && this.insurances.equals(that.insurances)))
                    && ((this.commercialAccess == null && that.commercialAccess == null) || (this.commercialAccess != null && this.commercialAccess.equals(that.commercialAccess)))
                    && ((this.privateAccess == null && that.privateAccess == null) || (this.privateAccess != null && this.privateAccess.equals(that.privateAccess)));
        }
        return result;
    }

    public static CarProvisioning fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        CarProvisioning dataObject = null;
        try{
            // Parse errors are swallowed and give null, the same result as a null input, so
            // callers cannot tell the two apart.
            dataObject = objectMapper.readValue(jsonAsString, CarProvisioning.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<CarProvisioning> CREATOR = new Parcelable.Creator<CarProvisioning>() {
        public CarProvisioning createFromParcel(Parcel in) {
            String dataString = in.readString();
            return dataString != null ? CarProvisioning.fromJSON(dataString) : null;
        }

        public CarProvisioning[] newArray(int size) {
            return new CarProvisioning[size];
        }
    };
}
