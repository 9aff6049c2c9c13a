/*
 * Carries the display texts and the link of one video tutorial, all decoded from JSON as strings.
 * Instances are built by fromJSON, either from a response body or through CREATOR, which reads one
 * JSON string from a parcel. equals compares the six strings one by one and returns false at the
 * first difference.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Keys other than the six mapped ones are ignored, and any missing key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoTutorial extends BaseModel {

    @JsonProperty("label")
    public String label;

    @JsonProperty("url")
    public String url;

    @JsonProperty("title")
    public String title;

    @JsonProperty("description")
    public String description;

    @JsonProperty("description_short")
    public String descriptionShort;

    @JsonProperty("introduction")
    public String introduction;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        VideoTutorial otherModel = (VideoTutorial)other;
        // String.equals is case-sensitive and exact, so "Intro" and "intro" differ, and an empty
        // string is not equal to null.
        if(this.label == null && otherModel.label != null || this.label != null && !this.label.equals(otherModel.label)) {
            return false;
        }
        if(this.url == null && otherModel.url != null || this.url != null && !this.url.equals(otherModel.url)) {
            return false;
        }
        if(this.title == null && otherModel.title != null || this.title != null && !this.title.equals(otherModel.title)) {
            return false;
        }
        if(this.description == null && otherModel.description != null || this.description != null && !this.description.equals(otherModel.description)) {
            return false;
        }
        if(this.descriptionShort == null && otherModel.descriptionShort != null || this.descriptionShort != null && !this.descriptionShort.equals(otherModel.descriptionShort)) {
            return false;
        }
        if(this.introduction == null && otherModel.introduction != null || this.introduction != null && !this.introduction.equals(otherModel.introduction)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<VideoTutorial> CREATOR = new Parcelable.Creator<VideoTutorial>() {
        // A null string read from the parcel produces a null tutorial rather than an empty one.
        public VideoTutorial createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return VideoTutorial.fromJSON(json);
            } else {
                return null;
            }
        }

        public VideoTutorial[] newArray(int size) {
            return new VideoTutorial[size];
        }
    };


    /**
     * Parse errors are swallowed and reported only as a null return, the same result as a null
     * body.
     */
    public static VideoTutorial fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, VideoTutorial.class);
        } catch (IOException e) {
            return null;
        }
    }


}
