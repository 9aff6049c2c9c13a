/*
 * Holds one vehicle category, an id and a name decoded from JSON by Jackson, with fromJSON as the
 * parse path and the CREATOR rebuilding an instance by reparsing a parcel string.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 *
 * Model class for "VehicleCategory" elements of the graph API.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiVehicleCategory extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            GraphitiVehicleCategory that = (GraphitiVehicleCategory) other;
            // Both fields must match null-safely, e.g. id 3 with name null equals only another id
            // 3 with name null; Integer.equals compares values, so ids above the small-value cache
            // still match where == would not.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.name == null && that.name == null) || (this.name != null && this.name.equals(that.name)));
        }
        return result;
    }

    public static GraphitiVehicleCategory fromJSON(String jsonAsString){
        // Null input returns null; a parse failure is swallowed in the catch and also returns
        // null.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiVehicleCategory dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, GraphitiVehicleCategory.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<GraphitiVehicleCategory> CREATOR = new Parcelable.Creator<GraphitiVehicleCategory>() {
        public GraphitiVehicleCategory createFromParcel(Parcel in) {
            // A null string in the parcel yields null; other text goes through fromJSON.
            String dataString = in.readString();
            return dataString != null ? GraphitiVehicleCategory.fromJSON(dataString) : null;
        }

        public GraphitiVehicleCategory[] newArray(int size) {
            return new GraphitiVehicleCategory[size];
        }
    };
}
