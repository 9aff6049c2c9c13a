/*
 * Carries a single token object under the JSON key drive and offers the same null-returning JSON
 * parse and Parcel rebuild as the other models.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudBoxxData extends BaseModel {

    /**
     * A missing drive key leaves this null, and equals then matches only another instance whose
     * drive is also null.
     */
    @JsonProperty("drive")
    public CloudBoxxToken drive;

    public CloudBoxxData() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        CloudBoxxData temp = (CloudBoxxData) o;
        if ((this.drive == null && temp.drive == null) || (this.drive != null && this.drive.equals(temp.drive))) {
            return true;
        }
        return false;
    }

    public static CloudBoxxData fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, CloudBoxxData.class);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Rebuilds the object from one JSON string in the Parcel; a null string or JSON that cannot be
     * read gives null.
     */
    public static final Parcelable.Creator<CloudBoxxData> CREATOR = new Parcelable.Creator<CloudBoxxData>() {
        public CloudBoxxData createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                return CloudBoxxData.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public CloudBoxxData[] newArray(int size) {
            return new CloudBoxxData[size];
        }
    };

}
