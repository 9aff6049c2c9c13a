/*
 * Holds a token and session key, a from/until window as Calendars, a level string and a uuid, each
 * read by its JSON key. The session key is mapped under the camel-case key sessionKey, unlike the
 * snake_case keys in the other models, so the JSON must use that exact spelling. fromJSON parses
 * with the shared mapper and returns null on null input or an IOException. CREATOR reads a JSON
 * string from a Parcel and hands it to fromJSON.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloudBoxxToken extends BaseModel {

    @JsonProperty("token")
    public String token;

    /**
     * Since unknown keys are ignored, a snake_case session_key in the JSON would be skipped and
     * leave this field null without any error.
     */
    @JsonProperty("sessionKey")
    public String sessionKey;

    /**
     * Nothing here checks that from comes before until, or that either of them is set.
     */
    @JsonProperty("from")
    public Calendar from;

    @JsonProperty("until")
    public Calendar until;

    @JsonProperty("level")
    public String level;

    @JsonProperty("uuid")
    public String uuid;

    public CloudBoxxToken() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }
        CloudBoxxToken temp = (CloudBoxxToken) o;
        if ((this.token == null && temp.token == null) || (this.token != null && this.token.equals(temp.token))) {
            if ((this.sessionKey == null && temp.sessionKey == null) || (this.sessionKey != null && this.sessionKey.equals(temp.sessionKey))) {
                // Calendar.equals also compares time zone and calendar settings, so two tokens
                // holding equal instants in different zones are unequal.
                if ((this.from == null && temp.from == null) || (this.from != null && this.from.equals(temp.from))) {
                    if ((this.until == null && temp.until == null) || (this.until != null && this.until.equals(temp.until))) {
                        if ((this.level == null && temp.level == null) || (this.level != null && this.level.equals(temp.level))) {
                            if ((this.uuid == null && temp.uuid == null) || (this.uuid != null && this.uuid.equals(temp.uuid))) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static CloudBoxxToken fromJSON(String json) {
        if (json == null) {
            return null;
        }

        try {
            return BaseModel.getObjectMapper().readValue(json, CloudBoxxToken.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CloudBoxxToken> CREATOR = new Parcelable.Creator<CloudBoxxToken>() {
        public CloudBoxxToken createFromParcel(Parcel in) {
            String j_son = in.readString();
            if (j_son != null) {
                // A null string or JSON that cannot be read makes this return null rather than
                // throw.
                return CloudBoxxToken.fromJSON(j_son);
            } else {
                return null;
            }
        }

        public CloudBoxxToken[] newArray(int size) {
            return new CloudBoxxToken[size];
        }
    };

}
