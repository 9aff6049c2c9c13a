/*
 * Carries an update URL, a recommended action and a message decoded from JSON. Instances are
 * compared field by field, and a parcel is restored by parsing the one JSON string read from it.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({"WeakerAccess", "unused"})
public class AppVersionResponse extends BaseModel {

    // Attributes
    @JsonProperty("app_update_url") public String appUpdateUrl;
    // Decoded into an EnumAppUpdateAction constant; enum constants are singletons, so the equals
    // check below amounts to an identity comparison.
    @JsonProperty("recommended_action") public EnumAppUpdateAction recommendedAction;
    @JsonProperty("message") public String message;

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        AppVersionResponse other = (AppVersionResponse)obj;
        // All three fields must match, with two nulls counting as a match; e.g. the same message
        // but a null appUpdateUrl on only one side yields false.
        return
                ((appUpdateUrl == null && other.appUpdateUrl == null) || (appUpdateUrl != null && appUpdateUrl.equals(other.appUpdateUrl))) &&
                ((recommendedAction == null && other.recommendedAction == null) || (recommendedAction != null && recommendedAction.equals(other.recommendedAction))) &&
                ((message == null && other.message == null) || (message != null && message.equals(other.message)));
    }


    // Parcelable implementation
    public static AppVersionResponse fromJSON(String json) {
        if(json == null) return null;
        try {
            // Any IOException from the mapper, including one for malformed JSON, is caught and
            // turned into a null return.
            return getObjectMapper().readValue(json, AppVersionResponse.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<AppVersionResponse> CREATOR = new Parcelable.Creator<AppVersionResponse>() {
        public AppVersionResponse createFromParcel(Parcel in) {
            String json = in.readString();
            if (json == null) {
                return null;
            } else {
                return AppVersionResponse.fromJSON(json);
            }
        }
        // Returns an array of the given size whose slots all start as null.
        public AppVersionResponse[] newArray(int size) {
            return new AppVersionResponse[size];
        }
    };
}
