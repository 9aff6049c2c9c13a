/*
 * Holds an attachment's kind, title and URL as decoded from JSON, compares instances on these
 * three fields, and restores an instance from a parcel by parsing one JSON string.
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
public class Attachment extends BaseModel {

    // Attributes
    @JsonProperty("kind") public EnumAttachmentKind kind;
    @JsonProperty("title") public String title;
    @JsonProperty("url") public String url;

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !getClass().equals(obj.getClass())) return false;
        Attachment other = (Attachment)obj;
        // kind is an enum, so its equals is an identity check; title and url use String equals,
        // which is case-sensitive.
        return
                ((kind == null && other.kind == null) || (kind != null && kind.equals(other.kind))) &&
                ((title == null && other.title == null) || (title != null && title.equals(other.title))) &&
                ((url == null && other.url == null) || (url != null && url.equals(other.url)));
    }


    // Parcelable implementation
    public static Attachment fromJSON(String json) {
        if(json == null) return null;
        try {
            // Returns null instead of throwing when the mapper raises an IOException, e.g. for
            // truncated JSON.
            return getObjectMapper().readValue(json, Attachment.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        public Attachment createFromParcel(Parcel in) {
            String json = in.readString();
            // A null string yields a null element, the same result fromJSON gives for null.
            if (json == null) {
                return null;
            } else {
                return Attachment.fromJSON(json);
            }
        }
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
