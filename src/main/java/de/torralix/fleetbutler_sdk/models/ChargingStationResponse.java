/*
 * Wraps one page of charging stations together with its pagination data, read from the pagination
 * and charging_stations keys. fromJSON and CREATOR follow the same path as ChargingStation: the
 * shared mapper parses a JSON string, and null input or an IOException gives null.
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
public class ChargingStationResponse extends BaseModel {

    @JsonProperty("pagination")
    public Pagination pagination;

    /**
     * Each element is built by the same mapper, so ChargingStation's ignoreUnknown rule applies to
     * every station; an empty JSON array gives an empty list, while a missing key leaves null.
     */
    @JsonProperty("charging_stations")
    public List<ChargingStation> chargingStations;

    public ChargingStationResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        ChargingStationResponse temp = (ChargingStationResponse) o;
        // Two responses match only when both their pagination and their station lists match, the
        // lists compared element by element in order.
        if ((this.pagination == null && temp.pagination == null) || (this.pagination != null && this.pagination.equals(temp.pagination))) {
            if ((this.chargingStations == null && temp.chargingStations == null) || (this.chargingStations != null && this.chargingStations.equals(temp.chargingStations))) {
                return true;
            }
        }
        return false;
    }

    public static ChargingStationResponse fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, ChargingStationResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ChargingStationResponse> CREATOR = new Parcelable.Creator<ChargingStationResponse>() {
        public ChargingStationResponse createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return ChargingStationResponse.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public ChargingStationResponse[] newArray(int size) {
            return new ChargingStationResponse[size];
        }
    };

}
