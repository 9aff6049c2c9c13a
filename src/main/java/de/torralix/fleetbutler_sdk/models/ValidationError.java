/*
 * Describes an error response decoded from JSON: a list of per-attribute errors, a reason enum, a
 * message, a link for resolving the error, and an optional suggested team. Instances come from
 * fromJSON, either from a response body or through CREATOR, which reads one string from a parcel
 * and parses it the same way. equals compares the five fields null-safely.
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
 * Unknown keys are skipped, so a body carrying extra error details still parses into the known
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidationError extends BaseModel {

    @JsonProperty("errors")
    public List<AttributeError> errors;

    @JsonProperty("reason")
    public EnumErrorReason reason;

    @JsonProperty("error_message")
    public String errorMessage;

    @JsonProperty("resolve_href")
    public String resolveHref;

    @JsonProperty("suggested_team")
    public Team suggestedTeam;

    @Override
    public boolean equals(Object other) {
        if (other == null || !this.getClass().equals(other.getClass())) {
            return false;
        }
        ValidationError otherModel = (ValidationError)other;
        // Attribute errors are compared in list order, so the same errors reported in a different
        // order make two instances unequal.
        if(this.errors == null && otherModel.errors != null || this.errors != null && !this.errors.equals(otherModel.errors)) {
            return false;
        }
        // Enum constants are singletons, so this check is an identity match once both reasons are
        // non-null.
        if(this.reason == null && otherModel.reason != null || this.reason != null && !this.reason.equals(otherModel.reason)) {
            return false;
        }
        if(this.errorMessage == null && otherModel.errorMessage != null || this.errorMessage != null && !this.errorMessage.equals(otherModel.errorMessage)) {
            return false;
        }
        if(this.resolveHref == null && otherModel.resolveHref != null || this.resolveHref != null && !this.resolveHref.equals(otherModel.resolveHref)) {
            return false;
        }
        if(this.suggestedTeam == null && otherModel.suggestedTeam != null || this.suggestedTeam != null && !this.suggestedTeam.equals(otherModel.suggestedTeam)) {
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<ValidationError> CREATOR = new Parcelable.Creator<ValidationError>() {
        public ValidationError createFromParcel(Parcel in) {
            final String json = in.readString();
            if(json != null) {
                return ValidationError.fromJSON(json);
            } else {
                return null;
            }
        }

        public ValidationError[] newArray(int size) {
            return new ValidationError[size];
        }
    };


    /**
     * A null body, or any body the mapper fails to read, returns null. A caller decoding an error
     * body has to handle a null result as well as a populated one.
     */
    public static ValidationError fromJSON(String body) {
        if(body == null) return null;
        try {
            return getObjectMapper().readValue(body, ValidationError.class);
        } catch (IOException e) {
            return null;
        }
    }


}
