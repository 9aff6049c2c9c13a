/*
 * Wraps a paged list of PayinSource objects together with its Pagination block, parsed from one
 * JSON response. Jackson builds the nested Pagination and each list element through their own
 * annotated fields. fromJSON and the Parcelable creator share the same single-string JSON path.
 * equals compares the pagination block and the list, in order.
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
public class PayinSourceResponse extends BaseModel {

    /* Fields */

    @JsonProperty("pagination")
    public Pagination pagination;

    /**
     * The element order from the JSON is preserved, and equals depends on it.
     */
    @JsonProperty("payin_sources")
    public List<PayinSource> payinSources;


    /* Methods */

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;

        PayinSourceResponse payinSourceResponse = (PayinSourceResponse) o;

        // Pagination.equals and List.equals do the nested work, the latter calling
        // PayinSource.equals for each position. Two responses with the same sources in swapped
        // order are unequal.
        return ((pagination == null && payinSourceResponse.pagination == null)
                ||  pagination != null && pagination.equals(payinSourceResponse.pagination))
                && ((payinSources == null && payinSourceResponse.payinSources == null)
                || (payinSources != null && payinSources.equals(payinSourceResponse.payinSources)));
    }


    public static PayinSourceResponse fromJSON(String json) {
        if (json == null)
            return null;
        PayinSourceResponse payinSourceResponse;
        try {
            // A failure anywhere in the nested data, such as in one list element, makes the whole
            // result null.
            payinSourceResponse = getObjectMapper().readValue(json, PayinSourceResponse.class);
        } catch (IOException e) {
            return null;
        }
        return payinSourceResponse;
    }


    /* Parcelization */

    public static final Parcelable.Creator<PayinSourceResponse> CREATOR = new Parcelable.Creator<PayinSourceResponse>() {

        // Reads back one JSON string and rebuilds the full nested structure through fromJSON.
        public PayinSourceResponse createFromParcel(Parcel in) {
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        public PayinSourceResponse[] newArray(int size) {
            return new PayinSourceResponse[size];
        }
    };
}
