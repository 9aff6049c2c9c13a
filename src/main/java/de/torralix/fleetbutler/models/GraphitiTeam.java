/*
 * Holds one team decoded from JSON by Jackson, with each field bound to the key in its
 * JsonProperty and unknown keys skipped. fromJSON decodes a string, and the CREATOR reads a string
 * from a parcel and passes it to fromJSON. equals compares all seven fields and descends into each
 * TeamArea of areas.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.Image;
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema;
import de.torralix.fleetbutler_sdk.models.FeatureSet;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for "Team" elements of the graph API.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiTeam extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("etag")
    public String etag;

    @JsonProperty("image")
    public Image image;

    // List equality is per element and ordered, so equal areas in a different order make two teams
    // unequal.
    @JsonProperty("areas")
    public List<TeamArea> areas;

    @JsonProperty("features")
    public FeatureSet features;

    @JsonProperty("sharing_schema")
    public EnumSharingSchema sharingSchema;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            GraphitiTeam that = (GraphitiTeam) other;
            // Null-safe per field: two nulls match, a null against a value fails, and otherwise
            // the field's own equals decides; && stops at the first mismatch.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.name == null && that.name == null) || (this.name != null && this.name.equals(that.name)))
                    && ((this.etag == null && that.etag == null) || (this.etag != null && this.etag.equals(that.etag)))
                    && ((this.image == null && that.image == null) || (this.image != null && this.image.equals(that.image)))
                    && ((this.areas == null && that.areas == null) || (this.areas != null && this.areas.equals(that.areas)))
                    && ((this.features == null && that.features == null) || (this.features != null && this.features.equals(that.features)))
                    && ((this.sharingSchema == null && that.sharingSchema == null) || (this.sharingSchema != null && this.sharingSchema.equals(that.sharingSchema)));
        }
        return result;
    }

    public static GraphitiTeam fromJSON(String jsonAsString){
        // A null argument returns null at once; parse failures, including a JSON value of the
        // wrong type for a field, end in the swallowed IOException and also give null.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiTeam dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, GraphitiTeam.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<GraphitiTeam> CREATOR = new Parcelable.Creator<GraphitiTeam>() {
        public GraphitiTeam createFromParcel(Parcel in) {
            // A null string in the parcel yields null; any other text is reparsed through
            // fromJSON.
            String dataString = in.readString();
            return dataString != null ? GraphitiTeam.fromJSON(dataString) : null;
        }

        public GraphitiTeam[] newArray(int size) {
            return new GraphitiTeam[size];
        }
    };
}
