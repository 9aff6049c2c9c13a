/*
 * Carries one page of bookings as a Pagination object plus a list of Booking entries, filled from
 * JSON by the shared BaseModel mapper. Both ways of creating one, fromJSON and the Parcel CREATOR,
 * parse the same JSON text. equals compares the two fields and treats null as equal only to null.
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
public class BookingsResponse extends BaseModel{

    @JsonProperty("pagination")
    public Pagination pagination;
    @JsonProperty("bookings")
    public List<Booking> bookings;

    public BookingsResponse(){}

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        boolean componentsMayNotBeNull = true;
        if((obj == null) || (!getClass().equals(obj.getClass()))) {
            equal = false;
        } else {
            BookingsResponse lhs = (BookingsResponse) obj;

            equal = equal && ((pagination == null && lhs.pagination == null && componentsMayNotBeNull) || (pagination != null && pagination.equals(lhs.pagination)));
            // List.equals needs the same size and order, with each element matching by
            // Booking.equals, so the same bookings in another order are not equal.
            equal = equal && ((bookings == null && lhs.bookings == null && componentsMayNotBeNull) || (bookings != null && bookings.equals(lhs.bookings)));
        }
        return equal;
    }

    public static final Parcelable.Creator<BookingsResponse> CREATOR = new Parcelable.Creator<BookingsResponse>(){

        @Override
        public BookingsResponse createFromParcel(Parcel parcel) {
            // The parcel must hold this object as a single JSON string; a null string there gives
            // a null result.
            String JSON = parcel.readString();
            if (JSON != null){
                return BookingsResponse.fromJSON(JSON);
            } else {
                return null;
            }
        }

        @Override
        public BookingsResponse[] newArray(int size) {
            return new BookingsResponse[size];
        }
    };

    public static BookingsResponse fromJSON(String JSON){
        if (JSON == null){
            return null;
        } else {
            try {
                // Returns null both for null input and when Jackson throws IOException, for
                // example on malformed JSON.
                return BaseModel.getObjectMapper().readValue(JSON, BookingsResponse.class);
            } catch (IOException e){
                return null;
            }
        }
    }
}
