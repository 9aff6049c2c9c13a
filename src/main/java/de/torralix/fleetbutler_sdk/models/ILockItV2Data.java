/*
 * Holds three string values, identifier, seed and key, parsed from JSON. fromJSON builds an
 * instance from JSON text, the CREATOR rebuilds one from a JSON string read out of a Parcel, and
 * equals compares the three strings with null equal only to null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ILockItV2Data extends BaseModel
{
   @JsonProperty("identifier")
   public String identifier;
   @JsonProperty("seed")
   public String seed;
   @JsonProperty("key")
   public String key;

   @Override
   public boolean equals(Object pObject)
   {
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         ILockItV2Data o = (ILockItV2Data)pObject;
         // Strings are compared with String.equals, which is case-sensitive; "AB" and "ab" do not
         // match.
         result = (identifier == null && o.identifier == null) || (identifier != null && identifier.equals(o.identifier));
         result = result && ((seed == null && o.seed == null) || (seed != null && seed.equals(o.seed)));
         result = result && ((key == null && o.key == null) || (key != null && key.equals(o.key)));
      return result;
   }

   /**
    * Returns null for null input or when Jackson raises an IOException. Missing keys do not cause
    * a failure and simply leave the field null.
    */
   public static ILockItV2Data fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, ILockItV2Data.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<ILockItV2Data> CREATOR = new Parcelable.Creator<ILockItV2Data>()
   {
      @Override
      public ILockItV2Data createFromParcel(Parcel pIn)
      {
         // Reads exactly one string from the parcel and parses it as JSON; a null string gives
         // null.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public ILockItV2Data[] newArray(int pSize)
      {
         return new ILockItV2Data[pSize];
      }
   };
}
