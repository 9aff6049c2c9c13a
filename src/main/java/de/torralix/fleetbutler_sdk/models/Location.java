/*
 * Models one location record read from JSON: a point with address text and a creation time, a
 * kind, a parking id, a center with radius and a polygon, a separate navigational point, pickup
 * and return texts and two capacity counts. The parcel creator reads a single JSON string and
 * passes it to fromJSON, which parses it with the mapper from BaseModel and returns null on
 * failure. equals compares all nineteen fields one after another, each null-safe, so two records
 * match only when every field matches.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Location extends BaseModel {

    /**
     * Rebuilds a Location by reading one string from the parcel and parsing it as JSON. A null
     * string gives null, and text that fails to parse also gives null because fromJSON catches the
     * error.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            String json = in.readString();
            if (json != null) {
                return Location.fromJSON(json);
            }
            return null;
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    /**
     * Coordinates are boxed Float, so a key missing from the JSON leaves the field null instead of
     * 0. equals uses Float.equals, under which 0.0f and -0.0f differ while NaN matches NaN.
     */
    @JsonProperty("lat") public Float lat;
    @JsonProperty("lng") public Float lng;
    @JsonProperty("city") public String city;
    @JsonProperty("street") public String street;
    @JsonProperty("postcode") public String postcode;
    /**
     * Set by the mapper that getObjectMapper returns, so the date text it accepts depends on that
     * mapper's settings.
     */
    @JsonProperty("created_at") public Calendar createdAt;
    /**
     * Enum values are compared with equals, which for enums is identity, so two records with the
     * same constant match.
     */
    @JsonProperty("kind") public EnumLocationKind kind;
    @JsonProperty("parking_id") public Integer parkingId;
    @JsonProperty("name") public String name;
    @JsonProperty("center_lat") public Float centerLat;
    @JsonProperty("center_lng") public Float centerLng;
    @JsonProperty("radius") public Float radius;
    /**
     * Each point is a LatLng. List equality depends on order and on LatLng's own equals, so the
     * same points in another order make two locations unequal.
     */
    @JsonProperty("polygon") public List<LatLng> polygon;
    @JsonProperty("navigational_lat") public Float navigationalLat;
    @JsonProperty("navigational_lng") public Float navigationalLng;
    @JsonProperty("pickup_description") public String pickupDescription;
    @JsonProperty("return_description") public String returnDescription;
    /**
     * Both capacities are boxed Integer. A null here means the JSON gave no value, and equals
     * treats null as different from 0.
     */
    @JsonProperty("capacity_max") public Integer capacityMax;
    @JsonProperty("capacity_currently_free") public Integer capacityCurrentlyFree;

    @Override
    public boolean equals(Object o) {
        // Matching runtime classes are required, so a subclass instance never equals a plain
        // Location, even with identical fields.
        if (o == null || !this.getClass().equals(o.getClass())) {
            return false;
        }

        Location m = (Location) o;

        // Each field passes if both sides are null, or if this side is non-null and equals the
        // other. The terms are joined with &&, so the first mismatch ends the check.
        // Calendar.equals compares the instant and calendar settings such as the time zone, so the
        // same moment held in two zones is unequal. Example: lat 52.5f on both sides, but city
        // "Berlin" against null, fails at the city term, and nothing after it is checked.
        return
            (
                (
                    (
                            this.lat == null &&
                            m.lat == null
                    )
                    ||
                    (
                            this.lat != null &&
                            this.lat.equals(m.lat)
                    )
                )
            &&
                (
                    (
                            this.lng == null &&
                            m.lng == null
                    )
                    ||
                    (
                            this.lng != null &&
                            this.lng.equals(m.lng)
                    )
                )
            &&
                (
                    (
                            this.city == null &&
                            m.city == null
                    )
                    ||
                    (
                            this.city != null &&
                            this.city.equals(m.city)
                    )
                )
            &&
                (
                    (
                            this.street == null &&
                            m.street == null
                    )
                    ||
                    (
                            this.street != null &&
                            this.street.equals(m.street)
                    )
                )
            &&
                (
                    (
                            this.postcode == null &&
                            m.postcode == null
                    )
                    ||
                    (
                            this.postcode != null &&
                            this.postcode.equals(m.postcode)
                    )
                )
            &&
                (
                    (
                            this.createdAt == null &&
                            m.createdAt == null
                    )
                    ||
                    (
                            this.createdAt != null &&
                            this.createdAt.equals(m.createdAt)
                    )
                )
            &&
                (
                    (
                            this.kind == null &&
                            m.kind == null
                    )
                    ||
                    (
                            this.kind != null &&
                            this.kind.equals(m.kind)
                    )
                )
            &&
                (
                    (
                            this.parkingId == null &&
                            m.parkingId == null
                    )
                    ||
                    (
                            this.parkingId != null &&
                            this.parkingId.equals(m.parkingId)
                    )
                )
            &&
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
                            this.centerLat == null &&
                            m.centerLat == null
                    )
                    ||
                    (
                            this.centerLat != null &&
                            this.centerLat.equals(m.centerLat)
                    )
                )
            &&
                (
                    (
                            this.centerLng == null &&
                            m.centerLng == null
                    )
                    ||
                    (
                            this.centerLng != null &&
                            this.centerLng.equals(m.centerLng)
                    )
                )
            &&
                (
                    (
                            this.radius == null &&
                            m.radius == null
                    )
                    ||
                    (
                            this.radius != null &&
                            this.radius.equals(m.radius)
                    )
                )
            &&
                (
                    (
                            this.polygon == null &&
                            m.polygon == null
                    )
                    ||
                    (
                            this.polygon != null &&
                            this.polygon.equals(m.polygon)
                    )
                )
            &&
                (
                    (
                            this.navigationalLat == null &&
                            m.navigationalLat == null
                    )
                    ||
                    (
                            this.navigationalLat != null &&
                            this.navigationalLat.equals(m.navigationalLat)
                    )
                )
            &&
                (
                    (
                            this.navigationalLng == null &&
                            m.navigationalLng == null
                    )
                    ||
                    (
                            this.navigationalLng != null &&
                            this.navigationalLng.equals(m.navigationalLng)
                    )
                )
            &&
                (
                    (
                            this.pickupDescription == null &&
                            m.pickupDescription == null
                    )
                    ||
                    (
                            this.pickupDescription != null &&
                            this.pickupDescription.equals(m.pickupDescription)
                    )
                )
            &&
                (
                    (
                            this.returnDescription == null &&
                            m.returnDescription == null
                    )
                    ||
                    (
                            this.returnDescription != null &&
                            this.returnDescription.equals(m.returnDescription)
                    )
                )
            &&
                (
                    (
                            this.capacityMax == null &&
                            m.capacityMax == null
                    )
                    ||
                    (
                            this.capacityMax != null &&
                            this.capacityMax.equals(m.capacityMax)
                    )
                )
            &&
                (
                    (
                            this.capacityCurrentlyFree == null &&
                            m.capacityCurrentlyFree == null
                    )
                    ||
                    (
                            this.capacityCurrentlyFree != null &&
                            this.capacityCurrentlyFree.equals(m.capacityCurrentlyFree)
                    )
                ));
    }

    /**
     * Returns null for null input and for any IOException from readValue. That covers malformed
     * JSON and Jackson mapping errors, so callers cannot tell the two cases apart by the result.
     */
    public static Location fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            // Keys not declared on the class are ignored because of the class annotation, so extra
            // fields in the JSON do not make parsing fail.
            return getObjectMapper().readValue(json, Location.class);
        } catch (IOException e) {
            return null;
        }
    }
}
