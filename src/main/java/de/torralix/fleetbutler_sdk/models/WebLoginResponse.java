/*
 * Wraps a single URL string decoded from JSON. It is built through fromJSON or through CREATOR,
 * which reads a JSON string from a parcel. equals compares just that one field.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebLoginResponse extends BaseModel {

    @JsonProperty("web_login_url")
    public String webLoginUrl;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        WebLoginResponse otherModel = (WebLoginResponse)other;
        // Two instances whose webLoginUrl is null compare equal, so two freshly constructed
        // instances are equal to each other.
        if(this.webLoginUrl == null && otherModel.webLoginUrl != null || this.webLoginUrl != null && !this.webLoginUrl.equals(otherModel.webLoginUrl)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<WebLoginResponse> CREATOR = new Parcelable.Creator<WebLoginResponse>() {
        public WebLoginResponse createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return WebLoginResponse.fromJSON(json);
            } else {
                return null;
            }
        }

        public WebLoginResponse[] newArray(int size) {
            return new WebLoginResponse[size];
        }
    };


    /**
     * Returns null both for a null body and when the mapper throws an IOException.
     */
    public static WebLoginResponse fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, WebLoginResponse.class);
        } catch (IOException e) {
            return null;
        }
    }


}
