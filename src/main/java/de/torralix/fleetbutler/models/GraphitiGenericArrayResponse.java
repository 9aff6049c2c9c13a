/*
 * Wraps a JSON response whose data key holds a list of model objects of the type parameter. The
 * typed fromJSON overload takes a TypeReference so items come back as their class, while the
 * untyped overload parses with the raw class. To survive a parcel, writeToParcel puts the first
 * item's class name ahead of the superclass's output, and the CREATOR reads that name back, builds
 * a parametric JavaType through getClassType and parses the JSON string into items of that class.
 */
package de.torralix.fleetbutler.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.List;

/**
 *
 * Generic model class for array responses.
 *
 * @param <T> A POJO annotated with JacksonAnnotations
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiGenericArrayResponse<T extends BaseModel> extends BaseModel {
    // Set only by the Class constructor and read only by getClassType; it stays null for instances
    // made by the no-argument constructor.
    private Class<T> mClassType;

    @JsonProperty("data")
    public List<T> data;


    // The no-argument constructor lets Jackson instantiate the response while parsing.
    public GraphitiGenericArrayResponse() {
        super();
    }

    public GraphitiGenericArrayResponse(Class<T> classType) {
        mClassType = classType;
    }


    public JavaType getClassType(){
        ObjectMapper mapper = getObjectMapper();
        // For FAQItem.class this yields the type GraphitiGenericArrayResponse<FAQItem>, which
        // tells Jackson to map each data element to an FAQItem.
        return mapper.getTypeFactory().constructParametricType(GraphitiGenericArrayResponse.class, mClassType);
    }

    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            GraphitiGenericArrayResponse that = (GraphitiGenericArrayResponse) other;
            result = ((this.data == null && that.data == null) || (this.data != null && this.data.equals(that.data)));
        }
        return result;
    }

    public static GraphitiGenericArrayResponse fromJSON(String jsonAsString){
        return fromJSON(jsonAsString, null);
    }

    public static GraphitiGenericArrayResponse fromJSON(String jsonAsString, TypeReference typeReference){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiGenericArrayResponse dataObject = null;
        try{
            if (typeReference != null){
                // For example, new TypeReference<GraphitiGenericArrayResponse<FAQItem>>(){} gives
                // a list of FAQItem objects; the cast is needed because the raw TypeReference
                // makes readValue return Object.
                dataObject = (GraphitiGenericArrayResponse) objectMapper.readValue(jsonAsString, typeReference);
            } else {
                dataObject = objectMapper.readValue(jsonAsString, GraphitiGenericArrayResponse.class);
            }
        } catch (IOException ignored){ }
        return dataObject;
    }

    // The class of the items goes ahead of the JSON, so that items are restored from a parcel as
    // their class.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the first item's class is recorded, so on restore every item is parsed as that
        // class; an empty or null list writes null.
        dest.writeString(data != null && !data.isEmpty() ? data.get(0).getClass().getName() : null);
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<GraphitiGenericArrayResponse> CREATOR = new Parcelable.Creator<GraphitiGenericArrayResponse>() {
        public GraphitiGenericArrayResponse createFromParcel(Parcel in) {
            String className = in.readString();
            String dataString = in.readString();
            // Without a class name (no items) the untyped overload is enough.
            if (className == null) {
                return dataString != null ? GraphitiGenericArrayResponse.fromJSON(dataString) : null;
            }
            try {
                // A class name that cannot be loaded, or JSON that fails to parse, yields null.
                return getObjectMapper().readValue(dataString, new GraphitiGenericArrayResponse(Class.forName(className)).getClassType());
            } catch (IOException | ClassNotFoundException ignored) {
                return null;
            }
        }

        public GraphitiGenericArrayResponse[] newArray(int size) {
            return new GraphitiGenericArrayResponse[size];
        }
    };
}
