/*
 * Describes an area decoded from JSON: a center Location with a maximum distance, a polygon of
 * LatLng points, and hint settings. Instances compare field by field and are restored from a
 * parcel by parsing one JSON string.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused"})
public class Area extends BaseModel {

    // Attributes
    @JsonProperty("center") public Location center;
    // Boxed Integer, so a JSON null or a missing key leaves it null rather than 0.
    @JsonProperty("max_distance") public Integer maxDistance;
    @JsonProperty("hint_required") public Boolean hintRequired;
    @JsonProperty("hint_examples") public String hintExamples;
    // Points keep the order of the JSON array, and that order takes part in equals below.
    @JsonProperty("polygon") public List<LatLng> polygon;

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        Area other = (Area)obj;
        // center and polygon delegate to Location.equals and LatLng.equals; for polygon,
        // List.equals compares point by point in order, so the same ring starting at a different
        // vertex is unequal.
        return
                ((center == null && other.center == null) || (center != null && center.equals(other.center))) &&
                ((maxDistance == null && other.maxDistance == null) || (maxDistance != null && maxDistance.equals(other.maxDistance))) &&
                ((hintRequired == null && other.hintRequired == null) || (hintRequired != null && hintRequired.equals(other.hintRequired))) &&
                ((hintExamples == null && other.hintExamples == null) || (hintExamples != null && hintExamples.equals(other.hintExamples))) &&
                ((polygon == null && other.polygon == null) || (polygon != null && polygon.equals(other.polygon)));
    }


    // Parcelable implementation
    public static Area fromJSON(String json) {
        if(json == null) return null;
        try {
            return getObjectMapper().readValue(json, Area.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        public Area createFromParcel(Parcel in) {
            String json = in.readString();
            if (json == null) {
                return null;
            } else {
                // A null from fromJSON, e.g. for unparsable JSON, is passed on unchanged.
                return Area.fromJSON(json);
            }
        }
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
