/*
 * Holds a coordinate pair parsed from JSON into two boxed Float fields. fromJSON parses the text,
 * the CREATOR rebuilds an instance from a JSON string stored in a Parcel, and equals compares both
 * values with Float.equals.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LatLng extends BaseModel
{
   /**
    * A Float keeps about seven significant digits, so JSON coordinates with more precision are
    * rounded when parsed, and two inputs that differ only beyond that precision compare equal
    * afterwards.
    */
   @JsonProperty("lat")
   public Float lat;
   @JsonProperty("lng")
   public Float lng;

   @Override
   public boolean equals(Object pObject)
   {
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         LatLng o = (LatLng)pObject;
         // Float.equals compares bit patterns, so NaN equals NaN, while 0.0f and -0.0f are not
         // equal.
         result = (lat == null && o.lat == null) || (lat != null && lat.equals(o.lat));
         result = result && ((lng == null && o.lng == null) || (lng != null && lng.equals(o.lng)));
      return result;
   }

   /**
    * Null input or an IOException gives null; an absent lat or lng key leaves that field null.
    */
   public static LatLng fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, LatLng.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>()
   {
      @Override
      public LatLng createFromParcel(Parcel pIn)
      {
         // The parcel must hold the JSON text as its next string; a null string gives null.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public LatLng[] newArray(int pSize)
      {
         return new LatLng[pSize];
      }
   };
}
