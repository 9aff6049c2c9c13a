/*
 * Holds three URL strings parsed from JSON. fromJSON parses the text, the CREATOR rebuilds an
 * instance from a JSON string in a Parcel, and equals compares the three strings. Hero uses this
 * type for its two image fields and relies on this equals.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Image extends BaseModel
{
   @JsonProperty("url")
   public String url;
   @JsonProperty("medium_url")
   public String mediumUrl;
   @JsonProperty("thumb_url")
   public String thumbUrl;

   @Override
   public boolean equals(Object pObject)
   {
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         Image o = (Image)pObject;
         // The URLs are compared as plain strings, so two addresses that differ only in case or in
         // a trailing slash count as different.
         result = (url == null && o.url == null) || (url != null && url.equals(o.url));
         result = result && ((mediumUrl == null && o.mediumUrl == null) || (mediumUrl != null && mediumUrl.equals(o.mediumUrl)));
         result = result && ((thumbUrl == null && o.thumbUrl == null) || (thumbUrl != null && thumbUrl.equals(o.thumbUrl)));
      return result;
   }

   /**
    * Null input or any IOException from the mapper produces null, and an absent key leaves the
    * matching URL null.
    */
   public static Image fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, Image.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>()
   {
      @Override
      public Image createFromParcel(Parcel pIn)
      {
         // The JSON text must be the next string in the parcel; a null string gives null.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public Image[] newArray(int pSize)
      {
         return new Image[pSize];
      }
   };
}
