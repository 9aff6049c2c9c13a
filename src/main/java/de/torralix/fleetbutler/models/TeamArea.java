/*
 * Holds one team area decoded from JSON: its id, its kind, a center and a polygon of points.
 * fromJSON parses a string, and the CREATOR rebuilds an instance from a parcel string through
 * fromJSON; equals compares all four fields.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.LatLng;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Model class for the areas of a team (operational or restricted).
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamArea extends BaseModel {

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("area_kind")
    public EnumTeamAreaKind areaKind;

    @JsonProperty("center")
    public Location center;

    // Point order counts in equals: the same corners listed from another starting point make two
    // areas unequal, even though they outline the same shape.
    @JsonProperty("polygon")
    public List<LatLng> polygon;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            TeamArea that = (TeamArea) other;
            // Null-safe per field; areaKind, center and each polygon point are compared with their
            // own equals, and && stops at the first mismatch.
            result = ((this.id == null && that.id == null) || (this.id != null && this.id.equals(that.id)))
                    && ((this.areaKind == null && that.areaKind == null) || (this.areaKind != null && this.areaKind.equals(that.areaKind)))
                    && ((this.center == null && that.center == null) || (this.center != null && this.center.equals(that.center)))
                    && ((this.polygon == null && that.polygon == null) || (this.polygon != null && this.polygon.equals(that.polygon)));
        }
        return result;
    }

    public static TeamArea fromJSON(String jsonAsString){
        // Null input returns null; malformed text is swallowed in the catch and also returns null.
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        TeamArea dataObject = null;
        try{
            dataObject = objectMapper.readValue(jsonAsString, TeamArea.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<TeamArea> CREATOR = new Parcelable.Creator<TeamArea>() {
        public TeamArea createFromParcel(Parcel in) {
            // A null string in the parcel yields null; otherwise the string is reparsed through
            // fromJSON.
            String dataString = in.readString();
            return dataString != null ? TeamArea.fromJSON(dataString) : null;
        }

        public TeamArea[] newArray(int size) {
            return new TeamArea[size];
        }
    };
}
