/*
 * Holds the error body decoded from JSON: a map of per-key errors, a reason, a message and a
 * resolve link. fromJSON parses the text and returns null on null input or failure, and the
 * CREATOR rebuilds an instance from a parcel string through fromJSON. equals compares all four
 * fields.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import de.torralix.fleetbutler_sdk.models.AttributeError;
import de.torralix.fleetbutler_sdk.models.EnumErrorReason;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.Map;

/**
 *
 * Model class for the error body of the graph API.
 *
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiValidationError extends BaseModel {

    // Map equality ignores entry order, so the same keys with equal AttributeError values compare
    // equal whatever order the JSON listed them in.
    @JsonProperty("errors")
    public Map<String, AttributeError> errors;

    @JsonProperty("reason")
    public EnumErrorReason reason;

    @JsonProperty("error_message")
    public String errorMessage;

    @JsonProperty("resolve_href")
    public String resolveHref;


    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            GraphitiValidationError that = (GraphitiValidationError) other;
            // Each of the four clauses passes when both sides are null or both hold equal values;
            // a missing errors map never equals an empty one.
            result = ((this.errors == null && that.errors == null) || (this.errors != null && this.errors.equals(that.errors)))
                    && ((this.reason == null && that.reason == null) || (this.reason != null && this.reason.equals(that.reason)))
                    && ((this.errorMessage == null && that.errorMessage == null) || (this.errorMessage != null && this.errorMessage.equals(that.errorMessage)))
                    && ((this.resolveHref == null && that.resolveHref == null) || (this.resolveHref != null && this.resolveHref.equals(that.resolveHref)));
        }
        return result;
    }

    public static GraphitiValidationError fromJSON(String jsonAsString){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiValidationError dataObject = null;
        try{
            // A body that isn't valid JSON for this class throws an IOException that the catch
            // swallows, so the method returns null.
            dataObject = objectMapper.readValue(jsonAsString, GraphitiValidationError.class);
        } catch (IOException ignored){ }
        return dataObject;
    }

    public static final Parcelable.Creator<GraphitiValidationError> CREATOR = new Parcelable.Creator<GraphitiValidationError>() {
        public GraphitiValidationError createFromParcel(Parcel in) {
            // A null string in the parcel means no error object and yields null.
            String dataString = in.readString();
            return dataString != null ? GraphitiValidationError.fromJSON(dataString) : null;
        }

        public GraphitiValidationError[] newArray(int size) {
            return new GraphitiValidationError[size];
        }
    };
}
