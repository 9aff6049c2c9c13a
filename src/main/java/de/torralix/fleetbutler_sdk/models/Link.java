/*
 * Holds a single href string parsed from JSON. fromJSON parses the text, the CREATOR rebuilds an
 * instance from a JSON string in a Parcel, and equals compares href with null equal only to null.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Link extends BaseModel
{
   @JsonProperty("href")
   public String href;

   @Override
   public boolean equals(Object pObject)
   {
      // The exact class is required, so an instance of a subclass is never equal to a Link.
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         Link o = (Link)pObject;
         // href is compared as a plain string, so "/a" and "/a/" count as different.
         result = (href == null && o.href == null) || (href != null && href.equals(o.href));
      return result;
   }

   /**
    * Returns null for null input or when the mapper throws an IOException; a missing href key
    * leaves the field null rather than failing.
    */
   public static Link fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, Link.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>()
   {
      @Override
      public Link createFromParcel(Parcel pIn)
      {
         // The next string in the parcel must be the JSON form of a Link; null gives null.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public Link[] newArray(int pSize)
      {
         return new Link[pSize];
      }
   };
}
