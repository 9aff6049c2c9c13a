/*
 * Carries paging counters from a JSON response: total pages, the current page, and the previous
 * and next page numbers. Each counter is a nullable Integer, so a missing key stays null instead
 * of becoming 0. fromJSON parses the JSON, and the Parcelable creator rebuilds an instance from
 * one JSON string read out of a parcel. equals compares all four counters by value.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination extends BaseModel {

    /* Fields */

    @JsonProperty("total_pages")
    public Integer totalPages;

    /**
     * An Integer rather than an int, so null (key absent) and 0 stay distinguishable.
     */
    @JsonProperty("current_page")
    public Integer currentPage;

    @JsonProperty("prev_page")
    public Integer prevPage;

    /**
     * May be null, for example when the JSON has no next_page key.
     */
    @JsonProperty("next_page")
    public Integer nextPage;


    /* Methods */

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;

        Pagination pagination = (Pagination) o;

        // Integer.equals compares values, so two separately parsed 200s match even where == on the
        // boxed objects could fail. The first clause has no inner parentheses, but && binds
        // tighter than ||, so it groups like the rest.
        return ((totalPages == null && pagination.totalPages == null)
                ||  totalPages != null && totalPages.equals(pagination.totalPages))
                && ((currentPage == null && pagination.currentPage == null)
                || (currentPage != null && currentPage.equals(pagination.currentPage)))
                && ((nextPage == null && pagination.nextPage == null)
                || (nextPage != null && nextPage.equals(pagination.nextPage)))
                && ((prevPage == null && pagination.prevPage == null)
                || (prevPage != null && prevPage.equals(pagination.prevPage)));
    }


    public static Pagination fromJSON(String json) {
        if (json == null)
            return null;
        Pagination pagination;
        try {
            // Malformed JSON throws an IOException here, which becomes null.
            pagination = getObjectMapper().readValue(json, Pagination.class);
        } catch (IOException e) {
            return null;
        }
        return pagination;
    }


    /* Parcelization */

    public static final Parcelable.Creator<Pagination> CREATOR = new Parcelable.Creator<Pagination>() {
        // Reads a single string from the parcel and parses it. A null string yields null.
        public Pagination createFromParcel(Parcel in) {
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };
}
