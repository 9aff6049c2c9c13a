/*
 * Wraps one page of trip entries together with its pagination data, as the backend returns them in
 * a single JSON object. fromJSON parses the whole page in one pass, and Jackson builds each list
 * element as a DriversLog. CREATOR rebuilds a page from a Parcel by reading one string and passing
 * it to fromJSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 * A page of driver's log entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriversLogsResponse extends BaseModel {
    @JsonProperty("pagination") public Pagination pagination;
    /**
     * Jackson fills this from the snake_case key drivers_logs. An absent key leaves it null, which
     * differs from an empty list in equals.
     */
    @JsonProperty("drivers_logs") public List<DriversLog> driversLogs;

    public DriversLogsResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) return false;
        DriversLogsResponse o = (DriversLogsResponse) other;
        // How two paginations compare is decided by Pagination.equals.
        if (!((this.pagination == null && o.pagination == null) || (this.pagination != null && this.pagination.equals(o.pagination)))) return false;
        // List.equals is order-sensitive and uses DriversLog.equals per element, so the same
        // entries in a different order make the pages unequal.
        if (!((this.driversLogs == null && o.driversLogs == null) || (this.driversLogs != null && this.driversLogs.equals(o.driversLogs)))) return false;
        return true;
    }

    /**
     * null in, or any IOException while parsing, gives null back.
     */
    public static DriversLogsResponse fromJSON(String source) {
        if (source == null) return null;
        try {
            return BaseModel.getObjectMapper().readValue(source, DriversLogsResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads a single string from the parcel; a null string gives null instead of a page.
     */
    public static final Parcelable.Creator<DriversLogsResponse> CREATOR = new Parcelable.Creator<DriversLogsResponse>() {
        public DriversLogsResponse createFromParcel(Parcel in) {
            String s = in.readString();
            return s != null ? fromJSON(s) : null;
        }

        public DriversLogsResponse[] newArray(int size) {
            return new DriversLogsResponse[size];
        }
    };
}
