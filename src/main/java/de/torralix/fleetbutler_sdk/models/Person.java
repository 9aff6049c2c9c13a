/*
 * Models a person with an id and three name strings, filled by Jackson from JSON with unknown keys
 * ignored. fromJSON parses a JSON string or returns null, and the Parcelable creator rebuilds a
 * Person from one JSON string in a parcel. equals compares all four fields by value.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Person extends BaseModel {

    /* Fields */

    @JsonProperty("id")
    public Integer id;

    @JsonProperty("first_name")
    public String firstName;

    @JsonProperty("last_name")
    public String lastName;

    /**
     * Parsed as its own field and never built from firstName and lastName, so it can disagree with
     * them.
     */
    @JsonProperty("full_name")
    public String fullName;

    /** Methods */

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;

        Person person = (Person) o;

        // Because fullName is compared on its own, two persons with equal first and last names but
        // different full_name values are unequal.
        return ((id == null && person.id == null)
                ||  id != null && id.equals(person.id))
                && ((firstName == null && person.firstName == null)
                || (firstName != null && firstName.equals(person.firstName)))
                && ((lastName == null && person.lastName == null)
                || (lastName != null && lastName.equals(person.lastName)))
                && ((fullName == null && person.fullName == null)
                || (fullName != null && fullName.equals(person.fullName)));
    }


    public static Person fromJSON(String json) {
        if (json == null)
            return null;
        Person person;
        try {
            // Missing keys leave their fields null rather than failing the parse.
            person = getObjectMapper().readValue(json, Person.class);
        } catch (IOException e) {
            return null;
        }
        return person;
    }


    /* Parcelization */

    public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
        // Reads one string; null gives null, and a parse failure also gives null through fromJSON.
        public Person createFromParcel(Parcel in) {
            String json = in.readString();

            if (json != null)
                return fromJSON(json);
            else
                return null;
        }

        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
