package de.torralix.fleetbutler_sdk.special_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

// Class to serialise the objects to json with the empty constructor
// Class to parcel the json strings to parcel the model objects in one line
public abstract class BaseModel implements Parcelable {
    /**
     * Shared by every subclass and created lazily on first use; the synchronized getter keeps two
     * threads from each building a mapper.
     */
    private static ObjectMapper mObjectMapper;

    public BaseModel() {}

    public static synchronized ObjectMapper getObjectMapper() {
        if (mObjectMapper == null) {
            mObjectMapper = new ObjectMapper();

            // Write dates as text instead of timestamps
            mObjectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);

            // Enums output as text
            mObjectMapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);

            // Deserialize unknown enum values as null
            mObjectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);

            // Disable auto-detection, only explicitly annotated properties are serialized.
            mObjectMapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        }

        // Because auto-detection is turned off, only properties that carry Jackson annotations in
        // a subclass reach the JSON.
        return mObjectMapper;
    }

    public String toJSON(){
        try {
            return getObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            // Serialization failure never throws; callers get this marker string, and
            // writeToParcel writes it into the parcel too.
            return "[-- Failed to serialize --]";
        }
    }

    @Override
    public String toString() {
        return "-- " + this.getClass().getSimpleName() + " -- \n" + toJSON();
    }


    // ATTENTION: Every class that implements BaseModel have to implement
    // the deserialization method:
    // public BaseModel(Parcel source){...}


    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, since the whole model goes into the parcel as one JSON
        // string.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only the JSON text, so a subclass's Parcel constructor has to read
        // exactly one string and rebuild itself from it.
        dest.writeString(toJSON());
    }
}
