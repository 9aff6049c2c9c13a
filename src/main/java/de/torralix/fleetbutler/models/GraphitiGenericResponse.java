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

/**
 *
 * Generic model class for single-element responses.
 *
 * @param <T> A POJO annotated with JacksonAnnotations
 */
@SuppressWarnings({"ALL", "unused"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class GraphitiGenericResponse<T extends BaseModel> extends BaseModel {
    // Set only by the one-argument constructor; it is not filled by Jackson and not compared in
    // equals.
    private Class<T> mClassType;

    @JsonProperty("data")
    public T data;


    public GraphitiGenericResponse() {
        super();
    }

    public GraphitiGenericResponse(Class<T> classType) {
        mClassType = classType;
    }


    // Builds the type GraphitiGenericResponse<T> so Jackson can decode data as T. Only
    // meaningful when mClassType is set; the no-argument constructor leaves it null.
    public JavaType getClassType(){
        ObjectMapper mapper = getObjectMapper();
        return mapper.getTypeFactory().constructParametricType(GraphitiGenericResponse.class, mClassType);
    }

    @Override
    public boolean equals(final Object other) {
        boolean result = false;
        if (other != null && this.getClass().equals(other.getClass())){
            // Compare base elements
            GraphitiGenericResponse that = (GraphitiGenericResponse) other;
            // Only data is compared, not mClassType, so responses built for different item classes
            // with equal data are equal.
            result = ((this.data == null && that.data == null) || (this.data != null && this.data.equals(that.data)));
        }
        return result;
    }

    public static GraphitiGenericResponse fromJSON(String jsonAsString){
        return fromJSON(jsonAsString, null);
    }

    // Without a typeReference the element type is unknown, so data is not decoded as T. Pass a
    // reference to get typed data.
    public static GraphitiGenericResponse fromJSON(String jsonAsString, TypeReference typeReference){
        if (jsonAsString == null) return null;
        ObjectMapper objectMapper = getObjectMapper();
        GraphitiGenericResponse dataObject = null;
        try{
            if (typeReference != null){
                dataObject = (GraphitiGenericResponse) objectMapper.readValue(jsonAsString, typeReference);
            } else {
                dataObject = objectMapper.readValue(jsonAsString, GraphitiGenericResponse.class);
            }
        } catch (IOException ignored){ }
        return dataObject;
    }

    // The class of data goes ahead of the JSON, so that data is restored from a parcel as its
    // class.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data != null ? data.getClass().getName() : null);
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<GraphitiGenericResponse> CREATOR = new Parcelable.Creator<GraphitiGenericResponse>() {
        public GraphitiGenericResponse createFromParcel(Parcel in) {
            String className = in.readString();
            String dataString = in.readString();
            // Without a class name (no data) the untyped overload is enough.
            if (className == null) {
                return dataString != null ? GraphitiGenericResponse.fromJSON(dataString) : null;
            }
            try {
                return getObjectMapper().readValue(dataString, new GraphitiGenericResponse(Class.forName(className)).getClassType());
            } catch (IOException | ClassNotFoundException ignored) {
                return null;
            }
        }

        public GraphitiGenericResponse[] newArray(int size) {
            return new GraphitiGenericResponse[size];
        }
    };
}
