/*
 * Bundles a list of DamageCategory entries with a list of Damage entries, both read from one JSON
 * object by fromJSON. The Parcelable CREATOR parses the JSON string stored in the parcel the same
 * way. equals requires the same runtime class and null-safe equality of both lists.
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
public class DamageProtocol extends BaseModel {
    @JsonProperty("categories")
    public List<DamageCategory> categories;

    @JsonProperty("damages")
    public List<Damage> damages;

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !this.getClass().equals(obj.getClass()))
            return false;
        DamageProtocol obj2 = (DamageProtocol) obj;

        // damages is checked before categories. This order only decides which mismatch returns
        // false first, not the result. Both lists compare element by element and in order.
        if (!((this.damages == null && obj2.damages == null) || (this.damages != null && this.damages.equals(obj2.damages))))
            return false;
        return (this.categories == null && obj2.categories == null) || (this.categories != null && this.categories.equals(obj2.categories));
    }

    public static final Parcelable.Creator<DamageProtocol> CREATOR = new Parcelable.Creator<DamageProtocol>() {
        @Override
        public DamageProtocol createFromParcel(Parcel source) {
            // The whole protocol travels through the parcel as one JSON string, and a null string
            // gives null.
            String json = source.readString();
            if(json != null) {
                return DamageProtocol.fromJSON(json);
            }
            else {
                return null;
            }
        }

        @Override
        public DamageProtocol[] newArray(int size) {
            return new DamageProtocol[size];
        }
    };

    public static DamageProtocol fromJSON(String jsonString){
        if(jsonString == null)
            return null;

        try {
            // A failure anywhere in the nested lists makes the whole parse return null rather than
            // a partly filled protocol.
            return getObjectMapper().readValue(jsonString, DamageProtocol.class);
        }
        catch(IOException e) {
            return null;
        }
    }
}
